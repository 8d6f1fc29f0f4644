/*
 * Shows how many of tools 1, 3 and 5 the player owns, with one RoomToolSprite counter per tool
 * laid out left to right. The texts are read from SelfInfo only when setToolNumber runs, so it
 * must be called again after the counts change.
 */
package com.miletro.zjh.game.widget.table;

import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.game.data.RoomPos;
import com.miletro.zjh.game.widget.RoomToolSprite;
import com.tortator.surface.scene.Group;

/**
 * 道具数量显示: counters of the change (1), no-compare (3) and double (5) tools, each on the corner
 * of its button (TableMgr puts the buttons 50 px apart from TOOL_L_X).
 */
public class RoomTool extends Group {

	private static final String NUMBER_BG = "room/tools/tool_show_number.png";
	private static final int[] TOOLS = { 1, 3, 5 };
	private RoomToolSprite[] numbers = new RoomToolSprite[TOOLS.length];

	public RoomTool() {
		super(false);
		for (int i = 0; i < TOOLS.length; i++) {
			// Each counter sits 50 px right of the previous one; the third is built at TOOL_L_X +
			// 130, TOOL_L_Y - 6 and then moved 4 px right and 12 px down.
			float x = RoomPos.TOOL_L_X + 50 * i + 30;
			float y = RoomPos.TOOL_L_Y - 6;
			numbers[i] = new RoomToolSprite(NUMBER_BG, x, y);
			addSprite(numbers[i]);
			numbers[i].setPosition(x + 4, y + 12);
		}
		setToolNumber();
	}

	public void setToolNumber() {
		for (int i = 0; i < TOOLS.length; i++) {
			numbers[i].setText(String.valueOf(SelfInfo.instance().getToolNum(TOOLS[i])));
		}
	}
}
