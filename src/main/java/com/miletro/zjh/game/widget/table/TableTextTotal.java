/*
 * Keeps the table's running bet total and shows it after the room_totalya label, rebuilding the
 * text on each addTotal and on reset.
 */
package com.miletro.zjh.game.widget.table;

import android.graphics.Color;

import com.miletro.zjh.R;
import com.miletro.zjh.game.widget.TextSprite;
import com.tortator.GameApp;

/**
 * 桌面总注
 */
public class TableTextTotal extends TextSprite {

	/**
	 * Resolved once when the class loads, so GameApp must already exist by then.
	 */
	private static final String TOTAL = GameApp.instance().getResources().getString(R.string.room_totalya);
	private int total = 0;

	public TableTextTotal() {
		size = 18;
		color = Color.YELLOW;
		// Calling reset here makes the label show a total of 0 from the start.
		reset();
	}

	public void initPosition(float x, float y) {
		setPosition(x, y);
	}

	public void addTotal(int chip) {
		total += chip;
		text = TOTAL + total;
	}

	public void reset() {
		total = 0;
		text = TOTAL + total;
	}
}
