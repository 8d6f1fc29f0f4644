// Stand-in for the SwiftPass (威富通) WeChat H5 pay SDK jar: the pay request bean, with the setters callers use.
package com.switfpass.pay.bean;

public class RequestMsg {
	private double money;
	private String tokenId;
	private String outTradeNo;
	private String tradeType;

	public void setMoney(double money) {
		this.money = money;
	}

	public void setTokenId(String tokenId) {
		this.tokenId = tokenId;
	}

	public void setOutTradeNo(String outTradeNo) {
		this.outTradeNo = outTradeNo;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}
}
