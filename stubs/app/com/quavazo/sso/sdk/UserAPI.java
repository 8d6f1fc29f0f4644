// Stand-in for the SSO sign-in SDK (com.quavazo.sso.sdk, jar not in the tree): user calls (bind mobile by SMS code, update user, change password).
package com.quavazo.sso.sdk;

import android.content.Context;

import com.quavazo.sso.sdk.service.EucAPIException;
import com.quavazo.sso.sdk.service.EucApiResult;
import com.quavazo.sso.sdk.service.JUser;
import com.quavazo.sso.sdk.service.RequestInfo;

public class UserAPI {

	public static EucApiResult<String> requestBindMobile(String token, String mobile, RequestInfo info, Context context, boolean unbind) throws EucAPIException {
		throw new UnsupportedOperationException("payment issue fills this");
	}

	public static EucApiResult<JUser> applyBindMobile(String token, String mobile, String veriCode, RequestInfo info, Context context, boolean bind) throws EucAPIException {
		throw new UnsupportedOperationException("payment issue fills this");
	}

	public static EucApiResult<JUser> updateUser(String token, JUser user, RequestInfo info, Context context) throws EucAPIException {
		throw new UnsupportedOperationException("payment issue fills this");
	}

	public static EucApiResult<String> updatePasswd(String token, String passwd, RequestInfo info, Context context) throws EucAPIException {
		throw new UnsupportedOperationException("payment issue fills this");
	}
}
