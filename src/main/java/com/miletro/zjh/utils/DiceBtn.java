/*
 * Bitmap button with a top-left position: draws its icon and hit-tests touches against the icon's
 * bounds.
 */
package com.miletro.zjh.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * 色子按钮的状态
 *
 */
public class DiceBtn {

    public Bitmap icon;//图片
    public int x;//坐标x,y
    public int y;

    public void renderBtn(Canvas cas, Paint pat) {
        pat.setColor(Color.YELLOW);//色子的颜色
        cas.drawBitmap(icon, x, y, pat);//画按钮
    }

    public boolean btnTouch(float tochX, float tochY) {
        // The test is strict, so edges miss: with x 10 and width 50, touches at 10 and 60 miss and
        // 11 to 59 hit.
        return tochX > x && tochX < x + icon.getWidth() && tochY > y
                && tochY < y + icon.getHeight();
    }
}
