/*
 * Read-only purchase record whose amount and orderTime are kept as strings, not as parsed numbers
 * or dates.
 */
package com.quavazo.androidsdk.data;

/**
 * 购买记录，amount单位为分
 */
public class PayItem {
	private String amount;
	private String itemName;
	private String orderTime;

	public String getAmount() {
		return amount;
	}

	public String getItemName() {
		return itemName;
	}

	public String getOrderTime() {
		return orderTime;
	}
}
