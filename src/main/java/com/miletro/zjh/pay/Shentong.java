/*
 * Fetches a signed payment parameter from the game server and opens a payment-center screen from
 * the bundled SDK. payInit registers the merchant and app ids with SdkConfig, and it should run
 * before any payment starts. pay moves to a worker thread, because the sign request is a blocking
 * network call. payOnThread then starts the SDK screen on yet another thread. Type 1 passes a
 * callback that reports the result by toast; type 2 passes none.
 */
package com.miletro.zjh.pay;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.quavazo.androidsdk.StartESPayCenter;
import com.quavazo.androidsdk.util.SdkConfig;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.net.http.HttpMarket;

public class Shentong {

	/**
	 * These static ids are handed to SdkConfig.initAppInfo in payInit.
	 */
	private static String merId = "YOUR_MER_ID";
	private static String appId = "YOUR_APP_ID";
	/**
	 * Written by payOnThread and read by the launch threads it starts, so each pay call replaces
	 * the value from the previous one.
	 */
	private String param = null;
	public Activity act;
	/**
	 * Static, set by payInit.
	 */
	public static Context context;

	public Shentong(Activity act) {
		this.act = act;
	}

	public static void payInit(Context cxt) {
		context = cxt;
		SdkConfig.initAppInfo(merId, appId);
	}

	private String getParam(String req) {
		String res = HttpMarket.getShentongSign(req);
		return res;
	}

	/**
	 * Only orderId, proId and type are used; price, name and desc do not reach the request or the
	 * channel choice.
	 */
	public void pay(final String orderId, final int proId, double price, String name,
			String desc, final int type) {
		// The signature is fetched on a worker thread, since the caller is the UI thread.
		new Thread() {
			@Override
			public void run() {
				payOnThread(orderId, proId, type);
			}
		}.start();
	}

	private void payOnThread(String orderId, int proId, int type) {
		try {
			// With orderId "A1", proId 3 and uid 42 the body is
			// "merOrderId=A1&itemId=3&payerId=42".
			String bodyContent = "merOrderId=" + orderId + "&itemId=" + proId
					+ "&payerId=" + SelfInfo.instance().getUID();
			// An empty or null result aborts the payment silently.
			param = getParam(bodyContent);

			if (param == null || param.length() <= 0) {
				return;
			}
			// A type other than 1 or 2 falls through the switch, so the sign is fetched but no
			// screen opens.
			switch (type) {
			case 1:// weixin
				new Thread() {
					@Override
					public void run() {
						StartESPayCenter.startPortraitActivity(act, param,
								"weixin", new StartESPayCenter.PayCallBack() {
									@Override
									public void payResult(int retCode) {
										dealSdkPayResult(retCode);
									}
								});

					}
				}.start();
				break;
			case 2:// ebanks
				new Thread() {
					@Override
					public void run() {
						// No callback is passed for this channel, so dealSdkPayResult is never
						// called for it.
						StartESPayCenter.startPortraitActivity(act, param,
								"ebanks");
					}
				}.start();
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 处理支付结果
	 * 
	 * @param retCode
	 *            0表示支付成功，非0表示支付失败
	 */
	private void dealSdkPayResult(int retCode) {
		// Only a retCode of exactly 0 counts as success; every other value shows the failure
		// toast.
		if (retCode == 0) {
			// 支付成功逻辑
			Toast.makeText(act, "支付成功", Toast.LENGTH_SHORT).show();
		} else {
			// 支付失败逻辑
			Toast.makeText(act, "支付失败", Toast.LENGTH_SHORT).show();
		}
	}
}
