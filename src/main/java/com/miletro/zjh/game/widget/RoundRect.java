/*
 * Red rounded-rectangle outline from 80,160 to 200,280 that is erased edge by edge over time. Each
 * edge is drawn through a narrow clip band whose length shrinks as four counters move.
 */
package com.miletro.zjh.game.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.tortator.surface.scene.Sprite;

public class RoundRect extends Sprite {

	float deta = 0f;
	RectF rectF = new RectF();
	Paint p = new Paint();
	private int color;
	private int time;
	private int top, left, right, bottom, top_left, left_bottom, bottom_right,
			right_top;
	int up_down = 3;

	public RoundRect() {
		p.setAntiAlias(true);
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(2);
		p.setColor(Color.RED);
		left = 80;
		top = 160;
		right = 200;
		bottom = 280;
		rectF.set(left, top, right, bottom);

		top_left = left;
		left_bottom = bottom;
		bottom_right = right;
		right_top = top;
	}

	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		// 时间
		deta = deta + deltaTime;

		// grow the visible outline one edge at a time
		if (deta > 0.05f) {
			// Every 0.05 s one counter moves 2 pixels, in this order: the top edge is cut from the
			// left, the right edge from the top, the bottom edge from the right, then the left
			// edge from the bottom. Each 120-pixel edge takes 60 steps, about 3 s, so the outline
			// is gone after about 12 s.
			if (top_left < right) {
				top_left += 2;
			} else if (right_top < bottom) {
				right_top += 2;
			} else if (bottom_right > left) {
				bottom_right -= 2;
			} else if (left_bottom > top) {
				left_bottom -= 2;
			}
			// Leftover time is discarded, so at most one step happens per frame and a low frame
			// rate stretches the animation.
			deta = 0;
		}

		canvas.save();
		// The band reaches up_down pixels on each side of the edge, so the 2-pixel stroke fits
		// inside it.
		canvas.clipRect(top_left, top - up_down, right, top + up_down);
		canvas.drawRoundRect(rectF, 10, 10, p);
		canvas.restore();

		canvas.save();
		canvas.clipRect(left - up_down, top, left + up_down, left_bottom);
		canvas.drawRoundRect(rectF, 10, 10, p);
		canvas.restore();

		canvas.save();
		canvas.clipRect(right - up_down, right_top, right + up_down, bottom);
		canvas.drawRoundRect(rectF, 10, 10, p);
		canvas.restore();

		canvas.save();
		canvas.clipRect(left, bottom - up_down, bottom_right, bottom + up_down);
		canvas.drawRoundRect(rectF, 10, 10, p);
		canvas.restore();
	}
}
