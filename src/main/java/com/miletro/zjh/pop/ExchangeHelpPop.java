/*
 * Fixed-size help popup, 380 by 250 dip converted to pixels by GameApp.dip2px, with one close
 * button that dismisses it.
 */
package com.miletro.zjh.pop;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.miletro.zjh.R;
import com.miletro.zjh.pop.base.BasePop;
import com.tortator.GameApp;

public class ExchangeHelpPop extends BasePop implements View.OnClickListener {
	
	private Activity ctx;

	private Button room_rule_close;
	
	public ExchangeHelpPop(Activity ctx, boolean isOut) {
		super(isOut, true);
		
		this.ctx = ctx;
	}
	
	@Override
	protected void setWH() {
		width	= GameApp.dip2px(380);
		height	= GameApp.dip2px(250);
	}

	@Override
	protected int getLayout() {
		return R.layout.pop_exchange_help;
	}

	@Override
	protected void initView(View v) {

		room_rule_close 			= (Button)		v.findViewById(R.id.pop_exchangehelp_close);
		
		room_rule_close.setOnClickListener(this);
		
		// GameApp's shared touch listener is attached alongside the click listener.
		room_rule_close.setOnTouchListener(GameApp.instance().getTouchListener());
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}
	
	@Override
	public void onClick(View v) {
		
			// The view id is not checked, since the close button is the only view registered with
			// this listener.
			dismiss();
	}
}
