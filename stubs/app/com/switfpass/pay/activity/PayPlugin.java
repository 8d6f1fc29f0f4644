// Stand-in for the SwiftPass (威富通) WeChat H5 pay SDK jar: starts the H5 pay page, which returns extra "resultCode" ("success"/"fail") through onActivityResult.
package com.switfpass.pay.activity;

import android.app.Activity;
import android.content.Intent;

import com.switfpass.pay.bean.RequestMsg;

public class PayPlugin {
	/** What the stand-in's pay page answers: "fail", the order is not paid. Only a test's own call may set "success". */
	public static String answer = "fail";

	public static void unifiedH5Pay(Activity activity, RequestMsg msg) {
		activity.startActivityForResult(new Intent(activity, H5PayActivity.class), 0);
	}
}
