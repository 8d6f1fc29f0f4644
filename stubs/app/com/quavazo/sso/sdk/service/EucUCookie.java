// Stand-in for the SSO sign-in SDK (com.quavazo.sso.sdk, jar not in the tree): the "U" cookie value.
package com.quavazo.sso.sdk.service;

public class EucUCookie {
	private String u;

	EucUCookie(String u) {
		this.u = u;
	}

	public String getU() {
		return u;
	}
}
