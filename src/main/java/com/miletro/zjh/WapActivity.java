package com.miletro.zjh;

import android.app.Activity;
import android.os.Bundle;

/**
 * 网页支付（PayUtil 以 requestCode 4 启动，结果码 20 为支付成功）
 */
public class WapActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		throw new UnsupportedOperationException("payment issue fills this");
	}
}
