// Stand-in for the SSO sign-in service behind com.quavazo.sso.sdk: a plain in-memory account store
// (name, password, nickname, mobile), the login tokens it hands out and the SMS codes it "sends"
// (kept here; a test reads them with smsCode). AuthAPI, RegisterAPI and UserAPI answer from it.
package com.quavazo.sso.sdk.service;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class AccountStore {

	private static class Account {
		long id;
		String name, passwd, nickName, mobile;
	}

	private static final Map<String, Account> byName = new LinkedHashMap<String, Account>();
	private static final Map<String, Account> byToken = new HashMap<String, Account>();
	/** Mobile -> the last code sent to it. */
	private static final Map<String, String> codes = new HashMap<String, String>();
	private static final Random random = new Random();
	private static long nextId = 100001;

	private AccountStore() {
	}

	/** The last SMS code the service sent to a mobile, or null. */
	public static synchronized String smsCode(String mobile) {
		return codes.get(mobile);
	}

	/** The stored user (null when there is none), as the service holds it. */
	public static synchronized JUser user(String name) {
		Account a = byName.get(name);
		return a == null ? null : user(a, true);
	}

	public static synchronized EucApiResult<AuthBean> register(String name, String passwd) {
		if (name == null || name.length() == 0 || passwd == null || passwd.length() == 0) {
			return fail(CodeConstant.BUSI_ERROR, "用户名和密码不能为空");
		}
		if (byName.containsKey(name)) {
			return fail(CodeConstant.BUSI_ERROR, "该用户名已被注册");
		}
		Account a = new Account();
		a.id = nextId++;
		a.name = name;
		a.passwd = passwd;
		a.nickName = name;
		byName.put(name, a);
		return signIn(a, false);
	}

	/** A new account with a free "xw" name and a 6-digit password; the password comes back in the user. */
	public static synchronized EucApiResult<AuthBean> autoRegister() {
		String name;
		do {
			name = "xw" + digits(6);
		} while (byName.containsKey(name));
		register(name, digits(6));
		return signIn(byName.get(name), true);
	}

	public static synchronized EucApiResult<String> checkName(String name) {
		return byName.containsKey(name) ? fail(CodeConstant.BUSI_ERROR, "该名称已注册")
				: new EucApiResult<String>(CodeConstant.OK, "", null);
	}

	public static synchronized EucApiResult<AuthBean> login(String name, String passwd) {
		Account a = byName.get(name);
		if (a == null || passwd == null || !a.passwd.equals(passwd)) {
			return fail(CodeConstant.BUSI_ERROR, "用户名或密码错误");
		}
		return signIn(a, false);
	}

	public static synchronized EucApiResult<AuthBean> validate(String token) {
		Account a = byToken.get(token);
		if (a == null) {
			return fail(CodeConstant.NOT_AUTH, "登录已失效，请重新登录");
		}
		return new EucApiResult<AuthBean>(CodeConstant.OK, bean(token, a, false), null);
	}

	/** Sends a code to a mobile: for a reset the mobile must be bound, for binding it must not be bound to another account. */
	public static synchronized EucApiResult<String> sendCode(String token, String mobile, boolean reset) {
		Account a = reset ? byMobile(mobile) : byToken.get(token);
		if (a == null) {
			return fail(reset ? CodeConstant.BUSI_ERROR : CodeConstant.NOT_AUTH,
					reset ? "该手机号未绑定账号" : "登录已失效，请重新登录");
		}
		Account owner = byMobile(mobile);
		if (owner != null && owner != a) {
			return fail(CodeConstant.BUSI_ERROR, "该手机号已绑定其他账号");
		}
		codes.put(mobile, digits(6));
		return new EucApiResult<String>(CodeConstant.OK, "", null);
	}

	public static synchronized EucApiResult<JUser> bindMobile(String token, String mobile, String code, boolean bind) {
		Account a = byToken.get(token);
		if (a == null) {
			return fail(CodeConstant.NOT_AUTH, "登录已失效，请重新登录");
		}
		if (code == null || !code.equals(codes.get(mobile))) {
			return fail(CodeConstant.BUSI_ERROR, "验证码错误");
		}
		codes.remove(mobile);
		if (bind) {
			a.mobile = mobile;
		} else if (mobile.equals(a.mobile)) {
			a.mobile = null;
		}
		return new EucApiResult<JUser>(CodeConstant.OK, user(a, false), null);
	}

	public static synchronized EucApiResult<AuthBean> resetPass(String mobile, String passwd, String code) {
		Account a = byMobile(mobile);
		if (a == null || code == null || !code.equals(codes.get(mobile))) {
			return fail(CodeConstant.BUSI_ERROR, "验证码错误");
		}
		codes.remove(mobile);
		a.passwd = passwd;
		return signIn(a, false);
	}

	public static synchronized EucApiResult<JUser> updateUser(String token, JUser user) {
		Account a = byToken.get(token);
		if (a == null) {
			return fail(CodeConstant.NOT_AUTH, "登录已失效，请重新登录");
		}
		if (user.getNickName() != null) {
			a.nickName = user.getNickName();
		}
		return new EucApiResult<JUser>(CodeConstant.OK, user(a, false), null);
	}

	public static synchronized EucApiResult<String> updatePasswd(String token, String passwd) {
		Account a = byToken.get(token);
		if (a == null) {
			return fail(CodeConstant.NOT_AUTH, "登录已失效，请重新登录");
		}
		a.passwd = passwd;
		return new EucApiResult<String>(CodeConstant.OK, "", null);
	}

	private static EucApiResult<AuthBean> signIn(Account a, boolean withPasswd) {
		String token = UUID.randomUUID().toString().replace("-", "");
		byToken.put(token, a);
		return new EucApiResult<AuthBean>(CodeConstant.OK, bean(token, a, withPasswd), null);
	}

	private static AuthBean bean(String token, Account a, boolean withPasswd) {
		return new AuthBean(new EucToken(token), new EucUCookie(String.valueOf(a.id)), user(a, withPasswd));
	}

	private static JUser user(Account a, boolean withPasswd) {
		return new JUser(a.id, a.name, withPasswd ? a.passwd : null, a.nickName, a.mobile);
	}

	private static Account byMobile(String mobile) {
		for (Account a : byName.values()) {
			if (mobile != null && mobile.equals(a.mobile)) {
				return a;
			}
		}
		return null;
	}

	private static <T> EucApiResult<T> fail(String code, String reason) {
		return new EucApiResult<T>(code, null, reason);
	}

	private static String digits(int n) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) {
			sb.append(random.nextInt(10));
		}
		return sb.toString();
	}
}
