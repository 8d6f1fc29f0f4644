package com.quavazo.androidsdk.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * 正常绑定或解绑
 */
class UIHelper$25$1 implements Runnable {
	final UIHelper$25 outer;
	private final Handler handler;
	private final String phoneNum;

	UIHelper$25$1(UIHelper$25 outer, Handler handler, String phoneNum) {
		this.outer = outer;
		this.handler = handler;
		this.phoneNum = phoneNum;
	}

	@Override
	public void run() {
		// 获取短信验证码
		Message msg = handler.obtainMessage();
		Bundle bind = new Bundle();
		if (phoneNum == null) {
			bind.putString("type", "unbind");
			bind.putString("phone", UIHelper.phone);
		} else {
			bind.putString("type", "bind");
			bind.putString("phone", phoneNum);
		}
		msg.setData(bind);
		msg.what = 104;
		msg.obj = UIHelper.button;
		msg.sendToTarget();
	}
}
