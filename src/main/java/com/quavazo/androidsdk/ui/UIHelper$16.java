package com.quavazo.androidsdk.ui;

import android.os.Handler;
import android.view.View;

/**
 * 自动按钮
 */
class UIHelper$16 implements View.OnClickListener {
	private final Handler handler;

	UIHelper$16(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {

		handler.post(new UIHelper$16$1(this));

	}
}
