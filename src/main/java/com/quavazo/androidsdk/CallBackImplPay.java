/*
 * Serves as the WebView callback for bank payment, using SimpleWebViewCallBackAdapter's inherited
 * behaviour unchanged.
 */
package com.quavazo.androidsdk;

import android.app.Activity;
import android.os.Handler;

import com.quavazo.androidsdk.callback.SimpleWebViewCallBackAdapter;

/**
 * 网银支付webview的回调
 */
public class CallBackImplPay extends SimpleWebViewCallBackAdapter {
	private static final long serialVersionUID = 1L;

	public CallBackImplPay(Activity activity, Handler handler) {
	}
}
