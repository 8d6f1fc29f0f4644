/*
 * Headless variant of the "weixin" payment: it sets no content view, requests a trade through
 * EAPayInter on a worker thread and posts the result to mHandler, which either starts PayPlugin's
 * H5 pay or sends PAY_SHOW. PayPlugin's result returns in onActivityResult, and both that path and
 * PAY_SHOW finish the activity and report 0 or -1 to StartESPayCenter.callBack. Context and
 * handler are static and overwritten by every new instance.
 */
package com.quavazo.androidsdk.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.quavazo.androidsdk.StartESPayCenter;
import com.quavazo.androidsdk.util.EAPayInter;
import com.quavazo.sso.sdk.service.EucService;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;

import java.util.HashMap;

@SuppressLint("HandlerLeak")
public class NoViewPayActivity extends Activity{
	
	private static Context mContext;
	private static MHandler mHandler;
	private Activity mActivity;
	public static EucService mEucService;
	private String billInfo,payStyle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}
	
	private void init() {
		mContext = this;
		mActivity=this;
		// Created on the main thread, so Runnables posted from the worker thread run on the UI
		// thread.
		mHandler = new MHandler();
		mEucService = EucService.getInstance(mContext);
		// Set before pay() starts any EAPayInter request.
		EAPayInter.httpDomain = mEucService.getPaymentUrl();
		
		Intent intent=this.getIntent();
		billInfo = intent.getStringExtra("TRADE_INFO");
		payStyle = intent.getStringExtra("payStyle");
       
		pay();
	}

	public void pay(){
		// Any payStyle other than "weixin", including null, is rejected through PAY_SHOW.
		if("weixin".equals(this.payStyle)){
			this.wxPay();
		}else{
			this.postShow("payStyle参数设置错误");
		}
		
	}
	@SuppressWarnings("static-access")
	public void wxPay(){
		LoadingDialog.show(mActivity,"正在请求微信支付" , false);
		new Thread(){
			public void run() {
				
				// Blocking request kept off the main thread; the map is handed to the posted
				// Runnable.
				final HashMap<String,String> result_wx=EAPayInter.wxPayTrade(billInfo);
				mHandler.post(new Runnable() {
					
					@Override
					public void run() {
						
						LoadingDialog.dismiss();
						// A null or empty response is reported as a network error and ends with
						// -1.
						if(result_wx==null||result_wx.size()==0){
							postShow("网络异常，请稍后重试");
							return;
						}
						// Only an exact "OK" status builds the request for PayPlugin.
						if(result_wx.get("status")!=null&&result_wx.get("status").equals("OK")){
							
							
							RequestMsg msg = new RequestMsg();
							msg.setMoney(Double.parseDouble(result_wx.get("reqFee")));
							msg.setTokenId(result_wx.get("tokenId"));
							msg.setOutTradeNo(result_wx.get("orderId"));
							msg.setTradeType(MainApplication.PAY_WX_WAP);
							PayPlugin.unifiedH5Pay(mActivity, msg);		
						}else{
							if(result_wx.get("message")!=null&&!result_wx.get("message").equals("")){
								postShow(result_wx.get("message"));
							}else{
								// Without a server message a generic failure text is shown.
								postShow("支付失败");
							}
						}
						
					}
				});
			};
		}.start();
	}
	

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Missing data ends the payment as a failure (-1).
		if (null == data) {
			finish();
			super.onActivityResult(requestCode, resultCode, data);
			if(StartESPayCenter.callBack!=null){
				StartESPayCenter.callBack.payResult(-1);
			}
			return;
		}
		Log.e("onActivityResult","requestCode=" + requestCode + "&resultCode=" + resultCode);
		int retCode = -1; // 支付失败
		
		/**
		 * 支付成功结果码
		 */
		
		String respCode = data.getExtras().getString("resultCode");
		// Case-insensitive, e.g. "Success" gives 0; anything else, or no extra, stays -1.
		if (!TextUtils.isEmpty(respCode) && respCode.equalsIgnoreCase("success")) {
			retCode = 0; // 支付成功
		}
		finish();
		super.onActivityResult(requestCode, resultCode, data);
		if(StartESPayCenter.callBack!=null){
			StartESPayCenter.callBack.payResult(retCode);
		}
	}
	/**
	 * Queued through the handler, so the toast, finish and -1 callback run after the current
	 * Runnable returns.
	 */
	private void postShow(String msgStr) {
		Message msg = mHandler.obtainMessage();
		msg.obj = msgStr; // 结果字符串
		msg.what = PAY_SHOW;
		msg.sendToTarget();
	}
	private static final int PAY_SHOW = 5;
	
	/**
	 * Every PAY_SHOW is a failure path: toast the text, finish, report -1.
	 */
	private class MHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			
			case PAY_SHOW:
				show(msg.obj.toString());
				finish();
				if(StartESPayCenter.callBack!=null){
					StartESPayCenter.callBack.payResult(-1);
				}
				break;
			default:
				break;
			}
		}
	};
	
	private void show(String msg) {
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Back presses are ignored; only a result or PAY_SHOW ends the activity.
	 */
	@Override
	public void onBackPressed() {
	}
	
	@Override
	public void finish() {
		super.finish();
	}
	
	public static Context getContext() {
		return mContext;
	}
	
	public static MHandler getHandler() {
		return mHandler;
	}
}
