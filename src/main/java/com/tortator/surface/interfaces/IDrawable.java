/*
 * Per-frame drawing contract; deltaTime is the time step that implementations such as GifSprite
 * add up.
 */
package com.tortator.surface.interfaces;

import android.graphics.Canvas;

/**
 * 可绘制对象
 */
public interface IDrawable {
	void drawFrame(Canvas canvas, float deltaTime);
}
