package com.quavazo.androidsdk.ui;

import com.quavazo.androidsdk.util.CommonUtils;

/**
 * 自动按钮：生成随机用户名和密码
 */
class UIHelper$16$1 implements Runnable {
	final UIHelper$16 outer;

	UIHelper$16$1(UIHelper$16 outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		UIHelper.name = "xw" + CommonUtils.getRandomString(6);
		UIHelper.password = CommonUtils.getRandomString(6);
		UIHelper.ed_1.setText(UIHelper.name);
		UIHelper.ed_2.setText(UIHelper.password);
	}
}
