/*
 * Plays the entrance animation shown when a user enters the room. addTrans records the client id
 * and animation index, builds a UserEnterGifSprite at the user's transition position, hides the
 * user while it plays, and plays a sound chosen from the index. drawFrame draws every managed
 * sprite each frame, then calls remove to drop any sprite whose visiable flag has gone false. The
 * sprite's onDismiss callback shows the user again and records the animation on them. reset only
 * clears the flags, so the list empties on the next drawFrame.
 */
package com.miletro.zjh.game;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.miletro.zjh.ActGameLand;
import com.miletro.zjh.GameConfig;
import com.miletro.zjh.entity.EnterRoomParse;
import com.miletro.zjh.game.data.ResConst;
import com.miletro.zjh.game.data.RoomPos;
import com.miletro.zjh.game.widget.GifView;
import com.miletro.zjh.game.widget.User;
import com.miletro.zjh.sound.SoundManager;
import com.tortator.surface.scene.PaintButton;
import com.tortator.surface.scene.Sprite;
import com.tortator.surface.scene.UserEnterGifSprite;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 进场动画管理
 */
public class TransMgr extends Sprite {
    // 房间
    ActGameLand room;
    ArrayList<GifView> normal = new ArrayList<GifView>();
    Paint paint;
    PaintButton infop;
    private boolean xflag = true;
    /**
     * Client id from the latest addTrans. The dismiss callback reads this field again when it
     * runs, not the value from when it was created.
     */
    private int clientId = 0;
    /**
     * Animation index from the latest addTrans. showEnterGif reads it to pick the gif asset and
     * its data.
     */
    private int tranid = 0;
    private int currInAction = -1;
    private int textPos_x = 250, textPos_y = 160;
    private EnterRoomParse.UserEnterInfo uinfo;
    // 管理列表
    private LinkedList<Sprite> sprites = new LinkedList<Sprite>();

    /**
     * 构造器
     *
     * @param room
     */
    public TransMgr(ActGameLand room) {
        this.room = room;
    }

    @Override
    public void drawFrame(Canvas canvas, float deltaTime) {
        // Size is read once, and removal waits until after the loop in remove(), so the list does
        // not change while it is being walked.
        int size = sprites.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                sprites.get(i).drawFrame(canvas, deltaTime);
            }
            room.manager.seats.getUserByClientId(clientId);
            remove();
        }
    }

    private void addPaint(Canvas canvas, int color, String string, int x, int y, int size) {
        paint.setColor(color);
        paint.setTextSize(size);
        canvas.drawText(string, x, y, paint);
    }

    private float getGoldX(int uIndex) {
        return (float) RoomPos.tran_x[uIndex];
    }

    private float getGoldY(int uIndex) {
        return (float) RoomPos.tran_y[uIndex];
    }

    /**
     * 添加动画
     *
     * @param tranId   动画资源Id
     * @param clientId 用户id
     */
    public void addTrans(final int tranId, final int clientId) {
        visiable = true;
        this.clientId = clientId;
        this.tranid = tranId;
        paint = new Paint();
        // Ids outside the gif asset table still set visiable, clientId and paint, but show no
        // animation and play no sound. tranid equals tranId here because it was just assigned.
        if ((tranId >= 0) && (tranid < ResConst.ENTER_GIF_ASSETS.length)) {
            this.showEnterGif();
            this.showSound(tranId);
        }
    }

    // 进场动画
    private void showEnterGif() {
        final int tranId = tranid;
        // The user is found by client id in the room's seat manager. Their seat index uIndex picks
        // the transition position.
        final User user = room.manager.seats.getUserByClientId(clientId);
        Sprite sprite = null;
        // The asset path and its data come from the same index, so ENTER_GIF_ASSETS and
        // ENTER_GIF_DATA must stay the same length and in the same order.
        UserEnterGifSprite enterSpr = new UserEnterGifSprite(
                ResConst.ENTER_GIF_ASSETS[tranId], ResConst.ENTER_GIF_DATA[tranId]);
        if (enterSpr != null) {
            sprite = enterSpr;
            sprites.add(sprite);
            // The sprite is placed at RoomPos.tran_x/tran_y for the user's seat, through getGoldX
            // and getGoldY.
            sprite.setPosition(getGoldX(user.uIndex), getGoldY(user.uIndex));
        }
        // The user stays hidden while the gif plays. Only the onDismiss callback below turns them
        // visible again.
        user.showUserSelf(false);
        enterSpr.onDismiss = new Runnable() {
            @Override
            public void run() {
                // The user is looked up again because they may have left before the gif ends. The
                // null check then skips showing them and setting the animation.
                User user2 = room.manager.seats.getUserByClientId(clientId);
                if (user2 != null) {
                    user2.showUserSelf(true);
                    user2.setTrans(tranId);
                }
            }
        };
    }

    /**
     * The case key is tranId plus GameConfig.TRAN_INDEX. Keys 13 and 14 play the motorbike sound,
     * keys 9–11 and 15–20 play the car sound, and any other key, such as 12, is silent.
     */
    private void showSound(int tranId) {
        // 播放声音
        switch (tranId + GameConfig.TRAN_INDEX) {
            case 9:
                SoundManager.play("audio/trans/tran_dcar.ogg");
                break;
            case 10:
                SoundManager.play("audio/trans/tran_dcar.ogg");
                break;
            case 11:
                SoundManager.play("audio/trans/tran_dcar.ogg");
                break;
            case 13:
                SoundManager.play("audio/trans/tran_moto.ogg");
                break;
            case 14:
                SoundManager.play("audio/trans/tran_moto.ogg");
                break;
            case 15:
                SoundManager.play("audio/trans/tran_dcar.ogg");
                break;
            case 16:
                SoundManager.play("audio/trans/tran_dcar.ogg");
                break;
            case 17:
                SoundManager.play("audio/trans/tran_dcar.ogg");
                break;
            case 18:
                SoundManager.play("audio/trans/tran_dcar.ogg");
                break;
            case 19:
                SoundManager.play("audio/trans/tran_dcar.ogg");
                break;
            case 20:
                SoundManager.play("audio/trans/tran_dcar.ogg");
                break;
        }
    }

    /**
     * 移除
     */
    public void remove() {
        // The loop walks backwards so that removing index i does not shift entries not yet
        // checked. On a LinkedList each get(i) walks the list.
        int size = sprites.size();
        for (int i = size - 1; i >= 0; i--) {
            Sprite sprite = sprites.get(i);
            if (!sprite.visiable) {
                sprites.remove(i);
            }
        }
    }

    /**
     * 重置
     */
    public void reset() {
        for (int i = sprites.size() - 1; i >= 0; i--) {
            Sprite sprite = sprites.get(i);
            // Sprites are only marked invisible here. They leave the list when drawFrame next runs
            // and calls remove.
            sprite.visiable = false;
        }
    }
}
