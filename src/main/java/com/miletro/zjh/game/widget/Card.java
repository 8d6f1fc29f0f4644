/*
 * Animates a card from its position to a target. move sets the target and a wait time, and
 * drawFrame counts the wait down and then runs the onMove callback once. It then slides the card
 * over DEAL_TIME seconds and finally commits the new position.
 */
package com.miletro.zjh.game.widget;

import android.graphics.Canvas;

public class Card extends BaseCard
{
	public static float DEAL_TIME = 0.45f;
	private float toX, toY;
	Runnable onMove;
	private float dealTime = DEAL_TIME;
	private boolean transFlag = false;
	private float transWait = 0;

	public Card(int value, float scale)
	{
		super(value);
	}

	public Card(int value)
	{
		super(value);
	}

	@Override
	public void drawFrame(Canvas canvas, float deltaTime)
	{
		if (transFlag)
		{
			transWait -= (deltaTime);
			if (transWait <= 0)
			{
				// Called on every frame after the wait ends, but onMoveBegin clears the callback
				// after its first run.
				onMoveBegin();
			}
		}
		if (visiable)
		{
			canvas.save();
			canvas.translate(sX, sY);
			// The timer runs even without a move pending (but not during a move's wait), so move()
			// must reset it.
			if (transWait <= 0)
				dealTime -= deltaTime;
			if (transFlag)
				if (dealTime >= 0)
				{
					// Interpolates linearly from the start position, which stays unchanged until
					// the move ends. Example: with 0.15 of 0.45 seconds left, radio is 2/3 and the
					// card is drawn two thirds of the way.
					float radio = 1 - dealTime / DEAL_TIME;
					float deltaX = (toX - sX) * radio;
					float deltaY = (toY - sY) * radio;
					canvas.translate(deltaX, deltaY);
				}
				else
				{
					canvas.translate(toX - sX, toY - sY);
					// Commits the target so later frames draw there without the offset.
					this.setPosition(toX, toY);
					this.sX = toX;
					this.sY = toY;
					transFlag = false;
				}
			if (bmp != null && !bmp.isRecycled())
			{
				canvas.drawBitmap(bmp, 0, 0, null);
			}
			canvas.restore();
		}
	}

	public void onMoveBegin()
	{
		if (this.onMove != null)
		{
			this.onMove.run();
			onMove = null;
		}
	}

	public void setOnMove(Runnable onMove)
	{
		this.onMove = onMove;
	}

	public void move(float tX, float tY, float transWait)
	{
		this.transWait = transWait;
		this.dealTime = DEAL_TIME;
		this.transFlag = true;
		toX = tX;
		toY = tY;
	}
}
