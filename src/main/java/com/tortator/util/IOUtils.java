/*
 * Used in finally blocks, so a failing close never hides the real result or exception.
 */
package com.tortator.util;

import java.io.Closeable;

public class IOUtils {

	/**
	 * 关闭流，忽略null和异常
	 */
	public static void closeQuietly(Closeable c) {
		try {
			if (c != null)
				c.close();
		} catch (Exception e) {
		}
	}
}
