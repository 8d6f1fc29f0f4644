package com.miletro.zjh.pop.room;

import com.miletro.zjh.BaseRoomActivity;

import org.json.JSONArray;

/**
 * 时时彩历史开奖走势
 */
public class LotteryChartPop {

	public LotteryChartPop(BaseRoomActivity ctx, JSONArray history) {
	}

	public void show() {
		throw new UnsupportedOperationException("room-lottery issue fills this");
	}
}
