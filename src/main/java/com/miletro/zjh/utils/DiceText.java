/*
 * Draws a background bitmap at x, y and, when message is set, its text inside it.
 */
package com.miletro.zjh.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 显示文本
 *
 */
public class DiceText {
    public Bitmap bg;
    public String message;
    public int x;
    public int y;

    public void renderBtn(Canvas canvas, Paint paint) {
        if (message != null) {
            canvas.drawBitmap(bg, x, y, paint);
            // The text baseline sits 5 px in from the left and 5 px above the bitmap's bottom
            // edge.
            canvas.drawText(message, x + 5, y + bg.getHeight() - 5, paint);
        } else {
            canvas.drawBitmap(bg, x, y, paint);
        }
    }

}
