/*
 * Checkout screen: it sizes its window, shows a loading dialog and, on a worker thread, turns the
 * "TRADE_INFO" extra into a temporary order. Worker threads hand their results to the private
 * MHandler, either as numbered messages or as posted Runnables. MHandler is created on the main
 * thread, so it runs on the main thread and swaps the content view between the pay center, WeChat
 * and bank payment, purchase history and result pages. The context and handler sit in static
 * fields that each new instance overwrites. The payment and history paths read orderInfo, so they
 * need a successful order first.
 */
package com.quavazo.androidsdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.quavazo.androidsdk.CallBackImplPay;
import com.quavazo.androidsdk.SMSReceiver;
import com.quavazo.androidsdk.StartESPayCenter;
import com.quavazo.androidsdk.callback.IWebViewCallBack;
import com.quavazo.androidsdk.data.DataResponseVo;
import com.quavazo.androidsdk.data.OrderInfo;
import com.quavazo.androidsdk.data.PayItem;
import com.quavazo.androidsdk.util.CommonUtils;
import com.quavazo.androidsdk.util.EAPayInter;
import com.quavazo.androidsdk.webview.EasouWebView;
import com.quavazo.sso.sdk.service.EucService;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Timer;

public class ESPayCenterActivity extends Activity {

	/**
	 * Overwritten by every instance in init and handed out by getContext, so it always refers to
	 * the latest instance.
	 */
	private static Context mContext = null;

	public static EucService mEucService = null;
	private static MHandler mHandler;

	private Activity mActivity = null;

	private View mainFrameView;
	public static int MAX_NUM = 30;

	public static String current_Charge_inv = "";
	private SMSReceiver receiver;

	private Timer timer;


	EasouWebView webView;

	private String billInfo;

	private OrderInfo orderInfo;

	private boolean isGetResult = false;

	/**
	 * Set by message 300 and never reset here; while true, every bank payment creates a fresh
	 * temporary order instead of reusing orderInfo.
	 */
	private boolean isNewOrder = false;

	private IWebViewCallBack callBackListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();

		setContentView(mainFrameView);
	}

	@SuppressWarnings("deprecation")
	private void init() {
		mContext = this;
		mHandler = new MHandler();
		mActivity = this;
		mEucService = EucService.getInstance(mContext);
		EAPayInter.httpDomain = mEucService.getPaymentUrl();
		Intent intent = getIntent();
		callBackListener = new CallBackImplPay(this, mHandler);
		billInfo = intent.getStringExtra("TRADE_INFO");

		/** 获取屏幕高宽 **/
		WindowManager wm = getWindowManager();
		Display display = wm.getDefaultDisplay();
		int h = display.getHeight();
		int w = display.getWidth();
		/** 获取状态栏大小 **/
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		// The usable height is the screen height minus the status bar's top offset, e.g. 1920 - 72
		// = 1848.
		int sh = frame.top;
		int activity_h = h - sh;

		/** 设置全屏充满屏幕 **/

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.height = activity_h;
		lp.width = w;

		// Stored in UIHelper's static fields before any view below is built.
		UIHelper.screen_Width = w;
		UIHelper.screen_Height = activity_h;

		View titleView = UIHelper.createCusBar(mContext, mHandler, 3);

		UIHelper.getTitle().setText("收银台");

		mainFrameView = UIHelper.createMainFrameView(mContext, mHandler, titleView);

		setContentView(mainFrameView);
		// The dialog stays up until createTempOrder dismisses it after its network call.
		LoadingDialog.show(this, "正在验证订单信息", false);
		new Thread() {
			@Override
			public void run() {
				createTempOrder();
			}
		}.start();

	}

	/**
	 * Runs on the worker thread started in init and reports the order result to the handler.
	 * Status "OK" stores orderInfo and sends 23 (pay center). "ERROR" sends 25 with the server
	 * text under "msg". A null reply sends 25 with no bundle, so the handler shows its default
	 * text. Any other status sends nothing and leaves the loading screen in place.
	 */
	public void createTempOrder() {
		DataResponseVo result = EAPayInter.createTempOrder(billInfo);
		LoadingDialog.dismiss();
		if (result != null) {
			if (result.getStatus().equals("OK")) {

				orderInfo = result.getData();

				Message msg = mHandler.obtainMessage();
				msg.what = 23;
				msg.sendToTarget();
			} else if (result.getStatus().equals("ERROR")) {
				Message msg = mHandler.obtainMessage();
				Bundle data_tokenfail = new Bundle();
				data_tokenfail.putString("msg", result.getMessage());
				msg.setData(data_tokenfail);
				msg.what = 25;
				msg.sendToTarget();
			}
		} else {
			Message msg = mHandler.obtainMessage();
			msg.what = 25;
			msg.sendToTarget();

		}

	}

	/**
	 * Left empty so the back key does nothing; the screen closes only through handler messages 4,
	 * 13 and 301 or a successful H5 result.
	 */
	@Override
	public void onBackPressed() {

	}

	/**
	 * Drops the root view and unregisters the receiver, but only if one was registered, before the
	 * normal finish.
	 */
	@Override
	public void finish() {
		if (mainFrameView != null)
			mainFrameView.clearFocus();

		mainFrameView = null;
		if (receiver != null) {
			unregisterReceiver(receiver);
			receiver = null;
		}
		super.finish();

	}

	public static Context getContext() {
		return mContext;
	}

	public static MHandler getHandler() {
		return mHandler;
	}



	/**
	 * Needs orderInfo to be set. The request runs on a worker thread and its reply map is read on
	 * the main thread. When status is "OK", reqFee, tokenId and orderId become a WAP RequestMsg
	 * for PayPlugin.unifiedH5Pay.
	 */
	public void wxPay() {
		LoadingDialog.show(mActivity, "正在请求微信支付", false);
		new Thread() {
			@Override
			public void run() {
				final HashMap<String, String> result_wx = EAPayInter.WftWeixinPay(orderInfo.getOrderId());
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						LoadingDialog.dismiss();
						if (result_wx != null && result_wx.size() != 0) {

							if (result_wx.get("status") != null && result_wx.get("status").equals("OK")) {
								RequestMsg msg = new RequestMsg();
								msg.setMoney(Double.parseDouble(result_wx.get("reqFee")));
								msg.setTokenId(result_wx.get("tokenId"));
								msg.setOutTradeNo(result_wx.get("orderId"));
								msg.setTradeType(MainApplication.PAY_WX_WAP);

								PayPlugin.unifiedH5Pay(mActivity, msg);

							} else {

								// A failed reply with no message or an empty one ends silently,
								// with no toast.
								if (result_wx.get("message") != null && !result_wx.get("message").equals("")) {
									show(result_wx.get("message"));
								}
							}
						} else {
							// A null or empty reply is shown as a short message.
							show("网络异常，请稍后重试");
						}
					}
				});
			}
		}.start();
	}

	/**
	 * Runs only when the returning Intent carries data. A "resultCode" extra equal to "success" in
	 * any case, e.g. "SUCCESS", leaves retCode at 0 and closes this screen. Anything else,
	 * including a missing value, reports -1 and keeps the screen open. The callback hears both
	 * outcomes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			Log.e("onActivityResult", "requestCode=" + requestCode + "&resultCode=" + resultCode);
			String code = "";
			int retCode = 0;
			/**
			 * h5支付返回页面参数，获取的code为resultCode=success或者fail
			 * 
			 */
			Bundle bunde = data.getExtras();

			code = bunde.getString("resultCode");

			if (TextUtils.isEmpty(code) || !code.equalsIgnoreCase("success")) {
				retCode = -1;
			}

			else {
				finish();
			}
			if (StartESPayCenter.callBack != null) {
				StartESPayCenter.callBack.payResult(retCode);

			}
			super.onActivityResult(requestCode, resultCode, data);
		}

	}

	/**
	 * Shows the bank payment page inside this activity. The URL is the "ebanksPayUrl" property
	 * plus "?orderId=" and the order id, e.g. order 123 gives "<ebanksPayUrl>?orderId=123". The
	 * web view gets callBackListener, which holds this activity and its handler.
	 */
	public void ebanksWebviewPay(final View titleView) {
		LoadingDialog.show(mActivity, "正在请求网银支付", false);
		// Once message 300 has set the flag, the order is created again on a worker thread and
		// replaces orderInfo before the page is built.
		if (isNewOrder) {
			new Thread() {
				@Override
				public void run() {
					final DataResponseVo result = EAPayInter.createTempOrder(billInfo);
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							LoadingDialog.dismiss();
							if (result != null) {
								if (result.getStatus().equals("OK")) {
									orderInfo = result.getData();
									String orderId = orderInfo.getOrderId();

									String url = CommonUtils.readPropertiesValue(mContext, "ebanksPayUrl") + "?orderId=" + orderId;
									webView = new EasouWebView(ESPayCenterActivity.this, callBackListener);
									mainFrameView = UIHelper.createMainFrameView(mContext, mHandler, titleView, webView, url);
									setContentView(mainFrameView);
								} else {
									show("服务请求失败");
								}
							} else {
								show("网络异常，请稍后重试");
							}
						}
					});
				}
			}.start();
		} else {

			String orderId = orderInfo.getOrderId();

			String url = CommonUtils.readPropertiesValue(mContext, "ebanksPayUrl") + "?orderId=" + orderId;
			webView = new EasouWebView(this, callBackListener);
			mainFrameView = UIHelper.createMainFrameView(mContext, mHandler, titleView, webView, url);
			setContentView(mainFrameView);

		}

	}

	/**
	 * Maps message codes to screen changes. It runs on the main thread, so every setContentView
	 * here is made from the UI thread.
	 */
	private class MHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 4:
				finish();
				break;

			// Toasts msg.obj, so senders of code 5 must set obj.
			case 5:
				show(msg.obj.toString());
				break;

			case 6:
				refreshUI();
				break;

			case 7:
				// 隐藏返回按钮
				UIHelper.getBackButton().setVisibility(View.INVISIBLE);
				break;

			case 8:
				// 显示返回按钮
				UIHelper.getBackButton().setVisibility(View.VISIBLE);
				break;

			case 13:
				finish();
				break;

			// Cases 23 and 22 differ only in the mode passed to createPayCenterView, 2 here and 3
			// below.
			case 23:
				View titleView3 = UIHelper.createCusBar(mContext, mHandler, 3);
				UIHelper.getTitle().setText("收银台");
				mainFrameView = UIHelper.createPayCenterView(mContext, mHandler, titleView3, 2, orderInfo);
				setContentView(mainFrameView);
				break;
			case 22:
				View titleView4 = UIHelper.createCusBar(mContext, mHandler, 3);
				UIHelper.getTitle().setText("收银台");
				mainFrameView = UIHelper.createPayCenterView(mContext, mHandler, titleView4, 3, orderInfo);
				setContentView(mainFrameView);
				break;
			// Success page: result type 1, and the callback gets 0.
			case 24:
				LoadingDialog.dismiss();
				View titleView5 = UIHelper.createNavigateBar(mContext, mHandler, false);
				UIHelper.getTitle().setText("购买成功");
				mainFrameView = UIHelper.createPayResultView(mContext, mHandler, titleView5, 1, "", orderInfo);
				setContentView(mainFrameView);
				if (StartESPayCenter.callBack != null) {
					StartESPayCenter.callBack.payResult(0);

				}
				break;
			// Failure page: shows the bundle's "msg" text when there is one, e.g. "timeout"
			// becomes "错误信息：timeout", and otherwise the default text.
			case 25:
				/*** 支付失败 ***/
				LoadingDialog.dismiss();
				if (isGetResult) {
					cancelTimer();
				}
				String msg_show_fail = "订单购买失败";
				Bundle data_fail = msg.getData();
				if (data_fail != null) {
					if (data_fail.get("msg") != null) {
						msg_show_fail = data_fail.get("msg").toString();
					}
				}

				View titleView6 = UIHelper.createNavigateBar(mContext, mHandler, false);
				UIHelper.getTitle().setText("购买失败");
				mainFrameView = UIHelper.createPayResultView(mContext, mHandler, titleView6, 2, "错误信息：" + msg_show_fail, orderInfo);
				setContentView(mainFrameView);

				break;
			// Expired order: shows a fixed error on result type 2 and does not call the payment
			// callback.
			case 26:
				/*** 订单已失效 ****/

				LoadingDialog.dismiss();

				View titleViewCancel = UIHelper.createNavigateBar(mContext, mHandler, false);
				UIHelper.getTitle().setText("提交成功");
				mainFrameView = UIHelper.createPayResultView(mContext, mHandler, titleViewCancel, 2, "错误信息：订单已失效", orderInfo);
				setContentView(mainFrameView);
				break;

			// The property values and payerId are read here on the main thread. Only the history
			// request runs on the worker, and its list is then posted back to build the history
			// view. On a null list the failure text goes to CommonUtils.postShowMsg with this
			// handler.
			case 21:
				View titleView2 = UIHelper.createNavigateBar(mContext, mHandler, true);
				UIHelper.getTitle().setText("购买记录");
				final String merId = CommonUtils.readPropertiesValue(mContext, "merId");
				final String appId = CommonUtils.readPropertiesValue(mContext, "appId");
				final String payerId = orderInfo.getPayerId();
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						LoadingDialog.dismiss();
						LoadingDialog.show(mActivity, "正在获取购买记录", false);
					}
				});

				new Thread() {
					@Override
					public void run() {
						final LinkedList<PayItem> list = EAPayInter.payHistory(merId, appId, payerId);
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								LoadingDialog.dismiss();
							}
						});

						if (list != null) {
							mHandler.post(new Runnable() {

								@Override
								public void run() {
									mainFrameView = UIHelper.createMainPayListView(mContext, mHandler, titleView2, list);
									setContentView(mainFrameView);
								}
							});
						} else {
							CommonUtils.postShowMsg(mContext, "查询失败", mHandler);
						}
					}
				}.start();

				break;

			case 28:
				// "card_id" must be a number: 0 starts WeChat payment, 1 opens the bank web view,
				// and any other id does nothing.
				int id = Integer.parseInt(msg.getData().get("card_id").toString());
				if (id == 0) {
					wxPay();
				}
				if (id == 1) {

					View titleView = UIHelper.createNavigateBar(mContext, mHandler, true);
					UIHelper.getTitle().setText("收银台");
					ebanksWebviewPay(titleView);
				}
				break;

			case 207:
				cancelTimer();
				break;

			// Marks the next bank payment as needing a new order, then returns to the pay center.
			case 300:
				isNewOrder = true;
				refreshUI();
				break;
			// Closes first, then reports -10 to the callback.
			case 301:
				finish();
				if (StartESPayCenter.callBack != null) {
					StartESPayCenter.callBack.payResult(-10);

				}
				break;
			}
		}
	}

	/**
	 * The show Runnable is queued before the thread starts, and the thread then queues the dismiss
	 * and message 23 on the same main-thread queue. They therefore run in that order: show,
	 * dismiss, rebuild the pay center.
	 */
	public void refreshUI() {
		if (isGetResult) {
			cancelTimer();
		}
		mHandler.post(new Runnable() {
			public void run() {
				LoadingDialog.show(mContext, "正在返回，请稍后", false);
			}
		});
		new Thread() {
			public void run() {
				mHandler.post(new Runnable() {
					public void run() {
						LoadingDialog.dismiss();
					}
				});
				Message msg = mHandler.obtainMessage();
				msg.what = 23;
				msg.sendToTarget();
			}
		}.start();
	}

	private void show(String msg) {
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Safe to call repeatedly: nulling the field turns later calls into no-ops.
	 */
	public void cancelTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

}
