/*
 * Declares the hooks a host activity supplies to an SDK web view: saving and fetching the
 * logged-in user's AuthBean, and receiving page-start, page-finish, URL-loading, progress, title
 * and settings events. Because it extends Serializable, an implementation can be serialized along
 * with whatever holds it.
 */
package com.quavazo.androidsdk.callback;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;

import com.quavazo.sso.sdk.service.AuthBean;

import java.io.Serializable;

/**
 * Any fields an implementation adds must also be serializable, or serializing it fails.
 */
public interface IWebViewCallBack extends Serializable {
	/** 调用activity的该接口可保存用户信息 */
	public void saveUserBean(AuthBean authBean, Context mContext);

	/** 调用activity的该接口来获取AuthBean */
	public AuthBean getAuthBean(Context mContext);

	/** 自定义webViewClent的callback接口 */
	public boolean shouldOverrideUrlLoadingCallBack(WebView view, String url);

	/** 自定义webViewClent的callback接口 */
	public void onPageStartedCallBack(WebView view, String url, Bitmap favicon);

	/** 自定义webViewClent的callback接口 */
	public void onPageFinishedCallBack(WebView view, String url);

	/** 自定义webChromeClient的callback接口 */
	public void onProgressChangedCallBack(WebView view, int newProgress);

	/** 自定义webChromeClient的callback接口 */
	public void onReceivedTitleCallBack(WebView view, String title);

	/** 自定义webViewSetting的callback接口 */
	public void initWebViewSettingsCallBack(WebView webView);

}
