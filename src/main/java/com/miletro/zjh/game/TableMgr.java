/*
 * Builds and lays out the table's fixed widgets and routes their clicks to popups, the event
 * manager and the actions manager. Which widgets exist is fixed at construction from the room
 * type. Tool rooms get tool buttons, private rooms get a remaining-time display, and match rooms
 * hide the reward, shop, lottery and countdown widgets. Turn, chip and room settings arrive
 * through setters that keep the activity's fields and the on-screen readouts in step.
 */
package com.miletro.zjh.game;

import android.graphics.Color;
import android.view.Gravity;

import com.miletro.zjh.R;
import com.miletro.zjh.entity.RoomInfo;
import com.miletro.zjh.game.data.RoomPos;
import com.miletro.zjh.game.widget.BroadcastRoomSprite;
import com.miletro.zjh.game.widget.MatchWaitText;
import com.miletro.zjh.game.widget.TextSprite;
import com.miletro.zjh.game.widget.User;
import com.miletro.zjh.game.widget.table.BaseNowChip;
import com.miletro.zjh.game.widget.table.Chest;
import com.miletro.zjh.game.widget.table.ChongzhiRoomAnim;
import com.miletro.zjh.game.widget.table.LotteryRoomAnim;
import com.miletro.zjh.game.widget.table.MinMaxTurn;
import com.miletro.zjh.game.widget.table.Robot;
import com.miletro.zjh.game.widget.table.RoomDisconnet;
import com.miletro.zjh.game.widget.table.RoomTool;
import com.miletro.zjh.game.widget.table.TablePrivateTime;
import com.miletro.zjh.game.widget.table.TableTextTotal;
import com.miletro.zjh.pop.chat.ChatMsgPop;
import com.miletro.zjh.pop.hall.BroadPop;
import com.miletro.zjh.pop.room.BackRoomPop;
import com.miletro.zjh.pop.room.RoomDiandangPop;
import com.miletro.zjh.pop.room.RoomLotteryPop;
import com.tortator.surface.BaseRenender;
import com.tortator.surface.interfaces.IClickListener;
import com.tortator.surface.scene.Group;
import com.tortator.surface.scene.PaintButton;
import com.tortator.surface.scene.Sprite;

/**
 * 桌面管理类
 */
@SuppressWarnings("unused")
public class TableMgr extends Group implements IClickListener {
    private Sprite top, bottom;
    private TableTextTotal total;
    private MinMaxTurn min, max;
    private BaseNowChip base, now;
    private TextSprite lotteryTime;// 倒计时
    private PaintButton back;
    private PaintButton chat;
    private PaintButton horn1;
    private PaintButton horn2;
    private Chest chest;
    private BroadcastRoomSprite broadCastText;// 广播消息
    public Robot robot;// 帮我操作
    private ChongzhiRoomAnim shop;// VIP图标
    public LotteryRoomAnim lottery;// 幸运图标
    public PaintButton diandangBtn;// 点当
    private ManagerSurface manager;
    public RoomDisconnet disconnect;// 链接中等
    public RoomTool tools;// 道具
    /**
     * These three and tools stay null outside tool rooms, so onCLick checks isTool before reading
     * them.
     */
    public PaintButton tool_fanbei;// 道具
    public PaintButton tool_jinbi;// 道具
    public PaintButton tool_change;// 道具
    private ChatMsgPop chatPop;
    /**
     * Both stay null outside private rooms.
     */
    private TablePrivateTime ptime;// 私人时间
    private TextSprite ptimeText;// 私人时间

     //比赛等待动画
    protected MatchWaitText match_tip;

    public TableMgr(ManagerSurface manager) {
        super(true);
        this.manager = manager;
        top = new Sprite("room/room_top.png", 425, 45);
        total = new TableTextTotal();
        base = new BaseNowChip(true);
        now = new BaseNowChip(false);
        min = new MinMaxTurn(true);
        max = new MinMaxTurn(false);
        lotteryTime = new TextSprite("", 20, Color.YELLOW);
        chat = new PaintButton("room/chat_quick_text_btn.png");
        disconnect = new RoomDisconnet();
        chest = new Chest();
        back = new PaintButton(R.drawable.room_back);
        diandangBtn = new PaintButton(R.drawable.diandang);
        horn1 = new PaintButton("room/horn1.png");
        broadCastText = new BroadcastRoomSprite();
        match_tip = new MatchWaitText(R.drawable.match_user_info, 115, 32);

        if (manager.room.isTool()) { // 道具
            tools = new RoomTool();
            tool_fanbei = new PaintButton("room/tools/tool_fan6.png");
            tool_jinbi = new PaintButton("room/tools/tool_jin5.png");
            tool_change = new PaintButton("room/tools/tool_huanpai.png");
            addSprite(tool_fanbei);
            addSprite(tool_jinbi);
            addSprite(tool_change);
            addSprite(tools);
            // The tool buttons form a row 50 units apart from TOOL_L_X: swap, no-compare, then
            // double.
            tool_change.setPosition(RoomPos.TOOL_L_X, RoomPos.TOOL_L_Y);
            tool_jinbi.setPosition(RoomPos.TOOL_L_X + 50, RoomPos.TOOL_L_Y);
            tool_fanbei.setPosition(RoomPos.TOOL_L_X + 100, RoomPos.TOOL_L_Y);
            tool_fanbei.setClickListener(this);
            tool_jinbi.setClickListener(this);
            tool_change.setClickListener(this);
        }
        if (manager.room.isPrivate()) {// 私人房间
            ptime = new TablePrivateTime(manager.room);
            ptimeText = new TextSprite("剩余时长:", 18, Color.YELLOW);
            addSprite(ptime);
            addSprite(ptimeText);
            // Label and remaining-time display share an x just left of the all-in button, a few
            // units apart vertically.
            float ah = RoomPos.ACTIONS_Y;
            ptimeText.setPosition(RoomPos.ACTION_ALLIN_X - 5, ah + 3);
            ptime.setPosition(RoomPos.ACTION_ALLIN_X - 5, ah + 10);
            ptime.initPosition(RoomPos.ACTION_ALLIN_X - 5, ah + 10);
        }
        addSprite(disconnect);
        addSprite(top);
        addSprite(total);
        addSprite(base);
        addSprite(now);
        addSprite(min);
        addSprite(max);
        addSprite(lotteryTime);
        addSprite(chest);
        addSprite(back);
        addSprite(diandangBtn);
        addSprite(horn1);
        addSprite(broadCastText);
        addSprite(chat);
        addSprite(match_tip);

        // These create robot, shop and lottery, so they must run before the lines below that set
        // the shop and lottery visibility.
        initRobot();
        initChongzhi();
        initLottery();
        match_tip.visiable = false;
        match_tip.setPosition(330, 170);
        disconnect.setPosition(RoomPos.HORN_X + 100, RoomPos.HORN_Y + 40);
        horn1.setPosition(RoomPos.HORN_X, RoomPos.HORN_Y);
        broadCastText.setPosition(RoomPos.HORN_X - 15, RoomPos.HORN_Y - 10);
        // Top-strip items subtract BaseRenender.dY from their y, while back, chat, horn and robot
        // use their RoomPos y unchanged.
        lotteryTime.setPosition(RoomPos.LOTTERY_TIME_X, RoomPos.LOTTERY_TIME_Y - BaseRenender.dY);
        top.setPosition(RoomPos.TOP_X, RoomPos.TOP_Y - BaseRenender.dY);
        total.initPosition(RoomPos.TOTAL_X + 12, RoomPos.TOTAL_Y - BaseRenender.dY - 5);
        base.setPosition(RoomPos.BASE_X, RoomPos.BASE_Y - BaseRenender.dY);
        now.setPosition(RoomPos.BASE_X, RoomPos.BASE_Y - BaseRenender.dY + 20);
        min.setPosition(RoomPos.MIN_TURN_X, RoomPos.MIN_TURN_Y - BaseRenender.dY);
        max.setPosition(RoomPos.MIN_TURN_X, RoomPos.MIN_TURN_Y + 20 - BaseRenender.dY);
        back.setPosition(RoomPos.BACK_X, RoomPos.BACK_Y);
        diandangBtn.setPosition(RoomPos.DIANDANG_BT_X, RoomPos.DIANDANG_BT_Y - BaseRenender.dY);
        chest.setPosition(RoomPos.CHEST_X, RoomPos.CHEST_Y - BaseRenender.dY);
        chat.setPosition(RoomPos.CHAT_X, RoomPos.CHAT_Y);
        chat.setClickListener(this);
        back.setClickListener(this);
        horn1.setClickListener(this);
        diandangBtn.setClickListener(this);
        // In match rooms the chest, diandang button, countdown, shop and lottery are hidden but
        // stay registered.
        chest.visiable = !manager.room.isMatch();
        diandangBtn.visiable = !manager.room.isMatch();
        lotteryTime.visiable = !manager.room.isMatch();
        shop.visiable = !manager.room.isMatch();
        lottery.visiable = !manager.room.isMatch();

        chest.setClickListener(this);
    }

    public void setTimeText(String text) {
    }

    public void setLotteryTimeText(String text) {
        lotteryTime.setText(text);
    }

    //机器人图标
    private void initRobot() {
        robot = new Robot(manager.room);
        addSprite(robot);
        robot.setPosition(RoomPos.ROBOT_BT_X, RoomPos.ROBOT_BT_Y);
        robot.setClickListener(this);
    }

    //VIP图标
    private void initChongzhi() {
        shop = new ChongzhiRoomAnim(manager.room);
        addSprite(shop);
        shop.setPosition(RoomPos.ROOM_BUY_X, RoomPos.ROOM_BUY_Y - BaseRenender.dY - 5);
        shop.setClickListener(this);
    }

    //幸运图标
    private void initLottery() {
        lottery = new LotteryRoomAnim(manager.room);
        addSprite(lottery);
        lottery.setPosition(RoomPos.LOTTERY_BT_X, RoomPos.LOTTERY_BT_Y - BaseRenender.dY);
        lottery.setClickListener(this);
    }

    public void setBrodCastText(String msg, int color) {
        broadCastText.visiable = true;
        broadCastText.setText(msg, color);
    }

    public void setTurn(int turn) {
        // The activity's currTurn and both readouts get the same value; getCurrTurn reads it back
        // from the minimum readout.
        manager.room.currTurn = turn;
        min.setCurrTurn(turn);
        max.setCurrTurn(turn);
    }

    public void setBattery(int precent) {
    }

    public int getCurrTurn() {
        return min.getCurrTurn();
    }

    public void addTotal(int chip) {
        // The running figure shows the activity's currMoney rather than the chip argument, while
        // the pot total adds the chip.
        now.setNow(manager.room.currMoney);
        total.addTotal(chip);
    }

    /**
     * 设置匹配中等待玩家数
     */
    public void setMatchWaiting(int num_lack_robot) {
        if (manager.room.isMatch()) {
            // The argument only decides between showing and hiding. The shown number is recounted
            // as five minus the seats with a nonzero uid, so with three seated players it reads 2.
            if (num_lack_robot != 0) {
                match_tip.visiable = true;
                int num_s = 0;
                for (User u : manager.seats.users) {
                    if (u.uid != 0)
                        num_s++;
                }
                match_tip.setText(5 - num_s + "");
            } else {
                match_tip.visiable = false;
            }
        } else {
            match_tip.visiable = false;
        }
    }

    public void setMatchWaiting(boolean join) {
        if (manager.room.isMatch()) {
            try {
                // Reads the shown count back, lowers it on a join or raises it on a leave, and
                // passes it to the int overload. Reaching 0 hides the hint, as with "1" plus a
                // join. Text that does not parse is printed and otherwise ignored.
                int num = Integer.parseInt(match_tip.getText());
                if (join)
                    num--;
                else
                    num++;
                setMatchWaiting(num);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            match_tip.visiable = false;
        }
    }

    public void reset() {
        // The running bet returns to the room's base bet, the pot total clears and the turn goes
        // back to 0.
        manager.room.currMoney = manager.room.bpour;
        now.setNow(manager.room.currMoney);
        total.reset();
        setTurn(0);
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        // Base and running readouts both get the base bet; both turn readouts get the same compare
        // and wheel pair.
        int base = roomInfo.bpour, min = roomInfo.compare, max = roomInfo.wheel;
        this.base.setBaseChip(base);
        now.setBaseChip(base);
        this.min.setMinMax(min, max);
        this.max.setMinMax(min, max);
    }

    @Override
    public void onCLick(Sprite s) {
        // Clicks are matched by asset name in the order below, so the first branch whose widget
        // shares the clicked asset handles it.
        String asset = s.getAsset();
        if (back.getAsset().equals(asset)) {
            new BackRoomPop(manager.room).show();
        }else if(horn1.getAsset().equals(asset)) {
        	new BroadPop(manager.room).show();
        } else if (manager.room.isTool() && tool_change.getAsset().equals(asset)) {
            // Tool ids 1, 5 and 3 match the swap, double and no-compare cases in
            // ManagerEvent.useTool.
            manager.room.event.useTool(1);
        } else if (manager.room.isTool() && tool_fanbei.getAsset().equals(asset)) {
            manager.room.event.useTool(5);
        } else if (manager.room.isTool() && tool_jinbi.getAsset().equals(asset)) {
            manager.room.event.useTool(3);
        } else if (chat.getAsset().equals(asset)) {
            showChat();
        } else if (chest.getAsset().equals(asset)) {
            chest.chestReward(manager.room);
        } else if (shop.getAsset().equals(asset)) {
            manager.room.showQuickStore();
        } else if (robot.getAsset().equals(asset)) {
            // The robot toggles: one click turns on auto-follow and tells the actions manager, the
            // next click resets it.
            if (!robot.isAuto()) {
                robot.setAutoFollow();
                manager.actions.autofollowAction();
            } else
                robot.reset();
        } else if (diandangBtn.getAsset().equals(asset)) {
            new RoomDiandangPop(manager.room).show();
        } else if (lottery.getAsset().equals(asset)) {
            // A new lottery popup is made on every click and stored on the activity, replacing any
            // earlier reference.
            manager.room.lotteryPop = new RoomLotteryPop(manager.room);
            manager.room.lotteryPop.show();
        }
    }

    public ChatMsgPop getChatPop() {
        // Created on first use and reused afterwards.
        if (chatPop == null)
            chatPop = new ChatMsgPop(manager.room);
        return chatPop;
    }

    public void dismissChat() {
        // Does nothing before the popup exists; otherwise its messages are cleared before it
        // closes.
        if (chatPop != null) {
            chatPop.clearArray();
            chatPop.dismiss();
        }
    }

    private void showChat() {
        // Popups belong to the Android UI thread, so the display is posted through runOnUiThread.
        manager.room.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                getChatPop().showAtLocation(Gravity.CENTER, 0, 0);
            }
        });
    }

    private void showGif() {
        manager.room.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
}
