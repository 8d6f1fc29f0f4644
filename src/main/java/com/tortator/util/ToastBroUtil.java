/*
 * Shows each message in a long-duration toast with a custom layout at the top of the screen,
 * building a fresh view and Toast every time.
 */
package com.tortator.util;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.miletro.zjh.R;
import com.tortator.GameApp;

public class ToastBroUtil {
	/**
	 * Resolved when the class is first loaded, so GameApp.instance() must exist before any method
	 * here is called.
	 */
	private static Resources res = GameApp.instance().getResources();
	private static TextView message;
	private static Toast toastStart;
	private static View toastRoot;

	/**
	 * The gravity argument is not read, so every toast is placed at the top with no offset.
	 * Because a new Toast is created on each call, messages queue one after another, and like any
	 * Toast this needs a thread with a Looper.
	 */
	public static void showToast(String text, int gravity) {
		toastRoot = LayoutInflater.from(GameApp.instance()).inflate(R.layout.toast, null);
		message = (TextView) toastRoot.findViewById(R.id.message);
		toastStart = new Toast(GameApp.instance());
		toastStart.setGravity(Gravity.TOP, 0, 0);
		toastStart.setDuration(Toast.LENGTH_LONG);
		toastStart.setView(toastRoot);
		message.setText(text);
		toastStart.show();
	}

	public static void showMessage(String text) {
		showToast(text, -1);
	}

	public static void showMessage(int resId) {
		String s = res.getString(resId);
		showMessage(s);
	}

	public static void showMessage(int resId, int gravity) {
		String s = res.getString(resId);
		showToast(s, gravity);
	}
}
