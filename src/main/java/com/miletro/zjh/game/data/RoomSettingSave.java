/*
 * Caches the saved brightness in a static field when the class loads.
 */
package com.miletro.zjh.game.data;

import com.tortator.util.SharedPreferenceUtil;

/**
 * 存储房间设置信息
 *
 */
public class RoomSettingSave {
	
	public static int room_bright = SharedPreferenceUtil.getBrightness() ;
}
