/*
 * Moves a bitmap sprite in a straight line from its start point to a target over DEAL_TIME
 * seconds, holds it there, then removes it from its parent and runs onDismiss. update runs only
 * from drawFrame, so the motion advances only while the sprite is visible and has a bitmap.
 */
package com.miletro.zjh.game.widget;

import android.graphics.Canvas;

import com.tortator.surface.scene.Sprite;

public class TransSprite extends Sprite {

	public float DEAL_TIME = 2;
	private float dealTime = DEAL_TIME;
	private boolean transFlag = false;

	protected float initX;
	protected float initY;
	private float dealX;
	private float dealY;
	private float stayTime = 0;
	public Runnable onDismiss;

	public TransSprite(int id) {
		super(id);
		// A negative stayTime is the hold after the move: -0.5 with DEAL_TIME 2 removes the sprite
		// 2.5 s after start.
		stayTime = -.5f;
	}

	public void stayTime(float time) {
		this.stayTime = time;
	}

	public void resetPosition(float x, float y) {
		this.initX = x;
		this.initY = y;
		setPosition(initX, initY);
	}

	public void setDealAnim(float x, float y) {
		reset();
		transFlag = true;
		dealX = x;
		dealY = y;
		dealTime = DEAL_TIME;
	}

	public void update(float delta) {
		if (transFlag) {
			dealTime -= delta;
			if (dealTime >= 0) {
				// Fraction of the move done; e.g. dealTime 1.5 of 2 gives 0.25.
				float p = 1 - dealTime / DEAL_TIME;
				float dx = dealX - initX;
				float dy = dealY - initY;
				dx *= p;
				dy *= p;
				setPosition(initX + dx, initY + dy);
			} else if (dealTime < stayTime) {
				setPosition(dealX, dealY);
				// The target becomes the new start point, so the next setDealAnim starts from
				// here.
				initX = dealX;
				initY = dealY;
				transFlag = false;
				parent.removeSprite(childIndex);
				if (onDismiss != null)
					onDismiss.run();
			}
		}
	}

	@Override
	public void drawFrame(Canvas canvas, float timeDelta) {
		if (!visiable)
			return;
		if (bmp == null)
			return;
		update(timeDelta);
		canvas.drawBitmap(bmp, sX, sY, null);
	}

	public void reset() {
		this.dealTime = DEAL_TIME;
		this.transFlag = false;
	}

}
