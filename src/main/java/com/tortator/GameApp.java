/*
 * Application subclass that keeps one process-wide instance, reachable through the static
 * instance(), holding state shared by the rest of the app: a main-thread Handler, the screen size
 * fixed to landscape, socket handles, preference files and the current activities. onCreate fills
 * in the instance, the handler and the window info, so instance(), dip2px and px2dip only work
 * after it has run. It also installs itself as the default uncaught-exception handler, which logs
 * the failure and ends the process.
 */
package com.tortator;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.miletro.zjh.ActMain;
import com.miletro.zjh.ActZhajinhua;
import com.miletro.zjh.chatMsg.db.ChatMsgDB;
import com.miletro.zjh.entity.LotteryInfo;
import com.miletro.zjh.net.socket.dice.DiceSockerPro;
import com.miletro.zjh.net.socket.hall.HallSockerPro;
import com.miletro.zjh.net.socket.lottery.LotterySockerPro;
import com.tortator.util.LogUtil;
import com.tortator.widget.AlphaTouch;

import java.util.ArrayList;

public class GameApp extends Application implements Thread.UncaughtExceptionHandler {

	public static boolean DEBUG = true;

	private static GameApp instance;
	public Handler handler = null;
	public WindowInfo wInfo = null;
	// 我的网络
	public HallSockerPro hallSoc;
	public LotterySockerPro lotterySoc;
	public DiceSockerPro diceSoc;
	public Activity roomAct;
	public Activity currentAct;
	public Object currentObj;
	public ChatMsgDB chatMsgDB;
	public LotteryInfo lotteryInfo;
	/**
	 * The 640 only presizes the list; it starts empty.
	 */
	public ArrayList<String> broads = new ArrayList<String>(640);
	public SharedPreferences sp;// 共享文件
	public SharedPreferences emyfile;// 用户信息表
	public SharedPreferences system_msg;// 系统消息列表
	public SharedPreferences friendfile;// 好友列表文件
	public ActMain Hall;// 大厅

	@Override
	public void onCreate() {
		super.onCreate();
		handler = new Handler();
		instance = this;
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		int w = metrics.widthPixels;
		int h = metrics.heightPixels;
		// The width becomes the longer side and the height the shorter, so a 720x1280 portrait
		// screen is stored as 1280x720 and WindowInfo always describes landscape, whatever the
		// current orientation.
		int ww = w > h ? w : h;
		int hh = w > h ? h : w;
		wInfo = new WindowInfo(ww, hh);
		// 异常处理
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	public static GameApp instance() {
		return instance;
	}

	private AlphaTouch touch;

	/**
	 * Creates the AlphaTouch on the first call and returns that same object on every later call.
	 */
	public AlphaTouch getTouchListener() {
		if (touch == null) {
			touch = new AlphaTouch();
		}
		return touch;
	}

	/**
	 * 初始化静态对象
	 */
	public void initTaskObj() {

	}

	/**
	 * dip转换px
	 * 
	 * @param dip
	 * @return int
	 */

	public static int dip2px(float dip) {
		final float scale = GameApp.instance().getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds positive results to the nearest integer: at density
		// 1.5, 10 dip gives 15.5, which becomes 15, and 11 dip gives 17.0, which becomes 17.
		return (int) (dip * scale + 0.5f);
	}

	/**
	 * px转换dip
	 * 
	 * @param px
	 * @return int
	 */

	public static int px2dip(float px) {
		final float scale = GameApp.instance().getResources().getDisplayMetrics().density;
		// Uses the same rounding in the other direction: at density 2.0, 25 px gives 12.5 + 0.5 =
		// 13.
		return (int) (px / scale + 0.5f);
	}

	public static class WindowInfo {

		public WindowInfo(int ww, int hh) {
			widthPixels = ww;
			heightPixels = hh;
		}

		public int widthPixels;
		public int heightPixels;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		// Logs the thread name and the exception message, and then System.exit ends the process.
		LogUtil.e("actmain", " 异常    -----退出游戏：" + thread.getName() + "  arg1:" + throwable.getLocalizedMessage());
		System.exit(0);// 只有这一句就可以结束程序了，重启程序后面的就不用执行了！
		Intent intent = new Intent(this, ActZhajinhua.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);

	}
}
