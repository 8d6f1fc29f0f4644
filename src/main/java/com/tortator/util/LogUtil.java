/*
 * Thin wrappers over android.util.Log that check GameApp.DEBUG on every call; the one-argument
 * forms use a shared default tag.
 */
package com.tortator.util;

import android.util.Log;

import com.tortator.GameApp;

/**
 * 日志工具，仅在 {@link GameApp#DEBUG} 时输出
 */
public class LogUtil {
	private static final String TAG = "GameApp";

	public static void d(String tag, String msg) {
		if (GameApp.DEBUG)
			Log.d(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		if (GameApp.DEBUG)
			Log.i(tag, String.valueOf(msg));
	}

	public static void i(String msg) {
		i(TAG, msg);
	}

	public static void w(String tag, String msg) {
		if (GameApp.DEBUG)
			Log.w(tag, String.valueOf(msg));
	}

	public static void v(String tag, String msg) {
		if (GameApp.DEBUG)
			Log.v(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		if (GameApp.DEBUG)
			Log.e(tag, String.valueOf(msg));
	}

	public static void e(String msg) {
		e(TAG, msg);
	}

	public static void e(String tag, Throwable tr) {
		if (GameApp.DEBUG)
			Log.e(tag, "", tr);
	}
}
