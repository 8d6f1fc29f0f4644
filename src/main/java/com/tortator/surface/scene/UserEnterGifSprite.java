/*
 * Strip animation that also runs an optional callback right after the parent hides it at the end
 * of playback.
 */
package com.tortator.surface.scene;

/**
 * 进场动画,播放结束后执行onDismiss
 */
public class UserEnterGifSprite extends GifSprite {

	public Runnable onDismiss;

	public UserEnterGifSprite(String asset, int data) {
		super(asset, data);
	}

	@Override
	protected void end() {
		super.end();
		if (onDismiss != null) {
			onDismiss.run();
		}
	}
}
