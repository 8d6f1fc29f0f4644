/*
 * Match reward sprite that slides to a target while growing to full scale, advanced by update each
 * frame. The 1.2 s duration is a static field shared by every instance.
 */
package com.miletro.zjh.game.widget;

import com.tortator.surface.scene.RotateSprite;

public class MatchItemWinSprite extends RotateSprite {

	public static float DEAL_TIME = 1.2f;
	private float dealTime = DEAL_TIME;
	private float dealX, dealY;
	private boolean transFlag = false;

	public MatchItemWinSprite(int drawId) {
		super(drawId);
	}

	public void setDealAnim(float dealX, float dealY, boolean isEnd) {
		reset();
		transFlag = true;
		this.dealX = dealX;
		this.dealY = dealY;
		dealTime = DEAL_TIME;
	}

	@Override
	public void update(float deltaTime) {
		super.update(deltaTime);
		// 发牌状态
		if (transFlag) {
			// 发牌时间
			dealTime -= deltaTime;
			// 动画时间中
			if (dealTime >= 0) {
				// Example: with 0.3 s left of 1.2 s, radio is 0.75, so the sprite is three
				// quarters of the way from the start.
				float radio = 1 - dealTime / DEAL_TIME;
				// 横向的距离
				float deltaX = (dealX - initX) * radio;
				float deltaY = (dealY - initY) * radio;
				setPosition(initX + deltaX, initY + deltaY);
				if (scale < 0.95f) {
					float deltaS = (1 - scale) * radio;
					setScale(scale + deltaS);
				}
			} else {
				setPosition(dealX, dealY);
				setScale(1);
				// The target becomes the origin for the next move.
				initX = dealX;
				initY = dealY;
				transFlag = false;
			}
		}
	}

	public void reset() {
		dealTime = DEAL_TIME;
		transFlag = false;
		// Zeroes the rotation so each move starts from an angle of 0.
		rotateDegrees = 0;
	}

}
