/*
 * Click handler for the clear button: it posts a Runnable to the given handler, and that Runnable
 * builds the confirmation dialog. The adapter reaches the dialog's clear action only through this
 * chain.
 */
package com.quavazo.androidsdk.ui;

import android.content.Context;
import android.os.Handler;
import android.view.View;

/**
 * 清空按钮
 */
class UIHelper$47 implements View.OnClickListener {
	private final Handler handler;
	private final Context context;
	private final UIHelper.Pay_List_Adapter list_Adapter;

	UIHelper$47(Handler handler, Context context, UIHelper.Pay_List_Adapter list_Adapter) {
		this.handler = handler;
		this.context = context;
		this.list_Adapter = list_Adapter;

	}

	@Override
	public void onClick(View v) {
		// Posting defers the dialog until the handler's thread runs it, after this click returns.
		handler.post(new UIHelper$47$1(this, context, list_Adapter));

	}
}
