/*
 * Lottery socket whose incoming packets all go to the LotteryReader passed in. open() connects,
 * and onConnected sends the enter request with the player's uid, name and token. getLotteryData,
 * lookHistory and pour each write one request packet. close() sends the exit request and then
 * closes the connection.
 */
package com.miletro.zjh.net.socket.lottery;

import android.util.Log;

import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.net.share.LotteryCommand;
import com.tortator.net.socket.MinaSocket;
import com.tortator.net.socket.coder.DataPacket;
import com.tortator.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房间内时时彩socket. It enters the lottery as soon as it connects (again after each reconnection)
 * and leaves it when closed.
 */
public class LotterySockerPro extends MinaSocket implements LotteryCommand {

	private LotteryReader reader;

	public LotterySockerPro(String ip, int port, LotteryReader reader) {
		super(ip, port);
		this.reader = reader;
	}

	public void open() {
		super.connect();
	}

	@Override
	protected void onConnected() {
		Log.d("socket", "lottery onConnected...");
		enter();
	}

	@Override
	protected void onDisconnected() {
		Log.d("socket", "lottery onDisconnected...");
	}

	@Override
	protected void handCMD(DataPacket dp) {
		reader.handCMD(dp);
	}

	/* 进入时时彩: uid, name, token */
	private void enter() {
		JSONObject jb = new JSONObject();
		// A failed put is only printed; the enter packet still goes out with whichever fields were
		// added.
		try {
			jb.put("uid", SelfInfo.instance().getUID());
			jb.put("name", SelfInfo.instance().name);
			jb.put("token", SelfInfo.instance().token);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		LogUtil.d("lottery", jb.toString());
		DataPacket dp = DataPacket.allocPacket();
		dp.writeBegin(LOTTERY_IN_ROOM_REQUEST, TYPE_REQUEST);
		dp.writeStringContent(jb.toString());
		dp.writeEnd();
		write(dp);
	}

	/** A packet with an empty body. */
	private void send(int cmd) {
		DataPacket dp = DataPacket.allocPacket();
		dp.writeBegin(cmd, TYPE_REQUEST);
		dp.writeEnd();
		write(dp);
	}

	public void getLotteryData() {
		send(LOTTERY_DATA_REQUEST);
	}

	public void lookHistory() {
		send(LOTTERY_HISTORY_REQUEST);
	}

	/** The bet whose coins the room socket has taken (RoomReaderPro.lotteryPour): area 1..6, units. */
	public void pour(byte where, byte num) {
		DataPacket dp = DataPacket.allocPacket();
		dp.writeBegin(LOTTERY_POUR_REQUEST, TYPE_REQUEST);
		// The area byte precedes the count byte.
		dp.writeByte(where);
		dp.writeByte(num);
		dp.writeEnd();
		write(dp);
	}

	public void exit() {
		send(LOTTERY_EXIT_REQUEST);
	}

	@Override
	public void close() {
		// The exit packet is written before super.close() so it is sent while the connection is
		// still open.
		exit();
		super.close();
	}
}
