/*
 * Plain holder for one player's round result: coins won this round, win count, uid, name, coin
 * balance and a type byte, all printed by toString.
 */
package com.miletro.zjh.yaya.entity;

public class MPeopleResultEntity {
	public int winCoins; // 本局赢的金币
	public byte type;
	public String name;
	public int win; // 赢局数
	public int uid;
	public int coins;

	@Override
	public String toString() {
		return "MPeopleResultEntity [ type:" + type + ",  name=" + name + ", win="
				+ win + ", uid=" + uid + ", coins=" + coins +",  winCoins:"+winCoins+ "]";
	}
	

}
