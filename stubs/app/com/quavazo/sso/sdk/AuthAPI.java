// Stand-in for the SSO sign-in SDK (com.quavazo.sso.sdk, jar not in the tree): sign-in calls (validate token, login, reset password, service ticket), answered in-process from the sign-in stand-in AccountStore.
package com.quavazo.sso.sdk;

import android.app.Activity;
import android.content.Context;

import com.quavazo.sso.sdk.service.AccountStore;
import com.quavazo.sso.sdk.service.AuthBean;
import com.quavazo.sso.sdk.service.EucAPIException;
import com.quavazo.sso.sdk.service.EucApiResult;
import com.quavazo.sso.sdk.service.RequestInfo;

public class AuthAPI {

	public static EucApiResult<AuthBean> validate(String token, String u, RequestInfo info, Context context) throws EucAPIException {
		return AccountStore.validate(token);
	}

	public static EucApiResult<AuthBean> login(String name, String passwd, boolean remember, RequestInfo info, Context context) throws EucAPIException {
		return AccountStore.login(name, passwd);
	}

	public static EucApiResult<String> requestResetPass(String mobile, RequestInfo info, Context context) throws EucAPIException {
		return AccountStore.sendCode(null, mobile, true);
	}

	public static EucApiResult<AuthBean> applyResetPass(String mobile, String passwd, String veriCode, RequestInfo info, Context context) throws EucAPIException {
		return AccountStore.resetPass(mobile, passwd, veriCode);
	}

	public static EucApiResult<AuthBean> validateServiceTicket(String ticket, RequestInfo info, Activity activity) throws EucAPIException {
		// the stand-in issues no tickets but tokens; a ticket is checked as one
		return AccountStore.validate(ticket);
	}
}
