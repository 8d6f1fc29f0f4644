// Stand-in for the SwiftPass (威富通) WeChat H5 pay SDK jar: its H5 pay page, which closes at once and
// answers extra "resultCode" = PayPlugin.answer ("fail" unless a test set otherwise).
package com.switfpass.pay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class H5PayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_OK, new Intent().putExtra("resultCode", PayPlugin.answer));
		finish();
	}
}
