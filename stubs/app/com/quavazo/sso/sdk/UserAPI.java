// Stand-in for the SSO sign-in SDK (com.quavazo.sso.sdk, jar not in the tree): user calls (bind mobile by SMS code, update user, change password), answered in-process from the sign-in stand-in AccountStore.
package com.quavazo.sso.sdk;

import android.content.Context;

import com.quavazo.sso.sdk.service.AccountStore;
import com.quavazo.sso.sdk.service.EucAPIException;
import com.quavazo.sso.sdk.service.EucApiResult;
import com.quavazo.sso.sdk.service.JUser;
import com.quavazo.sso.sdk.service.RequestInfo;

public class UserAPI {

	public static EucApiResult<String> requestBindMobile(String token, String mobile, RequestInfo info, Context context, boolean unbind) throws EucAPIException {
		return AccountStore.sendCode(token, mobile, false);
	}

	public static EucApiResult<JUser> applyBindMobile(String token, String mobile, String veriCode, RequestInfo info, Context context, boolean bind) throws EucAPIException {
		return AccountStore.bindMobile(token, mobile, veriCode, bind);
	}

	public static EucApiResult<JUser> updateUser(String token, JUser user, RequestInfo info, Context context) throws EucAPIException {
		return AccountStore.updateUser(token, user);
	}

	public static EucApiResult<String> updatePasswd(String token, String passwd, RequestInfo info, Context context) throws EucAPIException {
		return AccountStore.updatePasswd(token, passwd);
	}
}
