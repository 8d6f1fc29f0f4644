/*
 * Touch target that gets the raw event plus coordinates already converted by TouchDispacher.
 */
package com.tortator.surface.interfaces;

import android.view.MotionEvent;

/**
 * 可接收触摸事件的对象,坐标为设计坐标
 */
public interface IClickable {
	boolean onClick(MotionEvent event, float x, float y);
}
