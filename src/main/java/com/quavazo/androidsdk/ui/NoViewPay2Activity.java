/*
 * An Android payment cashier activity. On creation it sizes its window attributes to the screen
 * minus the status bar and builds a title bar and frame through UIHelper. A background thread then
 * asks EAPayInter for a temporary order from the "TRADE_INFO" intent extra. Each outcome arrives
 * as a numbered Message at the inner MHandler, which swaps the content view between the pay
 * center, result pages, a bank web page and a purchase history list. Network calls run on plain
 * threads and post their UI work back through mHandler. Results reach StartESPayCenter.callBack as
 * 0 for a successful purchase, -1 for an unsuccessful WeChat return and -10 for message 301.
 */
package com.quavazo.androidsdk.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.quavazo.androidsdk.CallBackImplPay;
import com.quavazo.androidsdk.SMSReceiver;
import com.quavazo.androidsdk.StartESPayCenter;
import com.quavazo.androidsdk.callback.IWebViewCallBack;
import com.quavazo.androidsdk.data.DataResponseVo;
import com.quavazo.androidsdk.data.OrderInfo;
import com.quavazo.androidsdk.data.PayItem;
import com.quavazo.androidsdk.util.CommonUtils;
import com.quavazo.androidsdk.util.EAPayInter;
import com.quavazo.androidsdk.webview.EasouWebView;
import com.quavazo.sso.sdk.service.EucService;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Timer;

public class NoViewPay2Activity extends Activity {
	/**
	 * Static so that getContext and getHandler can hand them out; init overwrites both, so they
	 * always refer to the most recently created instance.
	 */
	private static Context mContext;
	private static MHandler mHandler;
	private Timer timer;
	public static int MAX_NUM = 30;
	public static String current_Charge_inv = "";
	private boolean isGetResult = false;
	/**
	 * Set only by message 300; when true, ebanksWebviewPay requests a fresh temporary order
	 * instead of reusing orderInfo.
	 */
	private boolean isNewOrder = false;
	private Activity mActivity;
	public static EucService mEucService;
        /**
         * The raw "TRADE_INFO" extra, sent unchanged to createTempOrder both at start and when a
         * new order is needed.
         */
        private String billInfo;
	
	private View mainFrameView;
	/**
	 * Assigned only when createTempOrder returns status "OK", so it stays null after a failed
	 * first request; the pay center, WeChat, bank and history paths all read it.
	 */
	private OrderInfo orderInfo;
	
	EasouWebView webView;
	
	private IWebViewCallBack callBackListener;
	private SMSReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
		setContentView(mainFrameView);
	}

	private void init() {
		mContext = this;
		mHandler = new MHandler();
		mActivity = this;
		mEucService = EucService.getInstance(mContext);
		// Sets the shared request domain before any EAPayInter call in this class, so later
		// requests go to the payment URL from EucService.
		EAPayInter.httpDomain = mEucService.getPaymentUrl();
		Intent intent = getIntent();
		callBackListener = new CallBackImplPay(this,mHandler);
                billInfo = intent.getStringExtra("TRADE_INFO");
		WindowManager wm = getWindowManager();   
		Display display = wm.getDefaultDisplay();  
		int screenHeight = display.getHeight();  
		int screenWidth = display.getWidth();
		Rect frame = new Rect(); 
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);  
		int statusBarHeight = frame.top;
		WindowManager.LayoutParams lp = getWindow().getAttributes();  
		// Usable height is the screen height minus the visible frame's top, e.g. 1920 - 72 = 1848;
		// the same value is stored in UIHelper.screen_Height.
		lp.height = screenHeight - statusBarHeight;  
		lp.width = screenWidth;  
		UIHelper.screen_Width = screenWidth;
		UIHelper.screen_Height = screenHeight - statusBarHeight;
		
		View titleView = UIHelper.createCusBar(mContext, mHandler, 3);
		UIHelper.getTitle().setText("收银台");
		mainFrameView = UIHelper.createMainFrameView(mContext, mHandler, titleView);
		setContentView(mainFrameView);
		//创建临时订单
		LoadingDialog.show(this,"正在验证订单信息",false);
		new Thread(){
			public void run() {
				createTempOrder();
			};
		}.start();
	}
	
	/**
	 * Runs on a worker thread and reports through mHandler. Status "OK" stores orderInfo and sends
	 * 23 to show the pay center. "ERROR" sends 25 with the server message under "msg", and a null
	 * response sends 25 with no data, so the default failure text is used. Any other status sends
	 * nothing.
	 */
	public void createTempOrder(){
		DataResponseVo result = EAPayInter.createTempOrder(billInfo);
		LoadingDialog.dismiss();
		if (result != null) {
			if (result.getStatus().equals("OK")) {
				orderInfo = result.getData();
				Message msg = mHandler.obtainMessage();
				msg.what = 23;
				msg.sendToTarget();
			} else if (result.getStatus().equals("ERROR")) {
				Message msg = mHandler.obtainMessage();
				Bundle data_tokenfail = new Bundle();
				data_tokenfail.putString("msg", result.getMessage());
				msg.setData(data_tokenfail);
				msg.what = 25;
				msg.sendToTarget();
			}
		}else{
			Message msg = mHandler.obtainMessage();
			msg.what = 25;
			msg.sendToTarget();
		}
	}

	/**
	 * 返回键操作
	 */
	@Override
	public void onBackPressed() {
		
	}
	/**
	 * Also unregisters the SMS receiver if one is held, so it is not left registered after the
	 * activity closes; several handler codes and onActivityResult route through here.
	 */
	public void finish(){
		if (mainFrameView != null) {
			mainFrameView.clearFocus();
		}
		mainFrameView = null;
		if (receiver != null) {
			unregisterReceiver(receiver);
			receiver = null;
		}
		super.finish();
	}
	
	/**
	 * Static accessors for the last instance's context and handler, letting code outside the
	 * activity post messages to it.
	 */
	public static Context getContext() {
		return mContext;
	}

	public static MHandler getHandler() {
		return mHandler;
	}

	/**
	 * 微信支付
	 */
	public void wxPay(){
		LoadingDialog.show(mActivity,"正在请求微信支付",false);
		new Thread(){
			public void run() {
				// Blocking request for the current order id; the map is inspected only inside the
				// posted Runnable so the dialog and toasts run on the handler's thread.
				final HashMap<String, String> result_wx = EAPayInter.WftWeixinPay(orderInfo.getOrderId());
				mHandler.post(new Runnable() {
					
					@Override
					public void run() {
						LoadingDialog.dismiss();
						// A null or empty map is treated as a network failure and is shown
						// as a short message.
						if (result_wx == null || result_wx.size() == 0) {
							show("网络异常，请稍后重试");
						}else {
							// On "OK" the plugin request is built from the map, e.g. reqFee "0.01"
							// becomes 0.01; the payment outcome comes back through
							// onActivityResult.
							if (result_wx.get("status") != null && result_wx.get("status").equals("OK")) {
								RequestMsg msg = new RequestMsg();
								msg.setMoney(Double.parseDouble(result_wx.get("reqFee")));
								msg.setTokenId(result_wx.get("tokenId"));
								msg.setOutTradeNo(result_wx.get("orderId"));
								msg.setTradeType(MainApplication.PAY_WX_WAP);
								PayPlugin.unifiedH5Pay(mActivity, msg);
							}else {
								// A non-OK response without a message shows nothing, leaving the
								// pay center on screen.
								if (result_wx.get("message") != null && !result_wx.get("message").equals("")) {
									show(result_wx.get("message"));
								}
							}
						}
					}
				});
			};
		}.start();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results carrying an Intent are handled. A "resultCode" extra equal to "success",
		// ignoring case (e.g. "SUCCESS"), gives 0 and closes the activity. Anything else gives -1
		// and keeps it open. The callback is told in both cases.
		if (data != null) {
			Log.e("onActivityResult","requestCode="+requestCode+"&resultCode="+resultCode);
			int retCode = 0;
			String respCode = data.getExtras().getString("resultCode");
			if(!TextUtils.isEmpty(respCode) && respCode.equalsIgnoreCase("success")){
				finish();
			}else {
				retCode = -1;
			}
			if (StartESPayCenter.callBack != null) {
				StartESPayCenter.callBack.payResult(retCode);
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	/**
	 * 网络银行支付
	 */
	public void ebanksWebviewPay(final View titleView){
		// Builds the bank web page URL as the "ebanksPayUrl" property plus "?orderId=" and the id,
		// e.g. base B and id 123 give B?orderId=123; with isNewOrder set it first fetches a new
		// order.
		LoadingDialog.show(mActivity,"正在加载",false);
		if (isNewOrder) {
			new Thread() {
				public void run() {
					final DataResponseVo result = EAPayInter.createTempOrder(billInfo);
					mHandler.post(new Runnable() {
						
						@Override
						public void run() {
							LoadingDialog.dismiss();
							if (result != null) {
								if (result.getStatus().equals("OK")) {
									orderInfo = result.getData();
									String orderId = orderInfo.getOrderId();
									final String loadUrl = CommonUtils.readPropertiesValue(mContext, "ebanksPayUrl") + "?orderId=" +orderId ;
									webView = new EasouWebView(NoViewPay2Activity.this,callBackListener);
									mainFrameView = UIHelper.createMainFrameView(mContext, mHandler, titleView, webView, loadUrl);
									setContentView(mainFrameView);
								}else {
									// A reply whose status is not "OK" shows a service failure
									// toast and leaves the current view.
									show("服务请求失败");
								}
							}else {
								show("网络异常，请稍后重试");
							}
						}
					});
				};
			}.start();
		}else {
			String orderId = orderInfo.getOrderId();
			final String loadUrl = CommonUtils.readPropertiesValue(mContext, "ebanksPayUrl") + "?orderId=" +orderId ;
			webView = new EasouWebView(NoViewPay2Activity.this,callBackListener);
			mainFrameView = UIHelper.createMainFrameView(mContext, mHandler, titleView, webView, loadUrl);
			setContentView(mainFrameView);
		}
	}
	
	
	/**
	 * Shows a brief loading dialog, then sends 23 so the pay center is rebuilt from the current
	 * orderInfo; no new order is requested here, even after message 300.
	 */
	public void refreshUI() {
		if (isGetResult) {
			cancelTimer();
		}
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				LoadingDialog.show(mContext,"正在返回，请稍后",false);
			}
		});
		new Thread() {
			public void run() {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						LoadingDialog.dismiss();
					}
				});
				Message msg = mHandler.obtainMessage();
				msg.what = 23;
				msg.sendToTarget();
			};
		}.start();
	}
	private void show(String msg){
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Dispatches every screen change by msg.what; all its cases run on the thread that created it
	 * in init.
	 */
	@SuppressLint("HandlerLeak")
	private class MHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 6: { // 重新返回刷新
				refreshUI();
			}
			break;

			case 5: {// show msg
				// Code 5 expects msg.obj to be set; its string form is shown as a toast.
				NoViewPay2Activity.this.show(msg.obj.toString());
			}
			break;
			
			// Codes 4 and 13 both just close the activity.
			case 4: {
				NoViewPay2Activity.this.finish();
			}
			break;
			
			case 13: {
				NoViewPay2Activity.this.finish();
			}
			break;
			
			// Same pay center as code 23 except for the numeric mode passed to createPayCenterView
			// (3 here, 2 there).
			case 22: {
				View titleView = UIHelper.createCusBar(mContext, mHandler, 3);
				UIHelper.getTitle().setText("收银台");
				mainFrameView = UIHelper.createPayCenterView(mContext, mHandler, titleView,
						3,orderInfo);
				setContentView(mainFrameView);
			}
			break;
			
			// Uses the Bundle's "msg" text when present, otherwise the default failure text, and
			// shows a result page with mode 2.
			case 25: { // purchase failed
				LoadingDialog.dismiss();
				if (isGetResult) {
					cancelTimer();
				}
				String msg_show_fail = "订单购买失败";
				Bundle data_fail = msg.getData();
				if(data_fail != null && data_fail.get("msg")!=null){
					msg_show_fail = data_fail.get("msg").toString();
				}
				View titleView = UIHelper.createNavigateBar(mContext,mHandler,false);
				UIHelper.getTitle().setText("购买失败");
				mainFrameView = UIHelper.createPayResultView(mContext, mHandler,titleView,2,"错误信息："+msg_show_fail,orderInfo);
				setContentView(mainFrameView);
			}
			break;
			
			// Shows the result page with a fixed expired-order message.
			case 26: {
				LoadingDialog.dismiss();
				View titleView = UIHelper.createNavigateBar(mContext,mHandler,false);
				UIHelper.getTitle().setText("提交成功");
				mainFrameView = UIHelper.createPayResultView(mContext, mHandler,titleView,2,"错误信息：订单已失效",orderInfo);
				setContentView(mainFrameView);
			}
			break;
			
			case 28: { // payment method selected
				// "card_id" must be a numeric string or parseInt throws; 0 starts WeChat pay, 1
				// opens the bank web page, and other values do nothing.
				int id =  Integer.parseInt(msg.getData().get("card_id").toString());
				if (id == 0) {
					wxPay();
				}
				if (id == 1) {
					View titleView = UIHelper.createNavigateBar(mContext,mHandler,true);
					UIHelper.getTitle().setText("收银台");
					ebanksWebviewPay(titleView);
				}
			};
			break;
			case 23:{ // show the pay center
				View titleView = UIHelper.createCusBar(mContext, mHandler, 3);
				UIHelper.getTitle().setText("收银台");
				mainFrameView = UIHelper.createPayCenterView(mContext, mHandler, titleView,
						2,orderInfo);
				setContentView(mainFrameView);
			}break;
			// Mode 1 marks the success page, and the caller is told 0.
			case 24:{ // purchase succeeded
				LoadingDialog.dismiss();
				View titleView = UIHelper.createNavigateBar(mContext,mHandler,false);
				UIHelper.getTitle().setText("购买成功");
				mainFrameView = UIHelper.createPayResultView(mContext, mHandler,titleView,1,"",orderInfo);
				setContentView(mainFrameView);
				if (StartESPayCenter.callBack != null) {
					StartESPayCenter.callBack.payResult(0);
				}
			}
			break;
			case 207:{
				cancelTimer();
			}
			break;
			// Codes 7 and 8 hide and show the title bar's back button.
			case 7:{
				UIHelper.getBackButton().setVisibility(View.INVISIBLE);
			}break;
			case 8:{
				UIHelper.getBackButton().setVisibility(View.VISIBLE);
			}break;
			// History is looked up with merId and appId from the properties file and the payer id
			// from orderInfo. The request runs on a worker thread, and a null list posts a "query
			// failed" message instead of a new view.
			case 21:{ // purchase history
				final View titleView = UIHelper.createNavigateBar(mContext,mHandler,true);
				UIHelper.getTitle().setText("购买记录");
				final String merId = CommonUtils.readPropertiesValue(mContext, "merId");
				final String appId = CommonUtils.readPropertiesValue(mContext, "appId");
				final String payerId = orderInfo.getPayerId();
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						LoadingDialog.dismiss();
						LoadingDialog.show(mActivity,"正在获取购买记录",false);
					}
				});
				new Thread(){
					public void run() {
						final LinkedList<PayItem> list = EAPayInter.payHistory(merId, appId,payerId);
						mHandler.post(new Runnable() {
							
							@Override
							public void run() {
								LoadingDialog.dismiss();
							}
						});
						if (list != null) {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									mainFrameView = UIHelper.createMainPayListView(mContext, mHandler, titleView,list);
									setContentView(mainFrameView);
								}
							});
						}else {
							CommonUtils.postShowMsg(mContext, "查询失败", mHandler);
						}
					};
				}.start();
			}break;
			
			// Marks that the next bank payment needs a new order, then returns to the pay center.
			case 300:{ // reload with a new order
				isNewOrder = true;
				refreshUI();
			}break;
			// Closes the activity and reports -10 to the caller.
			case 301:
				finish();
				if (StartESPayCenter.callBack != null) {
					StartESPayCenter.callBack.payResult(-10);
				}
				break;
			default:
				break;
			}
		}
	}

	
	/**
	 * Safe to call repeatedly: the field is nulled after cancelling, so later calls do nothing.
	 */
	public void cancelTimer(){
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
}
