/*
 * File helpers backed by GameApp: a cache path for each icon URL, and today's date as a number.
 */
package com.tortator.util;

import com.tortator.GameApp;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {

	/**
	 * 头像缓存文件路径：外部缓存目录(无则内部缓存)/icon/MD5(url)
	 */
	public static String getIconPath(String url) {
		File dir = GameApp.instance().getExternalCacheDir();
		if (dir == null)
			dir = GameApp.instance().getCacheDir();
		dir = new File(dir, "icon");
		if (!dir.exists())
			dir.mkdirs();
		// Hashing the URL gives each address a fixed 32-character file name in the cache
		// directory.
		return new File(dir, MD5Util.MD5(url)).getAbsolutePath();
	}

	/**
	 * 当前日期，如20150601
	 */
	public static int getCurrTime() {
		// Locale.US keeps the digits ASCII so parseInt succeeds, and eight digits always fit in an
		// int.
		return Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
	}
}
