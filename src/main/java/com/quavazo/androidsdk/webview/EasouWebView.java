/*
 * Creates a JavaScript-enabled WebView. Its WebViewClient and WebChromeClient pass navigation,
 * page start and finish, progress and title events unchanged to one IWebViewCallBack, which also
 * gets the last chance to adjust the view.
 */
package com.quavazo.androidsdk.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quavazo.androidsdk.callback.IWebViewCallBack;

/**
 * 开启js的WebView，页面事件都交给IWebViewCallBack处理
 */
@SuppressLint("SetJavaScriptEnabled")
public class EasouWebView extends WebView {

	public EasouWebView(Activity activity, final IWebViewCallBack callBack) {
		super(activity);
		getSettings().setJavaScriptEnabled(true);
		setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true stops the WebView from loading url itself, so the callback
				// decides each navigation.
				return callBack.shouldOverrideUrlLoadingCallBack(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				callBack.onPageStartedCallBack(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				callBack.onPageFinishedCallBack(view, url);
			}
		});
		setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				callBack.onProgressChangedCallBack(view, newProgress);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				callBack.onReceivedTitleCallBack(view, title);
			}
		});
		// Runs last, after both clients are installed, so anything the callback sets here wins,
		// including replacement clients.
		callBack.initWebViewSettingsCallBack(this);
	}
}
