package com.miletro.zjh.game.widget.table;

import com.miletro.zjh.ActGameLand;
import com.tortator.surface.scene.Sprite;

/**
 * 私人房间剩余时长
 */
public class TablePrivateTime extends Sprite {

	public TablePrivateTime(ActGameLand room) {
	}

	public void initPosition(float x, float y) {
		throw new UnsupportedOperationException("card-room issue fills this");
	}
}
