/*
 * Passes any input string to ChatMsgPop.StringFilter and returns what it gives back.
 */
package com.miletro.zjh;

import com.miletro.zjh.pop.chat.ChatMsgPop;

/**
 * 输入过滤：去掉特殊字符（实现见 ChatMsgPop.StringFilter）
 */
public class EditTextFilter {

	public static String StringFilter(String str) {
		return ChatMsgPop.StringFilter(str);
	}
}
