/*
 * Fixed-size popup that shows the slot machine explanation layout, always centered over the
 * activity window whatever position the caller passes.
 */
package com.miletro.zjh.game.slotmachine;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ScrollView;

import com.miletro.zjh.R;
import com.miletro.zjh.pop.base.BasePop;
import com.tortator.GameApp;

public class SlotMachineExplainPop extends BasePop implements View.OnClickListener
{
	private Activity ctx = null;
	private ScrollView scroll_lay;
	public SlotMachineExplainPop(Activity act)
	{
		super(false,true);
		ctx = act;
	}
	@Override
	protected void setWH()
	{
		// The 300 by 240 dp size is converted to pixels, so the popup keeps the same physical size
		// on screens of different density.
		width = GameApp.dip2px(300);
		height = GameApp.dip2px(240);
	}
	@Override
	protected int getLayout()
	{
		return R.layout.slotmac_explain_view;
	}
	@Override
	public void onClick(View v)
	{
		// Any view that uses this listener closes the popup, whichever view was clicked.
		dismiss();
	}
	@Override
	protected void initView(View view)
	{
		
	}
	@Override
	public void show()
	{
		super.show();
	}
	@Override
	public void showAtLocation(int gravity,int x,int y)
	{
		super.showAtLocation(Gravity.CENTER, 0, 0);
        pop.showAtLocation(ctx.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

}
