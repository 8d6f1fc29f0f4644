/*
 * Draws one line of text, with an optional bitmap in front of it, that fades out over DEAL_TIME
 * seconds and then hides itself. Every instance shares one static Paint. So each method that
 * measures or draws first sets this sprite's bold flag and size on it. setMesureText can shorten
 * long text to fit a width before showing it.
 */
package com.miletro.zjh.game.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.tortator.surface.scene.Sprite;

public class AlphaTextSprite extends Sprite
{
	protected static Paint paint;
	protected int size = 15;
	protected int color = 0xffffff00;
	protected boolean isBold = true;
	private float tDelta = 0;
	private float DEAL_TIME = 2f;
	/**
	 * Fade time left in seconds. drawFrame counts it down from DEAL_TIME, and setText does not
	 * restore it.
	 */
	private float deal_time = DEAL_TIME;
	public float textX, textY;
	public Bitmap left;
	protected String text;
	private float width;

	public AlphaTextSprite()
	{
		super();
		if (paint == null)
			paint = new Paint();
	}

	public AlphaTextSprite(String text, int size, int color)
	{
		this();
		this.size = size;
		this.text = text;
		this.color = color;
	}

	public void setColor(int color)
	{
		this.color = color;
	}

	@Override
	public void setText(String text)
	{
		this.text = text;
		visiable = true;
	}

	public void setTDelta(float delta)
	{
		tDelta = delta;
	}

	/**
	 * Keeps the longest prefix of at least five characters whose measured width fits maxWidth.
	 * Texts of five characters or fewer, and texts with no fitting prefix, are kept whole.
	 * Example: an eight-character text measures 120 and maxWidth is 100; its seven-character
	 * prefix measures 95, so those seven characters are kept.
	 */
	public void setMesureText(String text, int maxWidth)
	{
		paint.setFakeBoldText(isBold);
		paint.setTextSize(size);
		if (text != null)
		{
			int size = text.length();
			if (size > 5)
				for (int i = size; i >= 5; i--)
				{
					float w = paint.measureText(text, 0, i);
					if (w <= maxWidth)
					{
						text = text.substring(0, i);
						break;
					}
				}
			width = paint.measureText(text);
		}
		else
			width = 0;
		this.setText(text);
	}

	public float getTextWidth(String text)
	{
		paint.setFakeBoldText(isBold);
		paint.setTextSize(size);
		return paint.measureText(text);
	}

	public float getTextWidth()
	{
		return width;
	}

	public String getText()
	{
		return text;
	}

	public void setSize(int size)
	{
		this.size = size;
	}

	@Override
	public void drawFrame(Canvas canvas, float deltaTime)
	{
		if (visiable)
		{
			textX = sX;
			textY = sY;
			if (left != null)
			{
				canvas.drawBitmap(left, sX, sY, null);
				// The text starts right of the bitmap, and tDelta shifts it further.
				textX += left.getWidth();
			}
			paint.reset();
			paint.setFakeBoldText(isBold);
			paint.setTextSize(size);
			paint.setColor(color);
			paint.setAntiAlias(true);
			deal_time -= deltaTime;
			if (deal_time > 0)
			{
				// Alpha falls linearly from 100 toward 0. With DEAL_TIME 2 and 0.5 seconds left,
				// alpha is 25.
				paint.setAlpha((int) (100 * deal_time / DEAL_TIME));
			}
			else
				visiable = false;
			if (text != null)
			{
				canvas.drawText(text, textX + tDelta, textY, paint);
			}
		}
	}

	@Override
	public void recycle()
	{
		super.recycle();
		if (left != null)
		{
			left.recycle();
		}
	}

}
