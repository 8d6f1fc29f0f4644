package com.miletro.zjh.game.widget.table;

import com.tortator.surface.scene.Sprite;

/**
 * 桌面总注
 */
public class TableTextTotal extends Sprite {

	public TableTextTotal() {
	}

	public void initPosition(float x, float y) {
		throw new UnsupportedOperationException("card-room issue fills this");
	}

	public void addTotal(int chip) {
		throw new UnsupportedOperationException("card-room issue fills this");
	}

	public void reset() {
		throw new UnsupportedOperationException("card-room issue fills this");
	}
}
