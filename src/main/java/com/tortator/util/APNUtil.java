/*
 * Connectivity checks. One reports whether an active network is connected, one shows a toast when
 * it is not, and one shows a blocking exit/retry dialog. That dialog has a connectivity receiver
 * registered for as long as it exists.
 */
package com.tortator.util;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.miletro.zjh.R;

/**
 * 网络检测
 */
public class APNUtil {

	public static boolean isNetWorkAvailable(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service or no active network both count as unavailable.
		NetworkInfo ni = cm == null ? null : cm.getActiveNetworkInfo();
		return ni != null && ni.isConnected();
	}

	/**
	 * 无网络时提示，返回false
	 */
	public static boolean tipNetWorkAvailable(Context ctx) {
		if (isNetWorkAvailable(ctx))
			return true;
		ToastUtil.showMessage(R.string.network_not_connected);
		return false;
	}

	/**
	 * 无网络时弹出对话框(退出/重试)并返回false；对话框显示期间网络恢复则关闭对话框并执行 onNetBack
	 */
	public static boolean tipNetWorkAvailable(final Context ctx, final Runnable onNetBack, String exitText,
			String retryText, final View.OnClickListener onExit, final View.OnClickListener onRetry) {
		if (isNetWorkAvailable(ctx))
			return true;
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface d, int which) {
				// The positive button is retry and any other button is exit; the clicked button
				// view is passed to the listener.
				View.OnClickListener l = which == DialogInterface.BUTTON_POSITIVE ? onRetry : onExit;
				if (l != null)
					l.onClick(((AlertDialog) d).getButton(which));
			}
		};
		// The dialog is not cancelable, so back presses and outside touches cannot close it; only
		// the buttons or the receiver dismiss it.
		final AlertDialog dialog = new AlertDialog.Builder(ctx).setCancelable(false)
				.setMessage(R.string.network_not_connected).setNegativeButton(exitText, click)
				.setPositiveButton(retryText, click).create();
		final BroadcastReceiver receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// isShowing filters out broadcasts that arrive once the dialog is no longer on
				// screen.
				if (dialog.isShowing() && isNetWorkAvailable(context)) {
					dialog.dismiss();
					if (onNetBack != null)
						onNetBack.run();
				}
			}
		};
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				// Every way of dismissing the dialog ends here, so each registration is matched by
				// one unregistration.
				ctx.getApplicationContext().unregisterReceiver(receiver);
			}
		});
		// Registration uses the application context, the same one used to unregister, because
		// register and unregister must use the same context.
		ctx.getApplicationContext().registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		dialog.show();
		return false;
	}
}
