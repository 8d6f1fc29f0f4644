/*
 * Plain record for one market listing with six public fields, all printed by toString; the empty
 * constructor leaves every field at its default.
 */
package com.miletro.zjh.entity;

public class TradingmarketZuojia {
	
	public TradingmarketZuojia() {
	}
	public int mid;
	public int uid;
	public String name;
	public int number;
	public int gems;
	public int tranid;
	
	@Override
	public String toString() {
		return "TradingmarketZuojia [mid=" + mid + ", uid=" + uid + ", name="
				+ name + ", number=" + number + ", gems=" + gems + ", tranid="
				+ tranid + "]";
	}

}
