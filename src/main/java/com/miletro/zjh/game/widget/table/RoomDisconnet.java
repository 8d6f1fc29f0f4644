/*
 * Draws the reconnecting panel: when shown, Sprite draws the background and one of three frame
 * bitmaps is centred on it. The frame index advances each time the accumulated frame time passes
 * DTIME.
 */
package com.miletro.zjh.game.widget.table;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.miletro.zjh.game.data.ResConst;
import com.tortator.surface.scene.Sprite;

/**
 * 断线重连中提示: the panel with its three "connecting" frames cycling every 0.3 s. Hidden until the
 * room socket drops.
 */
public class RoomDisconnet extends Sprite {

	private static final String[] FRAMES = { ResConst.DISCONNETC_1, ResConst.DISCONNETC_2, ResConst.DISCONNETC_3 };
	private static final float DTIME = 0.3f;
	private float dtime = 0;
	private int frame = 0;

	public RoomDisconnet() {
		super(ResConst.DISCONNETC_BG);
		visiable = false;
	}

	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		// Returning before the timer advances means a hidden panel keeps its frame and timer until
		// it is shown again.
		if (!visiable)
			return;
		super.drawFrame(canvas, deltaTime);
		dtime += deltaTime;
		if (dtime > DTIME) {
			// Time left over past DTIME is dropped rather than carried, so each frame lasts
			// slightly longer than 0.3 s.
			dtime = 0;
			frame = (frame + 1) % FRAMES.length;
		}
		Bitmap b = getBitmap(FRAMES[frame]);
		// A missing or recycled frame is skipped while the background still draws; a 200 px panel
		// and a 60 px frame put the frame at sX + 70.
		if (b != null && !b.isRecycled()) {
			canvas.drawBitmap(b, sX + (width - b.getWidth()) / 2, sY + (height - b.getHeight()) / 2, null);
		}
	}
}
