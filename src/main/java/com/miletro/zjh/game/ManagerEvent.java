/*
 * Relays the local player's room actions to the server through the room socket. Most methods
 * forward one call directly. The seat-based ones send the seat index plus one. The chat ones also
 * pick and play a local sound from the message type and id. Tool use first checks the player's
 * seat state and tool count through the room.
 */
package com.miletro.zjh.game;

import android.view.Gravity;
import android.widget.Toast;

import com.miletro.zjh.BaseRoomActivity;
import com.miletro.zjh.R;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.game.widget.User;
import com.miletro.zjh.net.socket.room.RoomSockerPro;
import com.miletro.zjh.pop.room.CardChangePop;
import com.miletro.zjh.sound.SoundConst;
import com.miletro.zjh.sound.SoundManager;

/**
 * 房间内的用户操作，集中在此发送给服务器
 */
public class ManagerEvent {
    @SuppressWarnings("unused")
    private static final String TAG = ManagerEvent.class.getSimpleName();
    /**
     * The socket receives every outgoing request; room supplies seat state, resources and the
     * context for toasts and popups.
     */
    private RoomSockerPro socket;
    private BaseRoomActivity room;

    public ManagerEvent(BaseRoomActivity room, RoomSockerPro socket) {
        this.socket = socket;
        this.room = room;
    }

    public void changeRoom() {
        socket.changeRoom();
    }

    public void sendReady() {
        socket.sendReady();
    }

    public void chipIFollow() {
        socket.chipIFollow();
    }

    public void autoFollow() {

    }

    public void cardLook() {
        socket.cardLook();
    }

    public void chipAdd(int turn) {
        socket.chipAdd(turn);
    }

    public void actCmp(int seatId) {
        // The seat goes out as a byte one higher than the given index, so seat 2 is sent as 3.
        socket.compare((byte) (seatId + 1));
    }

    public void allIn() {
        socket.allIn();
    }

    public void giveUp() {
        socket.giveUp();
    }

    /* 发送聊天消息 */
    public void sendChatMsg(String msg) {
        socket.sendTextMsg(msg);
    }

    /**
     * Sends first, then plays a sound using the seated player's sex. Type 2 always plays the
     * common message sound. Otherwise ids 1000 to 1999 play the common animation sound and 2000
     * and up play the VIP one. Lower ids play nothing, so type 1 with id 1500 gives the common
     * animation sound.
     */
    public void sendChat(int msgType, int msgId, int user_sid) {
        socket.sendCommonMsg(msgType, msgId);
        int sex = room.manager.seats.getSelf().sex;
        if (msgType == 2)
            SoundManager.play(SoundConst.getCommonMsgSoundId(sex == 0, user_sid));
        else if (msgId < 2000 & msgId >= 1000)
            SoundManager.play(SoundConst.getCommonGifSoundId(sex == 0, user_sid));
        else if (msgId >= 2000)
            SoundManager.play(SoundConst.getVIPGifSoundId(sex == 0, user_sid));
    }

    /**
     * Same sound choice as sendChat without sending, taking sex from the stored self info.
     */
    public static void showChatSound(int msgType, int msgId, int user_sid) {
        if (msgType == 2)
            SoundManager.play(SoundConst.getCommonMsgSoundId(SelfInfo.instance().sex == 0, user_sid));
        else if (msgId < 2000 & msgId >= 1000)
            SoundManager.play(SoundConst.getCommonGifSoundId(SelfInfo.instance().sex == 0, user_sid));
        else if (msgId >= 2000)
            SoundManager.play(SoundConst.getVIPGifSoundId(SelfInfo.instance().sex == 0, user_sid));
    }

    /**
     * Same choice again, with the sex supplied by the caller.
     */
    public static void showChatSound(int msgType, int msgId, int user_sid, int sex) {
        if (msgType == 2)
            SoundManager.play(SoundConst.getCommonMsgSoundId(sex == 0, user_sid));
        else if (msgId < 2000 & msgId >= 1000)
            SoundManager.play(SoundConst.getCommonGifSoundId(sex == 0, user_sid));
        else if (msgId >= 2000)
            SoundManager.play(SoundConst.getVIPGifSoundId(sex == 0, user_sid));
    }

    // -------------道具-------------
    public void useTool(int tid) {
        // Gates in order: the player must be allowed to act and must hold at least one of the
        // tool. Ids other than 1, 3 and 5 then do nothing.
        if (room.manager.seats.getSelf().canAction) {
            if (SelfInfo.instance().getToolNum(tid) <= 0) {
                Toast.makeText(room, room.getResources().getString(R.string.qw_no_tool), Toast.LENGTH_SHORT).show();
            } else {
                switch (tid) {
                    case 1:// 换牌
                        // The swap picker opens only once the player has looked at the cards; the
                        // request itself goes out later through changeCard.
                        if (room.manager.seats.getSelf().cards.isLook()&&SelfInfo.instance().getToolNum(1)>0)
                            new CardChangePop(room, room.manager.seats.getSelf().cards.getSelfCards()).showAtLocation(Gravity.CENTER, 0, 0);
                        else
                            Toast.makeText(room, room.getResources().getString(R.string.qw_look_pook), Toast.LENGTH_SHORT).show();
                        break;
                    case 3:// 禁比
                        socket.useToolNoCmp();
                        break;
                    case 5:// 翻倍
                        socket.useToolCmp6();
                        break;
                    default:
                        break;
                }
            }
        } else {
            Toast.makeText(room, room.getResources().getString(R.string.qw_no_use), Toast.LENGTH_SHORT).show();
        }
    }

    public void changeCard(int position) {
        // Rechecks action rights and the swap-tool count at send time; if either fails, the
        // request is dropped without a message.
        if (room.manager.seats.getSelf().canAction){
            if(SelfInfo.instance().getToolNum(1)>0)
                socket.useToolChange(position);
        }
       
    }

    public void userKick(int seatId) {
        socket.useToolKickout(seatId);
    }

    public void sendGift(int type, int uid) {
        // The uid is resolved to a seat; an unknown uid sends nothing, otherwise the seat plus one
        // is sent.
        User user = room.manager.seats.getUserByUId(uid);
        if (user != null)
            socket.sendGift(type, user.seat + 1);
    }
}
