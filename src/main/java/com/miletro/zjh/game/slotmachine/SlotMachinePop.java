package com.miletro.zjh.game.slotmachine;

import com.miletro.zjh.ActMain;

/**
 * 水果机
 */
public class SlotMachinePop {

	public SlotMachinePop(ActMain hall) {
	}

	public void show() {
		throw new UnsupportedOperationException("hall issue fills this");
	}

	/** 选中押注的水果 */
	public void setLuckFruit(int fruit) {
		throw new UnsupportedOperationException("hall issue fills this");
	}
}
