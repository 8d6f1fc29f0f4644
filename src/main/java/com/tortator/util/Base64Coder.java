/*
 * Thin wrapper over Android's Base64 with NO_WRAP, so the output has no line breaks.
 */
package com.tortator.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Base64编码(无换行)
 */
public class Base64Coder {

	public static char[] encode(byte[] in) {
		return Base64.encodeToString(in, Base64.NO_WRAP).toCharArray();
	}

	public static String encodeString(String s) {
		try {
			return new String(encode(s.getBytes("UTF-8")));
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java platform must support, so this path is not expected to
			// run.
			throw new RuntimeException(e);
		}
	}
}
