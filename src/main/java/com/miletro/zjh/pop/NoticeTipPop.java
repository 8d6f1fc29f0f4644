/*
 * Shows a wrap-content tip popup with a message and a cancel button, and can run a callback
 * whenever it is dismissed. The click handler also covers an id R.id.sure. That branch closes this
 * popup and, when mIsChongZhi is true, then opens the market popup.
 */
package com.miletro.zjh.pop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miletro.zjh.ActMain;
import com.miletro.zjh.R;
import com.miletro.zjh.pop.base.BasePop;
import com.miletro.zjh.pop.hall.MarketPop;

public class NoticeTipPop extends BasePop implements View.OnClickListener {

	private TextView msg;
	private Button cancel;
	private Button sure;
	private Activity ctx;
	private String text;

	private boolean mIsChongZhi = false;
	private int mMarketIndex;
	private Runnable onDismiss;

	public NoticeTipPop(Activity ctx, String taxt, boolean isOut) {
		super(isOut, true);
		this.ctx = ctx;
		this.text = taxt;
	}

	public NoticeTipPop(Activity ctx, String taxt, boolean isOut,
			Runnable onDismiss) {
		this(ctx, taxt, isOut);
		this.onDismiss = onDismiss;
		// The listener calls onDismiss on every close, including the cancel button, so the
		// Runnable passed in must not be null.
		pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				NoticeTipPop.this.onDismiss.run();
			}
		});
	}

	@Override
	protected void setWH() {
		width = LayoutParams.WRAP_CONTENT;
		height = LayoutParams.WRAP_CONTENT;
	}

	@Override
	protected int getLayout() {
		return R.layout.pop_notice_tip;
	}

	@Override
	protected void initView(View view) {
		msg = (TextView) view.findViewById(R.id.msg);
		cancel = (Button) view.findViewById(R.id.notice_cancel);
		cancel.setOnClickListener(this);
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		// The message is set before the base class's showAtLocation runs, and three leading spaces
		// indent it.
		if (text != null) {
			msg.setText("   " + text);
		}
		super.showAtLocation(gravity, x, y);
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.sure) {
			dismiss();
			if (mIsChongZhi) {
				// Dismisses first, then opens MarketPop with index 0. The cast requires ctx to be
				// an ActMain.
				new MarketPop((ActMain) ctx, 0).show();
			}
		} else if (id == R.id.notice_cancel) {
			dismiss();
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}
}
