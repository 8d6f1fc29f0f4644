/*
 * Builds chat voice asset paths from gender, kind and index; the three public getters differ only
 * in kind.
 */
package com.miletro.zjh.sound;

/**
 * 聊天语音的 assets 路径：audio/chat/{m|f}_{msg|gif|vip}_序号.ogg
 */
public class SoundConst {

	private static String chat(boolean male, String kind, int idx) {
		// For example, chat(true, "gif", 3) gives audio/chat/m_gif_3.ogg.
		return "audio/chat/" + (male ? "m_" : "f_") + kind + "_" + idx + ".ogg";
	}

	/** 常用语（common_language 的序号） */
	public static String getCommonMsgSoundId(boolean male, int idx) {
		return chat(male, "msg", idx);
	}

	/** 普通表情（msgId-1000） */
	public static String getCommonGifSoundId(boolean male, int idx) {
		return chat(male, "gif", idx);
	}

	/** VIP表情（msgId-2000） */
	public static String getVIPGifSoundId(boolean male, int idx) {
		return chat(male, "vip", idx);
	}
}
