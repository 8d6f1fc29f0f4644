/*
 * Displays a fixed-size 310x120 dip popup with one text line, offset a quarter of the screen width
 * from the anchor. The constructor that takes a Runnable hooks the popup's dismiss listener, so
 * the caller is told each time the popup closes, whatever closed it.
 */
package com.miletro.zjh.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miletro.zjh.R;
import com.miletro.zjh.pop.base.BasePop;
import com.tortator.GameApp;

public class MoneyTreeUpgrade extends BasePop implements View.OnClickListener {

	private Activity ctx;
	private ImageButton sure;
	private TextView coin_value;
	private String text;

	private Runnable onDismiss;

	public MoneyTreeUpgrade(Activity ctx, String taxt, boolean isOut) {
		super(isOut, true);
		ColorDrawable bg = new ColorDrawable(0);
		pop.setBackgroundDrawable(bg);
		this.ctx = ctx;
		this.text = taxt;
	}

	/**
	 * Chains to the three-argument constructor first, so the background and text are set before
	 * the dismiss listener is installed.
	 */
	public MoneyTreeUpgrade(Activity ctx, String taxt, boolean isOut,
			Runnable onDismiss) {
		this(ctx, taxt, isOut);
		this.onDismiss = onDismiss;
		pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				MoneyTreeUpgrade.this.onDismiss.run();
			}
		});
	}

	@Override
	protected void setWH() {
		width = GameApp.dip2px(310);
		height = GameApp.dip2px(120);
	}

	@Override
	protected int getLayout() {
		return R.layout.moneytree_upgrade;
	}

	@Override
	protected void initView(View view) {
		coin_value = (TextView) view.findViewById(R.id.upgradeid);
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		// With null text, the layout's own text stays as it is.
		if (text != null) {
			coin_value.setText(text);
			coin_value.setGravity(Gravity.LEFT);
		}
		WindowManager wm = this.ctx.getWindowManager();
		int width = wm.getDefaultDisplay().getWidth();
		// The x argument is ignored. On a display 1080 pixels wide, the popup is offset 270
		// pixels, and y passes through unchanged.
		int i = width * 1 / 4;
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, i, y);
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void onClick(View arg0) {
	}
}
