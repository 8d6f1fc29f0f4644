// Stand-in for the SSO sign-in SDK (com.quavazo.sso.sdk, jar not in the tree): the sign-in result bean (token, U cookie, user).
package com.quavazo.sso.sdk.service;

public class AuthBean {
	private EucToken token;
	private EucUCookie u;
	private JUser user;

	AuthBean(EucToken token, EucUCookie u, JUser user) {
		this.token = token;
		this.u = u;
		this.user = user;
	}

	public EucToken getToken() {
		return token;
	}

	public EucUCookie getU() {
		return u;
	}

	public JUser getUser() {
		return user;
	}
}
