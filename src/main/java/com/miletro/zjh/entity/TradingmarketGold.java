/*
 * Plain record for one gold market listing, with public fields and a toString that prints all five
 * of them.
 */
package com.miletro.zjh.entity;

public class TradingmarketGold {
	    
	    	public int Mid;
	    	public int Uid;
	    	public String Name;
	    	public int Coins;
	    	public int Gems;
	    
	    @Override
	    public String toString() {
	    	return "TradingmarketGold [Mid=" + Mid + ", Uid=" + Uid + ", Name="
	    			+ Name + ", Coins=" + Coins + ", Gems=" + Gems + "]";
	    }

}
