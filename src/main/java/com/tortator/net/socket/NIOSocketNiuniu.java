package com.tortator.net.socket;

import com.tortator.net.socket.coder.DataPacketNiuniu;

public abstract class NIOSocketNiuniu {

	public NIOSocketNiuniu(String ip, int port) {
	}

	public void connect() {
		throw new UnsupportedOperationException("banker-game issue fills this");
	}

	public void close() {
		throw new UnsupportedOperationException("banker-game issue fills this");
	}

	public void write(DataPacketNiuniu dp) {
		throw new UnsupportedOperationException("banker-game issue fills this");
	}

	protected abstract void handCMD(DataPacketNiuniu dp);

	protected abstract void onConnected() throws Exception;

	protected abstract void onDisconnected();
}
