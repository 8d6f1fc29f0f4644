/*
 * Keeps a running loss total per uid in GameApp's emyfile preferences, with static read, add and
 * remove calls.
 */
package com.miletro.zjh.recode;

import java.util.Map;

import android.content.SharedPreferences;

import com.tortator.GameApp;

/**
 * 仇人记录：key 为仇人 uid，value 为输给他的累计金币
 */
public class EmyRecode {
	public static final String PREFS_NAME = "emy_recode";

	private static SharedPreferences file() {
		return GameApp.instance().emyfile;
	}

	public static Map<String, ?> emyGet() {
		return file().getAll();
	}

	public static void emyPut(String uid, int money) {
		// Adds to any stored total, so 300 then 200 leaves 500; commit writes the change before
		// returning.
		file().edit().putInt(uid, file().getInt(uid, 0) + money).commit();
	}

	public static void emyRemove(String uid) {
		file().edit().remove(uid).commit();
	}
}
