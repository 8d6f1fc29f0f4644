/*
 * Speech bubble for one seat. The seat id picks an offset from the seat coordinates, showChat
 * sizes a nine-patch background and text box around the current position, and drawFrame paints
 * both until 3.5 seconds of frame time have passed. Call setPosition before showChat, because the
 * rectangles are fixed from sX and sY at the moment showChat runs.
 */
package com.miletro.zjh.game.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import com.miletro.zjh.R;
import com.miletro.zjh.game.data.RoomPos;
import com.tortator.GameApp;

public class ChatSprite extends TextSprite {

	private float delta;
	private NinePatchDrawable bg;
	private Rect bgRect, textRect;
	private int cid, drawId;

	public ChatSprite(int cid) {
		this.cid = cid;
		if (cid == 4) {
			drawId = R.drawable.edit_bg;
		} else if (cid != 0 && cid != 1) {
			drawId = R.drawable.edit_bg;
		} else {
			drawId = R.drawable.edit_bg;
		}
		bg = (NinePatchDrawable) GameApp.instance().getResources()
				.getDrawable(drawId);
		bgRect = new Rect();
		textRect = new Rect();
	}

	public void setPosition() {
		// Seats 0 and 1 place the bubble 40 to the left, seats 2 and 3 put it 130 to the right,
		// and seat 4 puts it 80 right and 20 up; any other id leaves the position unchanged.
		switch (cid) {
		case 0:
			setPosition(RoomPos.seat_x[0] - 40, RoomPos.seat_y[0] + 20);
			break;
		case 1:
			setPosition(RoomPos.seat_x[1] - 40, RoomPos.seat_y[1] + 20);
			break;
		case 2:
			setPosition(RoomPos.seat_x[2] + 130, RoomPos.seat_y[2] + 20);
			break;
		case 3:
			setPosition(RoomPos.seat_x[3] + 130, RoomPos.seat_y[3] + 20);
			break;
		case 4:
			setPosition(RoomPos.seat_x[4] + 80, RoomPos.seat_y[4] - 20);
			break;
		}
	}

	public void showChat(String text) {
		setText(text);
		// Resetting delta restarts the 3.5 s timeout for each new message.
		delta = 0;
		// Example: with sX at 300 and a text 100 wide, the background runs from 235 to 360 and the
		// text's left edge is at 245; both are 60 tall and centred on sY.
		int textWidth = (int) getTextWidth(text);
		if (bg != null) {
			bgRect.set((int) sX - textWidth / 2 - 15, (int) sY - 30,
					(int) (textWidth / 2 + 10 + sX), (int) (sY + 30));
			textRect.set((int) sX - textWidth / 2 - 5, (int) sY - 30,
					(int) (textWidth / 2 + sX), (int) (sY + 30));
			bg.setBounds(bgRect);
		}
	}

	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		if (!visiable) {
			return;
		}
		delta = delta + deltaTime;
		// hide the bubble after 3.5 seconds
		if (delta > 3.5f) {
			visiable = false;
		}
		// The frame that crosses 3.5 s is still drawn, so the hide takes effect on the next frame.
		if (bg != null) {
			bg.draw(canvas);
		}

		paint.reset();
		paint.setFakeBoldText(isBold);
		paint.setTextSize(size);
		paint.setColor(color);
		paint.setAntiAlias(true);
		if (text != null) {
			// The text is drawn with sY as its baseline, so the glyphs sit above the centre line
			// of the background.
			canvas.drawText(text, textRect.left, sY, paint);
		}
	}
}
