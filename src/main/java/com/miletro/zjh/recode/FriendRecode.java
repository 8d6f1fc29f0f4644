/*
 * Caches each friend's profile JSON as a string in GameApp's friendfile preferences, keyed by the
 * uid in decimal.
 */
package com.miletro.zjh.recode;

import org.json.JSONException;
import org.json.JSONObject;

import com.tortator.GameApp;

/**
 * 好友资料缓存：key 为 uid，value 为资料 JSON（含缓存时间 timestape）
 */
public class FriendRecode {
	public static final String PREFS_NAME = "friend_recode";

	/** 没有缓存时返回 null */
	public static JSONObject Get(int uid) throws JSONException {
		String info = GameApp.instance().friendfile.getString(String.valueOf(uid), null);
		// A stored string that is not valid JSON makes the constructor throw JSONException to the
		// caller.
		return info == null ? null : new JSONObject(info);
	}

	public static void Put(int uid, JSONObject info) {
		// Overwrites any earlier entry for the uid; commit writes the change before returning.
		GameApp.instance().friendfile.edit().putString(String.valueOf(uid), info.toString()).commit();
	}
}
