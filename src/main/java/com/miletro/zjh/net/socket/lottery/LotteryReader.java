package com.miletro.zjh.net.socket.lottery;

import com.miletro.zjh.entity.LotteryInfo;

/**
 * 房间内时时彩消息处理
 */
public class LotteryReader {

	public LotteryReader(LotteryInfo info) {
	}
}
