/*
 * Shows the forum page at HttpConfig.WEB_ADDR plus HttpConfig.bbs in a WebView built in code, with
 * JavaScript turned on.
 */
package com.miletro.zjh;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.miletro.zjh.net.http.HttpConfig;

/**
 * 论坛
 */
public class BBSActivity extends Activity {
	private WebView brower;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		brower = new WebView(this);
		brower.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link clicks inside this WebView, so back presses can step
		// back through the forum pages.
		brower.setWebViewClient(new WebViewClient());
		setContentView(brower);
		brower.loadUrl(HttpConfig.WEB_ADDR + HttpConfig.bbs);
	}

	/** 返回键先在论坛页面内后退，退到第一页再关闭 */
	@Override
	public void onBackPressed() {
		if (brower.canGoBack()) {
			brower.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
