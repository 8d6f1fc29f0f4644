package com.miletro.zjh.game.widget.table;

import com.tortator.surface.scene.Sprite;

/**
 * 房间加载动画
 */
public class RoomLoadingAni extends Sprite {
}
