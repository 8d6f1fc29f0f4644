package com.miletro.zjh.entity;

/**
 * 我的投注详情
 */
public class DiceResultMyHistory {

	/**
	 * Label of the winning side.
	 */
	public String winName;//龙or虎
	public String odds; // 赔率
	public int downMoney;// 下注额
	public int winMoney;// 赢取额
}
