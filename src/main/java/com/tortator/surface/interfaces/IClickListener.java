/*
 * Callback that receives the clicked sprite itself, so one listener can serve several sprites.
 */
package com.tortator.surface.interfaces;

import com.tortator.surface.scene.Sprite;

/**
 * 按钮点击回调
 */
public interface IClickListener {
	void onCLick(Sprite sprite);
}
