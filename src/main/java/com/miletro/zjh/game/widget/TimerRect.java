/*
 * Draws a green rounded-rectangle border around a seat that disappears edge by edge as the turn
 * time runs out, and plays reminder sounds during that time. start picks the seat, reads the turn
 * length from room.wtimes and places the rectangle using the RoomPos seat tables. setPosition
 * sizes the rectangle by cid, so start sets cid before calling it. Each drawFrame advances one
 * edge cursor, clips the border to the parts not yet passed and adds the frame time to
 * have_wait_time.
 */
package com.miletro.zjh.game.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.miletro.zjh.ActGameLand;
import com.miletro.zjh.game.data.RoomPos;
import com.miletro.zjh.sound.SoundManager;
import com.tortator.surface.scene.Sprite;

public class TimerRect extends Sprite {
	ActGameLand room;

	/**
	 * Edge cursors: top_left moves from left to right along the top, right_top from top to bottom
	 * on the right, bottom_right from right to left along the bottom, and left_bottom from bottom
	 * to top on the left.
	 */
	private float top_left, right_top, bottom_right, left_bottom;
	private float top, left, bottom, right;
	/**
	 * Seconds since start or since the last reminder sound; it is reset when a sound plays, so
	 * reminders come more than a second apart.
	 */
	private float have_wait_time = 0.0f;
	private int self_time_action = 4;
	private int wait_time_count = 10;
	private RectF rectF = new RectF();

	/**
	 * Half the thickness, in pixels, of the clip band around each edge.
	 */
	private int up_down = 3;
	private int time;
	private int cid;
	Paint paint;

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		// cid 4 gets a 204 by 96 rectangle at the position itself; any other seat gets 107 by 150,
		// moved 1 px right and 3 px down.
		if (cid == 4) {
			top = sY;
			left = sX;
			bottom = sY + 96;
			right = sX + 204;

		} else {
			top = sY+3;
			left = sX+1;
			bottom = sY + 153;
			right = sX + 108;

		}
		width = right - left;
		height = bottom - top;
		rectF.set(left, top, right, bottom);
	}

	public TimerRect(ActGameLand room) {
		this.room = room;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3);
		paint.setColor(0xff00ff00);
		visiable = false;
	}

	public void start(int cid) {
		this.cid = cid;
		time = room.wtimes;

		float x = RoomPos.seat_x[cid]+2;
		float y = RoomPos.seat_y[cid];
		this.setPosition(x, y);
		// Each cursor starts at the corner where its edge begins, so the whole border shows.
		top_left=left;
		left_bottom = bottom;
		bottom_right = right;
		right_top = top;
		self_time_action = 3;
		wait_time_count = 10;
		this.have_wait_time = 0.0f;
		this.visiable = true;
	}

	public int getStime() {
		return room.wtimes - (int) have_wait_time;
	}

	public int getCurrSeatIndex() {
		return visiable ? cid : -1;
	}

	@Override
	public void drawFrame(Canvas canvas, float timeDelta) {
		if (visiable) {
			Self self = room.manager.seats.getSelf();

			// One edge moves per frame, in the order top, right, bottom, left, and each takes a
			// quarter of time; e.g. with time 20 and width 107 the top cursor moves 21.4 px per
			// second and the top edge is gone after 5 s.
			if (top_left < right) {
				top_left += width*timeDelta/((float)time / 4f);
			}else if (right_top < bottom) {
				right_top += height*timeDelta/((float)time / 4f);
				// During the right edge, while the local player holds the turn and can act, the
				// self_time sound plays at most three times after start.
				if (self.inAction && self.canAction && have_wait_time > 1.0f && self_time_action > 0) {
					have_wait_time = 0;
					self_time_action--;
					SoundManager.play("audio/game/self_time.ogg");

				}
			}else if (bottom_right > left) {
				bottom_right -= width*timeDelta/((float)time / 4f);
			}else if (left_bottom > top) {

				// During the last edge the wait_time_tip sound plays at most ten times, with the
				// same spacing.
				if (self.inAction && self.canAction && have_wait_time > 1.0f && wait_time_count > 0) {
					have_wait_time = 0;
					wait_time_count--;
					SoundManager.play("audio/game/wait_time_tip.ogg");
				}
				left_bottom -= height*timeDelta/((float)time / 4f);
			}

			canvas.save();
			// Each band is a 6 px strip around one edge, cut to the part its cursor has not
			// passed; the full rectangle is drawn through the band so only that piece of the
			// stroke appears.
			canvas.clipRect(top_left, top-up_down, right , top+up_down);
			canvas.drawRoundRect(rectF, 10, 10, paint);
			canvas.restore();

			canvas.save();
			canvas.clipRect(left-up_down, top, left+up_down, left_bottom);
			canvas.drawRoundRect(rectF, 10, 10, paint);
			canvas.restore();
			canvas.save();
			canvas.clipRect(right-up_down, right_top, right+up_down, bottom);
			canvas.drawRoundRect(rectF, 10, 10, paint);
			canvas.restore();
			canvas.save();
			canvas.clipRect(left, bottom-up_down, bottom_right, bottom+up_down);
			canvas.drawRoundRect(rectF, 10, 10, paint);
			canvas.restore();

			have_wait_time += timeDelta;
		}
	}

}
