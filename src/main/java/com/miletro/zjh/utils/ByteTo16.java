/*
 * Turns one byte into two uppercase hex digits; for example, -1 gives "FF".
 */
package com.miletro.zjh.utils;

/**
 * 字节 转换16进制
 *
 */
public class ByteTo16 {
	public final static String toHex(byte b) {
		return ""
				+ "0123456789ABCDEF".charAt(0xf & b >> 4)
				+ "0123456789ABCDEF".charAt(b & 0xf);
	}
}
