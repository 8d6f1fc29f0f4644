/*
 * Builds and shows the confirmation dialog for clearing trade data, wiring "清空" to empty the
 * adapter and "取消" to do nothing.
 */
package com.quavazo.androidsdk.ui;

import android.app.AlertDialog;
import android.content.Context;

class UIHelper$47$1 implements Runnable {
	final UIHelper$47 outer;
	private final Context context;
	private final UIHelper.Pay_List_Adapter list_Adapter;

	UIHelper$47$1(UIHelper$47 outer, Context context, UIHelper.Pay_List_Adapter list_Adapter) {
		this.outer = outer;
		this.context = context;
		this.list_Adapter = list_Adapter;
	}

	@Override
	public void run() {
		// 提示框
		AlertDialog.Builder tDialog = new AlertDialog.Builder(
				context);
		// The dialog needs a window-backed Context, so it uses the one passed in from the click
		// listener.
		tDialog.setTitle("确认提示");
		tDialog.setMessage("确认完全清空交易数据？");
		tDialog.setPositiveButton("清空",
				new UIHelper$47$1$1(this, list_Adapter));
		tDialog.setNegativeButton("取消",
				new UIHelper$47$1$2(this));
		tDialog.show();

	}
}
