/*
 * XORs a byte range in place with an RC4 keystream from KEY. The state is rebuilt on every call,
 * so applying it twice restores the data.
 */
package com.tortator.net.socket.coder;

/**
 * RC4 加解密(对称)，每次调用使用同一密钥的新密钥流；客户端与服务器共用 {@link #KEY}
 */
public class RC4Socket {
	private static final byte[] KEY = "tortator".getBytes();

	/**
	 * 原地加/解密 buf[start, end)
	 */
	public static void RC4Base(byte[] buf, int start, int end) {
		int[] s = new int[256];
		for (int i = 0; i < 256; i++)
			s[i] = i;
		for (int i = 0, j = 0, t; i < 256; i++) {
			j = (j + s[i] + (KEY[i % KEY.length] & 0xFF)) & 0xFF;
			t = s[i];
			s[i] = s[j];
			s[j] = t;
		}
		// end is exclusive, and buf[start] always gets keystream byte 0.
		for (int k = start, i = 0, j = 0, t; k < end; k++) {
			i = (i + 1) & 0xFF;
			j = (j + s[i]) & 0xFF;
			t = s[i];
			s[i] = s[j];
			s[j] = t;
			buf[k] ^= s[(s[i] + s[j]) & 0xFF];
		}
	}
}
