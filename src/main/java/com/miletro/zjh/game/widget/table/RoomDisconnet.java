package com.miletro.zjh.game.widget.table;

import com.tortator.surface.scene.Sprite;

/**
 * 断线重连中提示
 */
public class RoomDisconnet extends Sprite {

	public RoomDisconnet() {
	}
}
