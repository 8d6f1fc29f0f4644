// Stand-in for the SSO sign-in SDK (com.quavazo.sso.sdk, jar not in the tree): the request body, a map of parameters (OAuthParametric signs it as a Map).
package com.quavazo.sso.sdk.service;

import java.util.HashMap;

public class JBody extends HashMap<String, Object> {
	private static final long serialVersionUID = 1L;
}
