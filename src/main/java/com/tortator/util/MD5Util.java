/*
 * Hashes a string's UTF-8 bytes with MD5 and returns lowercase hex, or null if anything throws,
 * including on null input.
 */
package com.tortator.util;

import java.security.MessageDigest;

public class MD5Util {

	/**
	 * 字符串(UTF-8)的MD5，32位小写十六进制
	 */
	public static String MD5(String s) {
		try {
			byte[] md = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : md) {
				// OR-ing 0x100 keeps two digits per byte, so the 16 digest bytes always give 32
				// characters.
				sb.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1));
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
