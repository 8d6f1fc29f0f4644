/*
 * An abstract base activity for a game room. It feeds touch events to a gesture detector and then
 * to a touch dispatcher, and opens the room's popups. It runs a lottery socket and a lottery
 * countdown, and passes battery and time updates to `manager.table`. `close` tears the room down
 * in a fixed order and finishes the activity. `manager`, `socket` and `disPacher` are never
 * assigned here, so a subclass must set them before touches or teardown reach this code.
 */
package com.miletro.zjh;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.miletro.zjh.entity.LotteryInfo;
import com.miletro.zjh.entity.RoomInfo;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.game.ManagerEvent;
import com.miletro.zjh.game.ManagerSurface;
import com.miletro.zjh.game.widget.User;
import com.miletro.zjh.net.http.HttpConfig;
import com.miletro.zjh.net.socket.lottery.LotteryReader;
import com.miletro.zjh.net.socket.lottery.LotterySockerPro;
import com.miletro.zjh.net.socket.room.RoomSockerPro;
import com.miletro.zjh.pop.PlaySettingPop;
import com.miletro.zjh.pop.UserInfoPop;
import com.miletro.zjh.pop.room.BackRoomPop;
import com.miletro.zjh.pop.room.ExitRoomLodingPop;
import com.miletro.zjh.pop.room.QuickStorePop;
import com.miletro.zjh.pop.room.ResultPop;
import com.miletro.zjh.pop.room.RoomLotteryPop;
import com.miletro.zjh.pop.room.RulePop;
import com.miletro.zjh.utils.Common;
import com.tortator.GameApp;
import com.tortator.surface.CanvasSurfaceView;
import com.tortator.surface.TouchDispacher;
import com.tortator.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public abstract class BaseRoomActivity extends RoomInfo {

	CanvasSurfaceView view;
	public ManagerSurface manager;
	public ManagerEvent event;
	public RoomLotteryPop lotteryPop;
	public ResultPop resultPop;
	public ExitRoomLodingPop exitRroomPop;
	public RoomSockerPro socket;
	/**
	 * Gates `stopBattery`: callbacks are removed only while this is true, and nothing in this
	 * class sets it.
	 */
	public boolean registeSucc = false;
	public GestureDetector gestureDetector;
	TouchDispacher disPacher;
	ImageView room_top_bg;
	ImageView room_bottom_bg;
	ImageView table;

	/**
	 * Created on the first `showUserPop` call and reused after that, so only one user popup
	 * instance exists.
	 */
	UserInfoPop uInfoPop = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Defaults to 1 when the extra is absent. Types 41 and 42 skip the lottery countdown and
		// carry the exit penalties in `inMatch`.
		roomType = getIntent().getIntExtra("roomType", 1);
		gestureDetector = new GestureDetector(this, onGestureListener);
		SelfInfo.instance().setInGameRoom(true);
	}

	final int RIGHT = 0;
	final int LEFT = 1;
	private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			final float distance = e2.getX() - e1.getX();
			return true;
		}

	};

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector sees every event, but its result is ignored; only the dispatcher's return
		// value decides whether the event is consumed.
		gestureDetector.onTouchEvent(event);
		return disPacher.onTouchEvent(event);
	}

	@Override
	public void onBackPressed() {
		showExitPop();
	}

	public void showExitPop() {
		new BackRoomPop(this).show();
	}

	public void showRulePop() {
		new RulePop(this).showAtLocation(Gravity.LEFT, 5, 5);
	}

	public void showQuickStore() {
		new QuickStorePop(this).show();
	}

	public void showPlaySetting() {
		new PlaySettingPop(this).show();
	}

	public void showUserPop(final User user) {
		// Posted to the UI thread so this can be called from other threads; the popup is shown
		// first and then given the user.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (uInfoPop == null) {
					uInfoPop = new UserInfoPop(BaseRoomActivity.this);
				}
				uInfoPop.showAtLocation(Gravity.CENTER, 0, 0);
				uInfoPop.setUser(user);
			}
		});
	}

	public void close() {
		// Lottery, countdown, result popup and time callbacks are stopped before the socket
		// closes. `inMatch` runs before `finish`, so any penalty lands on `SelfInfo` while the
		// room is still marked as in game.
		closeLottery();
		stopLotteryTime();
		closeResultPop();
		stopBattery();
		manager.table.disconnect.visiable = false;
		socket.close();
		inMatch();
		SelfInfo.instance().setInGameRoom(false);
		finish();
		if (exitRroomPop != null) {
			exitRroomPop.dismiss();
			exitRroomPop = null;
		}
	}

	public void exit() {
		// The leave request is sent first. If the player can still act, only a 5000 ms loading
		// popup is shown and the room is not closed here.
		socket.leaveRoom();
		if (manager.seats.getSelf().canAction) {
			exitRroomPop = new ExitRoomLodingPop(this, getResources().getString(R.string.aborting_room), 5000);
			exitRroomPop.show();
		} else {
			close();
			SelfInfo.instance().setInGameRoom(false);
		}
	}

	/**
	 * The same teardown as `close`, but without the `inMatch` penalty, the exit popup dismissal or
	 * `finish`, so the activity stays open.
	 */
	public void forceExit() {
		closeLottery();
		stopLotteryTime();
		closeResultPop();
		stopBattery();
		manager.table.disconnect.visiable = false;
		socket.close();
		SelfInfo.instance().setInGameRoom(false);
	}

	public void inMatch() {
		// A penalty applies only when the player is in a match and `matchStart` is set. Room type
		// 41 takes 300000 coin (500000 becomes 200000), 42 takes 100 accu, and other types change
		// nothing.
		if (manager.seats.getSelf().inMatch && matchStart) {
			if (roomType == 41) {
				LogUtil.d("actmain", " 已经开始了比赛，但是比赛还没结束退出房间coin-300000 ");
				SelfInfo.instance().coin -= 300000;
			} else if (roomType == 42) {
				LogUtil.d("actmain", " 已经开始了比赛，但是比赛还没结束退出房间accu-100 ");
				SelfInfo.instance().accu -= 100;
			}
		}
	}

	
	public BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			
				// 获取当前电量
				int level = intent.getExtras().getInt("level");
				// 电量的总刻度
				int scale = intent.getExtras().getInt("scale");
				// 把它转成百分比
				int zz = (level * 100) / scale;
				// The level is scaled to a percentage with integer division: level 45 on scale 50
				// gives 4500 / 50 = 90.
				manager.table.setBattery(zz);
			
		}
	};
	

	
	public void stopBattery() {
		try {
			if (registeSucc) {
				// Any exception is printed, not rethrown, so teardown continues.
				handler.removeCallbacks(updateCurrentTime);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Bound to the looper of the thread that builds the activity. Message code 1 carries a time
	 * string in `obj` for the table, and other codes are ignored.
	 */
	public Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				String currentTime = (String) msg.obj;
				manager.table.setTimeText(currentTime);
				break;
			}
		}

	};

	public void connectLotterySocket() {
		// An existing socket is closed first, so only one lottery connection stays open.
		if (GameApp.instance().lotterySoc != null) {
			GameApp.instance().lotteryInfo = null;
			GameApp.instance().lotterySoc.close();
		}
		GameApp.instance().lotteryInfo = new LotteryInfo();
		String ip = Common.getAddrIP(HttpConfig.LOTTERY_ADDR);
		int port = Common.getAddrPort(HttpConfig.LOTTERY_ADDR);
		// The reader gets the same `LotteryInfo` stored on `GameApp`, so data it reads is visible
		// through `GameApp.instance().lotteryInfo`.
		LotteryReader lrd = new LotteryReader(GameApp.instance().lotteryInfo);
		GameApp.instance().lotterySoc = new LotterySockerPro(ip, port, lrd);
		GameApp.instance().lotterySoc.open();

	}

	public void closeLottery() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (lotteryPop != null) {
					lotteryPop.dismiss();
					lotteryPop = null;
				}
			}
		});
		// Runs at once on the calling thread, possibly before the popup is dismissed, and expects
		// `lotterySoc` to be non-null.
		GameApp.instance().lotterySoc.close();
	}

	LotteryTimeCount lotteryTimeCount;

	public void setLotteryTime(int time) {
		if (roomType == 41 || roomType == 42) {
			return;
		}
		if (lotteryTimeCount != null) {
			// The previous countdown is cancelled so only one timer writes the table text. For
			// example, `time` 90 becomes a 90000 ms countdown ticking every 1000 ms.
			lotteryTimeCount.cancel();
		}
		lotteryTimeCount = new LotteryTimeCount(time * 1000, 1000);
		lotteryTimeCount.start();
	}

	public void stopLotteryTime() {
		if (lotteryTimeCount != null) {
			lotteryTimeCount.cancel();
			lotteryTimeCount = null;
		}
	}

	public void closeResultPop() {
		if (resultPop != null) {
			resultPop.dismiss();
			resultPop = null;
		}
	}

	class LotteryTimeCount extends CountDownTimer {
		SimpleDateFormat format;

		public LotteryTimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// The field is cleared so a later `stopLotteryTime` does not cancel a finished timer.
			lotteryTimeCount = null;
			manager.table.setLotteryTimeText("");
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// The remaining milliseconds are formatted as minutes and seconds. For example, 75000
			// gives "01:15", and hours are dropped, so 3661000 also shows "01:01".
			Date date = new Date(millisUntilFinished);
			if (format == null) {
				format = new SimpleDateFormat("mm:ss");
				// remaining time is a duration, not a local clock time
				format.setTimeZone(TimeZone.getTimeZone("UTC"));
			}
			manager.table.setLotteryTimeText(format.format(date));
		}

	}
}
