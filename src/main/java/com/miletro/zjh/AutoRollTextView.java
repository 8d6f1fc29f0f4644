/*
 * TextView that draws its own copy of a string, moving it right to left by sudu pixels on every
 * frame while scrolling is on. A tap toggles scrolling. initScrollTextView measures the text and
 * reads the view width to set the start and wrap positions, so a call made before layout takes the
 * width as 0.
 */
package com.miletro.zjh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 自动滚动的TextView
 * 
 * 
 */
public class AutoRollTextView extends TextView implements View.OnClickListener {

    private float textLength = 0f;// 文本长度
    private float viewWidth = 0f;
    private float tx = 0f;
    private float ty = 0f;
    private float temp_tx1 = 0f;
    /**
     * Wrap threshold. initScrollTextView replaces it with viewWidth plus twice the text length.
     */
    private float temp_tx2 = 15f;
    private boolean isStarting = false;// 是否开始滚动
    private Paint paint = null;// 画笔
    private String text = "";// 文本
    private int sudu = 3;// 文本移动速度
    private int pcolor;

    public AutoRollTextView(Context context, AttributeSet set) {
        super(context, set);
        initView();
    }

    private void initView() {
        setOnClickListener(this);
    }

    public void initScrollTextView(String text, int color, int sudu) {
        paint = getPaint();

        this.sudu = sudu;
        pcolor = color;
        this.text = text;
        textLength = paint.measureText(text);
        viewWidth = getWidth();

        if (viewWidth == 0) {
            if (getWidth() != 0) {
                viewWidth = getWidth();
            }
        }
        // The draw x is temp_tx1 - tx. Starting tx at textLength therefore places the text at the
        // right edge, x = viewWidth.
        tx = textLength;

        temp_tx1 = viewWidth + textLength;
        temp_tx2 = viewWidth + textLength * 2;
        // Baseline is the text size plus the top padding.
        ty = (float) ((getTextSize() + getPaddingTop())); // 计算文本Y轴坐标

        starScroll();
    }

    /**
     * 开始滚动
     */
    public void starScroll() {
        isStarting = true;
        invalidate();
    }

    /**
     * 停止滚动
     */
    public void stopScroll() {
        isStarting = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isStarting) {
            paint.setColor(pcolor);
            canvas.drawText(text, temp_tx1 - tx, ty, paint);
            // 每次绘制移动sudu像素
            tx += sudu;
            // Example: width 300, text 100 and sudu 3 start at x=300. Once tx reaches 500, x is at
            // most -100 and the text is fully off the left edge. tx then resets to 100, which puts
            // x back at 300.
            if (tx >= temp_tx2) {
                tx = temp_tx1 - viewWidth;
            }
            // Invalidating from onDraw schedules the next frame, so the animation keeps going
            // until stopScroll clears isStarting.
            invalidate();
        }
        // The TextView then draws its own text as usual, over the scrolled copy.
        super.onDraw(canvas);
    }

    @Override
    public void onClick(View arg0) {
        if (isStarting) {
            stopScroll();
        } else {
            starScroll();
        }
    }
}
