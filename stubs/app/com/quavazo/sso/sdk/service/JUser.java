// Stand-in for the SSO sign-in SDK (com.quavazo.sso.sdk, jar not in the tree): the user bean.
package com.quavazo.sso.sdk.service;

public class JUser {
	private Long id;
	private String name;
	private String passwd;
	private String nickName;
	private String mobile;

	public JUser() {
	}

	JUser(Long id, String name, String passwd, String nickName, String mobile) {
		this.id = id;
		this.name = name;
		this.passwd = passwd;
		this.nickName = nickName;
		this.mobile = mobile;
	}

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPasswd() {
		return passwd;
	}

	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getMobile() {
		return mobile;
	}
}
