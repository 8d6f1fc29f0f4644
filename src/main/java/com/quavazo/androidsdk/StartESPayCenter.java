package com.quavazo.androidsdk;

import android.content.Context;

/**
 * 支付入口：保存回调并启动收银台或无界面支付页面
 */
public class StartESPayCenter {

	public interface PayCallBack {
		public void payResult(int resultCode);
	}

	public static PayCallBack callBack;

	private StartESPayCenter() {
	}

	// 启动收银台
	public static void startPortraitActivity(Context context, String info, PayCallBack payCallBack) {
		throw new UnsupportedOperationException("payment issue fills this");
	}

	// 按支付方式(weixin/ebanks)启动无界面支付
	public static void startPortraitActivity(Context context, String info, String payStyle, PayCallBack payCallBack) {
		throw new UnsupportedOperationException("payment issue fills this");
	}

	public static void startPortraitActivity(Context context, String info, String payStyle) {
		throw new UnsupportedOperationException("payment issue fills this");
	}
}
