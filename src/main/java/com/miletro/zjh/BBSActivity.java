package com.miletro.zjh;

import android.app.Activity;
import android.os.Bundle;

/**
 * 论坛
 */
public class BBSActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		throw new UnsupportedOperationException("hall issue fills this");
	}
}
