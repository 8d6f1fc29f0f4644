/*
 * Shows a full-screen gray help popup whose content comes entirely from its layout. It binds no
 * views and handles no clicks, and it is anchored to the activity's decor view using the caller's
 * gravity and offsets.
 */
package com.miletro.zjh.pop.mp;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;

import com.miletro.zjh.R;
import com.miletro.zjh.pop.base.BaseGrayPop;

public class MpOfHelpPop extends BaseGrayPop implements OnClickListener {

	private Activity ctx;

	public MpOfHelpPop(Activity ctx) {
		super(true, true);
		this.ctx = ctx;
	}

	@Override
	protected void setWH() {
		width = LayoutParams.MATCH_PARENT;
		height = LayoutParams.MATCH_PARENT;
	}

	@Override
	protected int getLayout() {
		return R.layout.pop_mp_help;
	}

	@Override
	protected void initView(View view) {

	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}

	@Override
	public void onClick(View v) {
	}

}
