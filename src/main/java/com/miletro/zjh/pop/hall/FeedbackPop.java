/*
 * A feedback dialog with a fixed size of 320 by 300 dp, converted to pixels by GameApp.dip2px and
 * shown on the given activity's window. It binds two edit fields and two buttons, and the confirm
 * and the cancel button both just dismiss the dialog.
 */
package com.miletro.zjh.pop.hall;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.miletro.zjh.R;
import com.miletro.zjh.pop.base.BasePop;
import com.tortator.GameApp;

public class FeedbackPop extends BasePop implements View.OnClickListener {
	private EditText account_edit, psd_edit;
	private TextView tip;
	private Button cancel, sure;
	private Activity ctx;

	public FeedbackPop(Activity act) {
		super(true, true);
		ctx = act;
	}

	@Override
	protected void setWH() {
		// dip2px converts density-independent units to pixels, so the dialog keeps the same
		// physical size on every screen density.
		this.width = GameApp.dip2px(320);
		this.height = GameApp.dip2px(300);
	}

	@Override
	protected int getLayout() {
		return R.layout.pop_feedback;
	}

	@Override
	protected void initView(View view) {
		account_edit = (EditText) view.findViewById(R.id.account_edit);
		psd_edit = (EditText) view.findViewById(R.id.psd_edit);
		cancel = (Button) view.findViewById(R.id.notice_cancel);
		sure = (Button) view.findViewById(R.id.sure);
		cancel.setOnClickListener(this);
		sure.setOnClickListener(this);
		cancel.setOnTouchListener(GameApp.instance().getTouchListener());
		sure.setOnTouchListener(GameApp.instance().getTouchListener());

	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		// Passes the caller's gravity and offsets straight through to the popup, over the given
		// activity's decor view.
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		switch (i) {
		case R.id.sure:
			this.dismiss();
			break;
		case R.id.notice_cancel:
			this.dismiss();
			break;
		default:
			break;
		}
	}

}
