/*
 * Builds a full-screen gray popup that shows a grid of match results: one header row of round
 * numbers and four rows of outcomes. The activity given to the constructor is used both to create
 * the text cells and as the window the popup is anchored to. The five row layouts are only looked
 * up in initView, so showHistory needs the view built first. showHistory reads the flat result
 * list in four consecutive blocks of nums entries, turns each code into a labelled, colored cell
 * through addView, and then shows the popup.
 */
package com.miletro.zjh.pop.mp;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miletro.zjh.R;
import com.miletro.zjh.pop.base.BaseGrayPop;

import java.util.ArrayList;

public class MpHistoryPop extends BaseGrayPop implements OnClickListener {

	/**
	 * history_0 is the header row of round numbers; history_1 to history_4 each take one block of
	 * results.
	 */
	private LinearLayout history_0;
	private LinearLayout history_1;
	private LinearLayout history_2;
	private LinearLayout history_3;
	private LinearLayout history_4;

	private Activity ctx;

	public MpHistoryPop(Activity ctx) {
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
		return R.layout.pop_mp_history;
	}

	@Override
	protected void initView(View view) {
		history_0 = (LinearLayout) view.findViewById(R.id.history_0);
		history_1 = (LinearLayout) view.findViewById(R.id.history_1);
		history_2 = (LinearLayout) view.findViewById(R.id.history_2);
		history_3 = (LinearLayout) view.findViewById(R.id.history_3);
		history_4 = (LinearLayout) view.findViewById(R.id.history_4);

	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		// After the base class has done its part, the popup is anchored to the activity's decor
		// view with the caller's gravity and offsets.
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * The list must hold at least 4 * nums entries: with nums = 3, row 1 reads indexes 0–2, row 2
	 * reads 3–5, row 3 reads 6–8 and row 4 reads 9–11. A shorter list throws
	 * IndexOutOfBoundsException. Cells are appended and never cleared, so a second call adds a
	 * second set to each row.
	 */
	public void showHistory(int nums, ArrayList<Byte> list) {
		for (int i = 0; i < nums; i++) {
			// The header numbers pass color code 2, so they get the same red as a draw.
			addView(history_0, "" + (i + 1), 2);
		}
		for (int i = 0; i < nums; i++) {
			int win = list.get(i);
			// Any code other than 1, -1 or 2 shows "-" and keeps the default text color in
			// addView.
			String str = "-";
			if (win == 1) {
				str = "胜";
			} else if (win == -1) {
				str = "负";
			} else if (win == 2) {
				str = "平";
			}
			addView(history_1, str, win);
		}
		for (int i = nums; i < nums * 2; i++) {
			int win = list.get(i);
			String str = "-";
			if (win == 1) {
				str = "胜";
			} else if (win == -1) {
				str = "负";
			} else if (win == 2) {
				str = "平";
			}
			addView(history_2, str, win);
		}
		for (int i = nums * 2; i < nums * 3; i++) {
			int win = list.get(i);
			String str = "-";
			if (win == 1) {
				str = "胜";
			} else if (win == -1) {
				str = "负";
			} else if (win == 2) {
				str = "平";
			}
			addView(history_3, str, win);
		}
		for (int i = nums * 3; i < nums * 4; i++) {
			int win = list.get(i);
			String str = "-";
			if (win == 1) {
				str = "胜";
			} else if (win == -1) {
				str = "负";
			} else if (win == 2) {
				str = "平";
			}
			addView(history_4, str, win);
		}
		show();
	}

	/**
	 * Adds one 60 x 50 pixel centered cell. The color code maps 1 to yellow, -1 to green and 2 to
	 * red; any other code leaves the TextView's default color.
	 */
	private void addView(LinearLayout view, String str, int color) {
		TextView textView = new TextView(ctx);
		textView.setWidth(60);
		textView.setHeight(50);
		textView.setGravity(Gravity.CENTER);
		textView.setText(str);

		if (color == 1) {
			textView.setTextColor(Color.rgb(255, 255, 33));
		} else if (color == -1) {
			textView.setTextColor(Color.rgb(0, 153, 0));
		} else if (color == 2) {
			textView.setTextColor(Color.rgb(255, 0, 0));
		}

		view.addView(textView);
	}

}
