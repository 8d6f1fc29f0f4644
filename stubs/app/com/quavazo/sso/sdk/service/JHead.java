// Stand-in for the SSO sign-in SDK (com.quavazo.sso.sdk, jar not in the tree): the signed request header.
package com.quavazo.sso.sdk.service;

public class JHead {
	private String sign;
	private String flowCode;
	private String qn;
	private String appId;
	private String agent;
	private String source;
	private String version;

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setFlowCode(String flowCode) {
		this.flowCode = flowCode;
	}

	public void setQn(String qn) {
		this.qn = qn;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAgent(String agent) {
		this.agent = agent;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
