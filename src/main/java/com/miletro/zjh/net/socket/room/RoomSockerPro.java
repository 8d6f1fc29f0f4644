/*
 * Room socket for the card table. open() connects; each connection hides the reconnecting sign and
 * sends the login JSON, and each drop shows the sign and clears the hall location. Heartbeats are
 * answered in handCMD, and every other packet goes to RoomReader. The public methods each send one
 * request packet through four helpers that differ only in body: none, a JSON string, a list of
 * bytes, or one int.
 */
package com.miletro.zjh.net.socket.room;

import android.util.Log;

import com.miletro.zjh.ActGameLand;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.net.share.RoomCommand;
import com.tortator.GameApp;
import com.tortator.net.socket.MinaSocket;
import com.tortator.net.socket.coder.DataPacket;
import com.tortator.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 炸金花房间socket
 */
public class RoomSockerPro extends MinaSocket implements RoomCommand {

	/**
	 * Read for the login fields and for the table's reconnecting sign.
	 */
	private ActGameLand room;
	private RoomReader reader;

	public RoomSockerPro(ActGameLand room, String ip, int port, RoomReader reader) {
		super(ip, port);
		this.room = room;
		this.reader = reader;
	}

	public void open() {
		super.connect();
	}

	/**
	 * Each (re)connection logs in again; the login reply rebuilds the table.
	 */
	@Override
	protected void onConnected() {
		Log.d("socket", "onConnected...");
		// The sign is cleared as soon as the connection exists, before the login reply arrives.
		room.manager.table.disconnect.visiable = false;
		room_login();
	}

	/**
	 * Shows the reconnecting sign and clears the player's location on the hall socket, as the dice
	 * room does.
	 */
	@Override
	protected void onDisconnected() {
		Log.d("socket", "onDisconnected...");
		room.manager.table.disconnect.visiable = true;
		// Both checks are needed: hallSoc may be null, and a hall socket that cannot be used is
		// skipped rather than written to.
		final boolean canUse = GameApp.instance().hallSoc != null && GameApp.instance().hallSoc.canUse();
		if (canUse) {
			GameApp.instance().hallSoc.updateLocal(0, "");
		}
	}

	/**
	 * The server's heartbeat is answered here; every other packet goes to the reader.
	 */
	@Override
	protected void handCMD(DataPacket dp) {
		if (dp.getCmd() == SERVER_HEART) {
			// The reply has no body, and the heartbeat itself is not passed on to the reader.
			send(CLIENT_RESP_HEART);
			return;
		}
		reader.handCMD(dp);
	}

	/* 登录房间: 房间类型、私人房间号和要跟随的好友 */
	private void room_login() {
		JSONObject jb = new JSONObject();
		try {
			jb.put("uid", SelfInfo.instance().getUID());
			jb.put("name", SelfInfo.instance().name);
			jb.put("token", SelfInfo.instance().token);
			// roomType is read from ActGameLand statically, not from this room instance.
			jb.put("pg", ActGameLand.roomType);
			jb.put("rid", room.roomid);
			jb.put("fuid", room.friendUid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		LogUtil.d("room_login", jb.toString());
		sendJson(CLIENT_ROOM_LOGIN, jb.toString());
	}

	/** A packet with an empty body. */
	private void send(int cmd) {
		DataPacket dp = DataPacket.allocPacket();
		dp.writeBegin(cmd, TYPE_REQUEST);
		dp.writeEnd();
		write(dp);
	}

	private void sendJson(int cmd, String data) {
		DataPacket dp = DataPacket.allocPacket();
		dp.writeBegin(cmd, TYPE_REQUEST);
		dp.writeStringContent(data);
		dp.writeEnd();
		write(dp);
	}

	private void sendBytes(int cmd, byte... data) {
		DataPacket dp = DataPacket.allocPacket();
		dp.writeBegin(cmd, TYPE_REQUEST);
		// Bytes are written in argument order, so sendGift sends giftId and then seat.
		for (byte b : data)
			dp.writeByte(b);
		dp.writeEnd();
		write(dp);
	}

	private void sendInt(int cmd, int data) {
		DataPacket dp = DataPacket.allocPacket();
		dp.writeBegin(cmd, TYPE_REQUEST);
		dp.writeInt(data);
		dp.writeEnd();
		write(dp);
	}

	public void leaveRoom() {
		send(CLIENT_ROOM_LOGOUT);
	}

	public void changeRoom() {
		send(CLIENT_ROOM_CHANGE);
	}

	public void sendReady() {
		send(CLIENT_ROOM_USER_READY);
	}

	public void chipIFollow() {
		send(CLIENT_ROOM_USER_FOLLOW_CHIP);
	}

	public void cardLook() {
		send(CLIENT_ROOM_USER_LOOK);
	}

	public void chipAdd(int money) {
		sendInt(CLIENT_ROOM_USER_OUT_CHIP, money);
	}

	/** The seat is already 1-based (ManagerEvent.actCmp). */
	public void compare(byte seat) {
		sendBytes(CLIENT_ROOM_USER_CMP, seat);
	}

	public void allIn() {
		send(CLIENT_ROOM_USER_ALLIN);
	}

	public void giveUp() {
		send(CLIENT_ROOM_USER_GIVEUP);
	}

	/* 聊天: [类型, 内容], 3为文字 */
	public void sendTextMsg(String msg) {
		// For example, "hi" is sent as the JSON text [3,"hi"].
		sendJson(CLIENT_ROOM_USER_CHAT, new JSONArray().put(3).put(msg).toString());
	}

	/* 常用语(2, 序号)和表情(1, 编号) */
	public void sendCommonMsg(int msgType, int msgId) {
		// The id goes out as a string: phrase 5 is sent as [2,"5"] and expression 12 as [1,"12"].
		sendJson(CLIENT_ROOM_USER_CHAT, new JSONArray().put(msgType).put(String.valueOf(msgId)).toString());
	}

	public void useToolNoCmp() {
		send(CLIENT_ROOM_USER_NO_CMP);
	}

	public void useToolCmp6() {
		send(CLIENT_ROOM_USER_CMP_6);
	}

	/** The card being replaced. */
	public void useToolChange(int card) {
		// The int is cut to its low 8 bits, so card 200 goes out as 0xC8 and higher bits are lost.
		sendBytes(CLIENT_ROOM_USER_CHANGE, (byte) card);
	}

	/** Callers pass the 0-based seat; the server counts seats from 1. */
	public void useToolKickout(int seat) {
		// Seat 0 goes out as 1, and seat 4 as 5.
		sendBytes(CLIENT_ROOM_USER_TICK, (byte) (seat + 1));
	}

	/** The seat is already 1-based (ManagerEvent.sendGift). */
	public void sendGift(int giftId, int seat) {
		sendBytes(CLIENT_ROOM_SEND_GIFT, (byte) giftId, (byte) seat);
	}

	public void roomLotterySoc(int nums, int area) {
		// Count first, then area: the reverse of the order LotterySockerPro.pour uses.
		sendBytes(CLIENT_ROOM_USER_POUR_LOTTERY, (byte) nums, (byte) area);
	}

	/**
	 * A failed put reaches the caller instead of being printed.
	 */
	public void sendAddFriend(int uid) throws JSONException {
		JSONObject jb = new JSONObject();
		jb.put("uid", uid);
		jb.put("name", SelfInfo.instance().name);
		sendJson(CLIENT_ROOM_SEND_ADD_FRIEND, jb.toString());
	}

	public void sendAddFriendStatus(int status, int uid) throws JSONException {
		JSONObject jb = new JSONObject();
		jb.put("status", status);
		jb.put("uid", uid);
		sendJson(CLIENT_ROOM_SEND_ADD_RESP, jb.toString());
	}

	public void sendUpdateMoney(int delta) {
		// LotteryReader.result calls this only with positive winnings.
		sendInt(CLIENT_HALL_MONEY_CHANGED, delta);
	}
}
