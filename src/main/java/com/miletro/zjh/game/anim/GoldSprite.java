/*
 * A RotateSprite that glides in a straight line to a target point. setDealAnim resets the timer
 * and stores the target. Each update moves the sprite linearly from initX/initY over DEAL_TIME
 * seconds, then snaps it to the target and makes that the new start. The win and dice animations
 * use it for coins falling into the purse.
 */
package com.miletro.zjh.game.anim;

import com.tortator.surface.scene.RotateSprite;

public class GoldSprite extends RotateSprite {

    private float dealTime = DEAL_TIME;
    private boolean transFlag = false;
    private float dealX;
    private float dealY;
    /**
     * This is static and mutable, so changing it alters the glide length of every coin. Each
     * instance picks up the new value only in reset().
     */
    public static float DEAL_TIME = 0.8f;

    public GoldSprite(int asset) {
        super(asset);
    }

    public GoldSprite(String asset) {
        super(asset);
    }

    public void setDealAnim(float dealX, float dealY) {
        reset();
        transFlag = true;
        this.dealX = dealX;
        this.dealY = dealY;
    }

    @Override
    public void update(float deltaTime) {
        super.update(deltaTime);
        if (transFlag) {
            // 需要运动
            dealTime -= deltaTime;
            // After the time runs out the coin lands exactly on the target, and the target becomes
            // initX/initY for any later glide.
            if (dealTime < 0.0f) {
                setPosition(dealX, dealY);
                initX = dealX;
                initY = dealY;
                transFlag = false;
            } else {
                // 运动差
                float radio = 1.0f - (dealTime / DEAL_TIME);
                // initX/initY stay fixed during the glide. With 0.4 s elapsed, radio = 1 − 0.4/0.8
                // = 0.5, and the coin sits halfway to the target.
                float deltaX = dealX - initX;
                float deltaY = dealY - initY;
                deltaX *= radio;
                deltaY *= radio;
                float x = initX + deltaX;
                float y = initY + deltaY;
                setPosition(x, y);
            }

        }
    }

    /**
     * This stops any glide where the coin is and clears the rotation, so each setDealAnim starts
     * with the full DEAL_TIME.
     */
    public void reset() {
        dealTime = DEAL_TIME;
        transFlag = false;
        rotateDegrees = 0;
    }

}
