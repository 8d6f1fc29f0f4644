/*
 * Chip that slides from its start point to a target while growing toward full scale; setDealAnim
 * starts a move and update advances it each frame. The duration is static and shared by all chips:
 * a game-over move sets 1.2 s, and the next reset restores 0.2 s.
 */
package com.miletro.zjh.game.widget;

import com.miletro.zjh.sound.SoundManager;
import com.tortator.surface.scene.RotateSprite;

public class ChipSprite extends RotateSprite {

	public final static float CHIP_IN_TIME = 0.2f;
	public final static float GAME_OVER_TIME = 1.2f;
	/**
	 * Static, so a value set by any chip changes the ratio that every moving chip computes.
	 */
	public static float DEAL_TIME = 0.2f;
	private float dealTime = DEAL_TIME;
	private float dealX, dealY;
	private boolean transFlag = false;

	public ChipSprite(String resAsset) {
		super(resAsset);
	}

	public void setDealAnim(float dealX, float dealY, boolean isOver) {
		reset();
		if (!isOver) {
			SoundManager.play("audio/game/g_addchip.ogg");
		}
		transFlag = true;
		this.dealX = dealX;
		this.dealY = dealY;
		if (isOver) {
			DEAL_TIME = GAME_OVER_TIME;
			dealTime = DEAL_TIME;
		}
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
				// Example: with 0.2 s in total and 0.05 s left, radio is 0.75, so the chip is
				// three quarters of the way to the target.
				float radio = 1 - dealTime / DEAL_TIME;
				// 横向的距离
				float deltaX = (dealX - initX) * radio;
				float deltaY = (dealY - initY) * radio;
				setPosition(initX + deltaX, initY + deltaY);
				if (scale < 0.95f) {
					// Each frame closes a share of the remaining gap, so the scale approaches 1
					// and is set to exactly 1 when the move ends.
					float deltaS = (1 - scale) * radio;
					setScale(scale + deltaS);
				}

				// 动画结束
			} else {
				setPosition(dealX, dealY);
				setScale(1);
				// The target becomes the new origin, so a later move starts from here.
				initX = dealX;
				initY = dealY;
				transFlag = false;
			}
		}
	}

	public void reset() {
		DEAL_TIME = CHIP_IN_TIME;
		dealTime = DEAL_TIME;
		transFlag = false;
		rotateDegrees = 0;
	}

}
