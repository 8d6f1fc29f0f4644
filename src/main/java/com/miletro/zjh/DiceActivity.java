/*
 * Runs a dice betting room screen. onCreate takes the server address from the launching intent,
 * opens a DiceSockerPro whose DiceReader is handed this activity, and starts a background thread
 * that posts a message to myHandler every 80 ms. Each message runs handMsg on the UI thread, which
 * redraws the screen for the current status value: betting, shaking, result, forced exit or broken
 * connection. Clicks either pick the chip size or place a bet, which lowers the local coins and
 * sends the bet over the socket. finish stops the polling loop and leaves and closes the socket.
 */
package com.miletro.zjh;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.net.socket.dice.DiceReader;
import com.miletro.zjh.net.socket.dice.DiceSockerPro;
import com.miletro.zjh.pop.CommTipPop;
import com.miletro.zjh.pop.DiceInPop;
import com.miletro.zjh.pop.DiceResultPop;
import com.miletro.zjh.pop.GoldAnimationPop;
import com.miletro.zjh.pop.room.QuickStorePop;
import com.miletro.zjh.sound.MusicMgr;
import com.miletro.zjh.sound.SoundManager;
import com.tortator.GameApp;
import com.tortator.util.ToastUtil;

/**
 * 摇骰子游戏房间
 */

@SuppressLint("HandlerLeak")
public class DiceActivity extends DiceBase implements Runnable,
		Thread.UncaughtExceptionHandler {
	/**
	 * Set in onCreate, so other code can reach the room that is currently open.
	 */
	public static DiceActivity instance;

	public DiceSockerPro socket;
	private Thread thread;
	private String ip = "";
	private int port = 19500;
	/**
	 * Keeps the polling loop in run alive; finish clears it.
	 */
	private boolean isRunning = false;
	/**
	 * True while the shake animation plays, so it starts only once per shaking phase and is
	 * stopped when betting resumes or the connection drops.
	 */
	private boolean mmDiceing = false;

	// 下注倒计时
	private CountDownTimer myCount;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;

		Intent intent = getIntent();
		ip = intent.getStringExtra("ip");
		port = intent.getIntExtra("port", 19500);
		// With no address the activity closes before any socket exists; finish copes with this
		// because it checks socket for null.
		if (ip == null) {
			finish();
			ToastUtil.showMessage(getResources().getString(
					R.string.tip_server_error));
			return;
		}

		// The reader gets this activity so that server events can call back into it, for example
		// onEnterOK, connectSucc and updateUMoney.
		socket = new DiceSockerPro(ip, port, new DiceReader(this));
		socket.open();

		GameApp.instance().diceSoc = socket;
		GameApp.instance().currentAct = this;
		// Replaces the process-wide handler, so uncaught exceptions on any thread are logged
		// and then passed on to the application's handler.
		Thread.setDefaultUncaughtExceptionHandler(this);

		// The polling thread starts only after the socket is open, because handMsg uses
		// socket-dependent state.
		thread = new Thread(this);
		isRunning = true;
		thread.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Chip buttons clear every highlight through cleanBg, mark the one pressed and set chip;
		// any id without its own case is treated as a bet area and goes to playPour.
		case R.id.backbtn:
			this.finish();
			break;
		case R.id.clean: // 清理下注
			// Clearing bets is only sent while betting is open.
			if (pourOk) {
				socket.clearAll();
			}
			break;
		// 筹码选择
		case R.id.chouma_1k:
			cleanBg();
			chouma_1k.setBackgroundResource(R.drawable.dice_chouma_bg);
			chip = 1000;
			break;
		case R.id.chouma_2k:
			cleanBg();
			chouma_2k.setBackgroundResource(R.drawable.dice_chouma_bg);
			chip = 2000;
			break;
		case R.id.chouma_5k:
			cleanBg();
			chouma_5k.setBackgroundResource(R.drawable.dice_chouma_bg);
			chip = 5000;
			break;
		case R.id.chouma_1w:
			cleanBg();
			chouma_1w.setBackgroundResource(R.drawable.dice_chouma_bg);
			chip = 10000;
			break;
		case R.id.chouma_2w:
			cleanBg();
			chouma_2w.setBackgroundResource(R.drawable.dice_chouma_bg);
			chip = 20000;
			break;
		case R.id.chouma_10w:
			cleanBg();
			chouma_10w.setBackgroundResource(R.drawable.dice_chouma_bg);
			chip = 100000;
			break;
		case R.id.chouma_100w:
			cleanBg();
			chouma_100w.setBackgroundResource(R.drawable.dice_chouma_bg);
			chip = 1000000;
			break;
		default:
			playPour(v.getId());
			break;
		}
	}

	private void cleanBg() {
		chouma_1k.setBackground(null);
		chouma_2k.setBackground(null);
		chouma_5k.setBackground(null);
		chouma_1w.setBackground(null);
		chouma_2w.setBackground(null);
		chouma_10w.setBackground(null);
		chouma_100w.setBackground(null);
	}

	/**
	 * Static, so the last bet time is shared by every instance of the room.
	 */
	static long sLastKeyPressTime = 0;// 上次下注点击的时间
	static long sKeyPressInterval = 100;

	/**
	 * The checks run in a fixed order: at least 20000 coins, chip below coins, the cap not yet
	 * passed, betting open, then the click throttle. For example, with coins 30000 and chip 5000
	 * every check passes, havepour grows by 5000 and coins drops to 25000.
	 */
	public void playPour(int view) {
		// 检查用户金币(20000) 是否足够
		if (coins < 20000) {
			buyGold("亲，您的金币少于2万，不能进行下注！是否充值？");
			return;
		}

		// 检查筹码是否超过剩余金币
		if (chip >= coins) {
			buyGold("亲，您的金币不足，不能进行下注！是否充值？");
			return;
		}

		// Blocks betting only once havepour already exceeds top, so the bet that crosses the cap
		// is still accepted.
		if (top < havepour) {
			new CommTipPop(GameApp.instance().currentAct,
					"亲，您的当前下注已经达到封顶，请下一局再下注！", true).show();
			return;

		}

		if (!pourOk)
			return;

		long currKeyPressTime = System.currentTimeMillis();
		// Clicks less than 100 ms apart are dropped; a click at 1000 ms followed by one at 1050 ms
		// sends only the first.
		if (currKeyPressTime - sLastKeyPressTime < sKeyPressInterval) {

			Log.d("pour", " current: " + currKeyPressTime + "last: "
					+ sLastKeyPressTime);
			return;
		}

		sLastKeyPressTime = currKeyPressTime;

		// Coins are deducted locally before the bet is sent, so the display moves at once. Each
		// bet view maps to a fixed integer passed with the chip to socket.pour.
		havepour += chip;
		coins -= chip;

		switch (view) {
		case R.id.dice_xiao:
			dice_xiao.myPour(chip);
			socket.pour(chip, 12);
			break;
		case R.id.dice_shuangyi:
			dice_shuangyi.myPour(chip);
			socket.pour(chip, 14);
			break;
		case R.id.dice_shuanger:
			dice_shuanger.myPour(chip);
			socket.pour(chip, 15);
			break;

		case R.id.dice_shuangsan:
			dice_shuangsan.myPour(chip);
			socket.pour(chip, 16);
			break;
		case R.id.dice_shuangwei:
			dice_shuangwei.myPour(chip);
			socket.pour(chip, 20);
			break;
		case R.id.dice_shuangsi:
			dice_shuangsi.myPour(chip);
			socket.pour(chip, 17);
			break;
		case R.id.dice_shuangwu:
			dice_shuangwu.myPour(chip);
			socket.pour(chip, 18);
			break;
		case R.id.dice_shuangliu:
			dice_shuangliu.myPour(chip);
			socket.pour(chip, 19);
			break;
		case R.id.dice_da:
			dice_da.myPour(chip);
			socket.pour(chip, 13);
			break;

		case R.id.dice_san:
			dice_san.myPour(chip);
			socket.pour(chip, 1);
			break;
		case R.id.dice_si:
			dice_si.myPour(chip);
			socket.pour(chip, 2);
			break;
		case R.id.dice_wu:
			dice_wu.myPour(chip);
			socket.pour(chip, 3);
			break;
		case R.id.dice_liu:
			dice_liu.myPour(chip);
			socket.pour(chip, 4);
			break;
		case R.id.dice_qi:
			dice_qi.myPour(chip);
			socket.pour(chip, 5);
			break;
		case R.id.dice_ba:
			dice_ba.myPour(chip);
			socket.pour(chip, 8);
			break;
		case R.id.dice_jiu:
			dice_jiu.myPour(chip);
			socket.pour(chip, 9);
			break;
		case R.id.dice_shi:
			dice_shi.myPour(chip);
			socket.pour(chip, 10);
			break;
		case R.id.dice_shiyi:
			dice_shiyi.myPour(chip);
			socket.pour(chip, 11);
			break;

		}
	}

	/**
	 * Test and clear: it returns true only for the first call while betting is open, then closes
	 * betting.
	 */
	public boolean pourTrue() {
		if (!pourOk) {
			return false;
		} else {
			pourOk = false;
			return true;
		}
	}

	/**
	 * A message opens DiceInPop with that text; null opens the quick store.
	 */
	public void buyGold(String str) {
		if (str != null) {
			new DiceInPop(GameApp.instance().currentAct, str).show();;

		} else {
			if (SelfInfo.instance().zuan >= 2) {
				new QuickStorePop(this).show();

			} else
				new QuickStorePop(this).show();

		}
	}

	/**
	 * Changes local coins by money and reports the same amount to the server.
	 */
	public void updateUMoney(int money) {
		coins += money;
		socket.sendUpdateMoney(money);
	}

	public void updateUMoney() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Only resyncs when no bet is pending. For example, SelfInfo coin 50000 and local
				// coins 30000 sends 20000 and sets coins to 50000. The label always shows the
				// SelfInfo value.
				if (havepour <= 0) {
					socket.sendUpdateMoney(SelfInfo.instance().coin - coins);
					coins = SelfInfo.instance().coin;
				}
				user_coins.setText(SelfInfo.instance().coin + "");
			}
		});
	}

	/**
	 * May be called off the UI thread, so the work is posted with runOnUiThread; it reloads the
	 * room, hides the disconnect notice and tells the hall socket which room type and address this
	 * player is in.
	 */
	public void onEnterOK() {
		Log.e("Room", "onEnterOK...");
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				initData();
				// 隐藏断线提示
				if (socket_break.isShown()) {
					socket_break.setVisibility(View.GONE);
				}
				GameApp.instance().hallSoc.updateLocal(roomType, ip + ":"
						+ port);
			}
		});
	}

	private boolean tipShowing = false;

	/**
	 * Runs every 80 ms, so each branch runs many times per phase and guards its one-time work with
	 * flags.
	 */
	public void handMsg() {
		switch (status) {
		case DICE_ROOMSTYTLE_BETTING: // 房间下注界面
			pourOk = true;
			if (isInitview) {
				// 25 ticks of 80 ms keep the betting tip up for about two seconds before it fades
				// out.
				if (countTouzhu < 25) {
					// 显示投注提示
					if (!dice_touzhu.isShown()) {
						tipShowing = true;
						dice_touzhu.setVisibility(View.VISIBLE);
						dice_touzhu.startAnimation(fadein);
					}
					countTouzhu++;
				} else {
					if (dice_touzhu.isShown() && tipShowing) {
						tipShowing = false;
						dice_touzhu.startAnimation(fadeout);
					}
				}
				// 下注状态的圆形倒计时
				if (isCountTime) {
					isCountTime = false;
					countDown.setVisibility(View.VISIBLE);
					countDown.setProgress(20);
					// Counts down from 20000 ms in steps of 1000 ms, so the ring falls from 20 to
					// 0.
					myCount = new CountDownTimer(20000, 1000) {
						@Override
						public void onTick(long millisUntilFinished) {
							countDown
									.setProgress((int) millisUntilFinished / 1000);
						}

						@Override
						public void onFinish() {
							isCountTime = true;
							countDown.setProgress(0);
							countDown.setVisibility(View.GONE);
						}
					}.start();
				}
				if (animationDrawable.isRunning()) {
					mmDiceing = false;
					animationDrawable.stop();
					animationDrawable.selectDrawable(0);
				}
				diceInfo();// 缓存的自己下注筹码信息加到界面
				dicePour();// 其他用户下注信息加到界面
			}

			break;

		case DICE_ROOMSTYTLE_REMOVE: // 摇骰子阶段
			// 取消下注界面的倒计时
			if (!isCountTime) {
				isCountTime = true;
				if (myCount != null) {
					myCount.cancel();

				}

				if (countDown.isShown()) {
					countDown.setProgress(0);
					countDown.setVisibility(View.GONE);
				}
			}

			// 摇骰子期间显示买定提示

			if (countMaiDing < 50) {
				if (!dice_maiding.isShown()) {
					tipShowing = true;
					dice_maiding.setVisibility(View.VISIBLE);
					dice_maiding.startAnimation(fadein);
				}
				countMaiDing++;
			} else {
				if (dice_maiding.isShown() && tipShowing) {
					tipShowing = false;
					dice_maiding.startAnimation(fadeout);
				}
			}

			if (!mmDiceing) {
				mmDiceing = true;

				animationDrawable.selectDrawable(0);
				animationDrawable.start();

				// 播放摇色子的声音
				new CountDownTimer(1000, 500) {
					@Override
					public void onTick(long millisUntilFinished) {

					}

					@Override
					public void onFinish() {
						SoundManager.play("audio/dice/3shakedice.ogg");
					}
				}.start();

			}
			break;
		case DICE_ROOMSTYTLE_RESULT: // 显示结果，结果历史处理
			// isResultPop lets the result popup and the history update run once per result phase.
			if (isResultPop) {
				isResultPop = false;

				// 显示本局结果
				showResultPop();

				diceHistorys();
			}

			break;
		case DICE_EXIT_QIANGZHI: // 退出房间
			pourOk = false;
			finish();
			break;
		case DICE_ROOMTYTLE_BROKENSOCKET: // 网络断开连接
			pourOk = false;
			// Disconnect stops the countdown, the shake animation and both tips, and closes
			// betting.
			if (!isCountTime) {
				isCountTime = true;
				if (myCount != null) {
					myCount.cancel();
				}
				countDown.setVisibility(View.GONE);
			}
			if (mmDiceing) {
				mmDiceing = false;
				animationDrawable.selectDrawable(0);
				animationDrawable.stop();
			}
			if (dice_maiding.isShown() || dice_touzhu.isShown()) {
				tipShowing = false;
				dice_maiding.setVisibility(View.GONE);
				dice_touzhu.setVisibility(View.GONE);
			}
			if (!socket_break.isShown())
				socket_break.setVisibility(View.VISIBLE);
			// Swaps between two texts on each 80 ms tick.
			if (isBrokenPop) {
				socket_break.setText("与服务器的连接断开，正在尝试重新连接，请稍等候");
				isBrokenPop = false;
			} else {
				socket_break.setText("与服务器的连接断开，正在尝试重新连接，请稍等候..");
				isBrokenPop = true;
			}
			break;
		}
	}

	private void showResultPop() {
		new DiceResultPop(this, true, resultMyHistories, resultPlayers,
				nowWinMoney, firstPour, secondPour).show();
		// The gold animation is shown only for a positive win.
		if (nowWinMoney > 0)
			new GoldAnimationPop(GameApp.instance().currentAct, true,
					nowWinMoney).show();

	}

	/**
	 * Only posts messages; all UI work happens in myHandler on the main thread.
	 */
	public void run() {
		while (isRunning) {
			Message msg = new Message();
			msg.what = 0;
			myHandler.sendMessage(msg);
			try {
				Thread.sleep(80);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				handMsg();
				break;
			}
			super.handleMessage(msg);
		}

	};

	public void connectSucc() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Hides the disconnect notice once the socket reconnects.
				if (socket_break.isShown())
					socket_break.setVisibility(View.GONE);
			}
		});

	}

	public void setDiceText(final String str, final int id) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Posted to the UI thread because callers may be on socket threads.
				dice_text.initScrollTextView(str, id, 4);
				dice_text.setEnabled(false);
			}

		});
	}

	@Override
	public void onAnimationStart(Animation animation) {
	
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (dice_maiding.isShown())
			dice_maiding.setVisibility(View.GONE);
		if (dice_touzhu.isShown())
			dice_touzhu.setVisibility(View.GONE);

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		SoundManager.soundResume();
		// Sound and room music follow the activity's visibility: they resume here and stop in
		// onPause.
		MusicMgr.playRoom();
	}

	@Override
	protected void onPause() {
		super.onPause();
		SoundManager.soundStop();
		MusicMgr.clearRoom();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void finish() {
		super.finish();
		// Stopping the loop before closing the socket ends the handler ticks; the socket first
		// exits the room and then closes.
		isRunning = false;
		if (socket != null) {
			socket.exitRoom();
			socket.close();
		}
		onDestroy();

	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// Logs the error and thread name, then hands both to GameApp's own handler.
		ex.printStackTrace();
		Log.i("AAA", "uncaughtException   " + ex);
		Log.i("AAA", "thread   " + thread.getName());
		GameApp.instance().uncaughtException(thread, ex);

	}
}
