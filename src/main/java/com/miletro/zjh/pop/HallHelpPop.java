/*
 * A full-screen help popup that shows a bundled HTML page from the app's assets in a WebView, with
 * one close button that dismisses it.
 */
package com.miletro.zjh.pop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.Button;

import com.miletro.zjh.R;
import com.miletro.zjh.pop.base.BasePop;
import com.tortator.GameApp;

public class HallHelpPop extends BasePop implements View.OnClickListener{

	private Button pop_hall_help_close;
	private Activity ctx;
	private WebView webView;
	
	public HallHelpPop(Activity ctx,boolean isOut) {
		super(isOut, true);
		
        this.ctx=ctx;
	}

	@Override
	protected void setWH() {
		 width =LayoutParams.MATCH_PARENT;
		 height =LayoutParams.MATCH_PARENT;
	}

	@Override
	protected int getLayout() {
		return R.layout.pop_hall_help;
	}

	@Override
	protected void initView(View view) {
		pop_hall_help_close =(Button) view.findViewById(R.id.pop_hall_help_close);
		pop_hall_help_close.setOnClickListener(this);
		// Adds the app-wide touch listener to the close button as well as the click handler.
		pop_hall_help_close.setOnTouchListener(GameApp.instance().getTouchListener());
		webView =(WebView)view.findViewById(R.id.webView);
		
		webView.loadUrl("file:///android_asset/bangzhu.html");
	
	}
	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}

	@Override
	public void onClick(View v) {
		
		this.dismiss();
	}
}
