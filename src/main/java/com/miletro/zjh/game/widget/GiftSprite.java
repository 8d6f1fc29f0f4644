/*
 * Gift image that flies from its reset position to a target over DEAL_TIME seconds, then removes
 * itself from its parent group and runs onDismiss. drawFrame drives update only while the sprite
 * is visible and has a bitmap, so hiding it pauses the flight.
 */
package com.miletro.zjh.game.widget;

import android.graphics.Canvas;

import com.tortator.surface.scene.Sprite;

public class GiftSprite extends Sprite {

	public float DEAL_TIME = 1f;
	private float dealTime = DEAL_TIME;
	protected float initX, initY, dealX, dealY;
	private boolean transFlag = false;
	private float stayTime = 1f;
	public Runnable onDismiss;

	public GiftSprite(int drawId) {
		super(drawId);
	}

	/**
	 * After arrival the sprite stays at the target until dealTime drops below this value. With the
	 * default of 1 it is removed on the first frame past arrival; a value of -0.5 would hold it
	 * there for 0.5 s.
	 */
	public void stayTime(float stayTime) {
		this.stayTime = stayTime;
	}

	public void resetPosition(float x, float y) {
		this.initX = x;
		this.initY = y;
		setPosition(x, y);
	}

	public void setDealAnim(float dealX, float dealY) {
		reset();
		transFlag = true;
		this.dealX = dealX;
		this.dealY = dealY;
		dealTime = DEAL_TIME;
	}

	public void update(float deltaTime) {
		if (transFlag) {
			// 发牌时间
			dealTime -= deltaTime;
			// 动画时间中
			if (dealTime >= 0) {
				float radio = 1 - dealTime / DEAL_TIME;
				// 横向的距离
				float deltaX = (dealX - initX) * radio;
				float deltaY = (dealY - initY) * radio;
				setPosition(initX + deltaX, initY + deltaY);
			} else if (dealTime < stayTime) {
				setPosition(dealX, dealY);
				initX = dealX;
				initY = dealY;
				transFlag = false;
				// The sprite is removed by its childIndex in the parent; onDismiss runs afterwards
				// and so sees the sprite already detached.
				parent.removeSprite(childIndex);
				if (onDismiss != null) {
					onDismiss.run();
				}
			}
		}
	}

	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		if (!visiable) {
			return;
		}
		if (bmp != null) {
			update(deltaTime);
			canvas.drawBitmap(bmp, sX, sY, null);
		}
	}

	public void reset() {
		dealTime = DEAL_TIME;
		transFlag = false;
	}

}
