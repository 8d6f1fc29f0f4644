/*
 * Writes msg into GameApp's system_msg preferences, keyed by the current time in milliseconds, so
 * a second message in the same millisecond overwrites the first.
 */
package com.miletro.zjh.recode;

import com.tortator.GameApp;

/**
 * 系统消息记录：key 为记录时间（毫秒），value 为消息
 */
public class SystemMsgRecode {
	public static final String PREFS_NAME = "system_msg_recode";

	public static void Put(String msg) {
		GameApp.instance().system_msg.edit().putString(String.valueOf(System.currentTimeMillis()), msg).commit();
	}
}
