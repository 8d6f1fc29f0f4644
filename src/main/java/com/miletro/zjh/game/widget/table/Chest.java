/*
 * Draws a chest button with a countdown that ticks only while visible and claims a coin reward
 * over HTTP once the countdown ends. totalTime is static, so every instance shares it. It moves
 * through 5, 7, 10, 15 and 30 minutes as chests are claimed, and stays at 30. secToString flips
 * the asset to the open image when time runs out, and canReward reads that asset.
 */
package com.miletro.zjh.game.widget.table;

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
 * 宝箱
 */
public class Chest extends PaintButton {

	private String openId = "room/chest_open.png";//可领取时的宝箱
	private String closeId = "room/chest_close.png";
	private float time;
	/**
	 * Counted in seconds, against the time accumulated from frame deltas.
	 */
	private static int totalTime = 5*60;
	
	/** 0倒计时   1可领取  2不可领取*/
	public Chest() {
		super("room/chest_close.png");
	}
	
	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		if(visiable){
			paint.reset();
			if(bmp != null && !bmp.isRecycled()){
				// state 0 draws at reduced alpha, 1 draws through a gray filter and 2 draws
				// plainly.
				switch (state) {
				case 0://0倒计时   
					paint.setAlpha(100);
					canvas.drawBitmap(bmp, sX, sY, paint);
					break;
				case 1://1可领取 
					paint.setColorFilter(getGrayColorFilter()); 
					canvas.drawBitmap(bmp, sX, sY, paint);
					break;
				case 2://2不可领取
					canvas.drawBitmap(bmp, sX, sY, null);
					break;
				}
			}
			//绘制倒计时
			time += deltaTime;
			paint.reset();
			paint.setTextSize(18);
			paint.setColor(Color.YELLOW);
			paint.setAntiAlias(true);
			canvas.drawText(secToString(), sX+12, sY+15, paint);
		}
	}
	/**
	 * 格式化剩余时间
	 * @return
	 */
	private String secToString(){
		int pre ;
		int sec; 
		// Once time is up, this switches the asset to the open image, and canReward depends on
		// that. The chest therefore becomes claimable only after this has run, either during a
		// visible draw or from chestReward.
		if(totalTime-time <= 0){
			asset = openId;
			setAsset(asset);
			return "";
		}else{
			pre = (int) ((totalTime-time)/60);
			// Example: a total of 300 with 125.4 elapsed leaves 174.6, giving 2 minutes and 54
			// seconds, shown as "02:54".
			sec = (int) ((totalTime-time)%60);
			String min = pre >= 10 ? String.valueOf(pre) : String.valueOf("0"+pre);
			String s = sec >= 10 ? String.valueOf(sec) : String.valueOf("0"+sec);
			return min+":"+s;
		}
		
	}
	
	public boolean canReward(){
		return (asset.equals(openId));
	}
	
	public int getPre(){
		return (int) ((totalTime-time)/60);
	} 
	
	public int getSec(){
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
		// Reports the current chest length in minutes, for example 420 seconds gives 7, to the
		// reward request. Any length not listed gives 1.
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
	 * 可领取宝箱的时间的分钟数为剩余时间5,7,10,15,30
	 */
	private void setTotal() {
		// Moves through 300, 420, 600, 900 and 1800 seconds. After 1800, or for any unlisted
		// value, it stays at 1800.
		switch (totalTime) {
			case 300://5分钟
				totalTime = 420;//7分钟
				break;
			case 420://7分钟
				totalTime = 600;//10分钟
				break;
			case 600://10分钟
				totalTime = 900;//15分钟
				break;
			case 900://15分钟
				totalTime = 1800;//30分钟
				break;
			case 1800:
				totalTime = 1800;
				break;
			default:
				totalTime = 1800;
				break;
		}
	}
	/**
	 * 领取宝箱 获得筹码
	 * @param room
	 */
	public void chestReward(final ActGameLand room){
		// When not claimable, a toast shows the remaining time. Both the toast and the network
		// call are posted to the UI thread.
		if(!canReward()){
			room.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ToastUtil.showMessage(GameApp.instance().getResources().getString(R.string.room_treasurechests)+secToString()+GameApp.instance().getResources().getString(R.string.room_treasurechests1));
				}
			});
			
		}else{
			// Read before reset, because reset advances the shared total. A 5-minute chest sends
			// 5, and the next chest then runs for 7 minutes.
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
								// A result of 0 means success. The added coins go to the server
								// over the socket. Any other result shows the server's msg, or a
								// default text, in a popup.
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
			
			// Restarts the countdown right after posting, without waiting for the server's reply.
			reset();
		}
	}
	
	

}
