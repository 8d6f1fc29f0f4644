package com.miletro.zjh.game.slotmachine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 水果机滚轮
 */
public class WheelView extends View {

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
