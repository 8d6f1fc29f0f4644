/*
 * Read-only order details. All four fields, including the fee reqFee, are strings and stay null
 * unless set reflectively.
 */
package com.quavazo.androidsdk.data;

/**
 * 订单信息
 */
public class OrderInfo {
	private String orderId;
	private String payerId;
	private String itemName;
	private String reqFee;

	public String getOrderId() {
		return orderId;
	}

	public String getPayerId() {
		return payerId;
	}

	public String getItemName() {
		return itemName;
	}

	public String getReqFee() {
		return reqFee;
	}
}
