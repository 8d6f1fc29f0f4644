/*
 * Keeps its own passwd field, and its overridden getter and setter use that field instead of
 * JUser's.
 */
package com.quavazo.sso.sdk.service;

/**
 * 供接口使用的用户对象扩展，不能灵活使用
 */
public class ExpJUser extends JUser {
	private String passwd;

	@Override
	public String getPasswd() {
		return passwd;
	}

	@Override
	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}
}
