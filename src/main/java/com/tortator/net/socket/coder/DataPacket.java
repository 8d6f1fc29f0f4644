/*
 * Pooled, growable byte buffer used both to build and to parse protocol frames. Each frame has a
 * 5-byte header: a version byte, the sub-command, the message type, and at offset 3 a 2-byte body
 * length written by writeEnd. A sender calls allocPacket, writeBegin, the write methods and
 * writeEnd, then sends getBuffer up to getLength. A receiver calls allocPacket and setReadLength,
 * copies the bytes into getBuffer, then calls readBegin and the read methods. A failed read
 * returns 0 or an empty string and sets EOP instead of throwing, and Recycle returns the packet to
 * the static pool.
 */
package com.tortator.net.socket.coder;

import com.tortator.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class DataPacket {

	public static final int INIT_SIZE = 2;// 初始化大小XK.
	public static final int PACKET_EXTEND_SIZE = 1024;
	public static final int HEADER_SIZE = 5;// 包头长度

	public static final int PACKET_INIT_SIZE = 8 * 1024;
	public static final int MAX_STRING_LENGTH = 0x03FFF;// 包内最大字符串长度
	public static final int MAX_BODY_LENGTH = 0x03FFF;
	public static final String EMPTY_STRING = "";
	/**
	 * Pool of every packet ever created. It only grows, and a packet is free when inUse is false.
	 */
	private static ArrayList<DataPacket> list = new ArrayList<DataPacket>();
	/**
	 * Lock shared by allocPacket and Recycle.
	 */
	private static byte[] sync = new byte[0];
	public TypeConvert tc;
	private int position;// 缓冲区写入\读取的位置
	private int readLength;
	/**
	 * EOP is set when a read would pass readLength, and reset clears it.
	 */
	private boolean inUse, EOP;
	private byte[] buffer;
	/**
	 * These scratch fields are reused by many methods, so one packet must not be read or written
	 * by two threads at once.
	 */
	private byte[] tempBytes;
	private short tempShort;
	private int tempInt;
	private long tempLong;
	private byte ver = 33;
	private int cmd;

	private DataPacket() {
		tc = new TypeConvert();
		buffer = new byte[PACKET_INIT_SIZE];
		reset();
	}

	public static DataPacket allocPacket() {
		synchronized (sync) {
			DataPacket dp;
			// The scan returns the first packet not in use; a new one with an 8 KB buffer is added
			// only when every pooled packet is busy.
			for (int x = 0; x < list.size(); ++x) {
				dp = list.get(x);

				if (!dp.inUse) {
					dp.inUse = true;
					return dp;
				}
			}

			dp = new DataPacket();
			dp.reset();
			list.add(dp);
			dp.inUse = true;
			return dp;
		}
	}

	public void Recycle() {
		synchronized (sync) {
			// Clears inUse, which frees the packet for reuse; the buffer keeps its grown size and
			// its old contents.
			reset();
		}
	}

	private void reset() {
		position = 0;
		readLength = 0;
		inUse = false;
		EOP = false;
	}

	/**
	 * Shifts the bytes already written right by lenOfBytes to open room at the start and advances
	 * position. With 10 bytes written, reservedHead(5) moves them to 5..14 and position becomes
	 * 15, and the opened bytes keep whatever they held before.
	 */
	public void reservedHead(int lenOfBytes) {
		if (lenOfBytes < 1)
			return;
		if (position + lenOfBytes > buffer.length)
			realloc(lenOfBytes);
		System.arraycopy(buffer, 0, buffer, lenOfBytes, position);// 处理空的情况
		position += lenOfBytes;
	}

	public void setReadLength(int len) {
		readLength = len;
		// The buffer grows only when the incoming length exceeds it: 9000 bytes into 8192 leaves a
		// shortfall of 808, which realloc rounds up to 1024, giving 9216.
		tempInt = readLength - buffer.length;
		if (tempInt > 0)
			realloc(tempInt);
	}

	public int getLength() {
		return position;
	}

	public boolean isEOP() {
		return EOP;
	}

	private void realloc(int min) {
		// The buffer grows by the smallest multiple of 1024 that is at least min, and only the
		// bytes up to position are copied over.
		tempInt = PACKET_EXTEND_SIZE;
		while (tempInt < min)
			tempInt += PACKET_EXTEND_SIZE;
		tempBytes = new byte[(buffer.length + tempInt)];
		System.arraycopy(buffer, 0, tempBytes, 0, position);
		buffer = tempBytes;
		tempBytes = null;
	}

	public void writeByte(byte data) {
		if (position + 1 > buffer.length)
			realloc(1);
		buffer[position++] = data;
	}

	public void writeShort(short data) {
		if (position + 2 > buffer.length) {
			realloc(2);
		}
		tc.short2byte(data, buffer, position);
		position += 2;
	}

	public void writeInt(int data) {
		if (position + 4 > buffer.length) {
			realloc(4);
		}
		tc.int2byte(data, buffer, position);
		position += 4;
	}

	public void writeInt64(long data) {
		if (position + 8 > buffer.length) {
			realloc(8);
		}
		tc.long2byte(data, buffer, position);
		position += 8;
	}

	/**
	 * Writes the UTF-8 bytes with no length prefix and then pads with zeros up to length; text
	 * longer than length is written whole, with no padding or terminator.
	 */
	public void writeString(String data, int length) {
		tempBytes = null;
		try {
			if (data == null) {
				tempBytes = EMPTY_STRING.getBytes("utf-8");
			} else {
				tempBytes = data.getBytes("utf-8");
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return;
		}
		tempInt = tempBytes.length + 1;
		if (position + tempInt > buffer.length) {
			realloc(tempInt);
		}
		System.arraycopy(tempBytes, 0, buffer, position, tempBytes.length);
		position += tempBytes.length;
		for (int x = tempBytes.length; x < length; ++x)
			buffer[position++] = 0;
	}

	public void writeString(String data) {
		tempBytes = null;
		try {
			if (data == null) {
				tempBytes = EMPTY_STRING.getBytes("utf-8");
			} else {
				tempBytes = data.getBytes("utf-8");
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return;
		}
		// The prefix counts the trailing zero, so "abc" is written as length 4, then its three
		// bytes, then a zero.
		writeShort((short) (tempBytes.length + 1));
		tempInt = tempBytes.length + 1;
		if (position + tempInt > buffer.length)
			realloc(tempInt);
		System.arraycopy(tempBytes, 0, buffer, position, tempBytes.length);
		position += tempBytes.length;
		buffer[position++] = 0;

	}

	/**
	 * Writes raw UTF-8 bytes only, with neither a length prefix nor a terminator;
	 * readContentString reads such a body back.
	 */
	public void writeStringContent(String data) {
		tempBytes = null;
		try {
			if (data == null) {
				tempBytes = EMPTY_STRING.getBytes("utf-8");
			} else {
				tempBytes = data.getBytes("utf-8");
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return;
		}
		tempInt = tempBytes.length + 1;
		if (position + tempInt > buffer.length)
			realloc(tempInt);
		System.arraycopy(tempBytes, 0, buffer, position, tempBytes.length);
		position += tempBytes.length;
	}

	/**
	 * Puts position past the header so the body starts at offset 5 and bytes 3 and 4 are left for
	 * writeEnd. The type is 1 when cmd >> 8 is 0x06 (0x0612) and 2 otherwise (0xC612), and only
	 * the low byte of cmd is stored.
	 */
	public void writeBegin(int cmd, byte msgType) {
		this.cmd = cmd;
		position = HEADER_SIZE;
		buffer[0] = ver;
		buffer[1] = (byte) cmd;
		byte messageType = (cmd >> 8) == 0x06 ? (byte) 1 : (byte) 2;
		buffer[2] = messageType;
	}

	/**
	 * The length field leaves out the header, so 12 body bytes give position 17 and a field of 12.
	 * The body bytes from HEADER_SIZE to position are then passed through RC4Socket.RC4Base in
	 * place, so nothing may be written after this call.
	 */
	public void writeEnd() {
		tc.short2byte((short) (position - HEADER_SIZE), buffer, 3);
		RC4Socket.RC4Base(buffer, HEADER_SIZE, position);
	}

	public byte[] getBuffer() {
		return buffer;
	}

	public void readBegin() {
		position = HEADER_SIZE;
		// Passes the body, HEADER_SIZE up to readLength, through RC4Socket.RC4Base in place; it
		// must run after the bytes are copied in and before any read.
		RC4Socket.RC4Base(buffer, position, readLength);
	}

	public byte readByte() {
		// Bounds are checked against readLength, not the buffer size, so leftover bytes from
		// earlier use are never returned.
		if (position + 1 > readLength) {
			readError();
			EOP = true;
			return 0;
		} else
			return buffer[position++];
	}

	public short readShort() {
		if (position + 2 > readLength) {
			readError();
			EOP = true;

			return 0;
		} else {
			this.tempShort = tc.byte2short(buffer, position);
			position += 2;
			return tempShort;
		}
	}

	public int readInt() {
		if (position + 4 > readLength) {
			readError();
			EOP = true;

			return 0;
		} else {
			this.tempInt = tc.byte2int(buffer, position);
			position += 4;
			return tempInt;
		}
	}

	public long readInt64() {
		if (position + 8 > readLength) {
			readError();
			EOP = true;

			return 0;
		} else {
			this.tempLong = tc.byte2long(buffer, position);
			position += 8;
			return tempLong;
		}
	}

	public String readString() {
		// The prefix includes the terminator, so n means n-1 text bytes. Since the short is
		// sign-extended, 0 or any value above 0x7FFF reads as less than 1 and gives an empty
		// string, while a value above MAX_STRING_LENGTH sets EOP.
		tempLong = readShort();
		if (tempLong < 1) {
			LogUtil.e("", "empty string");
			return EMPTY_STRING;
		} else if (tempLong > MAX_STRING_LENGTH) {
			readError();
			LogUtil.e("", tc.toHexString(buffer, 0, readLength));
			EOP = true;
			return EMPTY_STRING;
		} else {
			try {
				tempInt = position;
				// Position skips the whole prefixed length, zero included, while the returned
				// string leaves the zero out.
				position += tempLong;
				return new String(buffer, tempInt, (int) (tempLong - 1), "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			readError();
			EOP = true;
			return EMPTY_STRING;
		}
	}

	/**
	 * Reads a fixed-width field: position always moves by length, but the text stops at the first
	 * zero byte, which matches the padding from writeString(data, length).
	 */
	public String readString(int length) {
		try {
			tempInt = position;
			position += length;
			int newLength = 0;
			for (int x = 0; x < length; ++x) {
				if (buffer[(tempInt + x)] == 0)
					break;
				newLength++;
			}
			return new String(buffer, tempInt, newLength, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		readError();
		EOP = true;
		return EMPTY_STRING;
	}

	public String readContentString() {
		// The length is counted from HEADER_SIZE, so it covers the body only when this is called
		// straight after readBegin; the text stops at the first zero byte.
		int length = readLength - HEADER_SIZE;
		try {
			tempInt = position;
			position += length;
			int newLength = 0;
			for (int x = 0; x < length; ++x) {
				if (buffer[(tempInt + x)] == 0)
					break;
				newLength++;
			}
			return new String(buffer, tempInt, newLength, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		readError();
		EOP = true;
		return EMPTY_STRING;
	}

	public void packetError() {
		LogUtil.i("error check packet " + tc.toHexString2(buffer, 0, readLength));
	}

	private void readError() {
		LogUtil.i("error read packet " + tc.toHexString2(buffer, 0, readLength));
	}

	public void logWrite() {
		LogUtil.i("logWrite", "send cmd=0x" + Integer.toHexString(cmd) + " length="
				+ Integer.toString(position));
		LogUtil.d("logWrite", "send" + tc.toHexString2(buffer, 0, position));
	}

	public void logRead() {
		LogUtil.i("logRead", "recv cmd=0x" + Integer.toHexString(cmd) + " length="
				+ Integer.toString(readLength));
		LogUtil.d("logRead", "recv" + tc.toHexString2(buffer, 0, readLength));
	}

	public void setCmd(int cmd) {
		this.cmd = cmd;
	}
	
	public int getCmd()
	{
		return cmd;
	}
	public int getReadLength() {
		return readLength;
	}
}
