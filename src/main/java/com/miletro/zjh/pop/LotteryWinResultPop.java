/*
 * A small fixed-size popup on a gray base that shows a lottery win, made of the given text
 * followed by a string resource suffix, with a close button that dismisses it. The constructor
 * fills the text, so it needs the views bound before its body runs.
 */
package com.miletro.zjh.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextPaint;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.miletro.zjh.R;
import com.miletro.zjh.pop.base.BaseGrayPop;
import com.tortator.GameApp;

public class LotteryWinResultPop extends BaseGrayPop implements View.OnClickListener {

	private Button close;
	private TextView textView, textStr;
	private Activity ctx;
	private String text;

	public LotteryWinResultPop(Activity ctx, String text) {
		super(false, true);
		// Alpha 0 makes the window background fully transparent.
		ColorDrawable bg = new ColorDrawable(Color.argb(0, 0, 0, 0));
		pop.setBackgroundDrawable(bg);
		this.ctx = ctx;
		this.text = text;
		// String.valueOf turns a null text into the literal "null" rather than throwing.
		textView.setText(new StringBuilder(String.valueOf(this.text))
				.append(ctx.getResources().getString(R.string.grade_hint3))
				.toString());
	}

	@Override
	protected void setWH() {
		width = GameApp.dip2px(245);
		height = GameApp.dip2px(155);
	}

	@Override
	protected int getLayout() {
		return R.layout.pop_room_lottery_result;
	}

	@Override
	protected void initView(View view) {
		// Binds the views the constructor writes into; textView must be set before the constructor
		// body uses it.
		close = (Button) view.findViewById(R.id.lottery_close);
		close.setOnClickListener(this);
		textView = (TextView) view.findViewById(R.id.lottery_win_num);
		TextPaint tp = textView.getPaint();
		tp.setFakeBoldText(true);
		textStr = (TextView) view.findViewById(R.id.text);
		TextPaint tp1 = textView.getPaint();
		tp1.setFakeBoldText(true);
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.lottery_close:
			dismiss();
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
