package com.miletro.zjh.entity;

/**
 * 中奖玩家信息
 */
public class DiceResultPlayer {
	
	/**
	 * Winner's display name.
	 */
	public String name;//用户名
	public String title;//称号
	public int winMoney;//中奖金额
	
}
