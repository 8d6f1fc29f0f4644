/*
 * Starts the payment screens. Each entry point stores the caller's PayCallBack in the static
 * callBack, puts the trade info (and the pay style) into the Intent and starts the chosen
 * activity. Only one callback is kept, so a new payment replaces the previous caller's callback,
 * and the three-argument form sets it to null.
 */
package com.quavazo.androidsdk;

import android.content.Context;
import android.content.Intent;

import com.quavazo.androidsdk.data.Constant;
import com.quavazo.androidsdk.ui.ESPayCenterActivity;
import com.quavazo.androidsdk.ui.EbanksViewPayActivity;
import com.quavazo.androidsdk.ui.NoViewPayActivity;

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
		callBack = payCallBack;
		Intent intent = new Intent();
		intent.putExtra(Constant.FLAG_TRADE_INFO, info);
		intent.setClass(context, ESPayCenterActivity.class);
		context.startActivity(intent);
	}

	// 按支付方式(weixin/ebanks)启动无界面支付
	public static void startPortraitActivity(Context context, String info, String payStyle, PayCallBack payCallBack) {
		callBack = payCallBack;
		Intent intent = new Intent();
		intent.putExtra(Constant.FLAG_TRADE_INFO, info);
		intent.putExtra(Constant.FLAG_PAYSTYLE, payStyle);
		// 网银进网银页面，其余(微信及错误的支付方式)进无界面微信支付，由它提示参数错误
		if (Constant.PAY_WITH_EBANKS.equals(payStyle)) {
			intent.setClass(context, EbanksViewPayActivity.class);
		} else {
			intent.setClass(context, NoViewPayActivity.class);
		}
		context.startActivity(intent);
	}

	// 无回调的无界面支付
	public static void startPortraitActivity(Context context, String info, String payStyle) {
		startPortraitActivity(context, info, payStyle, null);
	}
}
