/*
 * Plain holder for one betting door's result: its index, a card type byte, coins bet and coins
 * won; ActFamle maps index 1 to 4 onto its door views.
 */
package com.miletro.zjh.yaya.entity;

public class MpSeatCoinsEntity {
	public byte index;
	public byte cardType;
	public int pourCoins;
	public int winCoins;
	
	@Override
	public String toString() {
		return "MpSeatCoinsEntity [index=" + index + ", cardType=" + cardType
				+ ", pourCoins=" + pourCoins + ", winCoins=" + winCoins + "]";
	}
	
	
}
