/*
 * Holds the five seat widgets and converts server seat numbers to screen slots, with slot 4 always
 * the local player. The local player's server seat, stored by setSelfSId, drives every conversion.
 * It also runs the turn timer, marks players who can be compared and counts active opponents for
 * the all-in rule.
 */
package com.miletro.zjh.game;

import android.graphics.Canvas;

import com.miletro.zjh.ActGameLand;
import com.miletro.zjh.game.widget.Self;
import com.miletro.zjh.game.widget.TimerRect;
import com.miletro.zjh.game.widget.User;
import com.tortator.surface.scene.Group;
import com.tortator.util.LogUtil;

/**
 * 座位管理
 */
public class SeatMgr extends Group {
    /** 当前容纳人数 */
    public final int userNo = 5;
    /** User对象数据 */
    public User users[] = new User[userNo];
    /**
     * Not added to the group, so drawFrame paints it separately after the seats.
     */
    public TimerRect timer;
    private ActGameLand room;
    /** 我的服务器上的座位ID */
    private int selfSId;

    public SeatMgr(ActGameLand room, boolean touchAble) {
        super(touchAble);
        this.room = room;
        for (int i = 0; i < 4; i++) {
            users[i] = new User(this, i);
            addSprite(users[i]);
        }
        users[4] = new Self(this, 4);
        addSprite(users[4]);
        timer = new TimerRect(room);
    }

    @Override
    public void drawFrame(Canvas c, float elapsedTime) {
        super.drawFrame(c, elapsedTime);
        timer.drawFrame(c, elapsedTime);
    }

    /**
     * 显示可以比牌的用户
     */
    public void showCmp() {
        // isMax is true when the table's current turn equals the room's compare value; it feeds
        // each seat's eligibility check.
        boolean isMax = room.manager.table.getCurrTurn() == room.compare;
        int canNum = 0;// 可比牌的数量
        User can = null;
        for (User u : users) {
            if (u.canBeCmp(isMax)) {
                canNum++;
                can = u;
                u.showCmp(true);
            }
        }
        // With exactly one eligible opponent the comparison is sent at once and the markers
        // cleared. With several the player chooses, and with none nothing is marked.
        if (canNum == 1)
        {
        	room.event.actCmp(can.seat);
        	dismissCmp();
        }
    }

    public void dismissCmp() {
        for (User u : users)
            u.showCmp(false);
    }

    public void showTimer(int seat_sid) {
        timer.start(seat_sid);
    }

    public User getUserByServerId(int seatId) {
        if (seatId >= 0 & seatId <= 4) {
            // Rotates so the local server seat lands on slot 4. With selfSId 2, seat 2 maps to 4,
            // seat 3 to 0 and seat 0 to 2. The sum is never negative for seats 0 to 4.
            return users[(4 - selfSId + seatId) % 5];
        } else {
            LogUtil.i("seat Id outIndex:" + seatId);
            return null;
        }
    }

    public int getClientByServerId(int seatId) {
        if (seatId >= 0 & seatId <= 4) {
            return (4 - selfSId + seatId) % 5;
        } else {
            LogUtil.i("seat Id outIndex:" + seatId);
            // Out-of-range ids are logged and yield 0 rather than failing.
            return 0;
        }
    }

    public User getUserByIndex(int Index) {
        if (Index >= 0 & Index <= 4) {
            return users[Index];
        } else {
            LogUtil.i("seat Id outIndex:" + Index);
            return null;
        }
    }

    /** 是否可开牌 */
    public boolean canAllin() {
        // True only when the room allows it and exactly one opponent, excluding the local player,
        // can still act.
        boolean a = room.canAllin();
        int b = 0;
        for (User u : users)
            if (u.isSelf())
                ;
            else if (u.canAction)
                b++;
        return a && b == 1;
    }

    public User getUserByClientId(int clientId) {
        return clientId >= 0 & clientId <= 4 ? users[clientId] : null;
    }

    public Self getSelf() {
        return (Self) users[4];
    }

    public void setSelfSId(int selfSId) {
        // A new local server seat changes the mapping, so the four other seats are cleared while
        // slot 4 is kept.
        this.selfSId = selfSId;
        for (int i = 0; i < 4; i++)
            users[i].userLogout();
    }

    public int getSelfSid() {
        return this.selfSId;
    }

    /** 根据玩家的UID查找座位上的用户 */
    public User getUserByUId(int uid_) {
        for (User u : users) {
            if (u.uid == uid_)
                return u;
        }
        return null;
    }

    public ManagerEvent getEventMgr() {
        return room.event;
    }

    public ActGameLand getRoom() {
        return this.room;
    }
}
