/*
 * Starts payment flows and applies server-reported recharge results to the local player state in
 * SelfInfo. Each wapPay overload packs order details into an Intent for WapActivity and starts it
 * for a result, storing a timestamp-based id in the shared static orderId. Each updateUser
 * overload sleeps briefly on the worker thread and then fetches the recharge outcome from
 * HttpMarket. On the UI side it parses the JSON reply, adds the credited coins, gems and accu to
 * SelfInfo, and refreshes whichever activity type the caller is. createOrder runs getOrder off the
 * UI thread and, when the server returns a non-empty order id with result 0, passes that id to
 * startPay.
 */
package com.miletro.zjh.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.widget.Toast;

import com.miletro.zjh.ActGameLand;
import com.miletro.zjh.ActMain;
import com.miletro.zjh.DiceActivity;
import com.miletro.zjh.WapActivity;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.game.widget.Self;
import com.miletro.zjh.net.http.HttpConfig;
import com.miletro.zjh.net.http.HttpMarket;
import com.miletro.zjh.pop.CommTipPop;
import com.miletro.zjh.yayaview.ActFamle;
import com.tortator.net.AsyncTaskNet;
import com.tortator.net.http.HttpSender;
import com.tortator.util.Base64Coder;
import com.tortator.util.DeviceInfo;
import com.tortator.util.LogUtil;

import org.json.JSONObject;

public class PayUtil {

	/**
	 * Overwritten by every wapPay call with the milliseconds since boot, written as a decimal
	 * string, so only the most recent order id is kept here.
	 */
	public static String orderId = "";
	/**
	 * Shared counter used only by the two-argument updateUser; it is set back to 0 when a reply
	 * credits coins or gems.
	 */
	public static int req_num = 0;

	public static void payInit(ActMain act) {
	}

	public static void toMMsPay(Activity act) {
	}

	/**
	 * Reads versionCode from this app's own package; if the package lookup throws
	 * NameNotFoundException, the result stays 0.
	 */
	public static int getAppVersion(Context context) {// 获取当前版本号
		int version = 0;
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			version = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	public static void wapPay(Activity ctx, int money, String desc,
			String paymethod, int buyType) {
		int uid = SelfInfo.instance().getUID();
		// elapsedRealtime counts milliseconds since boot, so a value of 123456789 becomes the
		// order id "123456789".
		orderId = new StringBuilder(String.valueOf(SystemClock
				.elapsedRealtime())).toString();
		Intent intent = new Intent();
		intent.setClass(ctx, WapActivity.class);
		intent.putExtra("gameid", "0001");
		intent.putExtra("buyer", uid + "");
		intent.putExtra("goods", desc);
		// Unlike the other extras, version is put as an int rather than a String, so the receiver
		// must read it with an int getter.
		intent.putExtra("version", getAppVersion(ctx));
		intent.putExtra("money", new StringBuilder(String.valueOf(money))
				.toString());
		intent.putExtra("ptype", paymethod);// alipay/alicredit/alidebit
		intent.putExtra("orderid", orderId);

		// The JSON carries uid, unionid, imei and buyType, and the Base64 of its text travels as
		// the "param" extra. If any put throws, the catch swallows it and the activity still
		// starts without "param".
		JSONObject json = new JSONObject();
		try {
			json.put("uid", uid);
			json.put("unionid", DeviceInfo.instance().unionid);
			json.put("imei", DeviceInfo.instance().imei);

			json.put("buyType", buyType);
			LogUtil.e("info ", json.toString());
			intent.putExtra("param", Base64Coder.encodeString(json.toString()));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Request code 4 is what the calling activity receives in its onActivityResult when
		// WapActivity finishes.
		ctx.startActivityForResult(intent, 4);
	}

	/**
	 * Same as the int overload except that money comes from a double, so 6.0 is sent as "6.0"
	 * where the int version would send "6".
	 */
	public static void wapPay(Activity ctx, double money, String desc,
			String paymethod, int buyType) {
		int uid = SelfInfo.instance().getUID();
		orderId = new StringBuilder(String.valueOf(SystemClock
				.elapsedRealtime())).toString();
		Intent intent = new Intent();
		intent.setClass(ctx, WapActivity.class);
		intent.putExtra("gameid", "0001");
		intent.putExtra("buyer", uid + "");
		intent.putExtra("goods", desc);
		intent.putExtra("money", new StringBuilder(String.valueOf(money))
				.toString());
		intent.putExtra("ptype", paymethod);// alipay/alicredit/alidebit
		intent.putExtra("version", getAppVersion(ctx));
		intent.putExtra("orderid", orderId);

		JSONObject json = new JSONObject();
		try {
			json.put("uid", uid);
			json.put("unionid", DeviceInfo.instance().unionid);
			json.put("imei", DeviceInfo.instance().imei);
			json.put("buyType", buyType);
			LogUtil.e("info ", json.toString());
			intent.putExtra("param", Base64Coder.encodeString(json.toString()));
		} catch (Exception e) {
			e.printStackTrace();
		}

		ctx.startActivityForResult(intent, 4);
	}

	public static void toQuickPay(Activity ctx, int money) {
	}

	/**
	 * Asks requst_add_coin to credit the order, passing the fast flag and realAmount, then applies
	 * the reply on the UI thread.
	 */
	public static void updateUser(final Activity ctx, final String orderID,
			final int fast, final int realAmount) {

		String back_msg = "正在检查支付结果, 请稍候...";
		AsyncTaskNet.start(ctx, back_msg, true,
				new AsyncTaskNet.AsyncTaskEneity() {

					@Override
					public String onThreadRun() {
						try {
							// Waits 400 ms before querying so that the request is not sent at the
							// very moment the payment screen closes.
							Thread.sleep(400);
						} catch (Exception e) {
							e.printStackTrace();
						}
						String content = HttpMarket.requst_add_coin(orderID,
								fast, realAmount);
						return content;
					}

					@Override
					public void onAfterUIRun(String content) {
						try {
							// A null or malformed reply makes this constructor throw; the catch
							// below swallows it, so nothing is updated and no tip is shown.
							JSONObject res = new JSONObject(content);
							System.out.println(res.toString());
							// If "result" is missing it defaults to 1, which takes the failure
							// branch.
							int payResCode = res.optInt("result", 1);// 返回结果:
																		// 0.,正常，1.接口异常
							if (payResCode == 0) {
								// 增加的金币数AcChange
								int add_coins = res.optInt("add_coins", 0);
								// 增加的钻石数ZsChange
								int add_gems = res.optInt("add_gems", 0);
								// 增加的银币数YbChange
								int add_accus = res.optInt("add_accus", 0);
								// 充值后的银币AccuChange
								int accu = res.optInt("accu", -1);
								// 充值后的钻石ZS
								int gems = res.optInt("gems", -1);
								// 充值后的金币AC
								int coins = res.optInt("coins", -1);
								// 充值后的VIDP
								int vip = res.optInt("vip", -1);
								// RMBJinE
								double price = res.optInt("price", 0);
								// 充值后的积分
								int score = res.optInt("score", 0);
								// Score and vip are overwritten only when the reply carries a
								// positive value, so the defaults of 0 and -1 leave the current
								// values untouched.
								if (score > 0) {
									SelfInfo.instance().score = score;
								}
								// getJSONObject throws when "props" is absent. Control then jumps
								// to the catch, so score may already be set while vip and the
								// balances are not updated.
								SelfInfo.instance().tools = res
										.getJSONObject("props");
								if (vip > 0) {
									SelfInfo.instance().vip = vip;
								}

								// The reply's deltas are added rather than assigned: a coin
								// balance of 1000 plus an add_coins of 500 gives 1500.
								SelfInfo.instance().coin += add_coins;
								SelfInfo.instance().zuan += add_gems;
								SelfInfo.instance().accu += add_accus;
								// The refresh depends on the caller's type. ActMain refreshes
								// through its static instance; ActGameLand sets its seat to the
								// new coin total and sends the delta over its socket; DiceActivity
								// receives the delta itself.
								if (ctx != null && ctx instanceof ActMain) {
									ActMain main = (ActMain) ctx;
									ActMain.instance.updateUMoney();
								} else if (ctx != null
										&& ctx instanceof ActGameLand) {
									Self self = ((ActGameLand) ctx).manager.seats
											.getSelf();
									self.setUserMoney(SelfInfo.instance().coin);
									((ActGameLand) ctx).socket
											.sendUpdateMoney(add_coins);
								} else if (ctx != null
										&& ctx instanceof DiceActivity) {
									((DiceActivity) ctx).updateUMoney(add_coins);
								}else {
									((ActMain) ctx).updateUMoney();
								}
								// The success tip appears only when coins or gems went up, and a
								// server "info" string replaces the default text.
								if (add_coins > 0 || add_gems > 0) {
									String msg = "恭喜您,购买成功.如果未及时更新.请尝试重新登陆刷新";
									String info = res.optString("info", msg);
									new CommTipPop(ctx, info, true).show();
								}
							} else {
								// The failure popup is skipped when the activity is null or
								// finishing, because a popup needs a live window to show on.
								if (ctx == null || ctx.isFinishing()) {
									return;
								}
								String msg = "充值失败或更新金币数据.\n请尝试重新登陆刷新.";
								String info = res.optString("info", msg);
								new CommTipPop(ctx, info, true).show();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Same flow as the four-argument overload, but it queries RechargeUpdate with only the order
	 * id, waits 500 ms first, and logs each branch.
	 */
	public static void updateUser(final Activity ctx, final String orderID) {
		String back_msg = "正在检查支付结果,请稍候...";
		final String orderid = orderID;
		AsyncTaskNet.start(ctx, back_msg, true,
				new AsyncTaskNet.AsyncTaskEneity() {

					@Override
					public String onThreadRun() {
						try {
							Thread.sleep(500);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Runs on the worker thread; its text is what onAfterUIRun parses.
						String content = HttpMarket
								.RechargeUpdate(orderid);
						return content;
					}

					@Override
					public void onAfterUIRun(String content) {
						try {
							JSONObject res = new JSONObject(content);
							int payResCode = res.optInt("result", 1);// 返回结果:
																		// 0.,正常，1.接口异常
							if (payResCode == 0) {
								// 增加的金币数AcChange
								int add_coins = res.optInt("add_coins", 0);
								// 增加的钻石数ZsChange
								int add_gems = res.optInt("add_gems", 0);
								// 增加的银币数YbChange
								int add_accus = res.optInt("add_accus", 0);
								// 充值后的银币AccuChange
								int accu = res.optInt("accu", -1);
								// 充值后的钻石ZS
								int gems = res.optInt("gems", -1);
								// 充值后的金币AC
								int coins = res.optInt("coins", -1);
								// 充值后的VIDP
								int vip = res.optInt("vip", -1);
								int score = res.optInt("score", 0);
								if (score > 0) {
									SelfInfo.instance().score = score;
								}
								// Here props is read after score but before vip, so a missing
								// "props" skips the vip and balance updates.
								SelfInfo.instance().tools = res
										.getJSONObject("props");
								// RMBJinE
								double price = res.optInt("price", 0);
								if (vip > 0) {
									SelfInfo.instance().vip = vip;
								}

								// Deltas are added to SelfInfo the same way as in the other
								// overload, before any activity is refreshed.
								SelfInfo.instance().coin += add_coins;
								SelfInfo.instance().zuan += add_gems;
								SelfInfo.instance().accu += add_accus;
								if (ctx != null && ctx instanceof ActMain) {
									ActMain main = (ActMain) ctx;
									ActMain.instance.updateUMoney();
									LogUtil.d(
											"actmain",
											"ActMain add_coins:" + add_coins
													+ " add_gems:" + add_gems
													+ " add_accus:" + add_accus);
								} else if (ctx != null
										&& ctx instanceof ActGameLand) {
									Self self = ((ActGameLand) ctx).manager.seats
											.getSelf();
									self.setUserMoney(SelfInfo.instance().coin);
									((ActGameLand) ctx).socket
											.sendUpdateMoney(add_coins);
									LogUtil.d(
											"actmain",
											"ActGameLand  add_coins:"
													+ add_coins + " add_gems:"
													+ add_gems + " add_accus:"
													+ add_accus);
								} else if (ctx != null
										&& ctx instanceof DiceActivity) {
									((DiceActivity) ctx).updateUMoney(add_coins);
									LogUtil.d(
											"actmain",
											"ActBaseDic add_coins:" + add_coins
													+ " add_gems:" + add_gems
													+ " add_accus:" + add_accus);
								}else if (ctx != null
										&& ctx instanceof ActFamle) {
									// For ActFamle the credit is only logged; no balance view is
									// refreshed in this branch.
									ActFamle famle = (ActFamle) ctx;
									LogUtil.d("actmain",
											"ActFamle add_coins:" + add_coins
													+ " add_gems:" + add_gems
													+ " add_accus:" + add_accus);
								} else if (ctx != null
										&& ctx instanceof ActMain) {
									((ActMain) ctx).updateUMoney();
									LogUtil.d(
											"actmain",
											"==ActMain add_coins:" + add_coins
													+ " add_gems:" + add_gems
													+ " add_accus:" + add_accus);
								}

								if (add_coins > 0 || add_gems > 0) {
									// A reply that credits coins or gems clears the counter before
									// the tip is shown.
									req_num = 0;
									String msg = "亲,购买金币或钻石成功.如果未更新.请尝试重新登陆刷新";
									String info = res.optString("info", msg);
									new CommTipPop(ctx, info, true).show();
								} else {
									req_num++;
									if (req_num < 1) {
										Thread.sleep(1000);
										updateUser(ctx, orderid);
									} else {
										req_num = 0;
									}
								}

							} else {
								if (ctx == null || ctx.isFinishing()) {
									return;
								}
								String msg = "更新金币数据失败或充值失败.\n请尝试重新登陆刷新.";
								String info = res.optString("info", msg);
								new CommTipPop(ctx, info, true).show();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Places an order on the server off the UI thread and then either starts payment or shows a
	 * toast on the UI thread.
	 */
	public static void createOrder(final Activity ctx, final double price,
			final int proId, final String ptype, final int buyType) {
		AsyncTaskNet.start(ctx, null, true, new AsyncTaskNet.AsyncTaskEneity() {

			@Override
			public String onThreadRun() {
				String result = null;
				try {
					result = getOrder(price, proId, ptype, buyType);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return result;
			}

			@Override
			public void onAfterUIRun(String content) {
				try {
					// A null reply means getOrder caught an exception or the post returned
					// nothing.
					if (content == null) {
						Toast.makeText(ctx, "服务器异常, 下单失败", Toast.LENGTH_LONG)
								.show();
					} else {
						JSONObject res = new JSONObject(content);
						int ResCode = res.optInt("result", 1);// 返回结果: 0.,正常，1.接口异常
						String Order = res.optString("orderid", "");// 订单号
						// With the non-short-circuit & both sides are evaluated, which gives the
						// same result here: result 0 with an orderid of "" still yields false and
						// shows the toast.
						boolean succ = (ResCode == 0) & (!Order.equals(""));
						if (succ) {
							startPay(ctx, Order);
						} else {
							Toast.makeText(ctx, "服务器异常, 下单失败",
									Toast.LENGTH_LONG).show();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Builds the order request body and posts it synchronously; any exception is printed and the
	 * method returns null.
	 */
	public static String getOrder(double price, int proId, String paymethod,
			int buyType) {
		String result = null;
		try {
			int uid = SelfInfo.instance().getUID();
			JSONObject req = new JSONObject();
			// gameid is sent as the number 1 here, while wapPay sends the string "0001".
			req.put("gameid", 1);
			req.put("buyer", uid + "");
			req.put("goods", proId);
			req.put("money", new StringBuilder(String.valueOf(price)).toString());
			req.put("paymethod", paymethod);
			req.put("pv", 3);
			req.put("unionid", DeviceInfo.instance().unionid);
			req.put("buyType", buyType);
			// The URL is the web address from HttpConfig followed by the get_order path.
			String url = HttpConfig.WEB_ADDR + PayConfig.get_order;
			result = HttpSender.post(url, null, req.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Currently it only shows a toast with the order id.
	 */
	protected static void startPay(Activity ctx, String order) {
		Toast.makeText(ctx, "启动支付" + order, Toast.LENGTH_LONG).show();
	}
}
