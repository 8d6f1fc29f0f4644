/*
 * Shows a countdown label under a chest-style button and claims the same coin reward as the chest
 * once the count runs out. time accumulates frame deltas only while visible, against a static
 * three-hour total shared by all instances. secToString formats the remaining time as hours,
 * minutes and seconds. chestReward either shows the remaining time or requests the reward and
 * restarts the count.
 */
package com.miletro.zjh.game.widget.table;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;

import com.miletro.zjh.ActGameLand;
import com.miletro.zjh.R;
import com.miletro.zjh.net.http.HttpMarket;
import com.miletro.zjh.pop.CommTipPop;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.surface.scene.PaintButton;
import com.tortator.util.ToastUtil;

import org.json.JSONObject;

/**
 * 倒计时
 * 宝箱
 */
public class PrivateTime extends PaintButton {
	
	Activity act;
	private String openId;
	private String closeId = "room/chest_close.png";
	private float time;
	private static int totalTime = 3*60*60;// 3小时
	
	/** 0倒计时   1可领取  2不可领取*/
	public PrivateTime() {
		super("room/chest_close.png");
	}
	
	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		if(visiable){
			paint.reset();
			if(bmp != null && !bmp.isRecycled()){
				switch (state) {
				case 0://0倒计时   
				case 1://1可领取 
				case 2://2不可领取
					break;
				}
			}
			//绘制倒计时
			time += deltaTime;
			paint.reset();
			paint.setTextSize(18);
			paint.setColor(Color.YELLOW);
			paint.setAntiAlias(true);
			// Only the label and the remaining time are drawn; the bitmap itself is not.
			canvas.drawText(GameApp.instance().getResources().getString(R.string.room_surplustime), sX+22, sY+15, paint);
			canvas.drawText(secToString(), sX+22, sY+35, paint);
		}
	}
	
	/**
	 * 格式化剩余时间
	 * @return
	 */
	private String secToString(){
		int h;
		int m;
		// Example: 10800 total with 3725.5 elapsed leaves 7074.5, giving 54 seconds, then 117
		// minutes, split into 1 hour and 57 minutes, shown as "01:57:54".
		int s = (int) (totalTime - time);
		s = s%60;
		m = (int) ((totalTime - time)/60);
		h = (int) (m/60);
		m = m%60;
		String str = (h>=10?(String.valueOf(h)):"0"+h)+":";
		str = str.concat(m>=10?(String.valueOf(m)):"0"+m);
		str = str.concat(":");
		str = str.concat(s>=10?(String.valueOf(s)):"0"+s);
		return str;
	}
	
	public boolean canReward(){
		// Claimable once the countdown has run out.
		return time >= totalTime;
	}
	
	public int getPre(){
		return (int) ((totalTime-time)/60);
	} 
	
	public int getSec(){
		// The seconds part of the remaining time, kept as a float remainder before truncation.
		return (int) ((totalTime-time)%60);
	}
	
	/**
	 * 领完宝箱之后的下一个时间
	 */
	public void reset(){
		time = 0;
		asset = closeId;
		setAsset(asset);
		setTotal();
	}

	/**
	 * 当前宝箱对应的分钟数，未知时长为1
	 * @return
	 */
	public int getCurrentTime(){		
		// The three-hour total matches no case here, so as the code stands this returns 1.
		int i = 1;
		switch (totalTime) {
			case 300:
				i = 5;
				break;
			case 420:
				i = 7;
				break;
			case 600:
				i = 10;
				break;
			case 900:
				i = 15;
				break;
			case 1800:
				i = 30;
				break;
		}
		return i;
	}
	/**
	 * 总时长保持不变
	 */
	private void setTotal() {
		totalTime = totalTime;
	}
	/**
	 * 领取宝箱 获得筹码
	 * @param room
	 */
	public void chestReward(final ActGameLand room){
		if(!canReward()){
			room.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ToastUtil.showMessage(GameApp.instance().getResources().getString(R.string.room_treasurechests)+secToString()+GameApp.instance().getResources().getString(R.string.room_treasurechests1));
				}
			});
			
		}else{
			// Captured before reset, which runs right after the posted request without waiting for
			// the server's reply.
			final int min = getCurrentTime();
			room.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					AsyncTaskNet.start(room, R.string.tip_loading, true, new AsyncTaskNet.AsyncTaskEneity() {
						@Override
						public String onThreadRun() {
							return HttpMarket.taskChest(min);
						}
						
						@Override
						public void onAfterUIRun(String result) {
							try {
								JSONObject object = new JSONObject(result);
								int res = object.optInt("result", -1);
								// Success, result 0, sends the added coins over the socket.
								// Otherwise a popup shows the server message or a default text.
								if(res == 0){
									int num = object.optInt("addcoins", 0);									
									room.socket.sendUpdateMoney(num);
									ToastUtil.showMessage(room.getString(R.string.chest_tip, num));
								}else{
									String msg = object.optString("msg",GameApp.instance().getResources().getString(R.string.room_treasurechests_fail));
									new CommTipPop(room,msg,true).show();
								}
							} catch (Exception e) {
								e.printStackTrace();
								return;
							}
						}
					});
				}
			});
			
			reset();
		}
	}
	
	

}
