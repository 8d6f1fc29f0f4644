package com.tortator.net.socket.coder;

public class DataPacketNiuniu {

	public static DataPacketNiuniu allocPacket() {
		throw new UnsupportedOperationException("banker-game issue fills this");
	}

	public void writeBegin(byte msgType, byte childType, int uid, int tokenId) {
		throw new UnsupportedOperationException("banker-game issue fills this");
	}

	public void writeByte(byte data) {
		throw new UnsupportedOperationException("banker-game issue fills this");
	}

	public void write32Byte(byte[] data) {
		throw new UnsupportedOperationException("banker-game issue fills this");
	}

	public void writeEnd() {
		throw new UnsupportedOperationException("banker-game issue fills this");
	}

	public void readBegin() {
		throw new UnsupportedOperationException("banker-game issue fills this");
	}

	public byte readByte() {
		throw new UnsupportedOperationException("banker-game issue fills this");
	}

	public int readInt() {
		throw new UnsupportedOperationException("banker-game issue fills this");
	}

	public String readString(int length) {
		throw new UnsupportedOperationException("banker-game issue fills this");
	}

	public byte getMsgType() {
		throw new UnsupportedOperationException("banker-game issue fills this");
	}

	public byte getChild_msgType() {
		throw new UnsupportedOperationException("banker-game issue fills this");
	}

	public byte getCommand() {
		throw new UnsupportedOperationException("banker-game issue fills this");
	}

	public short getMsgLength() {
		throw new UnsupportedOperationException("banker-game issue fills this");
	}

	public byte[] getBuffer() {
		throw new UnsupportedOperationException("banker-game issue fills this");
	}

	public int getLength() {
		throw new UnsupportedOperationException("banker-game issue fills this");
	}
}
