/*
 * Builds every drawable part of the game table and registers each one on the inherited stage. Each
 * frame and the cleanup are then handed to that stage. Other code reaches the table, seats,
 * actions and the other managers through the public fields. Surface size changes are passed on to
 * the activity, and the window size is kept in static fields that can be read without an instance.
 */
package com.miletro.zjh.game;

import android.graphics.Canvas;

import com.miletro.zjh.ActGameLand;
import com.miletro.zjh.R;
import com.miletro.zjh.game.data.RoomPos;
import com.miletro.zjh.game.widget.FriendAddSprite;
import com.miletro.zjh.game.widget.MatchItemWinSprite;
import com.miletro.zjh.game.widget.table.RoomDisconnet;
import com.tortator.surface.BaseRenender;
import com.tortator.surface.TouchDispacher;

/**
 * 界面绘图管理类
 */
public class ManagerSurface extends BaseRenender {
    /**
     * Static, so every instance writes the same pair; they are set only through setWindow.
     */
    public static int windowWidth;// 当前
    public static int windowHigh;
    /** 本界面所属的Activity */
    public ActGameLand room;

    // ---------------------场景数据----------------------------
    public TableMgr table;// 桌面管理
    public ActionsMgr actions;// 操作管理
    public SeatMgr seats;// 座位管理
    public CardCmpMgr cmp;// 比牌管理
    public CardDealMgr deal;// 发牌管理
    public GameResultMgr over;
    public GifMgr gifs;
    public ChipManager chips;
    public GiftAnmiMgr gifts;
    public ChatMgr chatMgr;// 左上角的聊天

    public RoomDisconnet disconnect;
    public FriendAddSprite friend;
    public MatchItemWinSprite match_item_f;// 比赛获奖信息

    public ManagerSurface(ActGameLand room, TouchDispacher dispatcher) {
        super(dispatcher);
        this.room = room;

        table = new TableMgr(this);
        gifs = new GifMgr();
        seats = new SeatMgr(room, true);
        deal = new CardDealMgr(this, false);
        actions = new ActionsMgr(room);
        chips = new ChipManager(this);
        cmp = new CardCmpMgr(this);
        over = new GameResultMgr(this);
        chatMgr = new ChatMgr();
        gifts = new GiftAnmiMgr(this);
        friend=new FriendAddSprite("room/friend_msg.png");
        disconnect=new RoomDisconnet();
        // The match prize badge starts hidden at the top centre and becomes visible only through
        // setMatchItemWin.
        match_item_f = new MatchItemWinSprite(R.drawable.first_place);
        match_item_f.visiable = false;
        match_item_f.resetPosition(RoomPos.FULL_W / 2, 0);
        stage.addSprite(table);
        stage.addSprite(chips);
        stage.addSprite(deal);
        stage.addSprite(seats);
        stage.addSprite(cmp);
        stage.addSprite(actions);
        stage.addSprite(gifs);
        stage.addSprite(over);
        stage.addSprite(gifts);
        stage.addSprite(match_item_f);
        stage.addSprite(chatMgr);
        stage.addSprite(disconnect);
        stage.addSprite(friend);
        disconnect.setPosition(RoomPos.HORN_X + 100, RoomPos.HORN_Y + 40);
    }

    @Override
    public void onDraw(Canvas c, float elapsedTime) {
        stage.drawFrame(c, elapsedTime);
    }

    public void recycle() {
        stage.recycle();
    }

    public void setMatchItemWin(int seat_sid) {
        // Only seat indexes 0 to 4 index the RoomPos seat tables. Any other value leaves the badge
        // as it was, while a valid one shows it and starts its deal animation at that seat's
        // coordinates.
        if (seat_sid >= 0 & seat_sid < 5) {
            match_item_f.visiable = true;
            match_item_f.setDealAnim(RoomPos.seat_x[seat_sid], RoomPos.seat_y[seat_sid], true);
        }
    }

    @Override
    public void setWH(int w, int h) {
        // The base class handles the new size first, then the activity is notified.
        super.setWH(w, h);
        room.onSurfaceChanged();
    }

    public void dismissLoading() {
        // Hides the loading sprite inherited from the base renderer.
        this.loading.visiable = false;
    }

    @Override
    public void setWindow(int width, int hight) {
        windowWidth = width;
        windowHigh = hight;
    }

}
