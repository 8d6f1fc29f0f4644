/*
 * Holds one string field, ebNum, with a getter and a setter.
 */
package com.quavazo.sso.sdk.service;

public class PayBean {
	private String ebNum;

	public String getEbNum() {
		return ebNum;
	}

	public void setEbNum(String ebNum) {
		this.ebNum = ebNum;
	}
}
