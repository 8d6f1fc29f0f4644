/*
 * Hit-testing contract: hit picks the object under a point, and the down, move and up methods take
 * coordinates.
 */
package com.tortator.surface.interfaces;

/**
 * 可点击检测对象
 */
public interface IHitable {
	/** 返回被点中的对象,没有则返回null */
	IHitable hit(float x, float y);

	void onTouchDown(float x, float y);

	void onTouchMove(float x, float y);

	void onTouchUp(float x, float y);
}
