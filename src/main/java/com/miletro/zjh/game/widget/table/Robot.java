/*
 * An auto-play toggle button. Once setAutoFollow is called, each frame passes the frame time to
 * the room's action checker and blinks between off and on images every 0.4 seconds. Only reset
 * turns auto-play off again. State is forced to 0 on every frame and on setDisable.
 */
package com.miletro.zjh.game.widget.table;

import android.graphics.Canvas;

import com.miletro.zjh.ActGameLand;
import com.tortator.surface.scene.PaintButton;

/**
 * 机器人托管
 */
public class Robot extends PaintButton {

		private static String robot_off = "room/btn_robot.png";
		private static String robot_on = "room/btn_robot1.png";
		private float dtime = 0;
		private float DTIME = 0.4f;
		private float inActionTime = 0;
		private boolean isauto = false;
		ActGameLand room;
		
		public Robot(ActGameLand room) {
			super(robot_off);
			this.room = room;
			state = 0;
		}
		
		@Override
		public void drawFrame(Canvas canvas, float deltaTime) {
			if(isauto){
				if(bmp != null && !bmp.isRecycled()){
					// Runs only while auto-play is on and the bitmap is usable, so action checks
					// are tied to this button being drawn.
					room.manager.actions.checkAction(deltaTime);
					// Off switches to on after more than 0.4 seconds, then the shared check below
					// switches on back to off.
					if(this.getAsset().equals(robot_off)){
						dtime += deltaTime;
						canvas.drawBitmap(bmp, sX, sY, paint);
						if(dtime > DTIME){
							setAsset(robot_on);
							dtime = 0;
						}
					}else{
						dtime += deltaTime;
					}
					canvas.drawBitmap(bmp, sX, sY, paint);
					if(dtime > DTIME){
						setAsset(robot_off);
						dtime = 0;
					}
				}
			}else{
				// When auto-play is off, the current image is drawn without any check on the
				// bitmap.
				canvas.drawBitmap(bmp, sX, sY, paint);
			}
			
			state = 0;
		}
		
		@Override
		public void setDisable(boolean isDisable) {
				state = 0;
		}
		
		public void setAutoFollow(){
			isauto = true;
		}
		public boolean isAuto(){
			return isauto;
		}
		
		/**
		 * Turning auto-play off restores the off image, but dtime is kept.
		 */
		public void reset(){
			isauto = false;
			asset = robot_off;
			setAsset(asset);
		}
}
