/*
 * Fixed-size confirmation popup for leaving the game: sure closes it and finishes the ActFamle
 * activity, while cancel only closes it.
 */
package com.miletro.zjh.pop.mp;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.miletro.zjh.R;
import com.miletro.zjh.pop.base.BaseGrayPop;
import com.miletro.zjh.yayaview.ActFamle;
import com.tortator.GameApp;

public class MpGameExitPop extends BaseGrayPop implements OnClickListener{
	
	private ActFamle ctx;
	private Button cancel;
	private Button sure;
	public MpGameExitPop(ActFamle ctx){
		super(true, true);
		this.ctx = ctx;
	}

	@Override
	protected void setWH() {
		// Sizes are given in dip and converted to pixels, so the popup stays 300 by 165 dip across
		// screen densities.
		width = GameApp.dip2px(300);
		height = GameApp.dip2px(165);
		
	}

	@Override
	protected int getLayout() {
		return R.layout.pop_mp_exit;
	}

	@Override
	protected void initView(View view) {
		cancel = (Button) view.findViewById(R.id.notice_cancel);
		sure = (Button) view.findViewById(R.id.sure);
		cancel.setOnClickListener(this);
		sure.setOnClickListener(this);
		cancel.setOnTouchListener(GameApp.instance().getTouchListener());
		sure.setOnTouchListener(GameApp.instance().getTouchListener());
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.sure:
			// Dismisses first, so the popup is closed before its host activity finishes.
			dismiss();
			ctx.finish();
			break;
		case R.id.notice_cancel:
			dismiss();
			break;
		}
	}
	@Override
	public void showAtLocation(int gravity, int x, int y){
		super.showAtLocation(gravity, x, y);
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}
}
