// Stand-in for the SwiftPass (威富通) WeChat H5 pay SDK jar: starts the H5 pay page, which returns extra "resultCode" ("success"/"fail") through onActivityResult.
package com.switfpass.pay.activity;

import android.app.Activity;

import com.switfpass.pay.bean.RequestMsg;

public class PayPlugin {

	public static void unifiedH5Pay(Activity activity, RequestMsg msg) {
		throw new UnsupportedOperationException("payment issue fills this");
	}
}
