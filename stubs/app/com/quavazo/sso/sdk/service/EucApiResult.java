// Stand-in for the SSO sign-in SDK (com.quavazo.sso.sdk, jar not in the tree): the result of an SSO call; resultCode "0" (CodeConstant.OK) means success, descList holds the reasons otherwise.
package com.quavazo.sso.sdk.service;

import java.util.ArrayList;
import java.util.List;

public class EucApiResult<T> {
	private String resultCode;
	private T result;
	private List<JReason> descList = new ArrayList<JReason>();

	EucApiResult(String resultCode, T result, String reason) {
		this.resultCode = resultCode;
		this.result = result;
		if (reason != null) {
			descList.add(new JReason(reason));
		}
	}

	public String getResultCode() {
		return resultCode;
	}

	public T getResult() {
		return result;
	}

	public List<JReason> getDescList() {
		return descList;
	}
}
