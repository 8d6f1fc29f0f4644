package com.miletro.zjh.coin.drop;

import android.app.Activity;
import android.os.Bundle;

/**
 * 掉金币动画
 */
public class DropCoin extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		throw new UnsupportedOperationException("hall issue fills this");
	}
}
