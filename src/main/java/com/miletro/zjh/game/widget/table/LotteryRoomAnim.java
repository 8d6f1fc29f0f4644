/*
 * Cycles a visible button through three images, switching after each 0.3 seconds of accumulated
 * frame time in the order 1, 3, 2 and back to 1. Each frame draws the current image before the
 * swap. State is reset to 0 every frame, and setDisable ignores its argument.
 */
package com.miletro.zjh.game.widget.table;

import android.graphics.Canvas;

import com.miletro.zjh.ActGameLand;
import com.tortator.surface.scene.PaintButton;

public class LotteryRoomAnim extends PaintButton {
	

	private static String bitmap_1 = "room/lottery_01.png";
	private static String bitmap_2 = "room/lottery_02.png";
	private static String bitmap_3 = "room/lottery_03.png";
	private float dtime = 0;
	private float DTIME = 0.3f;
	
	
	ActGameLand room;
	
	public LotteryRoomAnim(ActGameLand room) {
		super(bitmap_1);
		this.room = room;

		state = 0;
	}
	
	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		if(visiable && bmp != null && !bmp.isRecycled()){
			// The frame is chosen by the current asset path. An asset outside the three draws
			// nothing.
			if(this.getAsset().equals(bitmap_1)){
				dtime += deltaTime;
				canvas.drawBitmap(bmp, sX, sY, paint);
				if(dtime > DTIME){
					setAsset(bitmap_3);
					dtime = 0;
				}
				
			}else if(this.getAsset().equals(bitmap_2)){
				dtime += deltaTime;
				canvas.drawBitmap(bmp, sX, sY, paint);
				if(dtime > DTIME){
					setAsset(bitmap_1);
					dtime = 0;
				}
			}else if(this.getAsset().equals(bitmap_3)){
				dtime += deltaTime;
				canvas.drawBitmap(bmp, sX, sY, paint);
				if(dtime > DTIME){
					setAsset(bitmap_2);
					dtime = 0;
				}
			}
		}
		state = 0;
	}
	
	@Override
	public void setDisable(boolean isDisable) {
		state = 0;
	}
}
