// Stand-in for the SSO sign-in SDK (com.quavazo.sso.sdk, jar not in the tree): registration calls (by name, automatic, name check).
package com.quavazo.sso.sdk;

import android.content.Context;

import com.quavazo.sso.sdk.service.AuthBean;
import com.quavazo.sso.sdk.service.EucAPIException;
import com.quavazo.sso.sdk.service.EucApiResult;
import com.quavazo.sso.sdk.service.ExpJUser;
import com.quavazo.sso.sdk.service.RequestInfo;

public class RegisterAPI {

	public static EucApiResult<AuthBean> registByName(String name, String passwd, boolean remember, ExpJUser user, RequestInfo info, Context context) throws EucAPIException {
		throw new UnsupportedOperationException("payment issue fills this");
	}

	public static EucApiResult<AuthBean> autoRegist(boolean remember, RequestInfo info, Context context) throws EucAPIException {
		throw new UnsupportedOperationException("payment issue fills this");
	}

	// resultCode "2001" (CodeConstant.BUSI_ERROR): the name is taken
	public static EucApiResult<String> checkName(String name, RequestInfo info, Context context) throws EucAPIException {
		throw new UnsupportedOperationException("payment issue fills this");
	}
}
