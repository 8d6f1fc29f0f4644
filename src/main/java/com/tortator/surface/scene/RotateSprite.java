/*
 * Sprite drawn through one reused Matrix so it can be scaled and rotated. While visible, drawFrame
 * runs the update hook first and then rebuilds the matrix from scratch every frame.
 */
package com.tortator.surface.scene;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * 可缩放、旋转的精灵,以图片中心为基准;子类在update中实现运动
 */
public class RotateSprite extends Sprite {

	protected float initX, initY;
	protected float scale = 1;
	protected float rotateDegrees;
	private final Matrix matrix = new Matrix();

	public RotateSprite(int drawId) {
		super(drawId);
	}

	public RotateSprite(String asset) {
		super(asset);
	}

	/** 每帧调用,子类覆盖实现动画 */
	public void update(float deltaTime) {
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public void resetPosition(float x, float y) {
		// initX and initY keep the reset point for subclasses, while setPosition moves the sprite
		// right away.
		this.initX = x;
		this.initY = y;
		setPosition(x, y);
	}

	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		if (!visiable) {
			return;
		}
		// update runs even when the bitmap is missing or recycled, so motion goes on while nothing
		// is drawn.
		update(deltaTime);
		if (bmp != null && !bmp.isRecycled()) {
			float cx = bmp.getWidth() / 2f;
			float cy = bmp.getHeight() / 2f;
			matrix.reset();
			matrix.postScale(scale, scale, cx, cy);
			matrix.postRotate(rotateDegrees, cx, cy);
			// Scaling and rotation pivot on the bitmap's own centre before the translation. So the
			// sprite turns in place, and (sX, sY) stays its unscaled top-left corner.
			matrix.postTranslate(sX, sY);
			canvas.drawBitmap(bmp, matrix, null);
		}
	}
}
