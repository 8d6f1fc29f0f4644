/*
 * Plays short asset sounds through one lazily built SoundPool of up to eight streams and caches
 * each path's sample id in ids. The first call for a path only starts loading; the load-complete
 * listener then plays that sample. Later calls play the cached id directly. Every entry point is
 * synchronized on the class, which guards pool and ids.
 */
package com.miletro.zjh.sound;

import java.util.HashMap;

import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.tortator.GameApp;
import com.tortator.util.LogUtil;
import com.tortator.util.SharedPreferenceUtil;

/**
 * 音效：SoundPool 播放 assets 里的短音，首次播放时加载，加载完即播放。
 */
public class SoundManager {
	private static SoundPool pool;
	private static HashMap<String, Integer> ids = new HashMap<String, Integer>();

	private static float volume() {
		return SharedPreferenceUtil.getYinXiaoYinLiangValue() / 99f;
	}

	public static synchronized void play(String assetPath) {
		if (assetPath == null || !SharedPreferenceUtil.getYinxiaoValue()) {
			return;
		}
		if (pool == null) {
			pool = new SoundPool.Builder().setMaxStreams(8)
					.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
					.build();
			pool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
				public void onLoadComplete(SoundPool sp, int sampleId, int status) {
					if (status == 0) {
						// The volume is read when loading completes, so a settings change made
						// during the load still applies.
						sp.play(sampleId, volume(), volume(), 1, 0, 1f);
					}
				}
			});
		}
		Integer id = ids.get(assetPath);
		if (id != null) {
			pool.play(id, volume(), volume(), 1, 0, 1f);
			return;
		}
		try {
			AssetFileDescriptor afd = GameApp.instance().getAssets().openFd(assetPath);
			// The id is cached before loading finishes. If opening the asset fails, nothing is
			// cached and the next call tries again.
			ids.put(assetPath, pool.load(afd, 1));
			afd.close();
		} catch (Exception e) {
			LogUtil.e("SoundManager", "no sound " + assetPath + " : " + e);
		}
	}

	public static synchronized void soundResume() {
		if (pool != null) {
			pool.autoResume();
		}
	}

	public static synchronized void soundStop() {
		if (pool != null) {
			pool.autoPause();
		}
	}
}
