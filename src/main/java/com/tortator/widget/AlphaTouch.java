/*
 * Press-feedback listener that dims a view on touch down and restores it on release or cancel.
 */
package com.tortator.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * 按下时变暗，抬起/取消时恢复；不消费事件，点击仍交给 OnClickListener
 */
public class AlphaTouch implements View.OnTouchListener {
	private static final float PRESSED_ALPHA = 0.6f;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			v.setAlpha(PRESSED_ALPHA);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			v.setAlpha(1f);
			break;
		}
		// Returning false leaves the event to the view, so clicks still fire. Move events do not
		// change alpha, so a drag stays dimmed until the release.
		return false;
	}
}
