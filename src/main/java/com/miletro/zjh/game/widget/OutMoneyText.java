/*
 * Text sprite for an amount, drawn in white size-17 text, with a background asset placed at an
 * offset from the text position.
 */
package com.miletro.zjh.game.widget;

import android.graphics.Canvas;

public class OutMoneyText extends TextSprite {
	private float bg_dX, bg_dY;

	/**
	 * bg_dX and bg_dY are subtracted from sX and sY, so positive values put the background above
	 * and to the left of the text.
	 */
	public OutMoneyText(String asset, float bg_dX, float bg_dY) {
		setAsset(asset);
		this.bg_dX = bg_dX;
		this.bg_dY = bg_dY;
		this.color = 0xffffffff;
		this.size = 17;
		isBold = false;
	}

	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		visiable = false;
		if (this.visiable && bmp != null) {
			canvas.drawBitmap(bmp, sX - bg_dX, sY - bg_dY, null);
		}
		super.drawFrame(canvas, deltaTime);
	}
}
