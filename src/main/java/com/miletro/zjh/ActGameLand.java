/*
 * Room screen for a card game: it reads the server address, port, room type and ids from its
 * intent, wires a canvas surface to a ManagerSurface renderer and opens a room socket built with a
 * RoomReader bound to this screen. onEnterOK, onEnterFail and showResultPop post their UI work
 * with runOnUiThread. GameApp holds this screen as both the current activity and the room
 * activity, and finish clears the room reference. Sound and music resume in onResume and stop in
 * onPause, and a matching payment result triggers a user refresh.
 */
package com.miletro.zjh;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.miletro.zjh.entity.GameResult;
import com.miletro.zjh.game.ManagerEvent;
import com.miletro.zjh.game.ManagerSurface;
import com.miletro.zjh.game.data.RoomPos;
import com.miletro.zjh.game.widget.User;
import com.miletro.zjh.net.socket.room.RoomReader;
import com.miletro.zjh.net.socket.room.RoomSockerPro;
import com.miletro.zjh.pay.PayUtil;
import com.miletro.zjh.pop.CommTipPop;
import com.miletro.zjh.pop.room.QuickStorePop;
import com.miletro.zjh.pop.room.ResultPop;
import com.miletro.zjh.sound.MusicMgr;
import com.miletro.zjh.sound.SoundManager;
import com.tortator.GameApp;
import com.tortator.surface.BaseRenender;
import com.tortator.surface.CanvasSurfaceView;
import com.tortator.surface.TouchDispacher;
import com.tortator.util.LogUtil;
import com.tortator.util.SharedPreferenceUtil;

public class ActGameLand extends BaseRoomActivity implements View.OnClickListener,Thread.UncaughtExceptionHandler{

	RoomReader roomReader;

	/**
	 * Reset to 0 once the room has been entered.
	 */
	public int friendUid = 0;
	
	/**
	 * These defaults are replaced in onCreate: the port then falls back to 12704 when the intent
	 * lacks it, and ip becomes null if its extra is absent.
	 */
	private String ip = "";
	private int port = 12700;
	public int roomid = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_room);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		room_top_bg	   = (ImageView) findViewById(R.id.room_top_bg);
		room_bottom_bg = (ImageView) findViewById(R.id.room_bottom_bg);
		
		table		   = (ImageView) findViewById(R.id.table);
		
		// Sets the process-wide handler, which logs crashes on any thread and then passes them on
		// to the application's handler.
		Thread.setDefaultUncaughtExceptionHandler(this);
		
		Intent intent 	 = getIntent();
		this.ip	   		 = intent.getStringExtra("ip");
		// roomType defaults to 1; payMMS tests it against 41 and 42.
		this.roomType  	 = intent.getIntExtra("roomType", 1);
		this.port 		 = intent.getIntExtra("port", 12704);
		this.friendUid   = intent.getIntExtra("friendUid", 0);
		this.roomid      = intent.getIntExtra("roomid", 0);	
		
		view 	       = (CanvasSurfaceView)findViewById(R.id.surface); 
		disPacher      = new TouchDispacher();
		// The renderer takes the touch dispatcher, so both must exist before the surface receives
		// its renderer.
		manager        = new ManagerSurface(this,disPacher);	
		
		view.setRender(manager);
		
		login_room();
        
		GameApp.instance().currentAct = this;
		GameApp.instance().roomAct = this;
		initBatteryReceiver();
		initCurrentTime();
	}
	
	private void initBatteryReceiver() {
	}

	public void initCurrentTime() {
	}
	   
	public void login_room() {

		// Any previous socket is closed first, so calling this again leaves a single connection.
		if (this.socket != null) {
			this.socket.close();
			this.socket = null;
		}

		try {
			// If the constructor throws, socket stays null; if open throws, socket is kept but
			// event is not rebuilt and the lottery connection is not made. Either way the
			// exception is only printed.
			this.socket = new RoomSockerPro(this,this.ip, this.port,new RoomReader(this));
			this.socket.open();

			this.event = new ManagerEvent(ActGameLand.this, socket);
			System.out.println("时时彩。。。");
			connectLotterySocket();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	public boolean canAllin() {
		return true;
	}

	/**
	 * surface变化时调整自身的位置
	 */
	public void onSurfaceChanged(){
		RelativeLayout.LayoutParams lp;
		// Each size is a design value scaled by BaseRenender.radio and truncated to int; with a
		// radio of 1.5, a design height of 101 becomes 151 pixels.
		lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (RoomPos.TOP_H * BaseRenender.radio));
		lp.topMargin = 0;
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		room_top_bg.setLayoutParams(lp);
		
		lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (RoomPos.BOTTOM_H * BaseRenender.radio));
		lp.bottomMargin = 0;
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		room_bottom_bg.setLayoutParams(lp);
		

		lp = new RelativeLayout.LayoutParams((int) (RoomPos.TABLE_W * BaseRenender.radio), (int) (RoomPos.TABLE_H * BaseRenender.radio));
		// The table is also shifted down by BaseRenender.dY, which is added after scaling.
		lp.topMargin = (int) (RoomPos.TABLE_Y*BaseRenender.radio + BaseRenender.dY);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		table.setLayoutParams(lp);
		
	}
	

	public void onEnterOK() {
		manager.dismissLoading();
		friendUid = 0;

		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Records the room type and an "ip:port" string on the hall socket; onEnterFail
				// later records 0 and an empty string.
				GameApp.instance().hallSoc.updateLocal(roomType, ip + ":" + port);
				if(SharedPreferenceUtil.getYinyueValue()){
					// Room music starts only when the music setting is on and the music is not
					// already playing.
					if(!MusicMgr.isRoomPlay()){
						MusicMgr.playRoom();
					}
				}
			}
		});
		
	}

	
	public void onEnterFail(final String msg) {
		LogUtil.e("enter room parse fail");
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new CommTipPop(ActGameLand.this, msg,false, new Runnable() {
					@Override
					public void run() {
						GameApp.instance().hallSoc.updateLocal(0, "");
						exit();
					}
				}).showAtLocation(17, 0, 0);
			}
		});
	}
	
	
	
	@Override
	public void onClick(View v) {
		LogUtil.d("actmain","调用了onClick.............");
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		SoundManager.soundResume();
		if(SharedPreferenceUtil.getYinyueValue()){
			MusicMgr.playRoom();
		}
		
		// currentAct is replaced only when it holds some other class, so an ActGameLand that is
		// already registered is kept.
		if(!(GameApp.instance().currentAct instanceof ActGameLand)){
			GameApp.instance().currentAct = this;
		}
	}
	
	@Override
	public void finish(){
		super.finish();
		// Cleared after finishing so GameApp no longer points at this room.
		GameApp.instance().roomAct = null;
	};
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Mirrors onResume: sound effects stop and room music is cleared whenever the screen
		// leaves the foreground.
		SoundManager.soundStop();
		MusicMgr.clearRoom();
	}
	
	public void showResultPop(final GameResult result){
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Shown only while a room screen is the current activity; an existing popup is
				// dismissed first, so this screen keeps at most one result popup open.
				if(GameApp.instance().currentAct instanceof ActGameLand){
					if(resultPop == null){
						resultPop = new ResultPop(ActGameLand.this);
					}else{
						resultPop.dismiss();
						resultPop = new ResultPop(ActGameLand.this);
					}
					resultPop.show(result);
				}
			}
		});
	}
	
	@Override
	public void reset() {
		super.reset();
		// Each part of the surface manager is reset, then every seated user is logged out.
		manager.table.reset();
		manager.chips.reset();
		manager.deal.reset();
		manager.cmp.reset();
		manager.over.reset();
		for(User user : manager.seats.users){			
			user.userLogout();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	
    	// 4: 支付请求码, 20: 支付成功结果码
    	boolean result = requestCode == 4 && (resultCode == 20);
    	if(result){
    		// Uses the order id held statically in PayUtil.
    		PayUtil.updateUser(ActGameLand.this, PayUtil.orderId);
    	}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * menn支付
	 */
	public void payMMS(){
		// Room types 41 and 42 never open the quick store.
		if(this.roomType != 41 && this.roomType != 42){
			this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					new QuickStorePop(ActGameLand.this).show();
				}
			});
		}
	}
	
	
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// The exception is logged and then handed to the application's handler, which ends the
		// process.
		ex.printStackTrace();
		Log.i("AAA", "uncaughtException   " + ex);
		Log.i("AAA", "thread   " + thread.getName());
		GameApp.instance().uncaughtException(thread, ex);
	}

}
