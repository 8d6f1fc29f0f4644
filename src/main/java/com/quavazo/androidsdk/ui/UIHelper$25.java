package com.quavazo.androidsdk.ui;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.quavazo.androidsdk.util.CommonUtils;

/**
 * 获取验证码按钮
 */
class UIHelper$25 implements View.OnClickListener {
	private final Activity context;
	private final Handler handler;
	private final String phoneNum;

	UIHelper$25(Activity context, Handler handler, String phoneNum2) {

		this.context = context;
		this.handler = handler;
		phoneNum = phoneNum2;
	}

	@Override
	public void onClick(View v) {
		if (ESAccountCenterActivity.iscount == false) {

			if (UIHelper.phone.length() <= 0) {
				CommonUtils.postShowMsg(context, "手机号码不能为空", handler);
			} else if (UIHelper.ed_2.getText() != null
					&& UIHelper.ed_2.getText().toString().trim().length() > 0) {
				CommonUtils.postShowMsg(context, "已经获取到验证码，无需再次获取", handler);

			} else {

				handler.post(new UIHelper$25$1(this, handler, phoneNum));
			}
		}
	}
}
