/*
 * Small tip popup that shows a given message left-aligned, with a button that closes it and a
 * button that opens the wallet help popup.
 */
package com.miletro.zjh.pop;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.miletro.zjh.R;
import com.miletro.zjh.pop.base.BasePop;
import com.tortator.GameApp;

/**钱包提示框
 * */
public class PurseTipPop extends BasePop implements View.OnClickListener {
	private String text, sure_text;
	private Activity ctx;
	private Button pursemsg_sure, prusemsg_details;
	private TextView msg;

	/**
	 * Only the message text is kept. The tip is shown at a fixed 245 by 155 dp size, converted
	 * through GameApp.dip2px.
	 */
	public PurseTipPop(Activity actx, String text, boolean isOut) {
		super(false, true);
		ctx = actx;
		this.text = text;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pursemsg_sure:
			dismiss();
			break;
		// The help popup opens on top, and this tip stays open.
		case R.id.prusemsg_details:
			new PurseHelpPop(ctx).show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void setWH() {
		width = GameApp.dip2px(245f);
		height = GameApp.dip2px(155f);
	}

	@Override
	protected int getLayout() {
		return R.layout.pop_purse_tip;
	}

	@Override
	protected void initView(View view) {
		pursemsg_sure = (Button) view.findViewById(R.id.pursemsg_sure);
		prusemsg_details = (Button) view.findViewById(R.id.prusemsg_details);
		msg = (TextView) view.findViewById(R.id.msg);
		// 设置点击响应
		pursemsg_sure.setOnClickListener(this);
		prusemsg_details.setOnClickListener(this);
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		// The message is set and left-aligned just before showing, so it must be given to the
		// constructor. A null text keeps the layout's own text.
		if (text != null) {
			msg.setText(text);
			msg.setGravity(Gravity.LEFT);
		}
		if (sure_text != null) {
			pursemsg_sure.setText(sure_text);
		}
		super.showAtLocation(gravity, x, y);
		// The tip is anchored to the activity's decor view, after the base class has run its own
		// showAtLocation.
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

}
