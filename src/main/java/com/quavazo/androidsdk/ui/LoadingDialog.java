/*
 * Keeps at most one ProgressDialog in a static field. Each show first calls dismiss on the current
 * dialog, then builds and shows a new one, so show belongs on the UI thread; only dismiss hops to
 * the main looper itself.
 */
package com.quavazo.androidsdk.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

/**
 * 加载提示框，同一时间只显示一个
 */
@SuppressWarnings("deprecation")
public class LoadingDialog {

	private static ProgressDialog dialog;

	private LoadingDialog() {
	}

	public static void show(Context context, String msg, boolean cancelable) {
		dismiss();
		dialog = new ProgressDialog(context);
		dialog.setMessage(msg);
		dialog.setCancelable(cancelable);
		dialog.show();
	}

	// hasCancel为true时显示取消按钮(文字为cancel)，点击后关闭加载框
	public static void show(Activity activity, Handler handler, boolean hasCancel, String msg, String cancel, boolean cancelable) {
		dismiss();
		dialog = new ProgressDialog(activity);
		dialog.setMessage(msg);
		dialog.setCancelable(cancelable);
		if (hasCancel && cancel != null) {
			dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancel, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface d, int which) {
					// Closes only this dialog. The static field still holds it until the next show
					// or dismiss, which then skips it because it is no longer showing.
					d.dismiss();
				}
			});
		}
		dialog.show();
	}

	/** 隐藏加载框，可在子线程调用 */
	public static void dismiss() {
		final ProgressDialog d = dialog;
		// The field is cleared at once, but the old dialog closes later on the main looper, so
		// after show it may briefly overlap the new one.
		dialog = null;
		if (d == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (d.isShowing()) {
					d.dismiss();
				}
			}
		});
	}
}
