/*
 * Maps each room command id to its handler inherited from RoomReaderPro, passing the packet on
 * after readBegin. The heartbeat never arrives here because RoomSockerPro answers it first. A new
 * server message needs both a case here and a handler in RoomReaderPro.
 */
package com.miletro.zjh.net.socket.room;

import com.miletro.zjh.ActGameLand;
import com.miletro.zjh.net.share.RoomCommand;
import com.tortator.net.socket.coder.DataPacket;

/**
 * 炸金花房间消息分发. Ids not listed here are dropped without being read.
 */
public class RoomReader extends RoomReaderPro implements RoomCommand {

	public RoomReader(ActGameLand room) {
		super(room);
	}

	public void handCMD(DataPacket dp) {
		int cmd = dp.getCmd();
		// readBegin must run before any handler reads the body.
		dp.readBegin();

		switch (cmd) {
		case SERVER_ROOM_LOGIN_RESULT:
			// The login reply is what RoomSockerPro.onConnected relies on to rebuild the table
			// after every connection.
			roomLoginResult(dp);
			break;
		case SERVER_BROADCAST_LOGIN:
			broadcastOtherUserIn(dp);
			break;
		case SERVER_BROADCAST_USER_READY:
			broadcastUserReady(dp);
			break;
		case SERVER_BROADCAST_LOGOUT:
			broadcastOtherUserOut(dp);
			break;
		case SERVER_ROOM_LOOK_CARD:
			broadcastUserSeeCard(dp);
			break;
		case SERVER_ROOM_USER_LOOK:
			userSeeCard(dp);
			break;
		case SERVER_ROOM_DEAL_CARD:
			broadcastDealCard(dp);
			break;
		case SERVER_ROOM_PRE_ACTION:
			broadcasePreAction(dp);
			break;
		case SERVER_ROOM_CHIP_IN:
			broadcastUserChipIn(dp);
			break;
		case SERVER_ROOM_ALL_IN:
			broadcastUserAllin(dp);
			break;
		case SERVER_ROOM_COMP_CARD:
			broadcastUserCompare(dp);
			break;
		case SERVER_ROOM_GIVEUP_CARD:
			broadcastUserGiveUp(dp);
			break;
		case SERVER_ROOM_GAME_OVER:
			broadcastGameOver(dp);
			break;
		case SERVER_ROOM_USER_CHAT:
			broadcastCommonMsg(dp);
			break;
		case SERVER_ROOM_MONEY_CHANGED:
			userMoneyChanged(dp);
			break;
		case SERVER_ROOM_SEND_GIFT:
			sendGift(dp);
			break;
		case SERVER_ROOM_USER_CHANGE:
			toolUseChange(dp);
			break;
		case SERVER_ROOM_RESP_USER_CHANGE:
			toolUseRespChange(dp);
			break;
		case SERVER_ROOM_USER_TICK:
			toolUseKickout(dp);
			break;
		case SERVER_ROOM_RESP_USER_TICK:
			toolUseRespKickout(dp);
			break;
		case SERVER_ROOM_USER_CMP_6:
			toolUseCmp6(dp);
			break;
		case SERVER_ROOM_RESP_USER_CMP_6:
			toolUseRespCmp6(dp);
			break;
		case SERVER_ROOM_USER_NO_CMP:
			toolUseCmpNo(dp);
			break;
		case SERVER_ROOM_RESP_USER_NO_CMP:
			toolUseRespCmpNo(dp);
			break;
		case SERVER_ROOM_JINBI_OVER:
			jinbiOver(dp);
			break;
		case SERVER_BROADCAST_FIX_OUT:
			broadcastSelfFixOut(dp);
			break;
		case SERVER_HALL_FIX_UNLINE:
			broadcastSelfDumpFixOut(dp);
			break;
		case SERVER_ROOM_LOGOUT:
			// The logout and dissolve handlers take no packet, so any body these messages carry is
			// left unread.
			userLoginOut();
			break;
		case SERVER_ROOM_DISSOVER:
			userExit();
			break;
		case SERVER_ROOM_ITEM_OVER:
			broadcastItemStart(dp);
			break;
		case SERVER_ROOM_MATCH_OVER:
			broadcastJifenOver(dp);
			break;
		case SERVER_ROOM_ADD_FRIEND:
			broadcastAddFriend(dp);
			break;
		case SERVER_ROOM_ADD_RESP:
			broadcastAddFriendRep(dp);
			break;
		case SERVER_ROOM_USER_LOTTERY_POUR:
			// The coins for a lottery bet are handled here on the room socket, separately from the
			// bet that LotterySockerPro.pour sends.
			lotteryPour(dp);
			break;
		default:
			break;
		}
	}
}
