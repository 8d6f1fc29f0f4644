/*
 * Draws the text twice through TextView.onDraw: first as a black outline, then as normal filled
 * text on top, so the outline shows only around the glyph edges.
 */
package com.miletro.zjh.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 描边文字：先用黑色描边画一遍，再正常画一遍
 */
public class StrokeTextView extends TextView {
	private final PorterDuffColorFilter strokeColor = new PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);

	public StrokeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = getPaint();
		paint.setStyle(Paint.Style.STROKE);
		// The width is 2dp in pixels, e.g. 6px at density 3.
		paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
		paint.setColorFilter(strokeColor);
		super.onDraw(canvas);
		// getPaint is the view's own paint, so the filter and style must be restored before the
		// fill pass, and they stay restored afterwards.
		paint.setColorFilter(null);
		paint.setStyle(Paint.Style.FILL);
		super.onDraw(canvas);
	}
}
