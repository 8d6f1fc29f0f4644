/*
 * One-shot strip animation. The constructor works out the frame count and frame width from the
 * bitmap's shape. drawFrame adds up the elapsed time to pick the current frame, and once the
 * playback time runs out it calls end() instead of drawing.
 */
package com.tortator.surface.scene;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * 播放一次的帧动画。资源为横向排列的帧条,每帧为正方形(帧宽=图片高度);
 * data为整段播放时长,单位1/100秒(与GIF帧延时单位相同),播完后visiable置为false
 */
public class GifSprite extends Sprite {

	private final float playTime;
	private float passTime = 0;
	private int frameCount = 1;
	private final Rect src = new Rect();
	private final RectF dst = new RectF();

	public GifSprite(String asset, int data) {
		super(asset);
		playTime = data / 100f;
		if (bmp != null && bmp.getHeight() > 0) {
			// A 400x100 strip gives 4 frames of width 100; a strip narrower than it is tall still
			// counts as one frame.
			frameCount = Math.max(1, bmp.getWidth() / bmp.getHeight());
			width = bmp.getHeight();
		}
	}

	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		if (!visiable || bmp == null || bmp.isRecycled()) {
			return;
		}
		passTime += deltaTime;
		if (passTime >= playTime) {
			end();
			return;
		}
		// passTime is below playTime here, so frame stays below frameCount. For example, 0.8 of
		// 1.5 over 4 frames gives frame 2, with source x from 200 to 300.
		int frame = (int) (passTime / playTime * frameCount);
		int w = (int) width;
		src.set(frame * w, 0, frame * w + w, bmp.getHeight());
		dst.set(sX, sY, sX + w, sY + bmp.getHeight());
		canvas.drawBitmap(bmp, src, dst, null);
	}

	/** 播放结束 */
	protected void end() {
		visiable = false;
	}
}
