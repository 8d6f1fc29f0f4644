/*
 * A RotateSprite that glides in a straight line to a target point. setDealAnim resets the timer
 * and stores the target. Each update then moves the sprite linearly from initX/initY over
 * DEAL_TIME seconds. At the end it snaps to the target and makes that the new start point.
 */
package com.miletro.zjh.game.anim;

import com.tortator.surface.scene.RotateSprite;

public class ChangeSprite extends RotateSprite {

    private float dealTime = DEAL_TIME;
    private boolean transFlag = false;
    private float dealX;
    private float dealY;
    /**
     * This is static and mutable, so changing it alters the glide length of every instance. Each
     * instance's own dealTime resets to it only in reset().
     */
    public static float DEAL_TIME = 0.8f;

    public ChangeSprite(int Drawid) {
        super(Drawid);
    }

    public ChangeSprite(String asset) {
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
            // Once the remaining time goes below zero the sprite lands exactly on the target. The
            // target also becomes initX/initY, so a later glide starts from there.
            if (dealTime < 0.0f) {
                setPosition(dealX, dealY);
                initX = dealX;
                initY = dealY;
                transFlag = false;
            } else {
                // 运动差
                float radio = 1.0f - (dealTime / DEAL_TIME);
                // initX/initY stay fixed during the glide, so the offset always scales from the
                // start. With 0.2 s elapsed, radio = 1 − 0.6/0.8 = 0.25, and the sprite sits a
                // quarter of the way to dealX/dealY.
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
     * This stops any glide without moving the sprite and clears the rotation. setDealAnim calls it
     * first so each glide gets the full DEAL_TIME.
     */
    public void reset() {
        dealTime = DEAL_TIME;
        transFlag = false;
        rotateDegrees = 0;
    }

}
