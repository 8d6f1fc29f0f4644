/*
 * Hall connection built on MinaSocket: each packet it receives goes to HallReader.handCMD, and its
 * methods build outgoing requests. Every request allocates a DataPacket and opens it with a
 * command id and a second byte of 1. It writes a JSON string when the request has a body, closes
 * the packet and writes it. On connect it logs in and asks for online data, unless isReconnect has
 * been cleared.
 */
package com.miletro.zjh.net.socket.hall;

import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.net.share.HallCommand;
import com.tortator.net.socket.MinaSocket;
import com.tortator.net.socket.coder.DataPacket;
import com.tortator.util.DeviceInfo;
import com.tortator.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class HallSockerPro extends MinaSocket {
	public static final String TAG = HallSockerPro.class.getSimpleName();
	private HallReader reader;
	/**
	 * Starts true; HallReader.OtherLogin clears it, after which later connects send nothing.
	 */
	public boolean isReconnect = true;

	public HallSockerPro(String _ip, int _port, HallReader _reader) {
		super(_ip, _port);
		reader = _reader;
	}

	/**
	 * The connection starts through MinaSocket.connect, and the login waits for onConnected.
	 */
	public void open() {
		super.connect();
	}

	@Override
	protected void onConnected() {
		// The login is written before the online request on the same connection.
		if(isReconnect){
		    hall_login(SelfInfo.instance().getUID());
			sendOnline();
		}
	}


	@Override
	protected void handCMD(DataPacket dp) {
		reader.handCMD(dp);
	}

	@Override
	protected void onDisconnected() {

	}

	/*登陆*/
	private void hall_login(int _uid) {
		// Sends uid, the stored token, the device net mode and an empty brandid. If a put throws,
		// the packet is still sent with the keys added before it.
		int cmd = HallCommand.HALL_LOGIN;
		DataPacket dp = DataPacket.allocPacket();
		dp.writeBegin(cmd, (byte) 1);
		JSONObject jb = new JSONObject();
		try {
			jb.put("brandid", "");
			jb.put("uid", _uid);
			jb.put("token", SelfInfo.instance().token);
			jb.put("nm", DeviceInfo.instance().netmode);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		 dp.writeStringContent(jb.toString());
		dp.writeEnd();
		write(dp);
	}

	/*退出*/
	public void hall_logout(int uid) {
	}

	/*获取在线数据*/
	public void sendOnline() {
		LogUtil.e(TAG, "getOnline");
		// The online request has no body, so only the command id is framed.
		int cmd = HallCommand.GET_ONLINE;
		DataPacket dp = DataPacket.allocPacket();
		dp.writeBegin(cmd, (byte) 1);
		dp.writeEnd();
		write(dp);
	} 

	/*更新位置*/
	public void updateLocal(int pg, String _addr) {
		LogUtil.e(TAG, "updateLocal");
		// The addr and pg keys are the same ones HallReader.onExcept reads.
		int cmd = HallCommand.CLIENT_UPDATE;
		DataPacket dp = DataPacket.allocPacket();
		dp.writeBegin(cmd, (byte) 1);
		JSONObject jb = new JSONObject();
		try {
			jb.put("addr", _addr);
			jb.put("pg", pg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dp.writeStringContent(jb.toString());
		dp.writeEnd();
		write(dp);
	}

	public void userExit() {
		LogUtil.e(TAG, "userExit");
		int cmd = HallCommand.CLIENT_EXIT;
		DataPacket dp = DataPacket.allocPacket();
		dp.writeBegin(cmd, (byte) 1);
		dp.writeEnd();
		write(dp);
	} 

	/*加好友赠送*/
	public void addFriend(int uid, int giftid, int number) {
		int cmd = HallCommand.CLIENT_ADD_FRIEND;
		DataPacket dp = DataPacket.allocPacket();
		dp.writeBegin(cmd, (byte) 1);
		JSONObject jb = new JSONObject();
		try {
			jb.put("uid", uid);
			jb.put("giftid", giftid);
			// Along with the target uid, gift id and count, the sender's vip and name from
			// SelfInfo are sent.
			jb.put("vip", SelfInfo.instance().vip);
			jb.put("number", number);
			jb.put("name", SelfInfo.instance().name);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		LogUtil.e("add", jb.toString());

		dp.writeStringContent(jb.toString());
		dp.writeEnd();
		write(dp);
	}

	/*删除好友*/
	public void delFriend(int uid) {
		int cmd = HallCommand.CLIENT_DEL_FRIEND;
		DataPacket dp = DataPacket.allocPacket();
		dp.writeBegin(cmd, (byte) 1);
		JSONObject jb = new JSONObject();
		try {
			// The target goes under fuid, not uid as in the other requests.
			jb.put("fuid", uid);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		dp.writeStringContent(jb.toString());
		dp.writeEnd();
		write(dp);
	}

	/*发送广播*/
	public void sendBroadcast(String msg) {
		int cmd = HallCommand.CLIENT_REQ_BROAD;
		DataPacket dp = DataPacket.allocPacket();
		dp.writeBegin(cmd, (byte) 1);
		JSONObject jb = new JSONObject();
		try {
			jb.put("msg", msg);
			// The session token is sent with the broadcast text.
			jb.put("token", SelfInfo.instance().token);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dp.writeStringContent(jb.toString());
		dp.writeEnd();
		write(dp);
	}

	/*发送好友消息*/
	public void sendFriendMsg(int uid, String msg) {
		int cmd = HallCommand.CLIENT_SEND_MSG;
		DataPacket dp = DataPacket.allocPacket();
		dp.writeBegin(cmd, (byte) 1);
		JSONObject jb = new JSONObject();
		try {
			jb.put("uid", uid);
			jb.put("msg", msg);
			// type is always 2 for friend messages.
			jb.put("type", 2);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dp.writeStringContent(jb.toString());
		dp.writeEnd();
		write(dp);
	}
	
}
