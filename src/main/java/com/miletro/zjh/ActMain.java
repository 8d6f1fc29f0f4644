/*
 * Runs the game hall screen. On creation it loads the task list, measures the screen, becomes the
 * default handler for uncaught exceptions and starts payment setup. It then fetches the goods
 * catalogue and the new-star rank list in the background, and queues a one-time check that shows
 * either the daily login reward or the first-recharge offer. Clicks go through onClick, which does
 * nothing without a network, to popups that are mostly built once and cached in fields, or to game
 * rooms chosen by the player's coin balance. Network callbacks write balances into SelfInfo and
 * then call updateUMoney to redraw the header and any open shop or trading popups.
 */
package com.miletro.zjh;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Time;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;

import com.miletro.zjh.adapters.RankbigAdapter;
import com.miletro.zjh.adapters.RanksmallAdapter;
import com.miletro.zjh.bean.Goods;
import com.miletro.zjh.bean.Newstar;
import com.miletro.zjh.bean.Payment;
import com.miletro.zjh.db.TaskBean;
import com.miletro.zjh.db.TaskSqlDao;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.entity.UserExtendInfo;
import com.miletro.zjh.game.privateroom.PriRoomPop;
import com.miletro.zjh.game.slotmachine.SlotMachinePop;
import com.miletro.zjh.net.http.HttpConfig;
import com.miletro.zjh.net.http.HttpMarket;
import com.miletro.zjh.net.http.HttpUser;
import com.miletro.zjh.pay.PayUtil;
import com.miletro.zjh.pay.Shentong;
import com.miletro.zjh.pop.CommTipPop;
import com.miletro.zjh.pop.GameRoomInPop;
import com.miletro.zjh.pop.OfficialNoticePop;
import com.miletro.zjh.pop.PlaySettingPop;
import com.miletro.zjh.pop.SelfInfoPop;
import com.miletro.zjh.pop.hall.BroadPop;
import com.miletro.zjh.pop.hall.DayLoginRewardPop;
import com.miletro.zjh.pop.hall.FriendsPop;
import com.miletro.zjh.pop.hall.FristRecharge;
import com.miletro.zjh.pop.hall.MarketPop;
import com.miletro.zjh.pop.hall.RankPop;
import com.miletro.zjh.pop.hall.SysMsgPop;
import com.miletro.zjh.pop.hall.TradingmarketPop;
import com.miletro.zjh.sound.MusicMgr;
import com.miletro.zjh.utils.FastInRoom;
import com.miletro.zjh.utils.UserUtil;
import com.miletro.zjh.utils.XmlUtil;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.net.http.HttpSender;
import com.tortator.surface.scene.SurfaceDrawable;
import com.tortator.util.APNUtil;
import com.tortator.util.LogUtil;
import com.tortator.util.SharedPreferenceUtil;
import com.tortator.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActMain extends ActBaseHall implements View.OnClickListener, Thread.UncaughtExceptionHandler {
	/**
	 * Set in onCreate and cleared in exit, so other classes can reach the live hall through it.
	 */
	public static ActMain instance = null;
	/**
	 * Same object as this, set in onCreate; updateUserCoins hands it to AsyncTaskNet, so that
	 * method must not run before onCreate.
	 */
	private ActMain hall;
	public TradingmarketPop tradingpop = null;
	public FriendsPop friendPop;
	public MarketPop market;
	public SlotMachinePop slotMachinePop;
	public SysMsgPop sysMsgPop;
	public FristRecharge fristPop = null;
	public RankPop rankPop;
	private int morelay = 0;
	private int yx_vis = 0;
	private int yl_vis = 0;
	private int jb_vis = 0;
	/** 标记主页面哪个按钮被点击 */
	public int btn = 1;
	/** 线程停止控制 */
	public boolean stopThread = false;
	/** 只首次进入请求 首充大礼 等待每日登陆奖励 */
	public boolean stopRunnable = false;
	/**
	 * 新星榜
	 */
	private ArrayList<Newstar> newstarlist = null;
	private RanksmallAdapter ranksmallAdapter = null;
	private RankbigAdapter rankbigAdapter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The list and both adapters are created before the rank request starts, because
		// RankNewstart fills them when the response arrives.
		newstarlist = new ArrayList<Newstar>();
		ranksmallAdapter = new RanksmallAdapter(this);
		ranksmallAdapter.notifyDataSetChanged();
		rankbigAdapter = new RankbigAdapter(this);
		rankbigAdapter.notifyDataSetChanged();
		instance = this;
		hall = this;
		// Tasks come from the local database; getTaskBean returns null for every id while this is
		// null.
		tasks = TaskSqlDao.instance().getTaskBeans();
		screnWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		screnHight = this.getWindowManager().getDefaultDisplay().getHeight();
		// Animations are turned off if either side is small: an 854x480 screen has a height under
		// 600, so IsAnim becomes false.
		if (screnWidth < 800 || screnHight < 600) {
			IsAnim = false;
		}
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Exceptions are logged and then passed on to the application's handler, so a crash on
		// any thread without its own handler still ends the process.
		Thread.setDefaultUncaughtExceptionHandler(this);
		// Both payment modules are set up here, before any shop or recharge popup can start a
		// purchase.
		Shentong.payInit(getApplicationContext());
		PayUtil.payInit(this);
		// onExceptionDo later finishes the hall through this GameApp reference.
		GameApp.instance().Hall = this;

		// Both requests are asynchronous, so their results reach the UI after onCreate returns.
		getGoods(); // 请求商品信息
		getNewstartdate();

		// The posted task runs on the UI thread after onCreate finishes. stopRunnable limits it to
		// one run per activity instance, so a recreated hall shows the popup again.
		login_give.post(new Runnable() {

			public void run() {
				if (!stopRunnable) {
					// The first-launch flag is only cleared here; it does not change which popup
					// follows.
					if (SharedPreferenceUtil.IsFrist()) {
						SharedPreferenceUtil.saveNoFrist();
					} else {
						if (!SelfInfo.instance().isFast) {
						}
					}
					// At most one popup opens at entry: the daily reward if dayReward is positive,
					// otherwise the first-recharge check.
					if (SelfInfo.instance().dayReward > 0) {
						new DayLoginRewardPop(ActMain.this).show();
					} else {
						showFirstRecharge();
					}
					stopRunnable = true;
				}

			}
		});
	}

	// first_recharge 为 0 时显示首充大礼，否则隐藏首充入口
	public void showFirstRecharge() {
		if (SelfInfo.instance().first_recharge == 0) {
			// Built once and reused on later taps of the first-recharge button.
			if (fristPop == null) {
				fristPop = new FristRecharge(this);
			}
			fristPop.show();
		} else {
			hall_shouchong.setVisibility(View.GONE);
		}
	}

	public void goneFirstRecharge() {
		hall_shouchong.setVisibility(View.GONE);
	}

	/**
	 * 设置大厅未读消息 聊天广播通知
	 */
	public void setFriendMsg(Boolean isRead) {
		// The count of unread chat messages drives the badge text.
		long notread = GameApp.instance().chatMsgDB.getIsReadCount(0);
		// With isRead true, counts 1 to 99 appear as the number and 100 or more as "99+" (150
		// shows "99+"); a count of 0 leaves the badge unchanged. With isRead false the badge is
		// always cleared.
		if (isRead) {
			if (notread > 0 && notread < 100) {
				msg_read.setText(String.valueOf(notread));
				msg_read.setBackgroundResource(R.drawable.friends_msgbg);
			} else if (notread > 99) {
				msg_read.setText("99+");
				msg_read.setBackgroundResource(R.drawable.friends_msgbg);
			}
		} else {
			msg_read.setText("");
			msg_read.setBackgroundResource(R.drawable.login_trans);
		}
	}

	/**
	 * 设置大厅未读消息 就次进入的时候
	 */
	public void sethallFriendMsg() {
		// Unlike setFriendMsg, a zero count clears the badge here, so the badge always matches the
		// database when the hall resumes.
		long notread = GameApp.instance().chatMsgDB.getIsReadCount(0);
		if (notread > 0 && notread < 100) {
			msg_read.setText(String.valueOf(notread));
			msg_read.setBackgroundResource(R.drawable.friends_msgbg);
		} else if (notread > 99) {
			msg_read.setText("99+");
			msg_read.setBackgroundResource(R.drawable.friends_msgbg);
		} else {
			msg_read.setText("");
			msg_read.setBackgroundResource(R.drawable.login_trans);
		}
		if (friendPop != null) {
			// The friend list is refreshed only if the friends popup has already been built.
			friendPop.friendadapter.notifyDataSetInvalidated();
		}
	}

	/**
	 * 刷新用户金额
	 */
	public void updateUMoney() {
		// Reads SelfInfo only, so callers must store new balances there first. Cached trading and
		// shop popups are updated along with the header labels.
		LogUtil.d("yaya", "2.调用了更新用户信息..." + " coin:" + SelfInfo.instance().coin + " accu:" + SelfInfo.instance().accu + " gems:" + SelfInfo.instance().zuan);
		if (tradingpop != null) {
			tradingpop.setCoinsGems();
		}
		if (market != null) {
			market.updateMoney(SelfInfo.instance().coin, SelfInfo.instance().zuan);
		}
		name.setText(SelfInfo.instance().name);
		money.setText(SelfInfo.money2Thround(SelfInfo.instance().coin));
		gem.setText(SelfInfo.instance().zuan + "");
		// 设置VIP等级
		UserUtil.setVip(vip);
	}

	/**
	 * 获取更新用户金币
	 */
	public void updateUserCoins() {
		// Fetches part of the user record and overwrites coin and zuan with the server values. A
		// null reply or a JSONException leaves the balances and labels unchanged.
		AsyncTaskNet.start(hall, null, false, new AsyncTaskNet.AsyncTaskEneity() {

			@Override
			public String onThreadRun() {
				return HttpUser.getUserPartInfo(SelfInfo.instance().getUID());
			}

			@Override
			public void onAfterUIRun(String res) {
				if (res != null) {
					try {
						UserExtendInfo UExtendinfo = new UserExtendInfo();
						UExtendinfo.parse(res, SelfInfo.instance().getUID());
						SelfInfo.instance().coin = UExtendinfo.getCoin();
						SelfInfo.instance().zuan = UExtendinfo.getGem();
						LogUtil.d("yaya", "异步请求更新用户信息.....:coin:" + SelfInfo.instance().coin + " zuan:" + SelfInfo.instance().zuan);
						updateUMoney();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs first so that a session without a token leaves the hall at once.
		onExceptionDo();
		// Hall music plays only when the music setting is on; onPause clears it.
		if (SharedPreferenceUtil.getYinyueValue() == true) {
			MusicMgr.playHall();
		}
		// Marks the hall as the current activity each time it comes to the front.
		GameApp.instance().currentAct = this;
		updateUMoney();
		// Sends a request only when the balance is 1000 coins or fewer.
		getBankBuzhu();
		sethallFriendMsg();
		// A leftover openMpComm dialog is closed and cleared when the hall returns, and the
		// balances are then fetched again from the server.
		if (openMpComm != null) {
			openMpComm.dismiss();
			openMpComm = null;
			updateUserCoins();
		}
	}

	public void updateUlocal() {
		// A location update is sent only when the hall socket exists and reports canUse.
		if (GameApp.instance().hallSoc != null && GameApp.instance().hallSoc.canUse()) {
			GameApp.instance().hallSoc.updateLocal(0, "");
		}
	}

	/**
	 * 更新用户头像
	 * 
	 * @param icon
	 */
	public void updateUIcon(Drawable icon) {
		this.icon.setImageDrawable(icon);
	}

	/**
	 * 当大厅出现异常情况 作出判断
	 */
	private void onExceptionDo() {
		// A null or empty token is treated as a lost session. The hall socket exits with its
		// reconnect flag cleared, cached bitmaps are freed, and the hall is replaced by
		// ActZhajinhua.
		if (SelfInfo.instance().token == null || SelfInfo.instance().token.equals("")) {
			if (GameApp.instance().hallSoc != null) {
				GameApp.instance().hallSoc.userExit();
				GameApp.instance().hallSoc.isReconnect = false;
			}
			SurfaceDrawable.BitmapPool.instance().freeAllCache();
			GameApp.instance().Hall.finish();
			Intent intent = new Intent(ActMain.this, ActZhajinhua.class);
			startActivity(intent);
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MusicMgr.clearHall();
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// setGameYLView and setRankView set isShow before they start the animations, so when an
		// animation ends this applies the matching final visibility: 0 is the main right menu, 1
		// the game submenu, 2 the amusement submenu, and 4 and 5 the two rank panels.
		if (isShow == 0) {
			isShow = 0;
			right_menu.setVisibility(View.VISIBLE);
			right_pop_menu.setVisibility(View.GONE);
			right_game_menu.setVisibility(View.GONE);
			right_amuse_menu.setVisibility(View.GONE);
		} else if (isShow == 1) {
			isShow = 1;
			right_menu.setVisibility(View.GONE);
			right_pop_menu.setVisibility(View.VISIBLE);
			right_game_menu.setVisibility(View.VISIBLE);
			right_amuse_menu.setVisibility(View.GONE);
		} else if (isShow == 2) {
			isShow = 2;
			right_menu.setVisibility(View.GONE);
			right_pop_menu.setVisibility(View.VISIBLE);
			right_game_menu.setVisibility(View.GONE);
			right_amuse_menu.setVisibility(View.VISIBLE);
		} else if (isShow == 4) {
			isShow = 4;
			left_rank1.setVisibility(View.GONE);
			left_rank2.setVisibility(View.VISIBLE);
		} else if (isShow == 5) {
			isShow = 5;
			left_rank1.setVisibility(View.VISIBLE);
			left_rank2.setVisibility(View.GONE);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onClick(View v) {
		// When tipNetWorkAvailable returns false, every click is ignored.
		if (APNUtil.tipNetWorkAvailable(this)) {
			int id = v.getId();
			switch (id) {
			case R.id.main_more:
				// The popup's corner is placed one view height above the button. A button at
				// screen (40, 700) that is 60 pixels tall opens it at (40, 640).
				int[] location = new int[2];
				v.getLocationOnScreen(location);
				// 显示内容视图
				popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - v.getHeight());
				break;
			case R.id.main_task:
				// Most menu actions call setVisMorePop so the more-popup closes before or after
				// the new screen opens.
				toTask(this);
				setVisMorePop();
				break;
			case R.id.main_deal:
				setVisMorePop();
				toTradingmarketPop();

				break;
			case R.id.main_friend:
				setVisMorePop();
				getFriendPop();
				break;
			case R.id.main_rank:
				setVisMorePop();
				getRankPop();
				break;
			case R.id.main_shop:
				setVisMorePop();
				toMarket(0);
				break;
			case R.id.right_back_btn:
				setGameYLView(R.id.right_back_btn);
				break;
			case R.id.left_rank1_btn:
				setRankView(R.id.left_rank1_btn);
				break;
			case R.id.left_rank2_btn:
				setRankView(R.id.left_rank2_btn);
				break;
			case R.id.main_quick_start:
				FastInRoom.fastInRoom();
				break;
			case R.id.main_game:// 游戏
				setGameYLView(R.id.main_game);
				break;
			case R.id.main_amuse:// 娱乐
				setGameYLView(R.id.main_amuse);
				break;
			case R.id.dalunpan:
				// The lucky wheel and slot machine refuse to open with a toast while the player is
				// in a game room.
				if (this instanceof ActMain && SelfInfo.instance().getInGameRoom()) {
					ToastUtil.showMessage(getResources().getString(R.string.exit_room_error_text));
				} else {
					toLucky(this);
				}
				break;
			case R.id.shuiguoji:
				if (this instanceof ActMain && SelfInfo.instance().getInGameRoom()) {
					ToastUtil.showMessage(getResources().getString(R.string.exit_room_error_text));
				} else {
					getslotMachinePop();
				}
				break;
			case R.id.shaiziwang:
				toDic(this, 21);
				break;
			case R.id.wanrenchang:
				toMP(this, GameConfig.ROOM_MP);
				break;
			case R.id.chuji:
				// The entry room has a band: under 100 coins shows GameRoomInPop, 100 to 99999
				// enters room 1, and 100000 or more shows a tip. For example, 50 coins gives the
				// popup, 5000 enters, and 200000 gets the tip.
				if (SelfInfo.instance().coin < 100) {
					new GameRoomInPop(this, getResources().getString(R.string.toroom_hint2) + SelfInfo.instance().coin + getResources().getString(R.string.toroom_hint3), true, 2, 6, 60).show();
				} else if (SelfInfo.instance().coin < 100000) {
					toRoom(this, 1);
				} else if (SelfInfo.instance().coin >= 100000) {
					new CommTipPop(this, getResources().getString(R.string.toroom_hint1), true).show();
				}
				break;
			case R.id.zhongji:
				// The higher rooms have only a floor: 100000 for room 2, 500000 for room 3 and
				// 1000000 for room 4. Below the floor, GameRoomInPop is shown with the current
				// balance.
				if (SelfInfo.instance().coin < 100000) {
					new GameRoomInPop(this, getResources().getString(R.string.toroom_hint2) + SelfInfo.instance().coin + getResources().getString(R.string.toroom_hint4), true, 2, 10, 100).show();
				} else {
					toRoom(this, 2);
				}
				break;
			case R.id.tuhao:
				if (SelfInfo.instance().coin < 500000) {
					new GameRoomInPop(this, getResources().getString(R.string.toroom_hint2) + SelfInfo.instance().coin + getResources().getString(R.string.toroom_hint5), true, 2, 50, 500).show();
				} else {
					toRoom(this, 3);
				}
				break;
			case R.id.zhizun:
				if (SelfInfo.instance().coin < 1000000) {
					new GameRoomInPop(this, getResources().getString(R.string.toroom_hint2) + SelfInfo.instance().coin + getResources().getString(R.string.toroom_hint6), true, 2, 100, 1000).show();
				} else {
					toRoom(this, 4);
				}
				break;
			case R.id.qianwang:
				System.out.println("进入千王场");
				// Room 11 is entered without any coin check.
				toRoom(this, 11);// 11是千王场ID
				break;
			case R.id.siren:
				getPriRoomPop();
				break;
			case R.id.bisaichang:
				hallGamePeople();
				break;
			case R.id.dajiangsai:
				hallGameBigreward();
				break;
			case R.id.icon:
				// A new SelfInfoPop is built on every tap instead of being cached.
				selfPop = new SelfInfoPop(this);
				selfPop.showSelf();
				break;
			case R.id.hall_shouchong:
				showFirstRecharge();
				break;
			case R.id.hall_huodong:
				toHuodong(this);
				break;
			case R.id.hall_moneytreebtn:
				tomoneyTree(this);
				setVisMorePop();
				break;
			case R.id.hall_vip:
				toMarket(3);
				break;
			case R.id.app_setting:
				new PlaySettingPop(this).show();
				setVisMorePop();
				break;
			case R.id.app_convert:
				setVisMorePop();
				toMarket(6);
				break;
			case R.id.main_broad_line:
				setVisMorePop();
				new BroadPop(this).show();
				break;
			default:
				break;
			}
		}
	}

	public void showSelfPic() {
		selfPop = new SelfInfoPop(this);
		selfPop.showSelf();
		// Opens the profile and then goes straight to picture selection.
		selfPop.selectPic();
	}

	/**
	 * 处理activity传来的结果
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes: 1 passes the picked image's URI to startPhotoZoom; 2 passes the icon.jpg
		// file in external storage to startPhotoZoom; 3 hands the cropped result to setPicToView;
		// 4 updates the user for PayUtil.orderId when resultCode is 20.
		switch (requestCode) {
		case 1:
			if (null != data) {
				startPhotoZoom(data.getData());
			}
			break;
		case 2:
			try {
				File temp = new File(Environment.getExternalStorageDirectory() + "/icon" + ".jpg");
				startPhotoZoom(Uri.fromFile(temp));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 3:
			if (null != data) {
				setPicToView(data);
			}
			break;
		case 4:
			if (resultCode == 20) {
				PayUtil.updateUser(this, PayUtil.orderId);
			}
		default:
			break;
		}
		// The superclass always receives the result after the cases above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void hallGamePeople() {

		// The limit is strict: exactly 300000 coins shows the tip, and 300001 enters room 41.
		if (SelfInfo.instance().coin > 300000) {
			toRoom(this, 41);
		} else {
			new CommTipPop(this, getResources().getString(R.string.bs_hint1), true).show();
		}
	}

	public void hallGameBigreward() {

		// Room 42 needs an accu value above 100; 100 itself shows the tip.
		if (SelfInfo.instance().accu > 100) {
			toRoom(this, 42);
		} else {
			new CommTipPop(this, getResources().getString(R.string.bs_hint2), true).show();
		}
	}

	/**
	 * 打开商城
	 * 
	 * @param site
	 *            跳转到的栏目，小于1时显示默认栏目
	 */
	public void toMarket(int site) {
		// The shop is cached, but its goods are reloaded on every call. Site 0 opens the default
		// tab; hall_vip passes 3 and app_convert passes 6.
		if (market == null) {
			market = new MarketPop(this);
		}
		market.getGoods();
		if (site >= 1) {
			market.show(site);
		} else {
			market.show();
		}
	}

	/**
	 * 打开商城
	 */
	public void toMarket() {
		// Opens the default tab without reloading goods, unlike toMarket(int).
		if (market == null) {
			market = new MarketPop(this);
		}
		market.show();
	}

	/**
	 * 打开交易市场
	 */
	public void toTradingmarketPop() {
		if (tradingpop == null) {
			tradingpop = new TradingmarketPop(this);
		}
		// Refreshed before each show, so reopening never shows stale listings.
		tradingpop.refresh();
		tradingpop.show();
	}

	/**
	 * 请求银行补助
	 */
	public void getBankBuzhu() {
		// Asks for the coin subsidy only at 1000 coins or fewer.
		if (SelfInfo.instance().coin <= 1000) {
			AsyncTaskNet.start(this, null, true, new AsyncTaskNet.AsyncTaskEneity() {

				@Override
				public String onThreadRun() {
					return HttpMarket.bankBuzhu();
				}

				@Override
				public void onAfterUIRun(String res) {
					if (res != null) {
						try {
							JSONObject ret = new JSONObject(res);
							String msg = ret.optString("msg", "");
							int addcoins = ret.optInt("addcoins", 0);

							// The granted coins (0 when the field is missing) are added locally
							// rather than fetched again. The server's message is shown even when
							// nothing was added, and any exception skips both the update and the
							// message.
							SelfInfo.instance().coin += addcoins;
							updateUMoney();
							new CommTipPop(ActMain.this, msg, true).show();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});
		}
	}

	public void checkCanReward() {
		if (tasks == null) {
			return;
		}
	}

	public static TaskBean getTaskBean(int taskId) {
		// Returns null while tasks has not been loaded.
		return tasks == null ? null : tasks.get(taskId);
	}

	/**
	 * 打开好友
	 */
	public FriendsPop getFriendPop() {
		// The friends, slot machine, rank and system-message popups share one pattern: build on
		// first use, reuse after that, show, and return the instance so callers can work with it.
		if (friendPop == null) {
			friendPop = new FriendsPop(this);
		}
		friendPop.show();
		return friendPop;
	}

	/**
	 * 打开水果机
	 */
	public SlotMachinePop getslotMachinePop() {
		if (slotMachinePop == null) {
			slotMachinePop = new SlotMachinePop(this);
		}
		slotMachinePop.show();
		return slotMachinePop;
	}

	/**
	 * 打开排行榜
	 */
	public RankPop getRankPop() {
		if (rankPop == null) {
			rankPop = new RankPop(this);
		}
		rankPop.show();
		return rankPop;
	}

	/**
	 * 打开系统元消息
	 */
	public SysMsgPop getSysMsgPop() {
		if (sysMsgPop == null) {
			sysMsgPop = new SysMsgPop(this);
		}
		sysMsgPop.show();
		return sysMsgPop;
	}

	/**
	 * 打开创建房间
	 */
	public void getPriRoomPop() {
		// A fresh private-room popup is created on every call.
		new PriRoomPop(this).show();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// stopThread tracks window focus: it is true while the hall has lost focus and false again
		// once focus returns.
		if (hasFocus) {
			stopThread = false;
		} else {
			stopThread = true;
		}
	}

	@Override
	public void exit() {
		// Shuts the app down: it clears the static reference, logs out the hall socket, closes the
		// chat database, frees bitmaps, unregisters the network receiver, and then ends the
		// process with System.exit.
		instance = null;
		GameApp.instance().hallSoc.userExit();
		GameApp.instance().chatMsgDB.close();
		SurfaceDrawable.BitmapPool.instance().freeAllCache();
		unregisterReceiver(netListenerReceiver);
		System.exit(0);
		stopThread = true;
	}

	/** 两小时内使用缓存的活动内容，否则重新请求 */
	public void getActContent() {
		// Compares the current day of the year and hour with the saved ones. With a save at day
		// 40, hour 9, hour 10 of day 40 uses the cache because 10 < 11, while hour 11 or day 41
		// fetches again. A missing cache also forces a fetch.
		Time t = new Time();
		t.setToNow(); // 取得系统时间。
		long hour = t.hour;
		long day = t.yearDay;
		long oldDay = SharedPreferenceUtil.getTimeActDay();
		long oldHour = SharedPreferenceUtil.getTimeActHour();
		if (day <= oldDay && hour < 2 + oldHour) {
			if (SharedPreferenceUtil.getTimeAct() != null) {
				new SysMsgPop(this).show();
			} else {
				getTimeActContent();
			}
		} else {
			getTimeActContent();
		}
	}

	/**
	 * 请求时效性活动
	 */
	private void getTimeActContent() {
		// POSTs uid, token and app version to the activity endpoint. A JSONException while
		// building the request returns null, so no popup appears.
		AsyncTaskNet.start(this, null, true, new AsyncTaskNet.AsyncTaskEneity() {

			@Override
			public String onThreadRun() {
				String addr;
				try {
					addr = HttpConfig.LOGIN_ADDR + "/activity/pull";
					JSONObject req = new JSONObject();
					req.put("uid", SelfInfo.instance().getUID());
					req.put("token", SelfInfo.instance().token);
					req.put("vercode", PayUtil.getAppVersion(ActMain.this));
					return HttpSender.post(addr, null, req.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			public void onAfterUIRun(String result) {
				if (result != null) {
					// The content and its fetch time are stored before the popup opens;
					// getActContent reads that stored time to decide whether the cache is still
					// fresh.
					SharedPreferenceUtil.setTimeAct(result);
					SysMsgPop.saveActTime();
					new SysMsgPop(ActMain.this).show();
				}

			}

		});
	}

	/**
	 * 请求系统公告
	 */
	public void getSysMsgContent() {
		// Works the same way as getTimeActContent, but for the official notice, and it has no
		// cache check in front of it.
		AsyncTaskNet.start(this, null, true, new AsyncTaskNet.AsyncTaskEneity() {

			@Override
			public String onThreadRun() {
				String addr;
				try {
					addr = HttpConfig.LOGIN_ADDR + "/notice/get_notice";
					JSONObject req = new JSONObject();
					req.put("uid", SelfInfo.instance().getUID());
					req.put("token", SelfInfo.instance().token);
					return HttpSender.post(addr, null, req.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			public void onAfterUIRun(String result) {
				if (result != null) {
					SharedPreferenceUtil.setSysMsg(result);
					new OfficialNoticePop(ActMain.this).show();
				}

			}

		});
	}

	/** 设置多功能Pop是否可见 */
	public void setVisMorePop() {
		// Resets morelay and dismisses the more-popup if it is showing; with a null or closed
		// popup nothing else happens.
		morelay = 0;
		if (popupWindow != null) {
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
		}
	}

	/** 右侧游戏娱乐菜单设置动画 */
	public void setGameYLView(int i) {

		// Fades out the visible panel and fades in the other, recording the target in isShow for
		// onAnimationEnd. Game and amusement share the same animations and differ only in the
		// value stored.
		switch (i) {
		case R.id.right_back_btn:
			right_pop_menu.startAnimation(fadeout);
			right_menu.startAnimation(fadein);
			isShow = 0;
			break;
		case R.id.main_game:
			right_menu.startAnimation(fadeout);
			right_pop_menu.startAnimation(fadein);
			isShow = 1;
			break;
		case R.id.main_amuse:
			right_menu.startAnimation(fadeout);
			right_pop_menu.startAnimation(fadein);
			isShow = 2;
			break;
		default:
			break;
		}
	}

	/** 设置排行榜动画 */
	public void setRankView(int i) {
		// Swaps the two rank panels: rank1 leads to state 4, where rank2 is shown, and rank2 leads
		// to state 5, where rank1 is shown.
		switch (i) {
		case R.id.left_rank1_btn:
			left_rank1.startAnimation(rank_fadeout);
			left_rank2.startAnimation(rank_fadein);
			isShow = 4;
			break;
		case R.id.left_rank2_btn:
			left_rank2.startAnimation(rank_fadeout);
			left_rank1.startAnimation(rank_fadein);
			isShow = 5;
			break;
		default:
			break;
		}
	}

	/** 新星榜信息 */
	private void getNewstartdate() {
		AsyncTaskNet.start(this, null, true, new AsyncTaskNet.AsyncTaskEneity() {

			@Override
			public String onThreadRun() {
				// Sends the stored version so the reply can be checked against it; the server's
				// version, or -1 if missing, is saved back whatever the outcome.
				return HttpUser.getRankList(4, SharedPreferenceUtil.getRankVersion("newstartrank"));
			}

			@Override
			public void onAfterUIRun(String result) {
				if (result != null) {
					try {
						JSONObject json = new JSONObject(result);

						int s_version = json.optInt("version", -1);
						SharedPreferenceUtil.setRankVersion("newstartrank", s_version);

						// A reply with a "rank" field is cached and parsed; without it, the
						// previously cached string is parsed instead, if there is one.
						if (json.has("rank")) {
							String rank = json.optString("rank", null);
							if (rank != null) {
								SharedPreferenceUtil.setNewStart(rank);
								RankNewstart(rank);
							}
						} else {
							String content = SharedPreferenceUtil.getNewStart();
							if (content != null) {
								RankNewstart(content);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/** 解析新星榜，按名次 "1"、"2"… 为键，每项为一个数组 */
	private void RankNewstart(String result) {
		// Keys run from "1" to the object's length, in order. In each array, index 0 is the name,
		// 1 the icon, 2 the value for setYwinning, 4 the uid and 5 the vip. A missing key throws
		// and leaves the adapters untouched, with the list only partly refilled.
		if (result != null) {
			try {
				JSONObject json = new JSONObject(result);
				JSONArray jitem;
				if (!newstarlist.isEmpty()) {
					newstarlist.clear();
				}
				for (int i = 0; i < json.length(); i++) {
					jitem = json.getJSONArray(String.valueOf(i + 1));
					Newstar item = new Newstar();
					item.setUid(jitem.optInt(4, 0));
					item.setName(jitem.optString(0));
					item.setIcon(jitem.optString(1, ""));
					item.setVip(jitem.optString(5, "0"));
					item.setYwinning(jitem.optInt(2, 0));
					newstarlist.add(item);
				}
				// Both adapters receive the same list and are attached again, so the small and
				// large rank views show the same entries.
				ranksmallAdapter.setNewstar(newstarlist);
				rankbigAdapter.setNewstar(newstarlist);
				left_rank.setAdapter(ranksmallAdapter);
				left_big_rank.setAdapter(rankbigAdapter);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 获取商品信息
	 */
	public void getGoods() {
		AsyncTaskNet.start(this, null, true, new AsyncTaskNet.AsyncTaskEneity() {

			@Override
			public String onThreadRun() {
				return HttpMarket.shopGoods();
			}

			@Override
			public void onAfterUIRun(String json) {
				// A null or empty reply is ignored, so the files saved earlier stay in use.
				if (json == null || json.length() == 0) {
					return;
				}
				try {
					JSONObject jsonObject = new JSONObject(json);
					int result = jsonObject.optInt("result", -1);
					// Categories are read only when result is 0. Each key that is present is
					// written to its own XML file; note that "convert" goes to converts.xml. A
					// JSONException stops all the categories that follow.
					if (result == 0) {
						JSONObject pack = jsonObject.getJSONObject("package");
						String pversion = pack.optString("pversion", "-1");
						SharedPreferenceUtil.setGoodsVersion(pversion);
						JSONArray coins;
						JSONArray gems;
						JSONArray vip;
						JSONArray trans;
						JSONArray tools;
						JSONArray convert;
						JSONArray qiuck;
						JSONArray frist;
						JSONArray qiuckcoins;
						if (pack.has("coins")) {
							coins = pack.getJSONArray("coins");
							List<Goods> goods = XmlUtil.getGoodsBean(coins);
							XmlUtil.saveGoods(goods, "coins.xml");
						}
						if (pack.has("gems")) {
							gems = pack.getJSONArray("gems");
							List<Goods> goods = XmlUtil.getGoodsBean(gems);
							XmlUtil.saveGoods(goods, "gems.xml");
						}
						if (pack.has("vip")) {
							vip = pack.getJSONArray("vip");
							List<Goods> goods = XmlUtil.getGoodsBean(vip);
							XmlUtil.saveGoods(goods, "vip.xml");
						}
						if (pack.has("trans")) {
							trans = pack.getJSONArray("trans");
							List<Goods> goods = XmlUtil.getGoodsBean(trans);
							XmlUtil.saveGoods(goods, "trans.xml");
						}
						if (pack.has("tools")) {
							tools = pack.getJSONArray("tools");
							List<Goods> goods = XmlUtil.getGoodsBean(tools);
							XmlUtil.saveGoods(goods, "tools.xml");
						}
						if (pack.has("convert")) {
							convert = pack.getJSONArray("convert");
							List<Goods> goods = XmlUtil.getGoodsBean(convert);
							XmlUtil.saveGoods(goods, "converts.xml");
						}
						if (pack.has("qiuck")) {
							qiuck = pack.getJSONArray("qiuck");
							List<Goods> goods = XmlUtil.getGoodsBean(qiuck);
							XmlUtil.saveGoods(goods, "qiuck.xml");
						}
						if (pack.has("first")) {
							frist = pack.getJSONArray("first");
							List<Goods> goods = XmlUtil.getGoodsBean(frist);
							XmlUtil.saveGoods(goods, "first.xml");
						}
						if (pack.has("qiuckcoins")) {
							qiuckcoins = pack.getJSONArray("qiuckcoins");
							List<Goods> goods = XmlUtil.getGoodsBean(qiuckcoins);
							XmlUtil.saveGoods(goods, "qiuckcoins.xml");
						}

					}
					// The payment list is checked even when result is not 0, and it is saved only
					// when its own result is 0.
					if (jsonObject.has("payment_list")) {
						JSONObject payment_list = jsonObject.getJSONObject("payment_list");
						int res = payment_list.optInt("result", -1);
						if (res == 0) {
							String payversion = payment_list.optString("pversion", "-1");
							SharedPreferenceUtil.setPaymentVersion(payversion);
							JSONArray payments = payment_list.getJSONArray("payments");
							List<Payment> plist = XmlUtil.getPaymentBean(payments);
							XmlUtil.savePayments(plist, "payments.xml");
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// Logs the exception and the thread name, then passes both to the application's handler.
		ex.printStackTrace();

		Log.i("AAA", "uncaughtException   " + ex);
		Log.i("AAA", "thread   " + thread.getName());
		GameApp.instance().uncaughtException(thread, ex);

	}
}
