/*
 * One packet object serves both directions. For sending, writeBegin fills the header, the write
 * calls append at position and writeEnd stores the body length. For receiving, the caller sets
 * readLength and fills the buffer, then readBegin and the read calls consume fields. The buffer
 * grows on demand, and position is shared by both uses.
 */
package com.tortator.net.socket.coder;

import java.io.UnsupportedEncodingException;

/**
 * 万人场数据包(大端序，不加密)。<br/>
 * 包头 {@link #HEADER_SIZE} 字节：[0]消息类型 [1]子消息类型 [2..5]uid [6..9]tokenId
 * [10..11]包体长度(包头之后的字节数)；包体第一个字节是命令字。
 */
public class DataPacketNiuniu {

	public static final int HEADER_SIZE = 12;
	public static final int PACKET_INIT_SIZE = 1024;
	public static final String EMPTY_STRING = "";

	private TypeConvert tc = new TypeConvert();
	private byte[] buffer = new byte[PACKET_INIT_SIZE];
	private int position;// 缓冲区写入\读取的位置
	private int readLength;

	public static DataPacketNiuniu allocPacket() {
		return new DataPacketNiuniu();
	}

	private void realloc(int min) {
		// Grows to double the size or to position + min, whichever is larger, e.g. 1024 with
		// position 1020 and min 1 gives 2048.
		byte[] bytes = new byte[Math.max(buffer.length * 2, position + min)];
		System.arraycopy(buffer, 0, bytes, 0, position);
		buffer = bytes;
	}

	public void writeBegin(byte msgType, byte childType, int uid, int tokenId) {
		buffer[0] = msgType;
		buffer[1] = childType;
		tc.int2byte(uid, buffer, 2);
		tc.int2byte(tokenId, buffer, 6);
		position = HEADER_SIZE;
	}

	public void writeByte(byte data) {
		if (position + 1 > buffer.length)
			realloc(1);
		buffer[position++] = data;
	}

	/**
	 * 固定写32字节，不足补0，超出截断
	 */
	public void write32Byte(byte[] data) {
		if (position + 32 > buffer.length)
			realloc(32);
		for (int i = 0; i < 32; i++)
			buffer[position++] = data != null && i < data.length ? data[i] : 0;
	}

	public void writeEnd() {
		readLength = position;
		// The stored length counts the command byte: writing a command byte and one write32Byte
		// stores 33 and sets readLength to 45.
		tc.short2byte((short) (position - HEADER_SIZE), buffer, 10);
	}

	/**
	 * 收到的整包长度(包头加包体)，缓冲区不够时扩大
	 */
	public void setReadLength(int len) {
		if (len > buffer.length)
			realloc(len);
		readLength = len;
	}

	public byte getMsgType() {
		return buffer[0];
	}

	public byte getChild_msgType() {
		return buffer[1];
	}

	public byte getCommand() {
		return buffer[HEADER_SIZE];
	}

	/**
	 * 命令字之后的字节数
	 */
	public short getMsgLength() {
		// The stored length minus the command byte, e.g. 33 gives 32.
		return (short) (tc.byte2short(buffer, 10) - 1);
	}

	/**
	 * 从命令字之后开始读
	 */
	public void readBegin() {
		position = HEADER_SIZE + 1;
	}

	public byte readByte() {
		if (position + 1 > readLength)
			return 0;
		return buffer[position++];
	}

	public int readInt() {
		if (position + 4 > readLength)
			return 0;
		int v = tc.byte2int(buffer, position);
		position += 4;
		return v;
	}

	/**
	 * 读固定长度的字符串，遇0截止
	 */
	public String readString(int length) {
		if (length <= 0 || position + length > readLength)
			return EMPTY_STRING;
		int start = position;
		// Position always advances by the full length, even when a zero byte ends the text
		// earlier, e.g. 8 bytes holding ab and then zeros give ab.
		position += length;
		int newLength = 0;
		while (newLength < length && buffer[start + newLength] != 0)
			newLength++;
		try {
			return new String(buffer, start, newLength, "utf-8");
		} catch (UnsupportedEncodingException e) {
			return EMPTY_STRING;
		}
	}

	public byte[] getBuffer() {
		return buffer;
	}

	public int getLength() {
		return position;
	}
}
