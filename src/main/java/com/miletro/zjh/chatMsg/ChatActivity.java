package com.miletro.zjh.chatMsg;

import android.app.Activity;
import android.os.Bundle;

/**
 * 好友聊天（extras: name, icon, vip, uid）
 */
public class ChatActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		throw new UnsupportedOperationException("hall issue fills this");
	}
}
