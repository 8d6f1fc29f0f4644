/*
 * Modal layer over the scene: while shown, hit claims every touch, and onClick closes the layer
 * when a release lands on no handled child.
 */
package com.tortator.surface.scene;

import android.view.MotionEvent;

import com.tortator.surface.interfaces.IHitable;

/**
 * 画布上的弹出层:显示时截获所有触摸,点中子控件以外的地方则关闭并回调onDismiss
 */
public class SurfacePop extends Group {

	public SurfacePop(boolean isTouchAble) {
		super(isTouchAble);
	}

	public SurfacePop(String bgAsset, boolean isTouchAble) {
		super(bgAsset, isTouchAble);
	}

	@Override
	public IHitable hit(float x, float y) {
		if (!visiable || !touchable) {
			return null;
		}
		IHitable hit = super.hit(x, y);
		// 没有点中子控件时由自身接收,下层不再收到事件
		return hit != null ? hit : this;
	}

	@Override
	public boolean onClick(MotionEvent event, float x, float y) {
		// Only the release closes it, so a press or move outside the children is absorbed without
		// closing. Returning true always stops the event from going further.
		if (!super.onClick(event, x, y) && event.getAction() == MotionEvent.ACTION_UP) {
			visiable = false;
			onDismiss();
		}
		return true;
	}

	/** 弹出层被点击关闭时调用 */
	public void onDismiss() {
	}
}
