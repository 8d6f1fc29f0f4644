/*
 * Confirmation dialog on the pop_chongzhi layout whose confirm action is chosen by type. A type of
 * 0 opens a QuickStorePop, and it is also the default for the two constructors that don't take a
 * type. A type of 1 finishes the hosting Activity, and any other value just closes the dialog.
 * Cancel only closes it.
 */
package com.miletro.zjh.pop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.miletro.zjh.R;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.pop.base.BasePop;
import com.miletro.zjh.pop.room.QuickStorePop;

public class DiceInPop extends BasePop implements View.OnClickListener {
	private Activity ctx;
	private String text;
	private Button cancel;
	private Button sure;
	private TextView msg;
	/**
	 * Defaults to 0, so the String-only and isOut constructors lead to the store on confirm.
	 */
	int type = 0;

	public DiceInPop(Activity ctx, String text) {
		super(true, true);
		this.ctx = ctx;
		this.text = text;
	}

	/**
	 * @param type   0 充值  1 退出
	 */
	public DiceInPop(Activity ctx, String text, int type) {
		super(true, true);
		this.text = text;
		this.ctx = ctx;
		this.type = type;
	}

	public DiceInPop(Activity ctx, String text, boolean isOut) {
		super(isOut, true);
		this.ctx = ctx;
		this.text = text;
	}

	@Override
	protected void setWH() {
		width = LayoutParams.WRAP_CONTENT;
		height = LayoutParams.WRAP_CONTENT;
	}

	@Override
	protected int getLayout() {
		return R.layout.pop_chongzhi;
	}

	@Override
	protected void initView(View v) {
		msg = (TextView) v.findViewById(R.id.msg);
		cancel = (Button) v.findViewById(R.id.notice_cancel);
		sure = (Button) v.findViewById(R.id.sure);

		
		cancel.setOnClickListener(this);
		sure.setOnClickListener(this);
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {

		// A null text leaves the layout's default message.
		if (text != null)
			msg.setText(text);

		super.showAtLocation(gravity, x, y);
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sure:
			dismiss();

			// For example, new DiceInPop(ctx, msg, 1) makes confirm close the dialog and then call
			// ctx.finish().
			switch(type){
			case 0:
				chongzhi();
				break;
			case 1:
				exitDice();
				break;	
			}
			
			break;
		case R.id.notice_cancel:
			dismiss();
			break;
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	public void chongzhi() {
		// Either branch opens a QuickStorePop, whatever the zuan value is.
		if (SelfInfo.instance().zuan >= 2) {
			new QuickStorePop(ctx).show();
		} else {
			new QuickStorePop(ctx).show();
		}
	}

	public void exitDice() {
		 ctx.finish();
	}

}
