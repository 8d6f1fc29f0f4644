// Stand-in for the SSO sign-in SDK (com.quavazo.sso.sdk, jar not in the tree): the login token (cookie EASOUTGC).
package com.quavazo.sso.sdk.service;

public class EucToken {
	private String token;

	EucToken(String token) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}
}
