package com.miletro.zjh.game.moneytree;

import android.app.Activity;
import android.os.Bundle;

/**
 * 摇钱树（extras: uid, token, name, icon）
 */
public class MoneytreeAct extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		throw new UnsupportedOperationException("hall issue fills this");
	}
}
