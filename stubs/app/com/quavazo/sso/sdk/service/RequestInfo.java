// Stand-in for the SSO sign-in SDK (com.quavazo.sso.sdk, jar not in the tree): the caller's agent, channel (qn), app id and source, copied into JHead.
package com.quavazo.sso.sdk.service;

public class RequestInfo {
	private String agent;
	private String qn;
	private String appId;
	private String source;

	public String getAgent() {
		return agent;
	}

	public void setAgent(String agent) {
		this.agent = agent;
	}

	public String getQn() {
		return qn;
	}

	public void setQn(String qn) {
		this.qn = qn;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}
}
