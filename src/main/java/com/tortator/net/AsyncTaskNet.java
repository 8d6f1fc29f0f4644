/*
 * Runs a task's onThreadRun on a new thread and always hands the String result, or null if it
 * threw, to onAfterUIRun on the main looper. A progress dialog shows meanwhile when tip is
 * non-empty and the activity is not finishing; it is closed just before onAfterUIRun.
 */
package com.tortator.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tortator.util.LogUtil;

/**
 * 网络异步任务：onThreadRun 在工作线程执行，结果交给主线程的 onAfterUIRun；tip 非空时显示等待框
 */
public class AsyncTaskNet {
	private static final String TAG = "AsyncTaskNet";
	private static final Handler handler = new Handler(Looper.getMainLooper());

	public abstract static class AsyncTaskEneity<T> {
		/** 工作线程执行，返回结果(失败为null) */
		public abstract String onThreadRun();

		/** 主线程执行 */
		public abstract void onAfterUIRun(String result);
	}

	public static void start(Activity act, int tipRes, boolean cancelable, AsyncTaskEneity task) {
		start(act, act.getString(tipRes), cancelable, task);
	}

	/**
	 * @param cancelable 等待框能否被返回键取消
	 */
	public static void start(Activity act, String tip, boolean cancelable, final AsyncTaskEneity task) {
		// ProgressDialog.show builds the dialog here, so start must be called on the UI thread.
		final ProgressDialog dialog = TextUtils.isEmpty(tip) || act.isFinishing() ? null
				: ProgressDialog.show(act, "", tip, true, cancelable);
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = null;
				try {
					result = task.onThreadRun();
				} catch (Exception e) {
					LogUtil.e(TAG, e);
				}
				final String res = result;
				handler.post(new Runnable() {
					@Override
					public void run() {
						// The activity may already be gone, making dismiss throw; the catch lets
						// onAfterUIRun still run.
						try {
							if (dialog != null && dialog.isShowing())
								dialog.dismiss();
						} catch (Exception e) {// 窗口已销毁
						}
						task.onAfterUIRun(res);
					}
				});
			}
		}).start();
	}
}
