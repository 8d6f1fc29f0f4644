/*
 * Small counter label that starts at "0" in white size-12 text, drawn over a background asset.
 */
package com.miletro.zjh.game.widget;

import android.graphics.Canvas;

public class RoomToolSprite extends TextSprite {

	private float bg_dX, bg_dY;

	public RoomToolSprite(String asset, float bg_dX, float bg_dY) {
		setAsset(asset);
		this.bg_dX = bg_dX;
		this.bg_dY = bg_dY;
		this.color = 0xffffffff;
		this.size = 12;
		text = "0";
		isBold = false;
	}

	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		if (this.visiable && bmp != null) {
			// Here the offsets are used as absolute canvas coordinates, not measured from the text
			// position.
			canvas.drawBitmap(bmp, bg_dX, bg_dY, null);
		}
		super.drawFrame(canvas, deltaTime);
	}

}
