// Stand-in for the SSO sign-in SDK (com.quavazo.sso.sdk, jar not in the tree): registration calls (by name, automatic, name check), answered in-process from the sign-in stand-in AccountStore.
package com.quavazo.sso.sdk;

import android.content.Context;

import com.quavazo.sso.sdk.service.AccountStore;
import com.quavazo.sso.sdk.service.AuthBean;
import com.quavazo.sso.sdk.service.EucAPIException;
import com.quavazo.sso.sdk.service.EucApiResult;
import com.quavazo.sso.sdk.service.ExpJUser;
import com.quavazo.sso.sdk.service.RequestInfo;

public class RegisterAPI {

	public static EucApiResult<AuthBean> registByName(String name, String passwd, boolean remember, ExpJUser user, RequestInfo info, Context context) throws EucAPIException {
		return AccountStore.register(name, passwd);
	}

	public static EucApiResult<AuthBean> autoRegist(boolean remember, RequestInfo info, Context context) throws EucAPIException {
		return AccountStore.autoRegister();
	}

	// resultCode "2001" (CodeConstant.BUSI_ERROR): the name is taken
	public static EucApiResult<String> checkName(String name, RequestInfo info, Context context) throws EucAPIException {
		return AccountStore.checkName(name);
	}
}
