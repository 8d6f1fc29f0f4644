// Stand-in for the SSO sign-in SDK (com.quavazo.sso.sdk, jar not in the tree): the SDK service object; its settings come from SdkConfig (filled by SdkConfig.initAppInfo).
package com.quavazo.sso.sdk.service;

import android.content.Context;

import com.quavazo.androidsdk.util.SdkConfig;

public class EucService {
	private static EucService instance;

	private EucService() {
	}

	public static synchronized EucService getInstance(Context context) {
		if (instance == null) {
			instance = new EucService();
		}
		return instance;
	}

	public String getPaymentUrl() {
		return SdkConfig.getAppInfoValue("paymentUrl");
	}

	public String getKey() {
		return SdkConfig.getAppInfoValue("secertKey");
	}

	public JHead buildDefaultRequestHeader() {
		JHead head = new JHead();
		head.setAppId(SdkConfig.getAppInfoValue("appId"));
		head.setQn(SdkConfig.getAppInfoValue("qn"));
		head.setSource(SdkConfig.getAppInfoValue("source"));
		head.setVersion(CodeConstant.VERSION);
		return head;
	}
}
