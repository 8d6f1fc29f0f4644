/*
 * Runs a lucky-wheel screen. On create it fetches the player's coin and free-spin counts and shows
 * them. A tap on the spin button asks the server for a prize slot, then spins the wheel image to
 * it. The isNow flag acts as the lock across these steps: set on the tap, it blocks a second spin
 * and blocks leaving the screen, and it is cleared on each failure branch and when the spin
 * animation ends. Server values go into the SelfInfo singleton first, and setUserCoins reads them
 * back into the views.
 */
package com.miletro.zjh.game.lucky;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.miletro.zjh.R;
import com.miletro.zjh.coin.drop.DropCoin;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.net.http.HttpLucky;
import com.miletro.zjh.pop.CommTipPop;
import com.miletro.zjh.pop.SelfInfoPop;
import com.miletro.zjh.sound.MusicMgr;
import com.miletro.zjh.sound.SoundManager;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.util.ToastUtil;

import org.json.JSONObject;

public class CircleActivity extends Activity implements View.OnClickListener{

	/**
	 * Server message from the spin reply, shown when the animation ends or in the error dialog;
	 * starts empty.
	 */
	private String msg = "";
	/**
	 * True from the spin tap until the reply fails or the animation ends; onClick and exit both
	 * check it.
	 */
	private boolean isNow = false;

	public Button		backBtn;
	public int			coin;
	public int			free;
	private ImageView	lucky_wheel;
	public Button  		luckbtn;
	private TextView	money;
	private TextView	lucky_time;
	protected SelfInfoPop selfPop;
	
	
	RotateAnimation animation = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.app_luck_wheel);
		
		lucky_wheel	=	(ImageView) findViewById(R.id.lucky_wheel);
		backBtn		= 	(Button) findViewById(R.id.backBtn);
		luckbtn		=	(Button) findViewById(R.id.luckbtn);
		money 		= (TextView) findViewById(R.id.money);
		lucky_time	= (TextView) findViewById(R.id.lucky_time);
		
		luckbtn		.setOnClickListener(this);
		backBtn		.setOnClickListener(this);
		
		
		// The views must already be bound above, since the reply handler calls setUserCoins on
		// them.
		ActGetLuckyInfo();
		
		// The dialogs and the DropCoin intent in the callbacks use this current activity as their
		// context.
		GameApp.instance().currentAct = this;
		MusicMgr.playHall();

	    //检测网络状态，
	    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    // 如果没有网络，则重置抽奖状态
	    if (netInfo == null || !netInfo.isConnectedOrConnecting()) {
	  		isNow = false;
	    }
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			exit();
			MusicMgr.clearHall();
			break;
		case R.id.luckbtn:
			// A tap while a spin is pending only shows a toast. Otherwise the flag is set here,
			// before the request starts, so a quick second tap is turned away.
			if(isNow){  
	    		ToastUtil.showMessage(getResources().getString(R.string.being_luck));  
				break;
			}else {
				SoundManager.play("audio/dice/dnc_start.mp3");
				isNow = true;
				ActGetLuckyResult();
			}
			break;

		default:
			break;
		} 
	}
	@Override
	public void onBackPressed(){
		exit();
	}
	
	/**
	 * Finishes only when no spin is pending; otherwise a toast says the wheel is still running.
	 */
	private void exit(){
		if(isNow == true){
			ToastUtil.showMessage(getResources().getString(R.string.luckwheel_proceed)); 
		}else{
			finish();
		}
	}
	
	//抽奖
	public void luckDraw(int place){
		// Turns three full rounds plus the slot angle about the image centre over 3 seconds,
		// easing in and out. For example, place 3 gives 1080 + 292.5 = 1372.5 degrees.
		animation = new RotateAnimation(0.0f, 1080.0f+getRoteCenter(place), Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF,0.5F);  
		// Keeps the wheel at the angle where it stopped instead of snapping back to 0.
		animation.setFillAfter(true);
		animation.setDuration(3000);
		animation.setRepeatCount(0);
		animation.setInterpolator(new AccelerateDecelerateInterpolator());
		animation.setRepeatMode(Animation.REVERSE); 
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Success releases the lock only here, after the full spin, so the player cannot
				// leave or spin again mid-animation.
				CommTipPop dialog = new CommTipPop(GameApp.instance().currentAct, msg, true);
            	dialog.show();
            	
                setUserCoins();
            	isNow = false;
            	
            	Intent intent = new Intent(GameApp.instance().currentAct,DropCoin.class);
        		startActivity(intent);
			}
		});
		lucky_wheel.startAnimation(animation);
	} 
	
	/**
	 * Maps slots 1 to 16 to angles 22.5 degrees apart, counting down from 337.5 for slot 1 to 0
	 * for slot 16. Any other value, including 0, keeps the 0 default.
	 */
	private float getRoteCenter(int place) {
		float roter = 0.0f;
		switch(place){
		case 1:  roter = 337.5f;break;
		case 2:  roter = 315.0f;break;
		case 3:  roter = 292.5f;break;
		case 4:  roter = 270.0f;break;
		case 5:  roter = 247.5f;break;
		case 6:  roter = 225.0f;break;
		case 7:  roter = 202.5f;break;
		case 8:  roter = 180.0f;break;
		case 9:  roter = 157.5f;break;
		case 10: roter = 135.0f;break;
		case 11: roter = 112.5f;break;
		case 12: roter = 90.0f;  break;
		case 13: roter = 67.5f;  break;
		case 14: roter = 45.0f;   break;
		case 15: roter = 22.5f; break;
		case 16: roter = 0.0f; break;
		}
		return roter;
	}
	
	///////////////────════════╗☆☆　━　ActGetLuckyResult　━　☆☆║════════────///////////////
	private void ActGetLuckyResult(){
		// Sends one spin request with the player's UID and token off the UI thread, then handles
		// the reply on it.
		AsyncTaskNet.start(this, null, false, new AsyncTaskNet.AsyncTaskEneity() {
			@Override
			public String onThreadRun() {
				// The lock was already set on the UI thread at the moment of the tap.
				return  HttpLucky.get_lucky_result(SelfInfo.instance().getUID(),SelfInfo.instance().token);
			}
			@Override
			public void onAfterUIRun(String res) {
				try {
					// A null reply counts as a server error and releases the lock.
					if (res == null) {
						isNow = false;
						CommTipPop dialog = new CommTipPop(GameApp.instance().currentAct, GameApp.instance().currentAct.getResources().getString(R.string.tip_server_error), true);
						dialog.show();
					} else {
						JSONObject luckinfo = new JSONObject(res);
						int result = luckinfo.optInt("result", 0);
						// On result 0 the free count, coin count and any props are stored before
						// the spin starts; the labels refresh only when it ends.
						if (result == 0) {
							int bid = luckinfo.optInt("bid", 0);
							SelfInfo.instance().free  = luckinfo.optInt("free", 0);
		            		SelfInfo.instance().coin  = luckinfo.optInt("coin", 0);
		            		JSONObject props = luckinfo.optJSONObject("props");
		            		if(props!=null)SelfInfo.instance().tools = props;
		            		
							// bid is lowered by one before the angle lookup; for example, bid 4
							// gives place 3 and 292.5 degrees.
							int place = bid-1;
							// Saved now and shown when the animation ends; a localized string is
							// used when the reply has no msg.
							msg = luckinfo.optString("msg",getResources().getString(R.string.luckwheel_splendidlateron));
							luckDraw(place);
		            	}else {
		            		// Any nonzero result releases the lock and shows the server's message,
		            		// or the no-chance string when it is absent.
		            		isNow = false;
		            		msg = luckinfo.optString("msg",getResources().getString(R.string.luckwheel_nochance));
		            		CommTipPop dialog = new CommTipPop(GameApp.instance().currentAct, msg, true);
		                	dialog.show();
		                }
					}
				} catch (Exception e) {
					// A parse failure releases the lock and shows whatever msg currently holds.
					isNow = false;
					e.printStackTrace();
            		CommTipPop dialog = new CommTipPop(GameApp.instance().currentAct, msg, true);
                	dialog.show();
				}
			}
		});
	}
	
	///////////////────════════╗☆☆　━　ActGetLuckyInfo　━　☆☆║════════────///////////////
	private void ActGetLuckyInfo(){
		// Fetches the counts with a loading text shown. It never touches the lock, and on a parse
		// error it only logs.
		AsyncTaskNet.start(this, R.string.be_being_load, false, new AsyncTaskNet.AsyncTaskEneity() {

			@Override
			public String onThreadRun() {
				return HttpLucky.get_lucky_info(SelfInfo.instance().getUID(),SelfInfo.instance().token);
			}

			@Override
			public void onAfterUIRun(String res) {
				try {
					if (res == null) {
						CommTipPop dialog = new CommTipPop(GameApp.instance().currentAct, GameApp.instance().currentAct.getResources().getString(R.string.tip_server_error), true);
						dialog.show();
					} else {
						JSONObject luckinfo = new JSONObject(res);
						// Missing keys default to 0, so the labels show zeros instead of failing.
						SelfInfo.instance().free = luckinfo.optInt("free", 0);
						SelfInfo.instance().coin = luckinfo.optInt("coin", 0);
						
						setUserCoins();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	public void setUserCoins(){
		// Reads both counts from SelfInfo, not from this activity's coin and free fields; the free
		// count is followed by a localized suffix.
		money.setText(String.valueOf(SelfInfo.instance().coin));
		lucky_time.setText((String.valueOf(SelfInfo.instance().free))+getResources().getString(R.string.luckwheel_nums));
	}
	
	/*********************************************************************
	 * 											╔══════════════════════╗
	 * 											║☆☆　━　系　统　生　命　周　期　━　☆☆║
	 * 											╚══━━━━ Android ━━━━══╝
	 ********************************************************************/
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
