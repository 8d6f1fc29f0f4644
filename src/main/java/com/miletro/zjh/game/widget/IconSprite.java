/*
 * Button icon that scales any bitmap given to it to its own width and height and recycles the
 * original. The asset key is built from the id and the drawable id (3 and 57 give "357"), and is
 * replaced by TAG plus the id once a bitmap is set.
 */
package com.miletro.zjh.game.widget;

import android.graphics.Bitmap;

import com.tortator.surface.scene.PaintButton;

public class IconSprite extends PaintButton {
	public static final String TAG = IconSprite.class.getSimpleName();
	private int cid;

	public IconSprite(int cid, int drawId) {
		super(drawId);
		this.cid = cid;
		this.asset = cid + "" + drawId;
	}

	public IconSprite(int cid, int drawId, int width, int height) {
		super(drawId);
		this.cid = cid;
		this.asset = cid + "" + drawId;
		this.width = width;
		this.height = height;
	}

	@Override
	public void setBitmap(Bitmap bmp1) {
		if (bmp1 != null) {
			try {
				Bitmap bit = Bitmap.createScaledBitmap(bmp1, (int) width,
						(int) height, true);
				if (bmp1 != null && !bmp1.isRecycled()) {
					// The caller's bitmap is recycled here, so the caller must not draw it again
					// after passing it in.
					bmp1.recycle();
				}
				super.setBitmap(bit);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		asset = TAG + cid;
	}
}
