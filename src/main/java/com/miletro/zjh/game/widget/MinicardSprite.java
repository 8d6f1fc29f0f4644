/*
 * Small card sprite that draws only the top-left part of its bitmap.
 */
package com.miletro.zjh.game.widget;

import android.graphics.Canvas;

import com.tortator.surface.scene.Sprite;

public class MinicardSprite extends Sprite {
	public MinicardSprite(int drawId) {
		super(drawId);
	}

	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		if (!visiable) {
			return;
		}
		if (bmp != null) {
			// 小牌的图片没有剪切，暂时在这里剪切一下
			canvas.save();
			// The clip keeps half the width and 1/1.9 of the height; a 100×190 bitmap shows a
			// 50×100 region.
			canvas.clipRect(sX, sY, sX + width/2, sY + height/1.9f);
			canvas.drawBitmap(bmp, sX, sY, null);
			canvas.restore();
		}
	}
}
