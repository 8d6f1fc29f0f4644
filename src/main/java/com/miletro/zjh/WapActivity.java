/*
 * Runs a web payment. The launch extras become the query string of a payment page shown in a
 * WebView, and the same extras are kept as a JSON order. Leaving the page, by the back key or the
 * back view, posts that order to the query endpoint on a worker thread. The activity then finishes
 * with result code 20 only when the server confirms payment, and with RESULT_CANCELED otherwise.
 */
package com.miletro.zjh;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.miletro.zjh.net.http.HttpConfig;
import com.miletro.zjh.pay.PayConfig;
import com.tortator.net.AsyncTaskNet;
import com.tortator.net.http.HttpSender;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网页支付（PayUtil 以 requestCode 4 启动，结果码 20 为支付成功）：打开服务器的支付页面，
 * 关闭时向服务器查询订单，服务器答复已支付才返回 20
 */
public class WapActivity extends Activity implements View.OnClickListener {
	/**
	 * Extra names, in this order, copied both into the URL query and into the order JSON that the
	 * payment check posts later.
	 */
	private static final String[] PARAMS = { "gameid", "buyer", "goods", "money", "ptype", "orderid", "param" };
	private final JSONObject order = new JSONObject();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wap_pay_main);
		findViewById(R.id.back).setOnClickListener(this);
		Intent intent = getIntent();
		StringBuilder url = new StringBuilder(HttpConfig.WEB_ADDR).append(PayConfig.vsofo_pay)
				.append("?version=").append(intent.getIntExtra("version", 0));
		try {
			for (String key : PARAMS) {
				String value = intent.getStringExtra(key);
				order.put(key, value);
				// Each value is passed through Uri.encode, giving for example
				// ...?version=3&gameid=...&buyer=... after the version parameter.
				url.append("&").append(key).append("=").append(Uri.encode(value));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		WebView web = (WebView) findViewById(R.id.webView);
		web.getSettings().setJavaScriptEnabled(true);
		web.setWebViewClient(new WebViewClient());
		web.loadUrl(url.toString());
	}

	@Override
	public void onClick(View v) {
		onBackPressed();
	}

	/** 离开支付页面：查询订单，已支付返回 20，否则返回取消 */
	@Override
	public void onBackPressed() {
		// Every exit goes through this check, so the activity finishes only after the server has
		// answered.
		AsyncTaskNet.start(this, "正在检查支付结果,请稍候...", false, new AsyncTaskNet.AsyncTaskEneity() {

			@Override
			public String onThreadRun() {
				return HttpSender.post(HttpConfig.WEB_ADDR + PayConfig.vsofo_query, null, order.toString());
			}

			@Override
			public void onAfterUIRun(String content) {
				boolean paid = false;
				try {
					JSONObject res = new JSONObject(content);
					// A missing result counts as failure (default 1) and a missing paid as unpaid;
					// a body that fails to parse leaves paid false, so the result is a cancel.
					paid = res.optInt("result", 1) == 0 && res.optInt("paid", 0) == 1;
				} catch (Exception e) {
					e.printStackTrace();
				}
				setResult(paid ? 20 : RESULT_CANCELED);
				finish();
			}
		});
	}
}
