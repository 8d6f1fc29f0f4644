/*
 * Default implementation of IWebViewCallBack in which every hook is a no-op. The only exception is
 * URL overriding, which keeps navigation inside the same WebView. Subclasses override only the
 * events they need.
 */
package com.quavazo.androidsdk.callback;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;

import com.quavazo.sso.sdk.service.AuthBean;

public class SimpleWebViewCallBackAdapter implements IWebViewCallBack {
	/**
	 * Fixed serial id, so serialized forms stay compatible while the class shape is unchanged.
	 */
	private static final long serialVersionUID = 201305151003L;

	@Override
	public void saveUserBean(AuthBean authBean, Context mContext) {
	}

	@Override
	public AuthBean getAuthBean(Context mContext) {
		// No user is stored by default, so callers of this adapter always get null here and must
		// handle it.
		return null;
	}

	@Override
	public boolean shouldOverrideUrlLoadingCallBack(WebView view, String url) {
		// Loading the URL in the same view and returning true means every link stays in this
		// WebView.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageStartedCallBack(WebView view, String url, Bitmap favicon) {
	}

	@Override
	public void onPageFinishedCallBack(WebView view, String url) {
	}

	@Override
	public void onProgressChangedCallBack(WebView view, int newProgress) {
	}

	@Override
	public void onReceivedTitleCallBack(WebView view, String title) {
	}

	@Override
	public void initWebViewSettingsCallBack(WebView webView) {
	}

}
