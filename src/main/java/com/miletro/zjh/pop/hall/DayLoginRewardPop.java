/*
 * Shows the daily login reward dialog, filling its texts from SelfInfo's vip, dayReward, free and
 * luck_msg fields when the view is built. The player can claim the day's reward through
 * HttpMarket.dayReward, or run a lucky wheel draw through HttpLucky.get_lucky_result that ends
 * with the wheel image spinning to the prize. Both requests go through AsyncTaskNet: the request
 * runs in onThreadRun, and the SelfInfo and view updates run in onAfterUIRun. The draw response
 * passes msg and isUpdate to the animation's end listener. Closing the dialog also calls the
 * hall's showFirstRecharge.
 */
package com.miletro.zjh.pop.hall;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.miletro.zjh.ActMain;
import com.miletro.zjh.R;
import com.miletro.zjh.adapters.RewardGridViewAdapter;
import com.miletro.zjh.coin.drop.DropCoin;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.net.http.HttpLucky;
import com.miletro.zjh.net.http.HttpMarket;
import com.miletro.zjh.pop.CommTipPop;
import com.miletro.zjh.pop.base.BaseGrayPop;
import com.miletro.zjh.utils.MoneyToType;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.util.ToastUtil;

import org.json.JSONObject;

public class DayLoginRewardPop extends BaseGrayPop implements View.OnClickListener {
	private ImageView reward_lucky_bg;
	private Button luckDrawBtn;
	private RewardGridViewAdapter adapter;
	private TextView reward_vip, reward_money, reward_up_text, luck_msg,
			lucky_num;
	private Button close, receive, reward_up_btn;
	private GridView gridView;
	private ActMain hall;
	/**
	 * Tip text shown when the spin ends, set from the draw response or to a failure string.
	 */
	private String msg = "";
	// 是否正在抽奖
	private boolean isNow = false;
	/**
	 * Rebuilt for each draw by luckDraw.
	 */
	RotateAnimation animation = null;
	// 0---不更新，1---更新
	int isUpdate = 0;

	public DayLoginRewardPop(ActMain hall) {
		super(false, true);
		this.hall = hall;
	}

	@Override
	protected void setWH() {
		// -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the dialog takes its size from the layout.
		this.width = -2;
		this.height = -2;
	}

	@Override
	protected int getLayout() {
		return R.layout.app_reward_login;
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		// Ignores the caller's gravity and offsets and always centers the popup on the hall's
		// window.
		super.showAtLocation(Gravity.CENTER, 0, 0);
		pop.showAtLocation(hall.getWindow().getDecorView(),
				Gravity.CENTER, 0, 0);
	}

	@Override
	protected void initView(View view) {
		// 关闭按钮
		close = (Button) view.findViewById(R.id.close);
		close.setOnClickListener(this);
		close.setOnTouchListener(GameApp.instance().getTouchListener());

		// vip
		reward_vip = (TextView) view.findViewById(R.id.reward_vip);
		reward_vip.setText(new StringBuffer(GameApp.instance().getResources()
				.getString(R.string.vip)).append(SelfInfo.instance().vip));

		// 今日收益
		reward_money = (TextView) view.findViewById(R.id.reward_money);
		reward_money.setText(new StringBuffer(MoneyToType
				.money2W(SelfInfo.instance().dayReward)).append(""));

		// 领取
		receive = (Button) view.findViewById(R.id.reward_receive);
		receive.setOnClickListener(this);

		// 升级vip
		reward_up_text = (TextView) view.findViewById(R.id.reward_up_text);
		// Reads as the next VIP level, then the reward count: vip 0 gives 1 and 2, vip 3 gives 4
		// and 5.
		reward_up_text
				.setText(new StringBuffer(GameApp.instance().getResources()
						.getString(R.string.loginreward_upgradevip))
						.append(SelfInfo.instance().vip + 1)
						.append(GameApp
								.instance()
								.getResources()
								.getString(R.string.loginreward_every))
						.append(SelfInfo.instance().vip == 0 ? 2
								: SelfInfo.instance().vip + 2)
						.append(GameApp.instance().getResources()
								.getString(R.string.loginreward_reward)));
		// 升级按钮
		reward_up_btn = (Button) view.findViewById(R.id.reward_up_btn);
		reward_up_btn.setOnClickListener(this);

		reward_lucky_bg = (ImageView) view.findViewById(R.id.reward_lucky_bg);
		luckDrawBtn = (Button) view.findViewById(R.id.reward_luck_draw);
		luckDrawBtn.setOnClickListener(this);
		// With no free draws left, the button turns blue with my_still_draw text, and a tap then
		// opens the lucky screen instead of spinning here. The same check runs after a claim,
		// after a draw response and at the end of a spin.
		if (SelfInfo.instance().free <= 0) {
			luckDrawBtn.setBackgroundResource(R.drawable.blue_round_btn);
			luckDrawBtn.setText(GameApp.instance().getResources()
					.getString(R.string.my_still_draw));
		} else {
			luckDrawBtn.setBackgroundResource(R.drawable.yellow_round_btn);
			luckDrawBtn.setText(GameApp.instance().getResources()
					.getString(R.string.im_feeling));
		}
		lucky_num = (TextView) view.findViewById(R.id.lucky_num);
		lucky_num.setText(new StringBuffer(GameApp.instance().getResources()
				.getString(R.string.residue_time1)).append(
				SelfInfo.instance().free).append(
				GameApp.instance().getResources()
						.getString(R.string.luckwheel_nums)));

		gridView = (GridView) view.findViewById(R.id.pop_reward_gridview);
		gridView.setAdapter(adapter = new RewardGridViewAdapter());

		luck_msg = (TextView) view.findViewById(R.id.luck_msg);
		luck_msg.setText(SelfInfo.instance().luck_msg);
	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		switch (i) {
		case R.id.close:
			dismiss();
			break;
		case R.id.reward_receive:// 立即领取
			// Claims only while dayReward is positive; a successful claim sets it to 0, so later
			// taps do nothing.
			if (SelfInfo.instance().dayReward > 0) {
				dayReward();
			}
			break;
		case R.id.reward_up_btn:// 立即升级
			new MarketPop(GameApp.instance().Hall, 2).show();
			break;
		case R.id.reward_luck_draw:// 我要抽奖
			// With no free draws left, the dialog closes before the separate lucky screen opens.
			if (SelfInfo.instance().free <= 0) {
				dismiss();
				ActMain.toLucky(hall);
			} else {
				// Setting isNow before the request stops a second tap from sending another draw
				// while the first is pending or spinning.
				if (isNow) {
					ToastUtil.showMessage(hall.getResources().getString(
							R.string.being_luck));
					return;
				}
				isNow = true;
				actGetLuckyResult();
			}
			break;
		default:
			this.dismiss();
			break;
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Close, the no-free-draw path and the default case all pass through here, so each of them
		// leads on to the first recharge prompt.
		hall.showFirstRecharge();
	}

	/*
	 * 领取当日收益
	 */
	public void dayReward() {
		AsyncTaskNet.start(hall, null, true, new AsyncTaskNet.AsyncTaskEneity() {

			@Override
			public String onThreadRun() {
				return HttpMarket.dayReward();
			}

			@Override
			public void onAfterUIRun(String res) {
				try {
					JSONObject ret = new JSONObject(res);
					// A missing result field reads as -1, so only an explicit 0 counts as success.
					int result = ret.optInt("result", -1);

					String msg = ret.optString("msg", "");
					int addcoins = ret.optInt("addcoins", 0);
					int addaccus = ret.optInt("addaccus", 0);
					int freetime = ret.optInt("freetime", 0);

					// The coin and money update runs before the result check, so any returned
					// addcoins is added whatever the result.
					SelfInfo.instance().coin += addcoins;
					hall.updateUMoney();
					if (result == 0) {
						if (addaccus > 0) {// 储备
							SelfInfo.instance().accu += addaccus;// 储备
						}

						if (freetime > 0) {
							SelfInfo.instance().free += freetime;// 免费次数
							lucky_num
									.setText(new StringBuffer(hall
											.getResources().getString(
													R.string.residue_time1))
											.append(SelfInfo.instance().free)
											.append(hall.getResources()
													.getString(
															R.string.luckwheel_nums)));
						}

						// This local msg hides the field of the same name. When the server sends
						// no message, one is built from the three amounts, for example 500 coins,
						// 0 reserve and 1 free draw.
						if (msg == null || msg.equals("")) {
							msg = new StringBuilder(hall.getResources()
									.getString(R.string.loginreward_hint1))
									.append(addcoins)
									.append(hall.getResources().getString(
											R.string.loginreward_money))
									.append(", ")
									.append(addaccus)
									.append(hall.getResources().getString(
											R.string.loginreward_hint2))
									.append(", ")
									.append(freetime)
									.append(hall.getResources().getString(
											R.string.loginreward_hint3))
									.toString();
						}
						if (SelfInfo.instance().free <= 0) {
							luckDrawBtn
									.setBackgroundResource(R.drawable.blue_round_btn);
							luckDrawBtn.setText(GameApp.instance()
									.getResources()
									.getString(R.string.my_still_draw));
						} else {
							luckDrawBtn
									.setBackgroundResource(R.drawable.yellow_round_btn);
							luckDrawBtn.setText(hall.getResources().getString(
									R.string.im_feeling));
						}
						// Clearing dayReward makes the claim button do nothing from now on.
						// condays changes before the grid is refreshed.
						SelfInfo.instance().dayReward = 0;
						SelfInfo.instance().condays++;
						receive.setBackgroundResource(R.drawable.gray_round_btn);
						receive.setText(hall.getResources().getString(
								R.string.tomorrow_recur));
						adapter.notifyDataSetChanged();
						ToastUtil.showMessage(msg);

						// 飘动硬币效果
						Intent intent = new Intent(hall, DropCoin.class);
						hall.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/** 抽奖 不显示加载 */
	public void luckDraw(int place) {
		// Ends at three full turns plus the prize angle, turning around the image's center. Place
		// 4 gives 1080 + 270 = 1350 degrees. setFillAfter keeps the wheel at that angle after the
		// 3 s spin.
		animation = new RotateAnimation(0.0f, 1080.0f + getRoteCenter(place),
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animation.setFillAfter(true);
		animation.setDuration(3000);
		animation.setRepeatCount(0);
		animation.setInterpolator(new AccelerateDecelerateInterpolator());
		animation.setRepeatMode(Animation.REVERSE);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// isNow is cleared only here after a good response, so taps during the spin show
				// the being_luck toast.
				isNow = false;
				new CommTipPop(hall, msg, false).show();
				hall.updateUMoney();

				lucky_num.setText(new StringBuffer(hall.getResources()
						.getString(R.string.residue_time1))
						.append(SelfInfo.instance().free)
						.append(hall.getResources().getString(
								R.string.luckwheel_nums)));

				// 更新用户信息
				if (isUpdate == 1) {
					hall.updateUserInfo();
				}

				if (SelfInfo.instance().free <= 0) {
					luckDrawBtn.setBackgroundResource(R.drawable.blue_round_btn);
					luckDrawBtn.setText((GameApp.instance().getResources()
							.getString(R.string.my_still_draw)));
				} else {
					luckDrawBtn
							.setBackgroundResource(R.drawable.yellow_round_btn);
					luckDrawBtn.setText(hall.getResources().getString(
							R.string.im_feeling));
				}

			}
		});
		reward_lucky_bg.startAnimation(animation);
	}

	/**
	 * Maps places 1 to 16 to steps of 22.5 degrees, counting down: place p gives (16 - p) * 22.5,
	 * so 1 gives 337.5 and 16 gives 0. Any other value, 0 included, also gives 0.
	 */
	private float getRoteCenter(int place) {
		float roter = 0;
		switch (place) {
		case 1:
			roter = 337.5f;
			break;
		case 2:
			roter = 315;
			break;
		case 3:
			roter = 292.5f;
			break;
		case 4:
			roter = 270f;
			break;
		case 5:
			roter = 247.5f;
			break;
		case 6:
			roter = 225f;
			break;
		case 7:
			roter = 202.5f;
			break;
		case 8:
			roter = 180f;
			break;
		case 9:
			roter = 157.5f;
			break;
		case 10:
			roter = 135f;
			break;
		case 11:
			roter = 112.5f;
			break;
		case 12:
			roter = 90f;
			break;
		case 13:
			roter = 67.5f;
			break;
		case 14:
			roter = 45f;
			break;
		case 15:
			roter = 22.5f;
			break;
		case 16:
			roter = 0;
			break;
		}
		return roter;
	}

	private void actGetLuckyResult() {
		AsyncTaskNet.start(hall, null, false, new AsyncTaskNet.AsyncTaskEneity() {

			@Override
			public String onThreadRun() {
				// Set at the tap, before the request; cleared on a failed result, on a parse error,
				// or when the spin ends.
				return HttpLucky.get_lucky_result(SelfInfo.instance().getUID(),
						SelfInfo.instance().token);
			}

			@Override
			public void onAfterUIRun(String res) {

				try {
					// A null response means the request failed. The error tip opens on the current
					// activity, and isNow is cleared.
					if (res == null) {
						isNow = false;
						new CommTipPop(
								GameApp.instance().currentAct,
								hall.getResources().getString(
										R.string.tip_server_error), true)
								.show();
					} else {
						JSONObject luckinfo = new JSONObject(res);
						// Here a missing result field reads as 0, the success value.
						int result = luckinfo.optInt("result", 0);

						if (result == 0) {
							int bid = luckinfo.optInt("bid", 0);
							// free and coin are replaced with the server's values, not added to.
							SelfInfo.instance().free = luckinfo.optInt("free",
									0);
							SelfInfo.instance().coin = luckinfo
									.optInt("coin", 0);
							JSONObject props = luckinfo.optJSONObject("props");
							isUpdate = luckinfo.optInt("update", 0);
							// Falls back to the luckwheel_splendidlateron text when the response
							// has no msg.
							msg = luckinfo.optString("msg", hall.getResources()
									.getString(R.string.luckwheel_splendidlateron));
							if (props != null) {
								// The props object replaces the tools only when the response
								// includes one.
								SelfInfo.instance().tools = props;
							}

							if (SelfInfo.instance().free <= 0) {
								luckDrawBtn
										.setBackgroundResource(R.drawable.blue_round_btn);
								luckDrawBtn.setText((GameApp.instance()
										.getResources()
										.getString(R.string.my_still_draw)));

							} else {
								luckDrawBtn
										.setBackgroundResource(R.drawable.yellow_round_btn);
								luckDrawBtn.setText(hall.getResources()
										.getString(R.string.im_feeling));
							}
							// 抽奖动画
							luckDraw(bid - 1);
						} else {
							// A failed draw plays no animation, so isNow is cleared here so the
							// player can tap again.
							isNow = false;
							msg = hall.getResources().getString(
									R.string.luckwheel_fail);
						}
					}
				} catch (Exception e) {
					isNow = false;
					e.printStackTrace();
				}
			}
		});
	}

	/*
	 * VIP等级跳转问题
	 */
	public void upVip() {
		// Every VIP level takes the default branch, which opens MarketPop(hall) with 3.
		switch (SelfInfo.instance().vip + 1) {
		default:
			new MarketPop(hall).show(3);
			break;
		}
	}
}
