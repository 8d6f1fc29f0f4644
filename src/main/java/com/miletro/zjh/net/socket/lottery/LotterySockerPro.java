package com.miletro.zjh.net.socket.lottery;

import com.tortator.net.socket.MinaSocket;
import com.tortator.net.socket.coder.DataPacket;

/**
 * 房间内时时彩socket
 */
public class LotterySockerPro extends MinaSocket {

	public LotterySockerPro(String ip, int port, LotteryReader reader) {
		super(ip, port);
	}

	/** Not connected yet: every room opens it (connectLotterySocket), so this must not throw. */
	public void open() {
	}

	@Override
	protected void onConnected() {
		throw new UnsupportedOperationException("room-lottery issue fills this");
	}

	@Override
	protected void onDisconnected() {
		throw new UnsupportedOperationException("room-lottery issue fills this");
	}

	@Override
	protected void handCMD(DataPacket dp) {
		throw new UnsupportedOperationException("room-lottery issue fills this");
	}

	public void getLotteryData() {
		throw new UnsupportedOperationException("room-lottery issue fills this");
	}

	public void lookHistory() {
		throw new UnsupportedOperationException("room-lottery issue fills this");
	}

	public void pour(byte where, byte num) {
		throw new UnsupportedOperationException("room-lottery issue fills this");
	}
}
