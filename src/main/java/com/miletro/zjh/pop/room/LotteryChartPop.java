/*
 * Builds the chart from a JSON array of winning areas. The header and each history entry become a
 * horizontal LinearLayout of fixed-size TextViews, added to the scroll_lay container that initView
 * finds. The cell of the winning area shows its name on red, and every other cell is empty and
 * transparent.
 */
package com.miletro.zjh.pop.room;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miletro.zjh.BaseRoomActivity;
import com.miletro.zjh.R;
import com.miletro.zjh.pop.base.BaseRoomGrayPop;
import com.tortator.GameApp;

import org.json.JSONArray;

/**
 * 时时彩历史开奖走势: a header of the lotterycurve names, then one row per past draw, oldest first,
 * with the draw's winning area (1-based, as RoomLotteryPop.last_area) marked in its column.
 */
public class LotteryChartPop extends BaseRoomGrayPop implements View.OnClickListener {

	private Button lottery_close;
	private LinearLayout chart;

	public LotteryChartPop(BaseRoomActivity ctx, JSONArray history) {
		super(ctx, false, true);
		// A fully transparent window background, so only the layout's own drawing shows.
		pop.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));

		String[] names = ctx.getResources().getStringArray(R.array.lotterycurve);
		// chart is only assigned in initView, so adding rows here needs initView to have run
		// within super(...); mark 0 leaves every header cell uncoloured.
		chart.addView(row("期", names, 0));
		for (int i = 0; i < history.length(); i++) {
			// optInt gives 0 for an entry that is not a number, and 0 or any value above
			// names.length marks no cell. A win of 3 fills cells[2] with names[2] and colours the
			// third area column.
			int win = history.optInt(i);
			String[] cells = new String[names.length];
			for (int area = 1; area <= names.length; area++) {
				cells[area - 1] = area == win ? names[area - 1] : "";
			}
			// Row labels count from 1 in array order.
			chart.addView(row(String.valueOf(i + 1), cells, win));
		}
	}

	/** A row: its label, then one cell per area, the area mark (0 for none) filled. */
	private LinearLayout row(String label, String[] cells, int mark) {
		LinearLayout row = new LinearLayout(GameApp.instance());
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.addView(cell(label, Color.TRANSPARENT));
		for (int area = 1; area <= cells.length; area++) {
			row.addView(cell(cells[area - 1], area == mark ? Color.rgb(0xC6, 0x28, 0x28) : Color.TRANSPARENT));
		}
		return row;
	}

	private TextView cell(String text, int color) {
		TextView cell = new TextView(GameApp.instance());
		// Every cell is 48 × 22 dp, so the columns line up across rows without a table layout.
		cell.setLayoutParams(new LinearLayout.LayoutParams(GameApp.dip2px(48), GameApp.dip2px(22)));
		cell.setGravity(Gravity.CENTER);
		cell.setTextColor(Color.WHITE);
		cell.setTextSize(12);
		cell.setBackgroundColor(color);
		cell.setText(text);
		return cell;
	}

	@Override
	protected void setWH() {
		width = LayoutParams.WRAP_CONTENT;
		// The height is fixed at 300 dp, and the width follows the rows.
		height = GameApp.dip2px(300);
	}

	@Override
	protected int getLayout() {
		return R.layout.app_room_lottery_chart;
	}

	@Override
	protected void initView(View view) {
		lottery_close = (Button) view.findViewById(R.id.lottery_close);
		lottery_close.setOnClickListener(this);
		lottery_close.setOnTouchListener(GameApp.instance().getTouchListener());
		chart = (LinearLayout) view.findViewById(R.id.scroll_lay);
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		// Besides the base class's handling, the popup window is anchored to the room's decor view
		// at the given gravity and offset.
		pop.showAtLocation(room.getWindow().getDecorView(), gravity, x, y);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.lottery_close) {
			dismiss();
		}
	}
}
