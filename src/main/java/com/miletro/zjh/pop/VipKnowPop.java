/*
 * Shows a full-screen popup holding a local VIP help page in a transparent WebView. Clicking the
 * back button closes it, and long presses on the page are consumed.
 */
package com.miletro.zjh.pop;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.Button;

import com.miletro.zjh.R;
import com.miletro.zjh.pop.base.BasePop;

public class VipKnowPop extends BasePop implements View.OnClickListener, View.OnLongClickListener {
	private WebView webView;
	private Button vip_knowbacktop;
	private Activity ctx;
	
	public VipKnowPop(Activity act) {
		super(false, true);
		ctx = act;
	}
	
	@Override
	protected void setWH() {
		width = LayoutParams.MATCH_PARENT;
		height = LayoutParams.MATCH_PARENT;
	}
	@Override
	protected int getLayout() {
		return R.layout.app_vip_know;
	}

	@Override
	protected void initView(View view) {
			      webView = (WebView) view.findViewById(R.id.viphelp_web);
			      webView.setBackgroundResource(R.color.transparent);
			      // Colour 0 is fully transparent, so the page draws over whatever lies behind the
			      // popup.
			      webView.setBackgroundColor(0);	
			      webView.getBackground().setAlpha(2);
			      // The cache is cleared each time the view is built, before the bundled asset
			      // page loads.
			      webView.clearCache(true);
			      webView.loadUrl("file:///android_asset/vip_help.html");
			      webView.setOnLongClickListener(this);
                vip_knowbacktop = (Button) view.findViewById(R.id.vip_knowbacktop);
                vip_knowbacktop.setOnClickListener(this);
	}
	
	@Override
	public void show() {
		super.show();
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		// The gravity and offsets passed in are ignored; the popup is always centred on the
		// activity's decor view.
		super.showAtLocation(Gravity.CENTER, 0, 0);
		pop.showAtLocation(ctx.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
	
	@Override
	public boolean onLongClick(View arg0) {
		return true; //返回true，让webview返回false拦截长按事件，则不会再弹长按详情界面。
	}
}
