/*
 * Entry point for touches: converts window pixels into the root group's coordinates and hands the
 * event on.
 */
package com.tortator.surface;

import android.view.MotionEvent;

import com.tortator.surface.scene.Group;

/**
 * 触摸事件分发,把窗口坐标换算成设计坐标后交给根Group
 */
public class TouchDispacher {

	private Group stage;

	public void setTouchGroup(Group group) {
		this.stage = group;
	}

	public boolean onTouchEvent(MotionEvent event) {
		// With no group set, false lets the caller handle the event; otherwise the event is always
		// consumed.
		if (stage == null)
			return false;
		// 与BaseRenender.drawFrame的平移、缩放相反
		float x = (event.getX() - BaseRenender.dX) / BaseRenender.radio;
		// Example: with dX 40 and radio 2, a touch at x 240 maps to (240 - 40) / 2 = 100.
		float y = (event.getY() - BaseRenender.dY) / BaseRenender.radio;
		stage.onClick(event, x, y);
		return true;
	}
}
