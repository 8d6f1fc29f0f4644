/*
 * Applies server packets to an open game room. Each public method reads fields from a DataPacket
 * in the exact order the packet lays them out, turns 1-based server seat numbers into 0-based ones
 * by subtracting one, and updates the ActGameLand activity's ManagerSurface (seats, table, chips,
 * actions, cmp, deal, over) and the SelfInfo singleton. Reordering any read shifts every later
 * field, because readByte, readInt and readContentString consume the packet in sequence. Popups
 * and toasts are posted through runOnUiThread, the current activity or the app handler rather than
 * shown inline. A single StringBuilder is shared by every log line built through getLog.
 */
package com.miletro.zjh.net.socket.room;

import android.app.Activity;

import com.miletro.zjh.ActGameLand;
import com.miletro.zjh.GameConfig;
import com.miletro.zjh.R;
import com.miletro.zjh.entity.EnterRoomParse;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.game.ManagerEvent;
import com.miletro.zjh.game.ManagerSurface;
import com.miletro.zjh.game.SeatMgr;
import com.miletro.zjh.game.data.ResConst;
import com.miletro.zjh.game.widget.Self;
import com.miletro.zjh.game.widget.User;
import com.miletro.zjh.net.socket.hall.HallSockerPro;
import com.miletro.zjh.pop.CommTipPop;
import com.miletro.zjh.pop.room.FriendAdd;
import com.miletro.zjh.pop.room.MatchLosePop;
import com.miletro.zjh.pop.room.MatchWinPop;
import com.miletro.zjh.sound.SoundManager;
import com.tortator.GameApp;
import com.tortator.net.socket.coder.DataPacket;
import com.tortator.util.LogUtil;
import com.tortator.util.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoomReaderPro {
    public static final String TAG = RoomReader.class.getSimpleName();
    /**
     * Reused by getLog for every log message; it is emptied at the start of each call, so its
     * content is only valid until the next getLog call.
     */
    private StringBuilder builder = new StringBuilder();
    
    /**
     * Activity whose manager, flags and lifecycle every handler below reads and changes.
     */
    private ActGameLand room;
    
    public RoomReaderPro(ActGameLand room) {
        this.room = room;
    }
    
    /**
     * Rebuilds the whole table from the login reply. It resets the room, parses the JSON into
     * EnterRoomParse, seats each listed user, derives the pot, sets the playing and action state,
     * and sets how many seats are still free.
     */
    public void roomLoginResult(DataPacket dp) {
        String json = dp.readContentString();
        //初始化房间
        room.reset();
        EnterRoomParse parse = new EnterRoomParse(room, json);
        
        ManagerSurface gm = room.manager;
        gm.table.setRoomInfo(room);
        
        // A status above zero marks a hand in progress. The same status is reused below as the
        // 1-based seat that is acting: status 3 gives isPlaying true and currInAction 2.
        room.setInPlaying(parse.status > 0);
        
        //放置自己的位置
        int selfSId = parse.seat;
        LogUtil.d("actmain", "my tranId:" + parse.tranId);
        // The own seat is registered before the loop that looks users up by server seat id.
        gm.seats.setSelfSId(selfSId);
        //遍历房间已有用户并放入位置
        int length = parse.users.size();
        gm.actions.joinRoom(!room.isPlaying());
        // The pot starts from the room's system chip and grows by each user's outMoney. For
        // example, sysChip 10 plus players with 20 and 40 gives 70, which is added to the table
        // only when status is above zero.
        int total = room.sysChip;
        int currInAction = parse.status - 1;
        // Converted to 0-based like the other seats, so a server value of 0 becomes -1.
        int curAllinSeat = parse.curAllinSeat - 1;
        
        for (int i = 0; i < length; i++) {
            EnterRoomParse.UserEnterInfo info = (EnterRoomParse.UserEnterInfo) parse.users.get(i);
            User user = gm.seats.getUserByServerId(info.serverSeatId);
            
            user.userEnter(info, currInAction, curAllinSeat);
            
            total += user.outMoney;
            boolean self = user.isSelf();
            
            // When the reply carries a non-negative tranId and this user is self, a transition
            // animation is queued on transGif instead of marking the seat visible. Every other
            // user, and self with a negative tranId, gets its own tranId applied if non-negative
            // and is shown at once.
            if (parse.tranId >= 0 & self) {
                user.transGif.reset();
                user.transGif.addTrans(parse.tranId, user.uIndex);
            } else {
                if (info.tranId >= 0) {
                    user.setTrans(info.tranId);
                }
                user.visiable = true;
            }
        }
        LogUtil.d("actmain", "是否在游戏中room.isPlaying()：" + Boolean.valueOf(room.isPlaying()));
        // Runs after the loop, so the action bar is set once all seated users have their per-user
        // state.
        gm.actions.setActionStatus(room.isPlaying(), currInAction, curAllinSeat);
        if (parse.status > 0) {
            gm.table.setTurn(parse.round);
            gm.table.addTotal(total);
        } else {
            gm.table.setTurn(0);
        }
        LogUtil.i(TAG, getLog(new Object[]{"用户个数  ", Integer.valueOf(length)}));
        
        // The table holds five seats, so the free count is 5 minus the users present; three users
        // leave 2.
        gm.table.setMatchWaiting(5 - length);
    }
    
    /**
     * Handles a newcomer. The JSON holds seat arrays under keys "1" to "5"; the first key that has
     * an array is taken as the newcomer, and its loop index is passed to UserEnterInfo along with
     * the full object.
     */
    public void broadcastOtherUserIn(DataPacket dp) {
        final String data = dp.readContentString();
        LogUtil.i(TAG, getLog(new Object[]{" 其他玩家进入房间 ", data}));
        try {
            JSONObject jsc = new JSONObject(data);
            
            // The transition id is offset by GameConfig.TRAN_INDEX; a missing "tran" key yields 0
            // minus that offset.
            int tranId = jsc.optInt("tran", 0) - GameConfig.TRAN_INDEX;
            EnterRoomParse.UserEnterInfo info = null;
            String[] us = {"1", "2", "3", "4", "5"};
            // The scan stops at the first seat key whose array is present, so only one user is
            // taken from each packet.
            for (int i = 0; i < us.length; i++) {
                JSONArray s = jsc.optJSONArray(us[i]);
                if (("-1".equals(s)) || (s == null))
                    continue;
                info = new EnterRoomParse.UserEnterInfo(s, jsc, i);
                break;
            }
            User user = null;
            if (info != null) {
                user = (User) this.room.manager.seats.getUserByServerId(info.serverSeatId);
                if (user != null) {
                    user.userEnter(info);
                }
                this.room.manager.table.setMatchWaiting(true);
            }
            // A negative transition id shows the seat immediately; otherwise its animation is
            // restarted for the user's display index. Any exception raised here or in parsing is
            // caught at the end and only printed.
            if (tranId >= 0) {
                user.transGif.reset();
                user.transGif.addTrans(tranId, user.uIndex);
            } else {
                user.visiable = true;
            }
            LogUtil.i(TAG, getLog(new Object[]{"其他人进入 *  座位id * ", Integer.valueOf(info.serverSeatId)}));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * The packet carries one seat byte. The seat is emptied after its pending transition is
     * cleared.
     */
    public void broadcastOtherUserOut(DataPacket dp) {
        int sSeatId = dp.readByte() - 1;
        LogUtil.i(TAG, getLog(new Object[]{"其他玩家退出房间  *  座位id * ", Integer.valueOf(sSeatId)}));
        User user = (User) this.room.manager.seats.getUserByServerId(sSeatId);
        user.transGif.reset();
        user.userLogout();
        
        // The waiting indicator is updated only while no match is running; broadcastItemStart sets
        // matchStart and broadcastJifenOver clears it.
        if (!this.room.matchStart)
            this.room.manager.table.setMatchWaiting(false);
    }
    
    /**
     * Acts only when the seat in the packet is the player's own and the activity is not already
     * finishing. forceExit runs on the calling thread, then a tip is shown on the UI thread and
     * the activity finishes when it is dismissed.
     */
    public void broadcastSelfFixOut(DataPacket dp) {
        int sSeatId = dp.readByte() - 1;
        LogUtil.i(TAG, getLog(new Object[]{"强制退出房间  ", "座位号 * ", Integer.valueOf(sSeatId)}));
        User user = (User) this.room.manager.seats.getUserByServerId(sSeatId);
        if (user != null) {
            if ((user.isSelf()) && (!this.room.isFinishing())) {
                room.forceExit();
                this.room.runOnUiThread(new Runnable() {
                    
                    @Override
                    public void run() {
                        new CommTipPop(room, room.getString(R.string.time_whaste), false, new Runnable() {
                            
                            @Override
                            public void run() {
                                room.finish();
                            }
                        }).show();
                    }
                });
            }
        }
    }
    
    /**
     * The packet body is not read. The room is closed first, then a non-cancelable tip is posted
     * whose callback finishes the activity.
     */
    public void broadcastSelfDumpFixOut(DataPacket dp) {
        LogUtil.i(TAG, "强制退出房间  座位号 *  自己");
        if (!this.room.isFinishing()) {
            room.close();
            this.room.runOnUiThread(new Runnable() {
                
                @Override
                public void run() {
                    new CommTipPop(room, room.getString(R.string.acc_dump), false, new Runnable() {
                        
                        @Override
                        public void run() {
                            room.finish();
                        }
                    }).show();
                }
            });
        }
    }
    
    /**
     * Reads one seat byte and marks that seat ready; an unknown seat is ignored.
     */
    public void broadcastUserReady(DataPacket dp) {
        byte sSeatId = (byte) (dp.readByte() - 1);
        LogUtil.i(TAG, getLog(new Object[]{"用户准备  *座位号* ", Byte.valueOf(sSeatId)}));
        SeatMgr sm = this.room.manager.seats;
        User user = (User) sm.getUserByServerId(sSeatId);
        if (user != null) {
            user.setReady(true);
        }
    }
    
    /**
     * Layout is an int amount followed by a seat byte. The balance is set before outMoney(0) is
     * called on the user.
     */
    public void userMoneyChanged(DataPacket dp) {
        int money = dp.readInt();
        int seat = dp.readByte() - 1;
        LogUtil.i(TAG, getLog(new Object[]{"有人换币金额 * ", Integer.valueOf(money), "*座位号*  ", Integer.valueOf(seat)}));
        User u = (User) this.room.manager.seats.getUserByServerId(seat);
        if (u != null) {
            u.setUserMoney(money);
            u.outMoney(0);
        }
    }
    
    /**
     * Reads exactly five seat bytes, one for each table position. A zero byte becomes -1 and is
     * dropped, and the first kept seat is treated as the dealer (zhuang).
     */
    public void broadcastDealCard(DataPacket dp) {
        ArrayList<Integer> us = new ArrayList<Integer>();
        for (int i = 0; i < 5; i++) {
            int s = dp.readByte();
            LogUtil.d(TAG, getLog(new Object[]{"发牌的座位号:   * ", Integer.valueOf(s)}));
            s--;
            if (s >= 0) {
                us.add(Integer.valueOf(s));
            }
        }
        LogUtil.i(TAG, getLog(new Object[]{"开始发牌 * 庄家座位号 *   ", (Integer) us.get(0)}));
        room.resetStart();
        room.manager.over.reset();
        SeatMgr sm = this.room.manager.seats;
        
        User self = sm.getSelf();
        LogUtil.i(TAG, getLog(new Object[]{"玩家自己的座位号 *   ", Integer.valueOf(self.seat)}));
        // The own seat is taken out of the game state, and the ready button is offered if the
        // player had not pressed ready.
        self.inGame = false;
        if (!self.isReady()) {
            room.manager.actions.showReady(true, false);
        }
        // Reorders seats clockwise starting from the dealer. With us = [3, 0, 4]: ds starts [3];
        // (3+1)%5 = 4 is present, (3+2)%5 = 0 is present, 1 and 2 are not, giving [3, 4, 0].
        ArrayList<Integer> ds = new ArrayList<Integer>();
        ds.add(us.get(0));
        for (int i = 1; i < 5; i++) {
            int sid = (((Integer) us.get(0)).intValue() + i) % 5;
            if (us.contains(Integer.valueOf(sid))) {
                ds.add(Integer.valueOf(sid));
                LogUtil.d(TAG, getLog(new Object[]{"客户端排序的座位号  * ", Integer.valueOf(sid)}));
            }
        }
        int len = ds.size();
        for (int i = 0; i < len; i++) {
            User user = sm.getUserByServerId(((Integer) ds.get(i)).intValue());
            // The seat after the dealer in ds gets the deal flag and ds[0] gets the dealer flag.
            // ds.get(1) needs at least two dealt seats.
            user.setDeal(user.seat == ((Integer) ds.get(1)).intValue());
            user.setZhuang(user.seat == ((Integer) ds.get(0)).intValue());
            LogUtil.i(TAG, getLog(new Object[]{"客户端发牌的座位号  * ", Integer.valueOf(user.seat)}));
        }
        // Base chips go in before the card animation starts, and the round counter is set to 1 for
        // the new hand.
        this.room.manager.chips.addBaseChip(ds);
        this.room.manager.deal.dealCard(ds);
        this.room.manager.table.setTurn(1);
    }
    
    /**
     * Reads one seat byte naming who acts next. cmp receives the user even when it is null, but
     * inAction runs only for a real seat.
     */
    public void broadcasePreAction(DataPacket dp) {
        int seatId = dp.readByte() - 1;
        LogUtil.i(TAG, getLog(new Object[]{"轮到用户下注  * 座位号 * ", Integer.valueOf(seatId)}));
        User next = (User) this.room.manager.seats.getUserByServerId(seatId);
        this.room.manager.cmp.setNextUser(next);
        if (next != null) {
            next.inAction();
        }
    }
    
    /**
     * Card state 1 marks the hand as seen. Sex 0 picks the male voice clip, and the same rule
     * applies to every sound choice in this class.
     */
    public void broadcastUserSeeCard(DataPacket dp) {
        int seatId = dp.readByte() - 1;
        LogUtil.i(TAG, getLog(new Object[]{"用户看牌 * 座位号 * ", Integer.valueOf(seatId)}));
        User user = (User) this.room.manager.seats.getUserByServerId(seatId);
        user.cards.setCardState(1);
        SoundManager.play(user.sex == 0 ? "audio/game/m_watch.ogg" : "audio/game/f_watch.ogg");
    }
    
    /**
     * Own card reveal: a result byte followed by three card bytes. Only the three cards are
     * applied to self; the result is logged.
     */
    public void userSeeCard(DataPacket dp) {
        int result = dp.readByte();
        byte c1 = dp.readByte();
        byte c2 = dp.readByte();
        byte c3 = dp.readByte();
        LogUtil.i(TAG, getLog(new Object[]{"用户看到的牌的值 ", Integer.valueOf(result), " * ", Byte.valueOf(c1), "* ", Byte.valueOf(c2), "* ", Byte.valueOf(c3)}));
        User self = this.room.manager.seats.getSelf();
        self.cards.setCardValue(c1, c2, c3);
        SoundManager.play(self.sex == 0 ? "audio/game/m_watch.ogg" : "audio/game/f_watch.ogg");
    }
    
    public void broadcastUserGiveUp(DataPacket dp) {
        int seatId = dp.readByte() - 1;
        LogUtil.i(TAG, getLog(new Object[]{"用户放弃  * 座位号 *", Integer.valueOf(seatId)}));
        User user = (User) this.room.manager.seats.getUserByServerId(seatId);
        if (user != null) {
            user.setGiveUp();
            SoundManager.play(user.sex == 0 ? "audio/game/m_giveup.ogg" : "audio/game/f_giveup.ogg");
        }
    }
    
    /**
     * Layout is seat byte, int amount, next seat byte, round byte.
     */
    public void broadcastUserChipIn(DataPacket dp) {
        int seatId = dp.readByte() - 1;
        int money = dp.readInt();
        int nextId = dp.readByte() - 1;
        int turns = dp.readByte();
        
        LogUtil.i(TAG, getLog(new Object[]{"用户下注  座位号*", Integer.valueOf(seatId), "  *下注金额* ", Integer.valueOf(money), "* 下个玩家*", Integer.valueOf(nextId), " *当前轮数* ",
                Integer.valueOf(turns)}));
        User user = (User) this.room.manager.seats.getUserByServerId(seatId);
        // A player who has seen the cards pays double, so the amount is halved before it is
        // compared with the current stake. A seen player betting 40 against currMoney 15 gives 20
        // > 15: a raise that sets currMoney to 20 and plays the add sound. A blind bet of 15 is a
        // follow.
        int mul = user.cards.state == 1 ? 2 : 1;
        boolean flag = money / mul > this.room.currMoney;
        this.room.currMoney = (flag ? money / mul : this.room.currMoney);
        
        playAddFollow(flag, user.sex == 0, turns);
        
        // The round counter from the packet picks the follow clip in playAddFollow and is also
        // shown on the table.
        this.room.manager.table.setTurn(turns);
        this.room.manager.chips.chipIn(user.uIndex, money);
        this.room.manager.table.addTotal(money);
        
        User next = (User) this.room.manager.seats.getUserByServerId(nextId);
        this.room.manager.cmp.setNextUser(next);
        if (next != null) {
            next.inAction();
        }
    }
    
    /**
     * Layout is challenger, challenged, winner (seat bytes), int amount, next seat. The
     * challenger's chips and pot are updated before startCompare receives the winner seat and the
     * next actor.
     */
    public void broadcastUserCompare(DataPacket dp) {
        int sid = dp.readByte() - 1;
        int beCompSid = dp.readByte() - 1;
        int winnerSid = dp.readByte() - 1;
        int money = dp.readInt();
        int nextId = dp.readByte() - 1;
        
        LogUtil.i(TAG, getLog(new Object[]{"用户比牌   座位", Integer.valueOf(sid), "*比*座位*", Integer.valueOf(beCompSid), "*胜者*", Integer.valueOf(winnerSid), "*下注* ",
                Integer.valueOf(money), " *下个玩家* ", Integer.valueOf(nextId)}));
        SeatMgr sm = this.room.manager.seats;
        User user = (User) sm.getUserByServerId(sid);
        User beUser = (User) sm.getUserByServerId(beCompSid);
        
        this.room.manager.chips.chipIn(user.uIndex, money);
        this.room.manager.table.addTotal(money);
        
        User next = (User) sm.getUserByServerId(nextId);
        this.room.manager.cmp.startCompare(winnerSid, user, beUser, next);
        
        SoundManager.play(user.sex == 0 ? "audio/game/m_cmp.ogg" : "audio/game/f_cmp.ogg");
        SoundManager.play("audio/game/g_cmp_light.ogg");
    }
    
    /**
     * The JSON result, the room type and the compare animation's remaining time go to the over
     * screen. Dealing, the seat timer and the action bar are then cleared, followed by the room
     * and each seat.
     */
    public void broadcastGameOver(DataPacket dp) {
        String json = dp.readContentString();
        ManagerSurface gm = this.room.manager;
        
        gm.over.start(json, ActGameLand.roomType, gm.cmp.getLeftCmpTime());
        gm.deal.reset();
        gm.seats.timer.visiable = false;
        gm.actions.actionOver(false);
        
        room.resetOver();
        
        User[] users = gm.seats.users;
        for (User u : users)
            u.resetOver();
    }
    
    /**
     * Same layout as a chip-in: seat, int amount, next seat, round. Unlike chip-in, cmp is not
     * given the next user; only allInAction is called on it.
     */
    public void broadcastUserAllin(DataPacket dp) {
        int seatId = dp.readByte() - 1;
        int money = dp.readInt();
        int nextId = dp.readByte() - 1;
        int turns = dp.readByte();
        User user = (User) this.room.manager.seats.getUserByServerId(seatId);
        user.allIn(money);
        
        this.room.manager.table.setTurn(turns);
        this.room.manager.chips.chipIn(user.uIndex, money);
        this.room.manager.table.addTotal(money);
        // The table robot is reset as soon as anyone goes all in.
        this.room.manager.table.robot.reset();
        
        User next = (User) this.room.manager.seats.getUserByServerId(nextId);
        if (next != null)
            next.allInAction();
            
        // If the all-in player has not seen their cards, the look button is disabled.
        if (user.cards.state != 1) {
            this.room.manager.actions.atnLook.setDisable(true);
        }
        SoundManager.play(user.sex == 0 ? "audio/game/act_allin_man.ogg" : "audio/game/act_allin_woman.ogg");
    }
    
    /**
     * Layout is an int system pot followed by a round-count byte. The amount is added to the pot
     * and drawn as system chips.
     */
    public void broadcastItemStart(DataPacket dp) {
        final int money = dp.readInt();
        final byte times = dp.readByte();
        room.manager.table.addTotal(money);
        room.manager.chips.addSysBaseChip(money);
        
        // The entry cost needMoney is taken from the cached coin balance only on the first round
        // (times == 1).
        if (times == 1) {
            SelfInfo.instance().coin -= room.needMoney;
        }
        if (!room.manager.seats.getSelf().inMatch) {
            room.manager.seats.getSelf().inMatch = true;
        }
        
        // The toast text combines the round number and the system amount from string resources and
        // is posted to the UI thread.
        final String s = GameApp.instance().getResources().getString(R.string.di) + times + GameApp.instance().getResources().getString(R.string.bureau) + ","
                + GameApp.instance().getResources().getString(R.string.thebureausystem) + money;
                
        room.runOnUiThread(new Runnable() {
            
            @Override
            public void run() {
                ToastUtil.showMessage(s);
            }
        });
        
        // Clearing the waiting count and setting matchStart stops broadcastOtherUserOut from
        // touching the waiting indicator until the match ends.
        room.manager.table.setMatchWaiting(0);
        room.matchStart = true;
    }
    
    /**
     * Match result in JSON; seat is 1-based. For the winner (self), a present balance replaces the
     * coin total and adds gems, and a non-zero win_accus is added. When another seat wins, daccu
     * and dcoin are subtracted from the player's totals.
     */
    public void broadcastJifenOver(DataPacket dp) {
        
        String data = dp.readContentString();
        try {
            final JSONObject res = new JSONObject(data);
            final int seat = res.optInt("seat", -1) - 1;
            final int money = res.optInt("balance", -1);
            final int accu = res.optInt("win_accus", 0);
            final int gem = res.optInt("gem", 0);
            
            final User user = (User) room.manager.seats.getUserByServerId(seat);
            if (user.isSelf()) {
                if (money != -1) {
                    SelfInfo.instance().coin = money;
                    SelfInfo.instance().zuan += gem;
                }
                if (accu != 0) {
                    SelfInfo.instance().accu += accu;
                }
            } else {
                SelfInfo.instance().accu -= res.optInt("daccu", 0);
                SelfInfo.instance().coin -= res.optInt("dcoin", 0);
            }
            // Clearing matchStart lets seat exits update the waiting indicator again.
            room.matchStart = false;
            
            final Runnable run1 = new Runnable() {
                
                @Override
                public void run() {
                    if (user.isSelf()) {
                        new MatchWinPop(room, false, true).show(res.optString("msg", room.getResources().getString(R.string.receive_award)));
                        SoundManager.play("audio/game/winner_tip.ogg");
                    } else {
                        new MatchLosePop(room, false, true).show();
                    }
                }
            };
            // The win or lose popup is delayed 2000 ms on the app handler; a self win shows the
            // server's msg, or receive_award when it is absent.
            GameApp.instance().handler.postDelayed(run1, 2000);
        } catch (Exception e) {
            LogUtil.e("broadcastMatchOver", e);
        }
        
    }
    
    /**
     * The JSON array holds [type, message, 1-based seat]. Messages from the player's own seat
     * return early, and types other than 1 to 3 do nothing.
     */
    public void broadcastCommonMsg(DataPacket dp) {
        String data = dp.readContentString();
        try {
            JSONArray jsa = new JSONArray(data);
            int type = jsa.getInt(0);
            int seat = jsa.getInt(2) - 1;
            final User u = (User) this.room.manager.seats.getUserByServerId(seat);
            if (u.isSelf()) {
                return;
            }
            final String msg = jsa.getString(1);
            switch (type) {
            case 1:
                // Type 1 is an animated emoticon. Ids from 1000 to 1999 use an offset of 1000 and
                // all others 2000, so 1005 gives 5 and 2003 gives 3.
                this.room.manager.gifs.addGif(Integer.parseInt(msg), u.uIndex);
                int msgId = Integer.parseInt(msg);
                
                if ((msgId < 2000) & (msgId >= 1000))
                    ManagerEvent.showChatSound(type, msgId, msgId - 1000, u.sex);
                else {
                    ManagerEvent.showChatSound(type, msgId, msgId - 2000, u.sex);
                }
                return;
            case 2:
                // Type 2 is a preset phrase index into common_language. An out-of-range index
                // skips the text bubble, but the chat sound is still requested.
                int postion = Integer.parseInt(msg);
                String[] ss = GameApp.instance().getResources().getStringArray(R.array.common_language);
                if ((postion >= 0) && (postion < ss.length))
                    this.room.manager.chatMgr.showChat(u.uIndex, ss[postion]);
                ManagerEvent.showChatSound(type, postion, postion, u.sex);
                return;
            case 3:
                // Type 3 is free text. It is shown as a bubble and recorded in the chat popup on
                // the current activity's UI thread.
                Activity act = GameApp.instance().currentAct;
                act.runOnUiThread(new Runnable() {
                    
                    @Override
                    public void run() {
                        int isSelf = 0;
                        if (u.isSelf())
                            isSelf = 1;
                        room.manager.chatMgr.showChat(u.uIndex, msg);
                        room.manager.table.getChatPop().addMsgRecode(msg, u.name, u.vip, isSelf);
                        SoundManager.play("audio/mess_sound.mp3");
                    }
                });
                return;
            }
        } catch (JSONException e) {
            
            e.printStackTrace();
        }
    }
    
    /**
     * Layout is kicker seat byte then kicked seat byte. If the kicked seat is self, the room is
     * force-exited and a tip finishes the activity. Otherwise a tip naming both players is shown
     * and the kicked seat is logged out when it closes. The kick sound plays only when the kicked
     * seat exists.
     */
    public void toolUseKickout(DataPacket dp) {
        int kickSeatId = dp.readByte() - 1;
        int beKickedSeatId = dp.readByte() - 1;
        final User kick = (User) this.room.manager.seats.getUserByServerId(kickSeatId);
        final User beKicked = (User) this.room.manager.seats.getUserByServerId(beKickedSeatId);
        this.room.manager.seats.getSelf();
        if (beKicked != null) {
            if (beKicked.isSelf()) {
                this.room.forceExit();
                final String msg = GameApp.instance().getResources().getString(R.string.youaretheplayer) + "[" + kick.name + "] "
                        + GameApp.instance().getResources().getString(R.string.kicked_outofroom);
                if (!this.room.isFinishing())
                    this.room.runOnUiThread(new Runnable() {
                        
                        @Override
                        public void run() {
                            new CommTipPop(room, msg, false, new Runnable() {
                                
                                @Override
                                public void run() {
                                    room.finish();
                                }
                            }).show();
                        }
                    });
            } else {
                final String msg = GameApp.instance().getResources().getString(R.string.player) + "[" + beKicked.name + "]" + GameApp.instance().getResources().getString(R.string.bei) + "["
                        + kick.name + "]" + GameApp.instance().getResources().getString(R.string.kicked_room);
                if (!this.room.isFinishing())
                    this.room.runOnUiThread(new Runnable() {
                        
                        @Override
                        public void run() {
                            new CommTipPop(room, msg, false, new Runnable() {
                                
                                @Override
                                public void run() {
                                    beKicked.userLogout();
                                }
                            }).show();
                        }
                    });
            }
            SoundManager.play("audio/game/kick_tip.ogg");
        }
    }
    
    /**
     * Leaves the room unless the activity is already finishing, and returns null in every case.
     */
    public Runnable userExit() {
        if (!this.room.isFinishing()) {
            room.exit();
        }
        return null;
    }
    
    /**
     * Another player used the no-compare tool; their seat is marked with toolNoCMP.
     */
    public void toolUseCmpNo(DataPacket dp) {
        int seatId = dp.readByte() - 1;
        
        User user = (User) this.room.manager.seats.getUserByServerId(seatId);
        if (user != null) {
            user.toolNoCMP();
        }
        LogUtil.i("actmain", getLog(new Object[]{"用户  禁比  ", Integer.valueOf(seatId)}));
    }
    
    /**
     * A seat used the compare tool handled by toolCMP6; its voice clip plays before the seat is
     * updated.
     */
    public void toolUseCmp6(DataPacket dp) {
        int seatId = dp.readByte() - 1;
        User user = (User) this.room.manager.seats.getUserByServerId(seatId);
        if (user != null) {
            SoundManager.play(user.sex == 0 ? "audio/game/tool_m_5.ogg" : "audio/game/tool_f_5.ogg");
            user.toolCMP6();
        }
    }
    
    /**
     * Layout is value byte then seat byte; the value is passed to the seat's toolChange.
     */
    public void toolUseChange(DataPacket dp) {
        byte value = dp.readByte();
        int seatId = dp.readByte() - 1;
        User user = (User) this.room.manager.seats.getUserByServerId(seatId);
        if (user != null)
            user.toolChange(value);
    }
    
    /**
     * A result of zero or less plays the kick sound and lowers the cached count of tool 2 by one.
     */
    public void toolUseRespKickout(DataPacket dp) {
        int res = dp.readByte();
        if (res <= 0) {
            SoundManager.play("audio/game/kick_tip.ogg");
            SelfInfo.instance().addToolNum(2, -1);
        }
    }
    
    /**
     * Only a result of 0 applies the no-compare tool to the player's own seat.
     */
    public void toolUseRespCmpNo(DataPacket dp) {
        int res = dp.readByte();
        
        if (res == 0) {
            User user = this.room.manager.seats.getSelf();
            if ((res == 0) && (user != null))
                user.toolNoCMP();
        }
    }
    
    public void jinbiOver(DataPacket dp) {
        int seatId = dp.readByte() - 1;
        User user = (User) this.room.manager.seats.getUserByServerId(seatId);
        if (user != null)
            user.jinbiOver();
    }
    
    /**
     * Only a result of 0 applies the toolCMP6 effect to the player's own seat.
     */
    public void toolUseRespCmp6(DataPacket dp) {
        int res = dp.readByte();
        if (res == 0) {
            Self user = this.room.manager.seats.getSelf();
            if ((res == 0) && (user != null))
                user.toolCMP6();
        }
    }
    
    /**
     * Both bytes are read before the result check, so the whole packet is consumed whatever the
     * outcome.
     */
    public void toolUseRespChange(DataPacket dp) {
        int res = dp.readByte();
        int value = dp.readByte();
        if (res == 0) {
            User self = this.room.manager.seats.getSelf();
            self.toolChange(value);
        }
    }
    
    /**
     * Layout is gift id, sender seat, receiver seat. The receiver's gift count goes up first. The
     * sender's money is updated from GiftMoneys[giftId - 1], and any exception there is ignored.
     * The animation and chat line run only when both seats exist.
     */
    public void sendGift(DataPacket dp) {
        final int giftId = dp.readByte();
        int send = dp.readByte() - 1;
        int beSend = dp.readByte() - 1;
        
        User user = (User) this.room.manager.seats.getUserByServerId(send);
        final User beUser = (User) this.room.manager.seats.getUserByServerId(beSend);
        beUser.addGiftNum(giftId, 1);
        try {
            user.updateMoney(GameConfig.GiftMoneys[(giftId - 1)]);
        } catch (Exception e) {
        }
        if ((user != null) && (beUser != null)) {
            this.room.manager.gifts.addGift(giftId, user.uIndex, beUser.uIndex);
            addGiftMsg(giftId, user, beUser);
        }
    }
    
    /**
     * Only parses the body; invalid JSON raises JSONException to the caller.
     */
    public void addFriend(DataPacket dp) throws JSONException {
        String json = dp.readContentString();
        new JSONObject(json);
    }
    
    /**
     * Builds the chat record on the current activity's UI thread. GIFT_NAMES[giftId - 1] is
     * formatted with the receiver's name first and the sender's second, under the room-message
     * label.
     */
    public void addGiftMsg(final int giftId, final User user, final User beUser) {
        Activity act = GameApp.instance().currentAct;
        act.runOnUiThread(new Runnable() {
            
            @Override
            public void run() {
                int isSelf = 0;
                String name = beUser.name;
                if (beUser.isSelf()) {
                    isSelf = 1;
                    
                    String name1 = beUser.name;
                }
                String msg = String.format(ResConst.GIFT_NAMES[(giftId - 1)], beUser.name, user.name);
                room.manager.table.getChatPop().addMsgRecode(msg, GameApp.instance().getResources().getString(R.string.room_msg), beUser.vip, isSelf);
            }
        });
    }
    
    /**
     * Layout is result, amount, target. Result 0 forwards the bet to the lottery socket; anything
     * else shows the failure toast.
     */
    public void lotteryPour(DataPacket dp) {
        byte result = dp.readByte();
        byte pourNum = dp.readByte();
        byte pourWhere = dp.readByte();
        if (result == 0) {
            GameApp.instance().lotterySoc.pour(pourWhere, pourNum);
        } else {
            ToastUtil.showMessage(GameApp.instance().getResources().getString(R.string.sorry_betsfail));
        }
    }
    
    /**
     * A raise plays the add clip. Otherwise round 1 and round 2 have their own follow clips, and
     * every other round, including 0, uses the third.
     */
    public static void playAddFollow(boolean addFlag, boolean sexFlag, int turn) {
        if (addFlag) {
            SoundManager.play(sexFlag ? "audio/game/m_add.ogg" : "audio/game/f_add.ogg");
        } else if (turn == 1) {
            SoundManager.play(sexFlag ? "audio/game/m_follow1.ogg" : "audio/game/f_follow1.ogg");
        } else if (turn == 2) {
            SoundManager.play(sexFlag ? "audio/game/m_follow2.ogg" : "audio/game/f_follow2.ogg");
        } else {
            SoundManager.play(sexFlag ? "audio/game/m_follow3.ogg" : "audio/game/f_follow3.ogg");
        }
    }
    
    /**
     * Joins the arguments with no separator, using the shared builder.
     */
    private String getLog(Object... parms) {
        this.builder.delete(0, this.builder.length());
        for (Object o : parms) {
            this.builder.append(o);
        }
        return this.builder.toString();
    }
    
    /**
     * A friend request is shown only when uid is positive and name is non-empty. The popup carries
     * the uid so the reply can be sent.
     */
    public void broadcastAddFriend(DataPacket dp) {
        String data = dp.readContentString();
        try {
            JSONObject jsc = new JSONObject(data);
            final int uid = jsc.optInt("uid", 0);
            final String name = jsc.optString("name", "");
            final String msg = "[" + name + "]" + GameApp.instance().getString(R.string.request_addfriend);
            if (uid > 0 & !"".equals(name)) {
                this.room.runOnUiThread(new Runnable() {
                    
                    @Override
                    public void run() {
                        new FriendAdd(room, msg, uid).show();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Status 1 means accepted: the new friend's guid is registered with the hall socket, if one
     * exists, before the tip is shown. Any other status shows the refusal text.
     */
    public void broadcastAddFriendRep(DataPacket dp) {
        String data = dp.readContentString();
        try {
            JSONObject jsc = new JSONObject(data);
            final int uid = jsc.optInt("uid", 0);
            final int friend_uid = jsc.optInt("guid", 0);
            final String name = jsc.optString("name", "");
            final int status = jsc.optInt("status", 0);
            if (uid > 0 & !"".equals(name)) {
                this.room.runOnUiThread(new Runnable() {
                    
                    @Override
                    public void run() {
                        String msg;
                        if (status == 1) {
                            msg = "[" + name + "]" + GameApp.instance().getString(R.string.agree_addfriend);
                            HallSockerPro hall = GameApp.instance().hallSoc;
                            if (hall != null)
                                hall.addFriend(friend_uid, 0, 0);
                        } else {
                            msg = "[" + name + "]" + GameApp.instance().getString(R.string.refuse_addfriend);
                        }
                        new CommTipPop(room, msg, false).show();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Clears the in-room flag in SelfInfo before closing the room.
     */
    public void userLoginOut() {
        SelfInfo.instance().setInGameRoom(false);
        room.close();
    }
    
}
