/*
 * Opens a bank payment web page directly. Only a "payStyle" extra of exactly "ebanks" builds the
 * page: the "ebanksOnlyPayUrl" property followed by "?" and the raw "TRADE_INFO" extra, e.g.
 * "a=1&b=2" gives "<ebanksOnlyPayUrl>?a=1&b=2". Any other value shows an error toast and closes.
 * The handler's code 5 always shows a toast and finishes, so every message sent through postShow
 * ends this screen.
 */
package com.quavazo.androidsdk.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.quavazo.androidsdk.CallBackImplPay;
import com.quavazo.androidsdk.callback.IWebViewCallBack;
import com.quavazo.androidsdk.util.CommonUtils;
import com.quavazo.androidsdk.util.EAPayInter;
import com.quavazo.androidsdk.webview.EasouWebView;
import com.quavazo.sso.sdk.service.EucService;

@SuppressLint("HandlerLeak")
public class EbanksViewPayActivity extends Activity {

	/**
	 * Overwritten by each new instance and exposed through getContext.
	 */
	private static Context mContext = null;

	public static EucService mEucService = null;
	private static MHandler mHandler;

	private Activity mActivity = null;

	private View mainFrameView;

	EasouWebView webView;

	private IWebViewCallBack callBackListener;

	private String payStyle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	private void init() {
		mActivity = this;
		mContext = this;
		mHandler = new MHandler();
		callBackListener = new CallBackImplPay(this, mHandler);
		mEucService = EucService.getInstance(mContext);
		EAPayInter.httpDomain = mEucService.getPaymentUrl();

		Intent intent = getIntent();

		billInfo = intent.getStringExtra("TRADE_INFO");
		payStyle = intent.getStringExtra("payStyle");

		pay();

	}

	/**
	 * The comparison is case-sensitive, and a missing payStyle takes the error path.
	 */
	public void pay() {
		if ("ebanks".equals(payStyle)) {
			ebanksWebviewPay();
		} else {
			postShow("payStyle参数设置错误");
		}

	}

	private String billInfo;

	/**
	 * The worker thread only posts back to the handler, so the web view and content view are built
	 * on the main thread, and the dialog closes once the page is set.
	 */
	public void ebanksWebviewPay() {
		LoadingDialog.show(mActivity, "正在请求微信支付", false);
		new Thread() {
			@Override
			public void run() {

				mHandler.post(new Runnable() {
					@Override
					public void run() {

						String url = CommonUtils.readPropertiesValue(mContext, "ebanksOnlyPayUrl") + "?" + billInfo;
						webView = new EasouWebView(EbanksViewPayActivity.this, callBackListener);

						View titleView = UIHelper.createNavigateBar(mContext, mHandler, true);
						UIHelper.getTitle().setText("网银支付");

						mainFrameView = UIHelper.createMainFrameView(mContext, mHandler, titleView, webView, url);

						setContentView(mainFrameView);

						LoadingDialog.dismiss();
					}
				});
			}
		}.start();
	}

	/**
	 * Left empty, so the back key does not leave the page.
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

	private class MHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 300:
				refreshUI();
				break;
			case 5:
				show(msg.obj.toString());
				finish();
				break;
			}
		}
	}

	/**
	 * The dialog show, the dismiss and the "支付取消" message all pass through the same main-thread
	 * queue, so the cancel toast appears last and then the activity finishes.
	 */
	public void refreshUI() {

		mHandler.post(new Runnable() {
			public void run() {
				LoadingDialog.show(mContext, "正在返回，请稍后", false);
			}
		});
		new Thread() {
			public void run() {
				mHandler.post(new Runnable() {
					public void run() {
						LoadingDialog.dismiss();
					}
				});
				postShow("支付取消");
			}
		}.start();
	}

	private void postShow(String msgStr) {
		Message msg = mHandler.obtainMessage();

		msg.obj = msgStr;
		msg.what = 5;
		msg.sendToTarget();
	}

	private void show(String msg) {
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
	}
}
