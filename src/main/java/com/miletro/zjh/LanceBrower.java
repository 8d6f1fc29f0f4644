/*
 * Shows a web page in a WebView, sending the player's uid, name, token, version code and unionid
 * in its query string. The page calls back through a script bridge to open the invite or recharge
 * popup, or to start the dice or game room activity. Links on the page's own host over http or
 * https stay in the WebView; other links go to the system. A loading dialog is driven by mHandler
 * from the page start and finish callbacks. The back button walks the WebView history before
 * closing the activity.
 */
package com.miletro.zjh;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.net.http.HttpConfig;
import com.miletro.zjh.pop.PlaySettingPop;
import com.miletro.zjh.pop.RechargeCenterPop;
import com.miletro.zjh.utils.Common;
import com.tortator.GameApp;
import com.tortator.util.DeviceInfo;

/**
 * 
 * <pre>
 * 活动网页界面，网页可调用邀请、充值和进入房间
 * </pre>
 */
@SuppressLint("SetJavaScriptEnabled")
public class LanceBrower extends Activity implements View.OnClickListener{

	private WebView brower;
	
	private Button btnBack;
	
	private ProgressDialog loading;
	
	public static final String LOG_TAG = "LanceBrower";
	/**
	 * Static handles set in onCreate to the latest instance and the application context.
	 */
	public static LanceBrower lanceBrower = null;
	public static Context staContext = null;
	
	/**
	 * Created on the main thread with the activity; the bridge methods are called on a WebView
	 * background thread, so invite and payCenter post their UI work through this handler.
	 */
	final Handler myHandler = new  Handler(); 
	private PlaySettingPop setPop = null;
	
	/**
	 * True when the next page start should show the loading dialog; set back to true when the
	 * dialog is hidden.
	 */
	private boolean isFirst = true;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The transparent window format, together with the WebView background settings below, lets
		// the page draw over what lies behind it.
		getWindow().setFormat(PixelFormat.TRANSPARENT);
		setContentView(R.layout.app_activity_brower);
		lanceBrower = this;
		staContext = getApplicationContext();
		
		// Connectivity is checked only to warn the user; the page load below still runs when
		// offline.
		boolean isConnect = false;
		ConnectivityManager connectivity = (ConnectivityManager) staContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null)
		{
			NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
			if (networkInfo != null)
			{
				Log.d(LOG_TAG, "network name = "+ networkInfo.getTypeName());
				if (networkInfo.isConnected())
					isConnect = true;
			}
		}
	    if (isConnect == false)
	    {
	        Toast.makeText(staContext, getString(R.string.network_not_connected), Toast.LENGTH_SHORT).show();
	        Log.e(LOG_TAG,"network is not connected.");
	    }

	    
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Registered as the current activity so goRoom can tell whether the game room is already
		// in front.
		GameApp.instance().currentAct = this;
		// The dialog is created and dismissed at once so it exists for mHandler to show later;
		// back can cancel it, outside touches cannot.
		loading = ProgressDialog.show(this,"", getString(R.string.loading), false);
		if (loading != null) {
			loading.setCancelable(true); 
			loading.setCanceledOnTouchOutside(false);
			loading.dismiss();
		}
		btnBack = (Button)findViewById(R.id.back);
		btnBack.setOnClickListener(this);
	 	// webView load url
    	brower = (WebView)findViewById(R.id.brower);
    	WebSettings settings = brower.getSettings();
    	settings.setDefaultTextEncodingName("UTF-8");
    	settings.setSupportZoom(true);
    	settings.setJavaScriptEnabled(true);
    	brower.requestFocus();
    	brower.setWebViewClient(new MyWebViewClient());
    	brower.setBackgroundResource(R.color.transparent);
    	// Color 0 is fully transparent, and an alpha of 2 out of 255 keeps the background drawable
    	// nearly invisible.
    	brower.setBackgroundColor(0);  
    	brower.getBackground().setAlpha(2);
    	
    	final JavaScriptInterface myJavaScriptInterface = new JavaScriptInterface(this);
       	// Page scripts reach JavaScriptInterface's methods under this name, for example
       	// browerInterface.invite().
       	brower.addJavascriptInterface(myJavaScriptInterface, "browerInterface");
       	
       	// String values are URL encoded, so characters such as & or = stay inside their own
       	// parameter.
       	String param = "uid="+ SelfInfo.instance().getUID()
       			+"&name="+Uri.encode(SelfInfo.instance().name)
       			+"&token="+Uri.encode(SelfInfo.instance().token)
       			+"&vercode="+ DeviceInfo.instance().verCode
       			+"&unionid="+Uri.encode(DeviceInfo.instance().unionid)
       			+"&pv="+3;
    	// isWebAddr parses the same base address to decide which links stay in this WebView.
    	brower.loadUrl(HttpConfig.WEB_ADDR+HttpConfig.activity+"?"+param);
	}
	
	/**
	 * Message 0 hides the dialog and rearms isFirst; message 1 shows it. Each does nothing if the
	 * dialog is already in that state.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {
				isFirst = true;
				if (loading != null) {
					if (loading.isShowing()) {
						loading.dismiss();
					}
				}
			}
			if (msg.what == 1) {
				if (loading != null) {
					if (!loading.isShowing()) {
						loading.show();
					}
				}
			}
		}
	};


	/**
	 * act is the activity the popups and intents are built from.
	 */
	public class JavaScriptInterface
	{
		private Activity act;
		public JavaScriptInterface(Activity act)
		{
			this.act = act;
		}
		
		/** 打开邀请界面 */
		@NotProguard
		@JavascriptInterface
		public void invite(){
			System.out.println("click invite...");
			// One PlaySettingPop is reused for the activity's life, and show is skipped while it
			// is on screen, so repeated taps don't stack popups.
			myHandler.post(new Runnable() {
				@Override
				public void run() {
					if(setPop ==null){
						setPop = new PlaySettingPop(act);
					}
					if(!setPop.isShowing()){
						setPop.show(2);
					}
				}
			});
		}

		/** 充值中心 */
		@NotProguard
		@JavascriptInterface
		public void payCenter(final int proId,final double price,final String actName,final
				int buyType){
			// Each call builds a new recharge popup with the product values exactly as the page
			// passed them.
			LanceBrower.this.myHandler.post(new Runnable() {
				public void run() {
					new RechargeCenterPop(JavaScriptInterface.this.act ,proId,price,actName,buyType)
							.show();
				}
			});
		}
		/** 进入摇骰子房间 */
		@NotProguard
		@JavascriptInterface
		public void goDice(){
			System.out.println("goDice...");
			// If no address is found for the dice room, no activity is started.
			Intent intent = new Intent(act, DiceActivity.class);
			String ip = Common.getRoomIp(act,GameConfig.ROOM_YULE_1);
			int port = Common.getRoomPort(GameConfig.ROOM_YULE_1);
			if(ip!=null){
				intent.putExtra("ip", ip);
				intent.putExtra("port", port);
				act.startActivity(intent);
			}
		}
		/** 进入房间 */
		@NotProguard
		@JavascriptInterface
		public void goRoom(int roomType){
			System.out.println("goRoom...");
			// Does nothing while the game room is the current activity, so repeated page calls
			// don't open it twice.
			if(!(GameApp.instance().currentAct instanceof ActGameLand)){
				Intent intent = new Intent(act, ActGameLand.class);
				intent.putExtra("roomType", roomType);
				String ip = Common.getRoomIp(act, roomType);
				// A missing or "0" address, and a port of zero or less, fall back to fixed
				// defaults so the room can still be opened.
				if(ip == null || ip.equals("0")){
					ip = "203.0.113.10";
				}
				int port = Common.getRoomPort(roomType);
				if(port <=0){
					port = 12704;
				}
				intent.putExtra("ip", ip);
				intent.putExtra("port", port);
				act.startActivity(intent);
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reclaims currentAct on return, which goRoom's check relies on.
		GameApp.instance().currentAct = this;
		if(brower!=null){
			brower.setFocusableInTouchMode(true); 
			brower.setFocusable(true) ;
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.back:
			// Back steps through the WebView history first and closes the activity only when no
			// page is left.
			if (brower.canGoBack()) {
				brower.goBack();
			} else {
				finish();
			}
			break;
		default:
			break;
		}
	
	}
	
	public class MyWebViewClient extends WebViewClient{
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (isWebAddr(url)) {
				return super.shouldOverrideUrlLoading(view, url);
			}
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (ActivityNotFoundException e) {
				Log.e(LOG_TAG, "no activity for url: " + url);
			}
			return true;
		}

		private boolean isWebAddr(String url) {
			if (url == null) {
				return false;
			}
			Uri base = Uri.parse(HttpConfig.WEB_ADDR + HttpConfig.activity);
			Uri target = Uri.parse(url);
			String scheme = target.getScheme();
			return base.getHost() != null
					&& base.getHost().equalsIgnoreCase(target.getHost())
					&& ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme));
		}
		
		//开始加载网页
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Trace: page A starts with isFirst true, so the dialog shows; A finishes and queues a
			// hide in 1 s; if redirect B starts within that second the queued hide is removed; B
			// finishes, queues another, and that one hides the dialog and resets isFirst.
			if (isFirst) {
				isFirst = false;
				mHandler.sendEmptyMessage(1);
			}else{
				mHandler.removeMessages(0);
			}
		}
		// 加载完成
		@Override
		public void onPageFinished(WebView view, String url) {
			mHandler.sendEmptyMessageDelayed(0,1000);
		}
		
		//加载出错
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// Only the default handling runs; the dialog is left to the start and finish
			// callbacks.
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
	}
}
