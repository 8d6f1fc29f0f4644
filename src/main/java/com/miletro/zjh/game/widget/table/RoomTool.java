package com.miletro.zjh.game.widget.table;

import com.tortator.surface.scene.Sprite;

/**
 * 道具数量显示
 */
public class RoomTool extends Sprite {

	public RoomTool() {
	}

	public void setToolNumber() {
		throw new UnsupportedOperationException("card-room issue fills this");
	}
}
