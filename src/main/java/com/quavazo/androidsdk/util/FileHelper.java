/*
 * Writes and reads whole text files as UTF-8 and absorbs every failure: a failed write is logged
 * and returns, a failed read is logged and returns null. writeFile replaces existing content and
 * first creates any missing parent directories.
 */
package com.quavazo.androidsdk.util;

import com.apserver.fox.util.Lg;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文本文件读写(UTF-8)，file为null时不做任何操作
 */
public class FileHelper {

	public static void writeFile(File file, String content) {
		if (file == null || content == null) {
			return;
		}
		OutputStream os = null;
		try {
			// For a file with no parent, getParentFile returns null; the resulting exception is
			// caught and logged, and nothing is written.
			file.getParentFile().mkdirs();
			os = new FileOutputStream(file);
			os.write(content.getBytes("UTF-8"));
		} catch (Exception e) {
			Lg.e(e.toString());
		} finally {
			try {
				if (os != null) os.close();
			} catch (Exception e) {
			}
		}
	}

	// 文件不存在或读取失败时返回null
	public static String readFile(File file) {
		if (file == null || !file.exists()) {
			return null;
		}
		InputStream is = null;
		try {
			is = new FileInputStream(file);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int len;
			while ((len = is.read(buf)) != -1) {
				bos.write(buf, 0, len);
			}
			// An existing empty file gives "", which differs from the null returned for a missing
			// or unreadable file.
			return bos.toString("UTF-8");
		} catch (Exception e) {
			Lg.e(e.toString());
			return null;
		} finally {
			try {
				if (is != null) is.close();
			} catch (Exception e) {
			}
		}
	}
}
