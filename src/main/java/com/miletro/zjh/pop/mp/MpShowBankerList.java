/*
 * Fills a fixed-size popup with up to ten name and coin rows from a player list, then shows it
 * centered over the ActFamle window. initView binds twenty text views, name1–name10 and
 * coins1–coins10, and showPop writes to them by list position, so they must already be bound when
 * it runs. Entries past the tenth are dropped, and rows without an entry keep whatever text they
 * had before.
 */
package com.miletro.zjh.pop.mp;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.miletro.zjh.R;
import com.miletro.zjh.pop.base.BasePop;
import com.miletro.zjh.yaya.entity.PlayerEnterInfo;
import com.miletro.zjh.yayaview.ActFamle;
import com.tortator.GameApp;

import java.util.ArrayList;

public class MpShowBankerList extends BasePop {

	ActFamle act;

	public MpShowBankerList(ActFamle act) {
		super(true, true);
		this.act = act;
	}

	/**
	 * The switch on i + 1 maps list index 0 to row 1 and index 9 to row 10. A list of 12 fills
	 * rows 1–10, and the last two entries fall into default. A list of 4 leaves rows 5–10 holding
	 * their layout text or the text from an earlier call. Coins are turned into text by string
	 * concatenation.
	 */
	public void showPop(ArrayList<PlayerEnterInfo> list) {
		int size = list.size();
		for (int i = 0; i < size; i++) {
			PlayerEnterInfo info = list.get(i);
			switch (i + 1) {
			case 1:
				name1.setText(info.name);
				coins1.setText(info.coins + "");
				break;
			case 2:
				name2.setText(info.name);
				coins2.setText(info.coins + "");
				break;
			case 3:
				name3.setText(info.name);
				coins3.setText(info.coins + "");
				break;
			case 4:
				name4.setText(info.name);
				coins4.setText(info.coins + "");
				break;
			case 5:
				name5.setText(info.name);
				coins5.setText(info.coins + "");
				break;
			case 6:
				name6.setText(info.name);
				coins6.setText(info.coins + "");
				break;
			case 7:
				name7.setText(info.name);
				coins7.setText(info.coins + "");
				break;
			case 8:
				name8.setText(info.name);
				coins8.setText(info.coins + "");
				break;
			case 9:
				name9.setText(info.name);
				coins9.setText(info.coins + "");
				break;
			case 10:
				name10.setText(info.name);
				coins10.setText(info.coins + "");
				break;

			default:
				break;
			}
		}

		show();
	}

	@Override
	protected void setWH() {
		width = GameApp.dip2px(340);
		height = GameApp.dip2px(270);
	}

	@Override
	protected int getLayout() {
		return R.layout.pop_mp_show_banker;
	}

	/**
	 * Row display fields, numbered from 1 to match the switch cases in showPop; nameN holds the
	 * name and coinsN the coins for the same list entry.
	 */
	TextView name1;
	TextView name2;
	TextView name3;
	TextView name4;
	TextView name5;
	TextView name6;
	TextView name7;
	TextView name8;
	TextView name9;
	TextView name10;

	TextView coins1;
	TextView coins2;
	TextView coins3;
	TextView coins4;
	TextView coins5;
	TextView coins6;
	TextView coins7;
	TextView coins8;
	TextView coins9;
	TextView coins10;

	@Override
	protected void initView(View view) {
		name1 = (TextView) view.findViewById(R.id.name1);
		name2 = (TextView) view.findViewById(R.id.name2);
		name3 = (TextView) view.findViewById(R.id.name3);
		name4 = (TextView) view.findViewById(R.id.name4);
		name5 = (TextView) view.findViewById(R.id.name5);
		name6 = (TextView) view.findViewById(R.id.name6);
		name7 = (TextView) view.findViewById(R.id.name7);
		name8 = (TextView) view.findViewById(R.id.name8);
		name9 = (TextView) view.findViewById(R.id.name9);
		name10 = (TextView) view.findViewById(R.id.name10);

		coins1 = (TextView) view.findViewById(R.id.coins1);
		coins2 = (TextView) view.findViewById(R.id.coins2);
		coins3 = (TextView) view.findViewById(R.id.coins3);
		coins4 = (TextView) view.findViewById(R.id.coins4);
		coins5 = (TextView) view.findViewById(R.id.coins5);
		coins6 = (TextView) view.findViewById(R.id.coins6);
		coins7 = (TextView) view.findViewById(R.id.coins7);
		coins8 = (TextView) view.findViewById(R.id.coins8);
		coins9 = (TextView) view.findViewById(R.id.coins9);
		coins10 = (TextView) view.findViewById(R.id.coins10);
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		// The gravity and offsets passed in are ignored here; the popup is always centered at 0, 0
		// over the activity's decor view.
		pop.showAtLocation(act.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}
}
