/*
 * Decodes packets from the hall socket and turns each one into client state changes and UI
 * feedback. handCMD reads the command id, opens the packet for reading and passes its single
 * content string to one handler, and each handler parses that string as JSON. The handlers change
 * shared singletons (SelfInfo balances, GameApp's chat store and ActMain's broadcast list) and
 * then post UI work, mostly through GameApp's handler. They choose what to refresh by the type of
 * GameApp's current activity. A duplicate-login notice also clears the hall socket's reconnect
 * flag and leads to the process exiting.
 */
package com.miletro.zjh.net.socket.hall;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.miletro.zjh.ActBaseHall;
import com.miletro.zjh.ActGameLand;
import com.miletro.zjh.ActMain;
import com.miletro.zjh.DiceActivity;
import com.miletro.zjh.R;
import com.miletro.zjh.adapters.BroadAdapter;
import com.miletro.zjh.chatMsg.ChatActivity;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.game.widget.Self;
import com.miletro.zjh.net.share.HallCommand;
import com.miletro.zjh.pop.CommTipPop;
import com.miletro.zjh.task.TaskSystemActivity;
import com.miletro.zjh.yayaview.ActFamle;
import com.tortator.GameApp;
import com.tortator.net.socket.coder.DataPacket;
import com.tortator.util.LogUtil;
import com.tortator.util.ToastBroUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HallReader implements HallCommand {
    public static final String TAG = HallReader.class.getSimpleName();
    /**
     * Hall activity given at construction; only onExcept uses it, as the context passed to
     * ActMain.toRoom.
     */
    private ActBaseHall context;

    public HallReader(ActBaseHall context) {
        this.context = context;
    }

    /**
     * Dispatches one packet by its command id. readBegin must come before the content read, and
     * each case reads the content string once. Commands that are not listed fall to default and
     * are dropped without being read.
     */
    public void handCMD(DataPacket dp) {
        int cmd = dp.getCmd();
        dp.readBegin();
        switch (cmd) {
            case SERVER_RESP_LOGIN://离线消息
                onStart(dp.readContentString());
                break;
            case SERVER_RESP_BROADCAST:
                onBroast(dp.readContentString());
                break;
            case SERVER_OTHER_LOGIN:
                LogUtil.e("otherLogin ", "=============其他地方登录SERVER_OTHER_LOGIN:1553");
                OtherLogin(dp.readContentString());
                break;
            case CLIENT_ADD_FRIEND_RESP://回复加好友
                tipAddOk(dp.readContentString());
                break;
            case CLIENT_DEL_FRIEND_RESP:
                String del = dp.readContentString();
                LogUtil.d("CLIENT_DEL_FRIEND_RESP", del);
                tipDelOk(del);
                break;
            case SERVER_UINFO_ADD://价值更新
                onUpdateUser(dp.readContentString());
                break;
            case SERVER_FRIEND_SYS_MSG://好友及系统消息
                tipMsg(dp.readContentString());
                break;
            case SERVER_RESP_ONLINE:
                String online = dp.readContentString();
                setOnline(online);
                break;
            // The server list is only logged; nothing else here reads it.
            case SERVER_RESP_IP:
                String servers = dp.readContentString();
                LogUtil.i(TAG, servers);
                break;

            case SERVER_EXC_EXIT://新房间返回数据
                onExcept(dp.readContentString());
                break;
            default:
                break;
        }
    }

    /**
     * Handles the login reply as a JSON array of stored messages. Each element's uid, msg and
     * dateline (defaults 0, "" and "") is added to the chat store on the current activity's UI
     * thread, and showUnread runs after each add. A malformed element ends the loop, but the adds
     * already posted for earlier elements still run.
     */
    private void onStart(String _data) {
        try {
            System.out.println("offline msg" + _data);
            JSONArray offline_msg = new JSONArray(_data);
            JSONObject msg;
            for (int i = 0; i < offline_msg.length(); i++) {
                msg = offline_msg.getJSONObject(i);
                System.out.println("offline msg" + msg.toString());
                // The values are copied into finals because the Runnable below runs later and may
                // only capture effectively final locals.
                final int uid = msg.optInt("uid", 0);
                final String sysmsg = msg.optString("msg", "");
                final String dateline = msg.optString("dateline", "");
                Activity hall = GameApp.instance().currentAct;
                hall.runOnUiThread(new Runnable() {
                    public void run() {
                        GameApp.instance().chatMsgDB.addmsg(uid, sysmsg, dateline);
                        showUnread();
                    }
                });

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles a server broadcast. The type (default 1) picks the color; then, on the handler
     * thread, the text goes to the hall banner, to ActMain.broads and to whichever screen is
     * showing. An empty msg is parsed but shows nothing.
     */
    private void onBroast(String _data) {
        try {
            final JSONObject json = new JSONObject(_data);
            final String msg = json.optString("msg", "");
            final int btype = json.optInt("type", 1);
            final int colorId = getBroadColor(btype);
            GameApp.instance().handler.post(new Runnable() {

                @Override
                public void run() {
                    if (msg.length() > 0) {
                        try {
                            GameApp.instance().Hall.updateBroad(msg, colorId);
                            ArrayList<BroadAdapter.BroadEntity> broads = ActMain.broads;
                            // 超过上限时丢掉最早的 41 条
                            if (broads.size() > 250) {
                                for (int i = 0; i <= 40; i++) {
                                    broads.remove(0);
                                }
                            }
                            broads.add(BroadAdapter.addBroadItem(colorId, msg, btype));
                            // The game table, the dice screen and ActFamle each get the text in
                            // their own banner. Any other screen gets a toast, except ActMain,
                            // which gets neither.
                            if (GameApp.instance().currentAct instanceof ActGameLand) {
                                ActGameLand game = (ActGameLand) GameApp.instance().currentAct;
                                game.manager.table.setBrodCastText(msg, colorId);
                            } else if (GameApp.instance().currentAct instanceof DiceActivity) {
                                DiceActivity act = (DiceActivity) GameApp.instance().currentAct;
                                act.setDiceText(msg, colorId);
                            } else if (GameApp.instance().currentAct instanceof ActFamle) {
                                ActFamle act = (ActFamle) GameApp.instance().currentAct;
                                act.broad_text.initScrollTextView(msg, colorId, 4);
                            } else {
                                if (!(GameApp.instance().currentAct instanceof ActMain)) {
                                    ToastBroUtil.showMessage(msg);
                                }
                            }
                        } catch (Exception err) {
                            // An exception in any step is printed and stops the remaining steps
                            // for this broadcast.
                            err.printStackTrace();
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles SERVER_EXC_EXIT. When addr is non-empty and ActMain is the current activity, it
     * calls ActMain.toRoom with that addr and pg (default 0).
     */
    private void onExcept(final String _data) {
        LogUtil.i(TAG, "onExcept");
        try {
            JSONObject jb = new JSONObject(_data);
            String addr = jb.optString("addr", "");
            int pg = jb.optInt("pg", 0);
            boolean z = GameApp.instance().currentAct instanceof ActMain;
            // The non-short-circuit & evaluates both sides; both are plain booleans here, so the
            // result equals that of &&.
            if ((!addr.equals("")) & z) {
                ActMain.toRoom(context,addr, pg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies balance changes. gem and coins are deltas (default 0) added to SelfInfo right away,
     * before any UI work, so they count even when no live activity can show them.
     */
    private void onUpdateUser(String _data) {
        try {
            JSONObject jb = new JSONObject(_data);
            System.out.println("jb=" + jb.toString());
            final int gem = jb.optInt("gem", 0);
            final int coin = jb.optInt("coins", 0);
            final String msg = jb.optString("msg", "");
            SelfInfo.instance().zuan += gem;
            SelfInfo.instance().coin += coin;
            // The activity is captured now, and the UI refresh is posted only when it exists and
            // is not finishing.
            final Activity act = GameApp.instance().currentAct;
            if (act != null && !act.isFinishing()) {
                GameApp.instance().handler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (act != null && act instanceof ActMain) {
                            ActMain
                                    ma = (ActMain) act;
                            // The cast result is replaced by the static ActMain.instance, so the
                            // refresh goes to that instance.
                            ma = ActMain.instance;
                            ma.updateUMoney();
                        } else if (act != null && act instanceof ActGameLand) {
                            // In a game room the seat shows the new total and only the coin delta
                            // goes to the room socket. For example, coins 300 on a 1000 balance
                            // shows 1300 and sends 300.
                            Self self = ((ActGameLand) act).manager.seats
                                    .getSelf();
                            self.setUserMoney(SelfInfo.instance().coin);

                            ((ActGameLand) act).socket
                                    .sendUpdateMoney(coin);
                        } else {
                            GameApp.instance().Hall.updateUMoney();
                        }
                        if (msg != null) {
                            new CommTipPop(act, msg, false);
                        }
                    }
                });
            }

        } catch (Exception err) {
            err.printStackTrace();
        }

    }

    /** Stored chat lines show: the hall's badge and friend rows, and the chat that is open. */
    private void showUnread() {
        // ActMain.instance can be null, hence the check; the chat list is reloaded only when
        // ChatActivity is in front.
        if (ActMain.instance != null) {
            ActMain.instance.sethallFriendMsg();
        }
        if (GameApp.instance().currentAct instanceof ChatActivity) {
            ((ChatActivity) GameApp.instance().currentAct).showMsgs();
        }
    }

    /**
     * Maps a broadcast type to an ARGB color. Types 1 and 2 get their own constants, and any other
     * type keeps the initial value.
     */
    private int getBroadColor(int btype) {
        int c = 0xffffffff;
        switch (btype) {
            case 1:
                c = 0xff00ff00;
                break;
            case 2:
                c = 0xffffff00;
                break;
            default:
                break;
        }
        return c;
    }

    private void setOnline(final String str) {

    }

    /**
     * Handles the delete-friend reply, where result defaults to 1 when missing. A negative result,
     * or no live current activity, does nothing.
     */
    private void tipDelOk(String _data) {
        try {
            JSONObject res = new JSONObject(_data);
            LogUtil.e("del friend ", res.toString());
            final int isOk = res.optInt("result", 1);
            final Activity act = GameApp.instance().currentAct;
            if (act != null && !act.isFinishing()) {
                if (isOk < 0) {
                    return;
                } else {
                    GameApp.instance().handler.post(new Runnable() {

                        @Override
                        public void run() {
                            String msg = "";
                            switch (isOk) {
                                case 0:
                                    msg = GameApp.instance().getResources().getString(R.string.friend_del_success);
                                    break;
                                // Any result other than 0 shows the failure text in a popup on the
                                // activity captured before posting.
                                default:
                                    msg = GameApp.instance().getResources().getString(R.string.friend_del_fail);
                                    new CommTipPop(
                                            act, msg, true).show();
                                    break;
                            }

                        }

                    });
                }
            }

        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Handles the add-friend reply, where result defaults to 1 and so falls to the failure text.
     * dcoins is subtracted from the balance on success. A negative result or no live activity
     * shows nothing; other results pop a tip on the captured activity.
     */
    private void tipAddOk(String _data) {
        try {
            JSONObject res = new JSONObject(_data);
            LogUtil.e("add friend tipAddOk", res.toString());
            System.out.println(res.toString());
            final int isOk = res.optInt("result", 1);
            final int dcoins = res.optInt("dcoins", 0);
            final Activity act = GameApp.instance().currentAct;
            if (act != null && !act.isFinishing()) {
                if (isOk < 0) {
                    return;
                } else {
                    GameApp.instance().handler.post(new Runnable() {

                        @Override
                        public void run() {
                            String msg = "";
                            switch (isOk) {
                                // Success example: dcoins 200 on a 1000 balance leaves 800. In the
                                // hall, the friend list and money are reloaded; in a game room,
                                // the seat shows 800 and -200 is sent.
                                case 0:
                                    msg = GameApp.instance().getResources().getString(R.string.friend_add_success);
                                    SelfInfo.instance().coin -= dcoins;
                                    Activity ctx = GameApp.instance().currentAct;
                                    if (ctx != null && ctx instanceof ActMain) {
                                        ActMain
                                                ma = (ActMain) ctx;
                                        ma = ActMain.instance;
                                        if (ma.friendPop != null) {
                                            ma.friendPop.getFriendList();
                                        }
                                        ma.updateUMoney();
                                    } else if (ctx != null && ctx instanceof ActGameLand) {
                                        // For roomType 41 or 42 the return leaves run() at once,
                                        // so the seat money, the task call and the popup below are
                                        // skipped, although the coins were already subtracted.
                                        if (ActGameLand.roomType==41){
                                            return;
                                        }else if (ActGameLand.roomType==42){
                                            return;
                                        }
                                        Self self = ((ActGameLand) ctx).manager.seats
                                                .getSelf();
                                        self.setUserMoney(SelfInfo.instance().coin);
                                        ((ActGameLand) ctx).socket
                                                .sendUpdateMoney(-dcoins);
                                    }
                                    // Exceptions from the task hook are swallowed so the reply
                                    // popup still shows.
                                    try {
                                        TaskSystemActivity.setSystem3();
                                    } catch (Exception err) {

                                    }

                                    break;
                                case 9:
                                    msg = GameApp.instance().getResources().getString(R.string.friend_isfriend);
                                    break;
                                case 10:
                                    msg = GameApp.instance().getResources().getString(R.string.friend_online);
                                    break;
                                default:
                                    msg = GameApp.instance().getResources().getString(R.string.friend_add_fail);
                                    break;
                            }
                            new CommTipPop(act, msg,
                                    true).show();

                        }

                    });
                }
            }
        } catch (Exception err) {

            err.printStackTrace();
        }

    }

    /**
     * Handles friend and system notices; null or empty input is ignored. A positive uid stores msg
     * as a chat line from that user, and otherwise msg is shown in a popup.
     */
    private void tipMsg(String _data) {
        LogUtil.e("tipMsg ", _data);
        if (_data != null && _data.length() > 0) {
            try {
                JSONObject json = new JSONObject(_data);
                final String msg = json.optString("msg", "");
                final int uid = json.optInt("uid", 0);
                final int push_type = json.optInt("push_type", 0);
                // gems and coins default to -1, so a missing field fails the > 0 checks below and
                // leaves that balance alone.
                final int gems = json.optInt("gems", -1);
                final int coins = json.optInt("coins", -1);
                final Activity act = GameApp.instance().currentAct;
                GameApp.instance().handler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (act != null && !act.isFinishing()) {
                            if (uid > 0) {
                                try {
                                    GameApp.instance().chatMsgDB.addmsg(uid, msg);
                                    showUnread();
                                } catch (Exception err) {

                                }
                            } else {
                                new CommTipPop(act, msg,
                                        false).show();

                            }
                            // For push_type 1 from uid 10000 the values replace the balances
                            // instead of adding to them, unlike onUpdateUser.
                            if (push_type == 1 && uid == 10000) {
                                if (coins > 0) {
                                    SelfInfo.instance().coin = coins;
                                }
                                if (gems > 0) {
                                    SelfInfo.instance().zuan = gems;
                                }
                                if (GameApp.instance().currentAct instanceof DiceActivity) {
                                    DiceActivity dice = ((DiceActivity) GameApp.instance().currentAct);
                                    dice.updateUMoney();
                                } else if (GameApp.instance().roomAct != null && GameApp.instance().currentAct instanceof ActGameLand) {
                                    ActGameLand roomAct = (ActGameLand) GameApp.instance().roomAct;
                                    // The outMoney of the seat at index 4 is held back from the
                                    // shown amount. For example, coin 5000 with outMoney 1200
                                    // shows 3800, and with outMoney 0 it shows 5000.
                                    int outMoney = roomAct.manager.seats.users[4].outMoney;
                                    if (outMoney > 0) {
                                        roomAct.manager.seats.users[4]
                                                .setUserMoney(
                                                        SelfInfo.instance().coin
                                                                - outMoney);

                                    } else {
                                        roomAct.manager.seats.users[4]
                                                .setUserMoney(SelfInfo.instance().coin);
                                    }


                                } else {
                                    GameApp.instance().Hall.updateUMoney();
                                }

                            }
                        }
                    }
                });
            } catch (Exception err) {

                err.printStackTrace();
            }

        }
    }

    /**
     * Handles a login from elsewhere. Clearing isReconnect first keeps HallSockerPro.onConnected
     * from logging in again if the socket reconnects.
     */
    private void OtherLogin(final String _data) {
        try {
            GameApp.instance().hallSoc.isReconnect = false;
            final String msg = GameApp.instance().getResources().getString(R.string.acc_dump);
            final Activity hall = GameApp.instance().Hall;
            final Activity act = GameApp.instance().currentAct;
            GameApp.instance().handler.post(new Runnable() {

                @Override
                public void run() {
                    // The popup on the live current activity has a close action. It closes game,
                    // dice or ActFamle screens, asks ActivityManager to kill this package's
                    // background processes, then ends the process with System.exit.
                    if (act != null && !act.isFinishing()) {
                        new CommTipPop(act, msg, false, new Runnable() {
                            public void run() {
                                if (act instanceof ActGameLand) {
                                    ((ActGameLand) act).exit();
                                } else if (act instanceof DiceActivity) {
                                    act.finish();
                                } else if (act instanceof ActFamle) {
                                    act.finish();
                                }
                                ActivityManager am = ((ActivityManager) act.getSystemService(Context.ACTIVITY_SERVICE));
                                am.killBackgroundProcesses(act.getPackageName());
                                System.exit(0);
                            }

                        }).show();
                    }
                    // A second popup is built for the hall activity, with an action that finishes
                    // it.
                    if (hall != null) {
                        new CommTipPop(hall, msg, false, new Runnable() {
                            public void run() {
                                if (hall instanceof ActBaseHall) {
                                    hall.finish();
                                }


                            }
                        });
                    }
                }
            });

        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * System.exit does not return normally, so the null is never delivered to a caller.
     */
    public Runnable close() {
        System.exit(0);
        return null;
    }
}
