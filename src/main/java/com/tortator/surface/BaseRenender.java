/*
 * Fits a fixed scene of RoomPos.FULL_W by RoomPos.FULL_H units onto the real surface. setWH
 * computes one uniform scale and a centring offset into shared static fields. drawFrame clears the
 * canvas, applies that transform, lets the subclass draw through onDraw, then draws the loading
 * layer without the transform. The root stage group goes to the touch dispatcher at construction,
 * so touches reach the same tree that onDraw draws.
 */
package com.tortator.surface;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;

import com.miletro.zjh.game.data.RoomPos;
import com.miletro.zjh.game.widget.RoomLoading;
import com.tortator.GameApp;
import com.tortator.surface.scene.Group;
import com.tortator.util.LogUtil;

/**
 * base render
 */
@SuppressLint("WrongCall")
public abstract class BaseRenender implements CanvasSurfaceView.Renderer {
	
	protected Group stage = new Group(true);
	protected RoomLoading loading = new RoomLoading();
	private int width;
	private int height;

	/**
	 * These are static, so every renderer instance shares them and each setWH overwrites them;
	 * they keep these defaults until the first setWH.
	 */
	public static float radio = 1;
	public static float dX = 0;
	public static float dY = 0;
	public static float scaleX = 0;
	public static float scaleY = 0;

	
	public BaseRenender(TouchDispacher dispacher) {
		dispacher.setTouchGroup(stage);
	}
	
	public abstract void onDraw(Canvas canvas, float deltaTime);

	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		// CLEAR mode is needed because the surface format is transparent: drawing a transparent
		// colour in the default mode would change nothing and leave the last frame visible.
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		canvas.save();
		canvas.setDrawFilter(filter);
		// 平移画布,使内容居中
		canvas.translate(dX, dY);
		// 按适配比例缩放画布
		canvas.scale(radio, radio);
		onDraw(canvas, deltaTime);
		// 恢复画布后再绘制加载层
		canvas.restore();
		
		// This is drawn after restore, so the loading layer uses raw surface pixels, not the
		// scaled and shifted scene space.
		loading.drawFrame(canvas, deltaTime);
		
		if (GameApp.DEBUG) {
		}
	}
	
	public static PaintFlagsDrawFilter filter = new PaintFlagsDrawFilter(Paint.DITHER_FLAG, Paint.FILTER_BITMAP_FLAG);
	
	@Override
	public void setWH(int width,int height) {
		this.width = width;
		this.height = height;
		init();
	}

	private void init() {
		scaleX = (float) width / RoomPos.FULL_W;
		scaleY = (float) height / RoomPos.FULL_H;
		// The smaller scale makes the whole scene fit; e.g. with a 100x50 scene on a 300x100
		// surface, scaleX=3 and scaleY=2, so radio=2.
		radio = scaleX >= scaleY ? scaleY : scaleX;
		// The axis with spare room is centred by half the gap; in the example dX=|100*2-300|/2=50
		// and dY=0.
		if (scaleX >= scaleY) {
			dX = Math.abs(RoomPos.FULL_W * radio - width) / 2;
			dY = 0;
		} else {
			dX = 0;
			dY = Math.abs(RoomPos.FULL_H * radio - height) / 2;
		}
		LogUtil.d("init", "radio * " + radio + "dx * " + dX+"dy * "+dY);
	}
	
	public Group getStage() {
		return this.stage;
	}

}
