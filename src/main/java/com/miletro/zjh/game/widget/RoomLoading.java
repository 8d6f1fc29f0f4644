/*
 * Full-screen loading layer made of a background and a line of tips, drawn inside a canvas scale
 * so the group's fixed coordinates follow the renderer's scale. It starts on the last tip, then
 * cycles through the list from the first entry every 1.5 seconds.
 */
package com.miletro.zjh.game.widget;

import android.graphics.Canvas;

import com.miletro.zjh.R;
import com.miletro.zjh.game.widget.table.RoomLoadingAni;
import com.tortator.GameApp;
import com.tortator.surface.BaseRenender;
import com.tortator.surface.scene.Group;
import com.tortator.surface.scene.PaintButton;

public class RoomLoading extends Group {
	private PaintButton loadingBg;
	private TextSprite loading_text;
	private String[] loading_list;
	private float dtime = 0f;

	private PaintButton loadingLogo;
	private RoomLoadingAni loadingAni;

	private int index = 0;

	public RoomLoading() {
		super(true);
		loadingBg = new PaintButton(R.drawable.loding_bg);
		loading_text = new TextSprite();
		// The loadinglist array must not be empty, because the constructor reads its last entry.
		loading_list = GameApp.instance().getResources()
				.getStringArray(R.array.loadinglist);
		addSprite(loadingBg);
		addSprite(loading_text);
		loadingBg.setPosition(0, 0);
		loading_text.setPosition(300, 450);
		// 最后一句提示设置为第一个
		setLoadingText(loading_list[loading_list.length - 1]);
	}

	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		if (!visiable) {
			return;
		}
		// Example with three tips: tip 2 shows first, then 0, 1, 2, 0 in turn, each switch
		// happening on the first frame after 1.5 s has built up.
		if (dtime > 1.5f) {
			if (index >= loading_list.length) {
				index = 0;
			}
			setLoadingText(loading_list[index]);
			dtime = 0;
			index += 1;
		}
		dtime += deltaTime;

		// The save and restore keep the scale from applying to later drawing.
		canvas.save();
		canvas.scale(BaseRenender.scaleX, BaseRenender.scaleY);
		super.drawFrame(canvas, deltaTime);
		canvas.restore();
	}

	private void setLoadingText(String str) {
		loading_text.setText(str);
		loading_text.setColor(0xffffff00);
	}
}
