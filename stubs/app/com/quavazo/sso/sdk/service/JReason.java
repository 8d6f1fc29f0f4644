// Stand-in for the SSO sign-in SDK (com.quavazo.sso.sdk, jar not in the tree): one reason of a failed call; d is its text.
package com.quavazo.sso.sdk.service;

public class JReason {
	private String d;

	JReason(String d) {
		this.d = d;
	}

	public String getD() {
		return d;
	}
}
