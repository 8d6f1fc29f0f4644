/*
 * Exit confirmation built on the gray base popup and anchored to an ActBaseHall. Confirm dismisses
 * the popup, finishes the activity and then calls its exit method, while cancel only dismisses.
 * Both buttons also get GameApp's shared touch listener on top of the click handler.
 */
package com.miletro.zjh.pop;

import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;

import com.miletro.zjh.ActBaseHall;
import com.miletro.zjh.R;
import com.miletro.zjh.pop.base.BaseGrayPop;
import com.tortator.GameApp;

public class GameExitPop extends BaseGrayPop implements View.OnClickListener {
	private ActBaseHall ctx;
	private Button cancel;
	private Button sure;
	
	public GameExitPop(ActBaseHall ctx) {
		// isOut is fixed at false here rather than taken from the caller.
		super(false, true);
		
		this.ctx = ctx;
	}
	
	@Override
	protected void setWH() {
		width	= LayoutParams.WRAP_CONTENT;
		height	= LayoutParams.WRAP_CONTENT;
	}

	@Override
	protected int getLayout() {
		return R.layout.pop_exit;
	}

	@Override
	protected void initView(View v) {
		
		cancel = (Button)v.findViewById(R.id.notice_cancel);
		sure = (Button)v.findViewById(R.id.sure);
		
		cancel.setOnClickListener(this);
		sure.setOnClickListener(this);
		
		cancel.setOnTouchListener(GameApp.instance().getTouchListener());
		sure.setOnTouchListener(GameApp.instance().getTouchListener());
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}
	
	@Override
	public void onClick(View v) {
		switch ( v.getId() ) {
		case R.id.sure:
			dismiss();
			ctx.finish();
			// exit() is called after finish(), on the same activity, once the popup is already
			// dismissed.
			ctx.exit();
			break;
		case R.id.notice_cancel:
			dismiss();
			break;
		}
	}

}
