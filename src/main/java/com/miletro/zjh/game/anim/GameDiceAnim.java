/*
 * Pop-up animation of gold coins dropping into a purse above seat 4. start places 40 coins at
 * random points near the top, sets each to glide into the purse, and plays a gold sound. While
 * running, each frame draws the back purse, then the revealed coins, then the front purse, so the
 * coins appear to fall inside it. After 3 s, or on dismissal, end hides the pop-up and calls
 * resMgr.showPopRes.
 */
package com.miletro.zjh.game.anim;

import android.graphics.Canvas;

import com.miletro.zjh.game.GameResultMgr;
import com.miletro.zjh.game.data.ResConst;
import com.miletro.zjh.game.data.RoomPos;
import com.miletro.zjh.sound.SoundManager;
import com.tortator.surface.scene.Sprite;
import com.tortator.surface.scene.SurfacePop;

import java.util.ArrayList;

/**
 * 结算动画(负)
 */
public class GameDiceAnim extends SurfacePop {
    private boolean startFlag;
    private GameResultMgr resMgr;
    private Sprite bg;
    private Sprite bg2;
    private float delta = 0.0f;
    /**
     * Number of coins currently drawn. It counts up from 10 while running and is capped at the
     * coin count.
     */
    private int index;
    private final float ANIM_TIME = 3.0f;
    private ArrayList<GoldSprite> goldes;
    private float deltaGold = 0f;

    public GameDiceAnim(GameResultMgr resMgr) {
        super(true);
        this.visiable = false;
        this.resMgr = resMgr;
        goldes = new ArrayList<GoldSprite>();
        bg = new Sprite("room/anim/game_tx_purse1.png");
        bg2 = new Sprite("room/anim/game_tx_purse2.png");
        initGolds();
    }

    @Override
    public void drawFrame(Canvas canvas, float deltaTime) {
        if (startFlag) {
            delta += deltaTime;
            // 背景后面的夹子
            bg2.drawFrame(canvas, deltaTime);
            int size = goldes.size();
            deltaGold += deltaTime;
            // Two more coins appear every time more than 0.1 s has built up. Starting from 10, all
            // 40 are shown after 15 such steps, about 1.5 s.
            if (deltaGold > 0.1f) {
                index += 2;
                deltaGold = 0f;
            }
            if (index >= size) {
                index = size;
            }
            for (int i = 0; i < index; i++) {
                GoldSprite gSprite = goldes.get(i);
                gSprite.drawFrame(canvas, deltaTime);
            }
            // 背景前面的夹子
            bg.drawFrame(canvas, deltaTime);
            // 是否结束
            if (delta >= ANIM_TIME) {
                // end hands control to the result pop-up through showPopRes, so the result is
                // shown only after the animation.
                end();
            }
        }
    }

    /**
     * 开始动画
     */
    public void start() {
        startFlag = true;
        this.visiable = true;
        index = 10;
        delta = 0.0f;
        // Start points must be set before setDealXY. setDealAnim glides from initX/initY, which
        // resetPosition is expected to set.
        resetPositions();
        setDealXY();
        SoundManager.play("audio/game/g_static_gold.ogg");
    }

    /**
     * 结束
     */
    public void end() {
        startFlag = false;
        this.visiable = false;
        index = 0;
        delta = 0.0f;
        resMgr.showPopRes();
    }

    public boolean isStart() {
        return startFlag;
    }

    /**
     * 初始化金币
     */
    private void initGolds() {
        int size = 40;
        for (int i = 0; i < size; i++) {
            // Math.random() + 0.5 truncates to 0 or 1 with roughly equal odds, choosing one of the
            // first two RESULT_GOLD images.
            int index = (int) (Math.random() + 0.5f);
            goldes.add(new GoldSprite(ResConst.RESULT_GOLD[index]));
        }
    }

    private void resetPositions() {
        // The front purse sits 20 px below seat 4's y and the back purse 60 px above it.
        bg.setPosition(RoomPos.seat_x[4], RoomPos.seat_y[4] + 20);
        bg2.setPosition(RoomPos.seat_x[4], RoomPos.seat_y[4] - 60);
        for (GoldSprite gSprite : goldes) {
            gSprite.resetPosition(getGoldX(), getGoldY());
        }
    }

    private void setDealXY() {
        for (GoldSprite gSprite : goldes) {
            // Each coin's target x is random in [seat_x+50, seat_x+100), and every target y is
            // seat_y+10.
            gSprite.setDealAnim(RoomPos.seat_x[4] + 50
                    + (float) (Math.random() * 50), RoomPos.seat_y[4] + 10);
        }
    }

    private float getGoldX() {
        // Start x is random in [seat_x, seat_x+150) and start y in [20, 80), so coins begin near
        // the top of the screen.
        return RoomPos.seat_x[4] + (float) (Math.random() * 150);
    }

    private float getGoldY() {
        return 20 + (float) (Math.random() * 60);
    }

    @Override
    public void onDismiss() {
        // The guard stops a dismiss after the animation from calling showPopRes a second time.
        if (startFlag) {
            end();
        }
    }
}
