/*
 * Holds a parsed order-creation reply; it has no setters or constructor, so its fields stay null
 * unless filled reflectively.
 */
package com.quavazo.androidsdk.data;

/**
 * 创建订单接口的返回：status为"OK"或"ERROR"
 */
public class DataResponseVo {
	private String status;
	private String message;
	private OrderInfo data;

	public String getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public OrderInfo getData() {
		return data;
	}
}
