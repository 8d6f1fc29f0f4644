/*
 * Draws the private room's remaining time as HH:MM:SS in yellow. The text is rebuilt every frame
 * from the room's suprtime minus the seconds this sprite has drawn since it last saw that value
 * change.
 */
package com.miletro.zjh.game.widget.table;

import android.graphics.Color;
import android.graphics.Canvas;

import com.miletro.zjh.ActGameLand;
import com.miletro.zjh.game.widget.TextSprite;

/**
 * 私人房间剩余时长, counted down from the room's suprtime (seconds) as PrivateTime counts its own
 * total; a new suprtime from a later login starts the count again.
 */
public class TablePrivateTime extends TextSprite {

	private ActGameLand room;
	private int suprTime;
	private float time;

	public TablePrivateTime(ActGameLand room) {
		this.room = room;
		size = 18;
		color = Color.YELLOW;
		text = "";
	}

	/** The count is drawn under the "剩余时长" label that sits at the same spot. */
	public void initPosition(float x, float y) {
		setPosition(x, y + 15);
	}

	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		// Comparing with the cached copy makes any new room.suprTime, even a smaller one, restart
		// the elapsed time at zero.
		if (suprTime != room.suprTime) {
			suprTime = room.suprTime;
			time = 0;
		}
		// Time only runs while drawFrame is called, so frames that are not drawn do not count
		// down.
		time += deltaTime;
		text = secToString();
		super.drawFrame(canvas, deltaTime);
	}

	/**
	 * 格式化剩余时间, e.g. 3725 seconds left shows "01:02:05"; it stops at "00:00:00".
	 */
	private String secToString() {
		int left = Math.max(0, (int) (suprTime - time));
		int h = left / 3600;
		int m = left / 60 % 60;
		// Hours are not capped: 360000 seconds shows "100:00:00".
		int s = left % 60;
		return (h >= 10 ? "" : "0") + h + ":" + (m >= 10 ? "" : "0") + m + ":" + (s >= 10 ? "" : "0") + s;
	}
}
