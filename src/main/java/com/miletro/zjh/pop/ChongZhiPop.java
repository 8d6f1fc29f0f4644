/*
 * Shows a recharge prompt with optional message text and two buttons. Confirm closes the prompt
 * and opens the market popup at index 0. Cancel only closes it. One constructor also records a
 * market index, and another registers a callback that runs whenever the window is dismissed.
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

/**
 * 充值提示Pop
 */
public class ChongZhiPop extends BasePop implements View.OnClickListener {

	private Activity ctx;

	private Button cancel, sure;
	private TextView msg;
	private String text;
	private int mMarketIndex;

	/**
	 * The callback that the third constructor's dismiss listener runs.
	 */
	private Runnable onDismiss;

	public ChongZhiPop(Activity ctx, String text, boolean isOut) {
		super(isOut, true);
		this.ctx = ctx;
		this.text = text;
	}
	
	/**
	 * The same as the first constructor, but it also stores a market index.
	 */
	public ChongZhiPop(Activity ctx, String text, boolean isOut, int marketIndex) {
		super(isOut, true);
		this.ctx = ctx;
		this.text = text;
		this.mMarketIndex = marketIndex;
	}

	public ChongZhiPop(Activity ctx, String text, boolean isOut,
			Runnable onDismiss) {
		this(ctx, text, isOut);
		this.onDismiss = onDismiss;
		// Fires on every dismissal of the window, including those caused by the sure and cancel
		// buttons.
		this.pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
				ChongZhiPop.this.onDismiss.run();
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
		return R.layout.pop_chongzhi;
	}

	@Override
	protected void initView(View view) {
		msg = (TextView) view.findViewById(R.id.msg);
		cancel = (Button) view.findViewById(R.id.notice_cancel);
		sure = (Button) view.findViewById(R.id.sure);
		cancel.setOnClickListener(this);
		sure.setOnClickListener(this);
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		// A null text leaves the layout's default message in place.
		if (text != null) {
			msg.setText(text);
		}
		super.showAtLocation(gravity, x, y);
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.sure: {
			// 打开充值商城
			dismiss();
			// ctx must be an ActMain, or this cast throws. The market always opens at index 0.
			new MarketPop((ActMain) ctx, 0).show();
		}
			break;
		case R.id.notice_cancel: {
			dismiss();
		}
			break;
		default:
			break;
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}
}
