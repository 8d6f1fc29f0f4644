/*
 * Keeps at most one looping MediaPlayer each for hall and room music in static fields. playHall
 * and playRoom build the player from its asset on first use, set the volume and start it if
 * stopped. clearHall and clearRoom release it and null the field. Any failure releases the
 * half-built player and leaves the field null, so the next play call starts again from scratch.
 */
package com.miletro.zjh.sound;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.tortator.GameApp;
import com.tortator.util.LogUtil;
import com.tortator.util.SharedPreferenceUtil;

/**
 * 背景音乐：大厅/房间各一个循环播放的 MediaPlayer，音量 0~99。
 */
public class MusicMgr {
	private static final String HALL = "audio/music/hall.mp3";
	private static final String ROOM = "audio/music/room.mp3";
	private static MediaPlayer hall;
	private static MediaPlayer room;

	public static void playHall() {
		playHall(SharedPreferenceUtil.getYinyueYinLiangValue());
	}

	public static void playHall(int vol) {
		hall = play(hall, HALL, vol);
	}

	public static void playRoom() {
		playRoom(SharedPreferenceUtil.getYinyueYinLiangValue());
	}

	public static void playRoom(int vol) {
		room = play(room, ROOM, vol);
	}

	public static void clearHall() {
		hall = clear(hall);
	}

	public static void clearRoom() {
		room = clear(room);
	}

	public static boolean isRoomPlay() {
		return room != null && room.isPlaying();
	}

	/**
	 * The caller must store the returned player. When SharedPreferenceUtil.getYinyueValue() is
	 * false, mp comes back untouched, even if it is already playing.
	 */
	private static MediaPlayer play(MediaPlayer mp, String asset, int vol) {
		if (!SharedPreferenceUtil.getYinyueValue()) {
			return mp;
		}
		try {
			if (mp == null) {
				AssetFileDescriptor afd = GameApp.instance().getAssets().openFd(asset);
				mp = new MediaPlayer();
				mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				afd.close();
				mp.setLooping(true);
				mp.prepare();
			}
			// Maps 0..99 to 0..1, e.g. vol 99 gives 1.0 and vol 33 gives about 0.33.
			mp.setVolume(vol / 99f, vol / 99f);
			if (!mp.isPlaying()) {
				mp.start();
			}
			return mp;
		} catch (Exception e) {
			LogUtil.e("MusicMgr", "no music " + asset + " : " + e);
			return clear(mp);
		}
	}

	private static MediaPlayer clear(MediaPlayer mp) {
		if (mp != null) {
			mp.release();
		}
		return null;
	}
}
