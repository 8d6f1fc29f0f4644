/*
 * Full-screen gray popup built from the cut-net layout and shown over the host activity's window,
 * with a cancel button that uses the app's shared touch listener.
 */
package com.miletro.zjh.pop.mp;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;

import com.miletro.zjh.R;
import com.miletro.zjh.pop.base.BaseGrayPop;
import com.tortator.GameApp;

public class MpCuttingNetPop extends BaseGrayPop implements OnClickListener{
	
	private Activity ctx;
	Button cancel;
	public MpCuttingNetPop(Activity act){
		super(true, true);
		this.ctx = act;
	}

	@Override
	protected void setWH() {
		width = LayoutParams.MATCH_PARENT;
		height = LayoutParams.MATCH_PARENT;
	}

	@Override
	protected int getLayout() {
		return R.layout.pop_mp_cut_net;
	}

	@Override
	protected void initView(View view) {
		cancel = (Button) view.findViewById(R.id.cancel);
		cancel.setOnClickListener(this);
		cancel.setOnTouchListener(GameApp.instance().getTouchListener());
	}
	
	@Override
	public void showAtLocation(int gravity, int x, int y){
		super.showAtLocation(gravity, x, y);
		// The decor view of the activity given at construction is the anchor, so the popup covers
		// that activity's whole window.
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}

	@Override
	public void onClick(View v) {
	}
	
}
