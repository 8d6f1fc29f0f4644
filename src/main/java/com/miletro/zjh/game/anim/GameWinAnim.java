/*
 * Result pop-up whose content depends on accu, a certificate count, and propid, a prop id. When
 * both are zero it plays the same coins-into-purse animation as GameDiceAnim. Otherwise it draws a
 * translucent overlay, a congratulation line and the reward: certificate only, prop only, or both
 * side by side, each behind an alternating glow. Every branch adds to delta, so after 3 s, or on
 * dismissal, end hides it and calls resMgr.showPopRes. Text comes from string resources of
 * GameApp.instance().currentAct.
 */
package com.miletro.zjh.game.anim;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.miletro.zjh.R;
import com.miletro.zjh.game.GameResultMgr;
import com.miletro.zjh.game.data.ResConst;
import com.miletro.zjh.game.data.RoomPos;
import com.miletro.zjh.sound.SoundManager;
import com.tortator.GameApp;
import com.tortator.surface.scene.Sprite;
import com.tortator.surface.scene.SurfacePop;

import java.util.ArrayList;

/**
 * 结算动画(正)
 */
public class GameWinAnim extends SurfacePop {
    private boolean startFlag;
    private GameResultMgr resMgr;
    private Sprite bg;
    private Sprite bg2;
    private Sprite huan;
    private Sprite ti;
    private Sprite jin5;
    private Sprite fan6;
    private Sprite duihuanquan;
    private Sprite xuanzhuan1;
    private Sprite xuanzhuan2;
    private Sprite xuanzhuan3;
    private Sprite xuanzhuan4;// 旋转
    private Sprite laba;
    private Sprite touming;
    private float delta = 0.0f;
    private int index;
    private int accu;// 赢得兑换券数量
    /**
     * Values 1 to 5 each pick a prop sprite and string. Any other nonzero value draws only the
     * overlay, header and glow.
     */
    private int propid;
    private final float ANIM_TIME = 3.0f;
    private ArrayList<GoldSprite> goldes;
    private float deltaGold = 0f;
    /**
     * Toggled on every draw, so xuanzhuan1 and xuanzhuan2 alternate frame by frame. This makes a
     * flicker from two sprites at the same spot.
     */
    private boolean xuanzhuanFlage = true;
    /**
     * The same alternation for xuanzhuan3/4, used only behind the certificate in the side-by-side
     * layout.
     */
    private boolean xuanzhuanFlage1 = true;
    private Paint paint;
    private static int windowWidth;
    private static int windowHigh;

    public GameWinAnim(GameResultMgr resMgr) {
        super(true);
        this.visiable = false;
        this.resMgr = resMgr;
        goldes = new ArrayList<GoldSprite>();
        bg = new Sprite("room/anim/game_tx_purse1.png");
        bg2 = new Sprite("room/anim/game_tx_purse2.png");
        touming = new Sprite(R.drawable.touming);
        duihuanquan = new Sprite(R.drawable.user_info_zhuan);
        fan6 = new Sprite(R.drawable.tool_fan6, 10, 10);
        huan = new Sprite(R.drawable.tool_huanpai, 10, 10);
        jin5 = new Sprite(R.drawable.tool_jin5, 10, 10);
        laba = new Sprite(R.drawable.tool_broad, 10, 10);
        ti = new Sprite(R.drawable.tool_tiren, 10, 10);
        xuanzhuan1 = new Sprite(R.drawable.dice_xuanzhuan, 400, 400);
        xuanzhuan2 = new Sprite(R.drawable.dice_xuanzhuan, 400, 400);
        xuanzhuan3 = new Sprite(R.drawable.dice_xuanzhuan, 400, 400);
        xuanzhuan4 = new Sprite(R.drawable.dice_xuanzhuan, 400, 400);
        paint = new Paint();
        initGolds();
    }

    @Override
    public void drawFrame(Canvas canvas, float deltaTime) {
        if (startFlag) {
            // Any reward shows the overlay pop-up. Only when both values are zero does it fall
            // through to the coin animation in the final else.
            if ((accu != 0) || (propid != 0)) {
                touming.drawFrame(canvas, deltaTime);
                // Certificate only: centred header and count text, glow at (220,130), and the
                // certificate on top at (290,170).
                if (propid == 0) {
                    // 赢h券 兑换劵
                    delta += deltaTime;
                    paint.setColor(Color.RED);
                    paint.setTextSize(60);
                    // Text positions are fixed pixel values, not derived from the canvas size.
                    canvas.drawText(GameApp.instance()
                            .currentAct.getResources()
                            .getString(R.string.congratulation_you), 290, 100, paint);
                    paint.setColor(Color.WHITE);
                    paint.setTextSize(40);
                    canvas.drawText(GameApp.instance()
                            .currentAct.getResources()
                            .getString(R.string.room_get_certificate)
                            + accu
                            + GameApp.instance().currentAct
                            .getResources()
                            .getString(R.string.room_stretch), 250, 160, paint);
                    // The glow is drawn before the certificate so the certificate stays on top.
                    if (xuanzhuanFlage) {
                        xuanzhuan1.drawFrame(canvas, deltaTime);
                        xuanzhuanFlage = false;
                    } else {
                        xuanzhuan2.drawFrame(canvas, deltaTime);
                        xuanzhuanFlage = true;
                    }
                    duihuanquan.drawFrame(canvas, deltaTime);
                } else {
                    // Prop only: the same centred layout, with the prop text and sprite chosen by
                    // propid instead of the certificate.
                    if (accu == 0) {
                        delta += deltaTime;
                        paint.setColor(Color.RED);
                        paint.setTextSize(60);
                        canvas.drawText(GameApp.instance()
                                .currentAct.getResources()
                                .getString(R.string.congratulation_you), 290, 100, paint);
                        paint.setColor(Color.WHITE);
                        paint.setTextSize(40);
                        if (xuanzhuanFlage) {
                            xuanzhuan1.drawFrame(canvas, deltaTime);
                            xuanzhuanFlage = false;
                        } else {
                            xuanzhuan2.drawFrame(canvas, deltaTime);
                            xuanzhuanFlage = true;
                        }
                        // Every prop sprite shares the centre position (290,170), so only the one
                        // matching propid is drawn.
                        switch (propid) {
                            case 1:
                                canvas.drawText(GameApp.instance()
                                        .currentAct.getResources()
                                        .getString(R.string.room_hp_card), 250, 160, paint);
                                huan.drawFrame(canvas, deltaTime);
                                break;
                            case 2:
                                canvas.drawText(GameApp.instance()
                                        .currentAct.getResources()
                                        .getString(R.string.room_tr_card), 250, 160, paint);
                                ti.drawFrame(canvas, deltaTime);
                                break;
                            case 3:
                                canvas.drawText(GameApp.instance()
                                        .currentAct.getResources()
                                        .getString(R.string.room_jb_card), 250, 160, paint);
                                jin5.drawFrame(canvas, deltaTime);
                                break;
                            case 4:
                                canvas.drawText(GameApp.instance()
                                        .currentAct.getResources()
                                        .getString(R.string.room_lb_card), 250, 160, paint);
                                laba.drawFrame(canvas, deltaTime);
                                break;
                            case 5:
                                canvas.drawText(GameApp.instance()
                                        .currentAct.getResources()
                                        .getString(R.string.room_fb_card), 250, 160, paint);
                                fan6.drawFrame(canvas, deltaTime);

                                break;
                        }
                    } else {
                        // Both rewards: the header moves to x=320 and the text shrinks to 30. The
                        // certificate and its glow (xuanzhuan3/4) go on the left, and the prop and
                        // its glow (xuanzhuan1/2) on the right, as set in resetPositions.
                        delta += deltaTime;
                        paint.setColor(Color.RED);
                        paint.setTextSize(60);
                        canvas.drawText(GameApp.instance()
                                .currentAct.getResources()
                                .getString(R.string.congratulation_you), 320, 100, paint);
                        paint.setColor(Color.WHITE);
                        paint.setTextSize(30);
                        if (xuanzhuanFlage1) {
                            xuanzhuan3.drawFrame(canvas, deltaTime);
                            xuanzhuanFlage1 = false;
                        } else {
                            xuanzhuan4.drawFrame(canvas, deltaTime);
                            xuanzhuanFlage1 = true;
                        }
                        // Certificate text at (80,150) lines up with the certificate sprite at
                        // (80,170) below it.
                        canvas.drawText(GameApp.instance()
                                .currentAct.getResources()
                                .getString(R.string.room_get_certificate)
                                + accu
                                + GameApp.instance().currentAct
                                .getResources()
                                .getString(R.string.room_stretch), 80, 150, paint);
                        // 赢的兑换券
                        duihuanquan.drawFrame(canvas, deltaTime);
                        // The right glow is drawn after the certificate but before the prop
                        // sprite, so the prop sits on top of it.
                        if (xuanzhuanFlage) {
                            xuanzhuan1.drawFrame(canvas, deltaTime);
                            xuanzhuanFlage = false;
                        } else {
                            xuanzhuan2.drawFrame(canvas, deltaTime);
                            xuanzhuanFlage = true;
                        }
                        // Prop text at (480,150) lines up with the prop sprites placed at
                        // (480,170).
                        switch (propid) {
                            case 1:
                                canvas.drawText(GameApp.instance()
                                        .currentAct.getResources()
                                        .getString(R.string.room_hp_card), 480, 150, paint);
                                huan.drawFrame(canvas, deltaTime);
                                break;
                            case 2:
                                canvas.drawText(GameApp.instance()
                                        .currentAct.getResources()
                                        .getString(R.string.room_tr_card), 480, 150, paint);
                                ti.drawFrame(canvas, deltaTime);
                                break;
                            case 3:
                                canvas.drawText(GameApp.instance()
                                        .currentAct.getResources()
                                        .getString(R.string.room_jb_card), 480, 150, paint);
                                jin5.drawFrame(canvas, deltaTime);
                                break;
                            case 4:
                                canvas.drawText(GameApp.instance()
                                        .currentAct.getResources()
                                        .getString(R.string.room_lb_card), 480, 150, paint);
                                laba.drawFrame(canvas, deltaTime);
                                break;
                            case 5:
                                canvas.drawText(GameApp.instance()
                                        .currentAct.getResources()
                                        .getString(R.string.room_fb_card), 480, 150, paint);
                                fan6.drawFrame(canvas, deltaTime);
                                break;
                        }
                    }


                }

            } else {
                // 背景后面的夹子
                delta += deltaTime;
                // The back purse is drawn before the coins and the front purse after, so the coins
                // appear to fall inside.
                bg2.drawFrame(canvas, deltaTime);
                int size = goldes.size();
                deltaGold += deltaTime;
                // Two more coins appear every time more than 0.1 s has built up, from 10 up to all
                // 40.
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
            }

            // delta is added to in every branch above, so every mode closes after ANIM_TIME
            // seconds.
            if (delta >= ANIM_TIME) {
                end();
            }

        }
    }

    /**
     * 开始动画
     */
    public void start(int accu, int propid, int width, int high) {
        // The width and height are stored in static fields, so all instances share them.
        windowWidth = width;
        windowHigh = high;
        startFlag = true;
        this.visiable = true;
        index = 10;
        delta = 0.0f;
        // accu and propid must be set before resetPositions, because the layout branch reads them.
        this.accu = accu;
        this.propid = propid;
        resetPositions();
        setDealXY();
        // The plain gold sound plays only for the coin animation. Any reward plays the win sound.
        if ((this.accu == 0) && (this.propid == 0)) {
            SoundManager.play("audio/game/g_static_gold.ogg");
        } else {
            SoundManager.play("audio/game/g_win.ogg");
        }
    }

    /**
     * 结束
     */
    public void end() {
        startFlag = false;
        this.visiable = false;
        index = 0;
        delta = 0.0f;
        // end hands control to the result pop-up through showPopRes.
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
            // Math.random() + 0.5 truncates to 0 or 1, choosing one of the first two RESULT_GOLD
            // images.
            int index = (int) (Math.random() + 0.5f);
            goldes.add(new GoldSprite(ResConst.RESULT_GOLD[index]));
        }
    }

    private void resetPositions() {
        bg.setPosition(RoomPos.seat_x[4], RoomPos.seat_y[4] + 20);
        bg2.setPosition(RoomPos.seat_x[4], RoomPos.seat_y[4] - 60);
        // Only when both rewards are present is the side-by-side layout used. xuanzhuan3/4 are
        // placed only here because only that branch draws them.
        if ((accu != 0) && (propid != 0)) {
            // 兑换券与道具并排显示
            touming.setPosition(0, 0);
            // The right-hand glow at (410,130) sits behind the prop placed at (480,170).
            xuanzhuan1.setPosition(410, 130);
            xuanzhuan2.setPosition(410, 130);
            xuanzhuan3.setPosition(20, 130);
            xuanzhuan4.setPosition(20, 130);
            duihuanquan.setPosition(80, 170);
            fan6.setPosition(480, 170);
            huan.setPosition(480, 170);
            jin5.setPosition(480, 170);
            laba.setPosition(480, 170);
            ti.setPosition(480, 170);
        } else {
            // Single-reward layout: one glow at (220,130), with the certificate and every prop
            // sharing the centre spot (290,170).
            touming.setPosition(0, 0);
            xuanzhuan1.setPosition(220, 130);
            xuanzhuan2.setPosition(220, 130);
            duihuanquan.setPosition(290, 170);
            fan6.setPosition(290, 170);
            huan.setPosition(290, 170);
            jin5.setPosition(290, 170);
            laba.setPosition(290, 170);
            ti.setPosition(290, 170);
        }
        for (GoldSprite gSprite : goldes) {
            // Coins get fresh random start points on every start, even when the reward overlay
            // hides them.
            gSprite.resetPosition(getGoldX(), getGoldY());
        }
    }

    private void setDealXY() {
        for (GoldSprite gSprite : goldes) {
            // Target x is random in [seat_x+50, seat_x+100) and y is seat_y+10, at the purse over
            // seat 4.
            gSprite.setDealAnim(RoomPos.seat_x[4] + 50
                    + (float) (Math.random() * 50), RoomPos.seat_y[4] + 10);
        }
    }

    private float getGoldX() {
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
