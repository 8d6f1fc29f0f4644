/*
 * Converts primitives to and from big-endian bytes at a given offset in a caller's array, and
 * renders byte ranges as hex text. Only the hex helper checks bounds, so callers must leave room
 * for 2, 4 or 8 bytes.
 */
package com.tortator.net.socket.coder;

/**
 * 基本类型与字节数组互转(大端序)
 */
public class TypeConvert {

	public void short2byte(short v, byte[] b, int off) {
		b[off] = (byte) (v >> 8);
		b[off + 1] = (byte) v;
	}

	public void int2byte(int v, byte[] b, int off) {
		for (int i = 0; i < 4; i++)
			b[off + i] = (byte) (v >> (24 - 8 * i));
	}

	public void long2byte(long v, byte[] b, int off) {
		for (int i = 0; i < 8; i++)
			b[off + i] = (byte) (v >> (56 - 8 * i));
	}

	public short byte2short(byte[] b, int off) {
		// Masking with 0xFF stops sign extension, so bytes 0x12 and 0x34 give 0x1234 even when the
		// high bit is set.
		return (short) (((b[off] & 0xFF) << 8) | (b[off + 1] & 0xFF));
	}

	public int byte2int(byte[] b, int off) {
		int v = 0;
		for (int i = 0; i < 4; i++)
			v = (v << 8) | (b[off + i] & 0xFF);
		return v;
	}

	public long byte2long(byte[] b, int off) {
		long v = 0;
		for (int i = 0; i < 8; i++)
			v = (v << 8) | (b[off + i] & 0xFF);
		return v;
	}

	/**
	 * 连续十六进制，如 "21060a"
	 */
	public String toHexString(byte[] b, int off, int len) {
		return hex(b, off, len, "");
	}

	/**
	 * 空格分隔的十六进制，便于日志查看，如 " 21 06 0a"
	 */
	public String toHexString2(byte[] b, int off, int len) {
		return hex(b, off, len, " ");
	}

	private String hex(byte[] b, int off, int len, String sep) {
		StringBuilder sb = new StringBuilder();
		for (int i = off; i < off + len && i < b.length; i++)
			sb.append(sep).append(Integer.toHexString((b[i] & 0xFF) | 0x100).substring(1));
		return sb.toString();
	}
}
