/*
 * Text sprite with a background drawable placed at an offset from the text position; when no text
 * is set it hides itself, background included.
 */
package com.miletro.zjh.game.widget;

import android.graphics.Canvas;

public class MatchWaitText extends TextSprite {
	private float bg_dX, bg_dY;

	/**
	 * The offsets are subtracted from the text position, so positive values move the background up
	 * and to the left.
	 */
	public MatchWaitText(int drawId, float bg_dX, float bg_dY) {
		setDrableId(drawId);
		this.bg_dX = bg_dX;
		this.bg_dY = bg_dY;
		this.color = 0xffffffff;
		this.size = 25;
		isBold = false;
	}

	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		if (text == null) {
			this.visiable = false;
		}
		if (this.visiable && bmp != null) {
			canvas.drawBitmap(bmp, sX - bg_dX, sY - bg_dY, null);
		}
		super.drawFrame(canvas, deltaTime);
	}
}
