/*
 * Shows the login layout and keeps itself in the static mYaYaLogin and its launch intent in a
 * field; onClick and onDestroy add no behaviour of their own.
 */
package com.miletro.zjh.yayaview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.miletro.zjh.R;

public class YaYaLogin extends Activity implements View.OnClickListener {
	public static YaYaLogin mYaYaLogin = null;
	Intent intent;
	public static boolean isLogin = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yaya_loginview);

		getWindowManager().getDefaultDisplay();
		mYaYaLogin = this;
		intent = getIntent();
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}
}
