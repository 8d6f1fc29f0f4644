/*
 * Scrolls one line of text leftward at 50 pixels per second through a clipped window and loops
 * forever. setText sets the color, shows the sprite and restarts the scroll from txt_w pixels in.
 */
package com.miletro.zjh.game.widget;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.tortator.surface.scene.Sprite;

public class BroadcastRoomSprite extends Sprite
{
	protected float size = 15;
	protected int color = 0xffffff00;
	protected String text;
	protected Paint p;
	private float width, delta;
	private float bg_h = 46, txt_h = 30, txt_w = 50;
	private float deltaX = 50f;

	public BroadcastRoomSprite()
	{
		super(0);
		if (p == null)
			p = new Paint();
		p.reset();
		p.setTextSize(size);
		p.setColor(color);
		p.setAntiAlias(true);
	}

	public void setText(String text, int color)
	{
		
		// Null text is ignored, so the current text and color stay.
		if (text != null)
		{
			this.p.setColor(this.color = color);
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

	/**
	 * The loop restarts once the text has travelled more than txt_w plus its width. Example: a
	 * 200-pixel text restarts after (50 + 200) / 50 = 5 seconds. The clip spans sX + 20 to sX +
	 * 330.
	 */
	@Override
	public void drawFrame(Canvas canvas, float deltaTime)
	{
		if(text == null)
			visiable = false;
		if(!visiable)return;
		delta += deltaTime;
		// restart the scroll once the text has passed out of view
		if (delta * deltaX > txt_w + width)setText(text, color);
		if (text != null)
		{
			super.drawFrame(canvas, deltaTime);
			canvas.save();
			canvas.clipRect(sX + 20, sY, sX + 330, sY + bg_h);
			canvas.drawText(text, sX + txt_w - delta * deltaX, sY + txt_h, p);
			canvas.restore();
		}
	}
}
