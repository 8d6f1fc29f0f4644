package com.miletro.zjh.net.socket.room;

import com.miletro.zjh.ActGameLand;
import com.tortator.net.socket.MinaSocket;
import com.tortator.net.socket.coder.DataPacket;

import org.json.JSONException;

/**
 * 炸金花房间socket
 */
public class RoomSockerPro extends MinaSocket {

	public RoomSockerPro(ActGameLand room, String ip, int port, RoomReader reader) {
		super(ip, port);
	}

	public void open() {
		throw new UnsupportedOperationException("card-room issue fills this");
	}

	@Override
	protected void onConnected() {
		throw new UnsupportedOperationException("card-room issue fills this");
	}

	@Override
	protected void onDisconnected() {
		throw new UnsupportedOperationException("card-room issue fills this");
	}

	@Override
	protected void handCMD(DataPacket dp) {
		throw new UnsupportedOperationException("card-room issue fills this");
	}

	public void leaveRoom() {
		throw new UnsupportedOperationException("card-room issue fills this");
	}

	public void changeRoom() {
		throw new UnsupportedOperationException("card-room issue fills this");
	}

	public void sendReady() {
		throw new UnsupportedOperationException("card-room issue fills this");
	}

	public void chipIFollow() {
		throw new UnsupportedOperationException("card-room issue fills this");
	}

	public void cardLook() {
		throw new UnsupportedOperationException("card-room issue fills this");
	}

	public void chipAdd(int money) {
		throw new UnsupportedOperationException("card-room issue fills this");
	}

	public void compare(byte seat) {
		throw new UnsupportedOperationException("card-room issue fills this");
	}

	public void allIn() {
		throw new UnsupportedOperationException("card-room issue fills this");
	}

	public void giveUp() {
		throw new UnsupportedOperationException("card-room issue fills this");
	}

	public void sendTextMsg(String msg) {
		throw new UnsupportedOperationException("card-room issue fills this");
	}

	public void sendCommonMsg(int msgType, int msgId) {
		throw new UnsupportedOperationException("card-room issue fills this");
	}

	public void useToolNoCmp() {
		throw new UnsupportedOperationException("card-room issue fills this");
	}

	public void useToolCmp6() {
		throw new UnsupportedOperationException("card-room issue fills this");
	}

	public void useToolChange(int card) {
		throw new UnsupportedOperationException("card-room issue fills this");
	}

	public void useToolKickout(int seat) {
		throw new UnsupportedOperationException("card-room issue fills this");
	}

	public void sendGift(int giftId, int seat) {
		throw new UnsupportedOperationException("card-room issue fills this");
	}

	public void roomLotterySoc(int nums, int area) {
		throw new UnsupportedOperationException("card-room issue fills this");
	}

	public void sendAddFriend(int uid) throws JSONException {
		throw new UnsupportedOperationException("card-room issue fills this");
	}

	public void sendAddFriendStatus(int status, int uid) throws JSONException {
		throw new UnsupportedOperationException("card-room issue fills this");
	}

	public void sendUpdateMoney(int delta) {
		throw new UnsupportedOperationException("card-room issue fills this");
	}
}
