/*
 * Scrolls a message leftward once at 50 pixels per second over an edit-box background, clipped to
 * a window, then hides it.
 */
package com.miletro.zjh.game.widget;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.miletro.zjh.R;
import com.tortator.surface.scene.Sprite;

public class BroadcastSprite extends Sprite
{
	protected float size = 23;
	protected int color = 0xff00ffff;
	protected String text;
	protected Paint p;
	private float width, delta;
	private float bg_h = 46, txt_h = 30, txt_w = 60;
	private float deltaX = 50f;

	public BroadcastSprite()
	{
		super(R.drawable.edit_bg);
		if (p == null)
			p = new Paint();
		p.reset();
		p.setTextSize(size);
		p.setColor(color);
		p.setAntiAlias(true);
	}

	@Override
	public void setText(String text)
	{
		// Null text is ignored, leaving the current message running.
		if (text != null)
		{
			this.text = text;
			visiable = true;
			reset();
		}
	}
	
	private void reset()
	{
		delta = 0;
		width = p.measureText(text);
	}

	@Override
	public void drawFrame(Canvas canvas, float deltaTime)
	{
		if(text == null)
			visiable = false;
		if(!visiable)return;
		delta += deltaTime;
		// Hides after one pass. Example: a 240-pixel text is gone after (60 + 240) / 50 = 6
		// seconds.
		if (delta * deltaX > txt_w + width) visiable = false;
		if (text != null)
		{
			super.drawFrame(canvas, deltaTime);
			canvas.save();
			canvas.clipRect(sX + 20, sY, sX + 380, sY + bg_h);
			canvas.drawText(text, sX + txt_w - delta * deltaX, sY + txt_h, p);
			canvas.restore();
		}
	}
}
