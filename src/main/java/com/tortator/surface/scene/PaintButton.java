/*
 * A button sprite that is touchable by default and tints its bitmap by state. ENABLE, set while
 * pressed, draws at alpha 100; DISABLE draws in greyscale; NORMAL draws unchanged. Touch down sets
 * ENABLE; touch up restores NORMAL and fires the click listener only if the release point still
 * passes hit. setDisable also switches touchability, so a disabled button is never selected by
 * hit.
 */
package com.tortator.surface.scene;

import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

import com.tortator.surface.interfaces.IClickListener;
import com.tortator.surface.interfaces.IHitable;

/**
 * 按钮控件
 */
public class PaintButton extends Sprite {

	public static final int ENABLE = 0;
	public static final int DISABLE = 1;
	public static final int NORMAL = 2;
	public static boolean flage = true;

	/**
	 * This filter is shared by all buttons and created lazily on first use.
	 */
	private static ColorMatrixColorFilter cmcf_gray = null;
	public int state = -1;
	protected IClickListener clickListener;

	public PaintButton(int drawId) {
		super(drawId);
		init();
	}

	public PaintButton(String asset) {
		super(asset);
		init();
	}

	public PaintButton(String asset, int width, int height) {
		super(asset, width, height);
		init();
	}

	private void init() {
		touchable = true;
		state = NORMAL;
	}

	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		if (visiable) {
			// paint is the static paint shared by all drawables, so it is reset first; otherwise
			// alpha or a filter left from an earlier draw would carry over.
			paint.reset();
			if (bmp != null && !bmp.isRecycled()) {
				switch (state) {
				case ENABLE:
					// Alpha 100 of 255 draws the pressed bitmap at about 40% opacity.
					paint.setAlpha(100);
					canvas.drawBitmap(bmp, sX, sY, paint);
					break;
				case DISABLE:
					paint.setColorFilter(getGrayColorFilter());
					canvas.drawBitmap(bmp, sX, sY, paint);
					break;
				case NORMAL:
					canvas.drawBitmap(bmp, sX, sY, null);
					break;
				default:
					break;
				}
			}
		}
	}

	public void setDisable(boolean isDisable) {
		if (isDisable) {
			touchable = false;
			state = DISABLE;
		} else {
			touchable = true;
			state = NORMAL;
		}
	}

	@Override
	public IHitable hit(float x, float y) {
		return super.hit(x, y);
	}

	@Override
	public void onTouchDown(float x, float y) {
		super.onTouchDown(x, y);
		state = ENABLE;
	}

	@Override
	public void onTouchMove(float x, float y) {
		super.onTouchMove(x, y);
	}

	@Override
	public void onTouchUp(float x, float y) {
		super.onTouchUp(x, y);
		state = NORMAL;
		if (clickListener != null) {
			// hit requires the point inside the bounds and the button touchable and visible, so
			// lifting the finger outside the button gives no click.
			if (hit(x, y) != null)
				clickListener.onCLick(this);
		}
	}

	public void setClickListener(IClickListener listener) {
		this.clickListener = listener;
	}

	public static ColorMatrixColorFilter getGrayColorFilter() {
		if (cmcf_gray == null) {
			ColorMatrix cm_gray = new ColorMatrix();
			// A saturation of 0 turns every colour into its grey value.
			cm_gray.setSaturation(0);
			cmcf_gray = new ColorMatrixColorFilter(cm_gray);
		}
		return cmcf_gray;
	}
}
