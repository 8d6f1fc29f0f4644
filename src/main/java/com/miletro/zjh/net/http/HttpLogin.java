/*
 * Builds and posts the account requests: quick and normal registration, guest binding, login,
 * profile and icon edits, password and security-question changes, update checks and server-address
 * discovery. Most methods read the uid and token from SelfInfo and device fields from DeviceInfo,
 * post a JSON body through HttpSender and return the raw response, or null after printing any
 * exception; login catches nothing. addr_list writes the shared HttpConfig.MAIN_URL, which
 * getMainUrl and site_list read, so it must run first for site_list to use a discovered address.
 */
package com.miletro.zjh.net.http;

import com.miletro.zjh.entity.SelfInfo;
import com.tortator.net.http.HttpSender;
import com.tortator.util.DeviceInfo;
import com.tortator.util.MD5Util;
import com.tortator.util.SharedPreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpLogin {
	/**
	 * 快速注册
	 * 
	 * @return
	 */
	public static String fastLogin()  {
		String result=null;
		try {
			JSONObject object = new JSONObject();
			object.put("netmode", DeviceInfo.instance().netmode);
			object.put("pv", DeviceInfo.instance().pv);
			object.put("version", DeviceInfo.instance().version);
			object.put("unionid", DeviceInfo.instance().unionid);
			object.put("system", DeviceInfo.instance().system);
			object.put("mac", DeviceInfo.instance().mac);
			object.put("imei", DeviceInfo.instance().imei);
			object.put("imsi", DeviceInfo.instance().imsi);
			object.put("nickname", DeviceInfo.instance().nickname);
			// Sends only device fields, no account or password; it does not share code with
			// fastLogin(String, String, String), which goes through login.
			String url = HttpConfig.LOGIN_ADDR + HttpConfig.REGIST_FAST_URL;
			result = HttpSender.post(url, null, object.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	/**
	 * 应用升级
	 * 
	 * @param oldVersion
	 *            :应用的版本号
	 * @return
	 */
	public static String getAppUpdteVersion(int oldVersion) {
		String result = null;
		try {
			JSONObject object = new JSONObject();
			object.put("uid", SelfInfo.instance().getUID());
			// version is the caller's oldVersion rather than DeviceInfo.version, so the caller
			// decides which number is reported.
			object.put("version", oldVersion);
			object.put("unionid", DeviceInfo.instance().unionid);
			object.put("pv", DeviceInfo.instance().pv);
			String url = HttpConfig.WEB_ADDR + HttpConfig.UPDATE_GAME_DOWNLOAD;
			result = HttpSender.post(url, null, object.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	// 应用升级 手游更新
	public static String getAppUpdteVersionHand(int oldVersion) {
		String result = null;
		try {
			JSONObject object = new JSONObject();
			object.put("uid", SelfInfo.instance().getUID());
			object.put("version", oldVersion);
			// Same request shape as getAppUpdteVersion, but the unionid goes under the key brandid
			// and pv is not sent.
			object.put("brandid", DeviceInfo.instance().unionid);
			String url = HttpConfig.WEB_ADDR + HttpConfig.UPDATE_GAME_DOWNLOAD_HAND;
			result = HttpSender.post(url, null, object.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * 普通注册
	 * 
	 * @param userName
	 *            :账号
	 * @param pwd
	 *            :密码
	 * @param requestIndex
	 *            :玩家所填密保索引
	 * @param requestContent
	 *            :玩家答案
	 * @return
	 */
	public static String regist(String userName, String pwd, int requestIndex,
			String requestContent) {
		String result = null;
		try {
			JSONObject object = new JSONObject();
			object.put("account", userName);
			// pwd is sent as given here, while the non-fast login path hashes it with MD5Util.MD5
			// first.
			object.put("password", pwd);
			object.put("request", requestIndex);
			object.put("answer", requestContent);
			object.put("netmode", DeviceInfo.instance().netmode);
			object.put("pv", DeviceInfo.instance().pv);
			object.put("version", DeviceInfo.instance().version);
			object.put("unionid", DeviceInfo.instance().unionid);
			object.put("system", DeviceInfo.instance().system);
			object.put("mac",DeviceInfo.instance().mac);
			object.put("imei",DeviceInfo.instance().imei);
			object.put("imsi",DeviceInfo.instance().imsi);
			object.put("nickname",DeviceInfo.instance().nickname);
			String url = HttpConfig.LOGIN_ADDR + HttpConfig.REGIST_URL;
			result = HttpSender.post(url, null, object.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	/**
	 * 游客绑定账号
	 * @param userName
	 * @param pwd
	 * @param requestIndex
	 * @param requestContent
	 * @return
	 */
	public static String bindAccount(String userName, String pwd, int requestIndex,
			String requestContent) {
		String result = null;
		try {
			JSONObject object = new JSONObject();
			// Needs an existing session, since uid and token come from SelfInfo; the password is
			// sent as given, as in regist.
			object.put("uid", SelfInfo.instance().getUID());
			object.put("token", SelfInfo.instance().token);
			object.put("account", userName);
			object.put("password", pwd);
			object.put("request", requestIndex);
			object.put("answer", requestContent);
			String url = HttpConfig.LOGIN_ADDR + HttpConfig.ACCOUNT_BIND;
			result = HttpSender.post(url, null, object.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	/**
	 * 普通登陆
	 * 
	 * @param loginType
	 *            :登陆类型（注册、游客）
	 * @param userName
	 *            :账号
	 * @param pwd
	 *            :密码 不加密
	 * @return
	 * @throws JSONException
	 */
	public static String login(String loginType, String userName, String pwd)
			throws JSONException {
		// Non-fast path, so pwd is hashed before sending.
		return login(loginType, userName, pwd, false);
	}
	/**
	 * 快速登陆
	 * 
	 * @param loginType
	 *            :登陆类型（注册、游客）
	 * @param userName
	 *            :账号
	 * @param pwd
	 *            :密码 不加密
	 * @return
	 * @throws JSONException
	 */
	public static String fastLogin(String loginType, String userName, String pwd)
			throws JSONException {
		// Fast path, so pwd is sent unchanged rather than hashed.
		return login(loginType, userName, pwd, true);
		
	}
	/**
	 * 普通登陆(含快速登陆)
	 * 
	 * @param loginType
	 * @param userName
	 * @param pwd
	 * @param fast
	 * 			 : 用于快速登陆是否加密判断
	 * @return
	 * @throws JSONException
	 */
	private static String login(String loginType, String userName, String pwd,
			boolean fast) throws JSONException {
		// No try/catch here: a JSONException from put, or any runtime exception from HttpSender,
		// reaches the caller instead of becoming null as in the other methods.
		JSONObject object = new JSONObject();
		object.put("type", loginType);
		object.put("account", userName);
		if (fast) {
			object.put("password", pwd);
		} else {
			object.put("password", MD5Util.MD5(pwd));
		}
		// openid is always 0 on this path.
		object.put("openid", 0);
		object.put("netmode", DeviceInfo.instance().netmode);
		object.put("pv", DeviceInfo.instance().pv);
		object.put("version", DeviceInfo.instance().version);
		object.put("unionid", DeviceInfo.instance().unionid);
		object.put("system", DeviceInfo.instance().system);
		String url = HttpConfig.LOGIN_ADDR + HttpConfig.LOGIN_URL;
		return HttpSender.post(url, null, object.toString());
	}

	/**
	 * 等待600毫秒后返回null
	 * 
	 * @param status
	 * @return
	 */
	public static String getTaskList(int status) {

		try {
			Thread.sleep(600);

		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 
	 * @param nickName
	 * @param sex
	 * @param desc
	 *            :签名
	 * @param phoneNum
	 *            :电话
	 * @return
	 */
	public static String modifyUInfo(String nickName, int sex, String desc,
			String phoneNum) {
		String result = null;
		try {
			JSONObject object = new JSONObject();
			object.put("uid", SelfInfo.instance().getUID());
			object.put("nickname", nickName);
			object.put("sex", sex);
			object.put("signature", desc);
			object.put("phone", phoneNum);
			object.put("token", SelfInfo.instance().token);
			
			// Profile edits go to WALLET_ADDR, not LOGIN_ADDR.
			String url = HttpConfig.WALLET_ADDR + HttpConfig.MODIFY_INFO;
			result = HttpSender.post(url, null, object.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 修改头像
	 * 
	 * @param iconName
	 *            :文件名称
	 * @return
	 */
	public static String modifyUIcon(String iconName) {
		String result = null;
		try {
			JSONObject object = new JSONObject();
			object.put("uid", SelfInfo.instance().getUID());
			object.put("token", SelfInfo.instance().token);
			object.put("photo", iconName);
			String url = HttpConfig.WALLET_ADDR + HttpConfig.MODIFY_ICON;
			// The only request in this class sent through HttpSender.noRc4Post instead of post.
			result = HttpSender.noRc4Post(url, null, object.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 找回密码
	 * 
	 * @param psdIndex
	 *            密保问题索引
	 * @param accountName
	 * @param psdAnswer
	 * @param new_pw
	 * @return
	 */
	public static String findPwd( int psdIndex, String accountName, String psdAnswer,String new_pw) {
		String result = null;
		try {
			JSONObject js = new JSONObject();
			js.put("account", accountName);
			js.put("request", psdIndex);
			js.put("answer", psdAnswer);
			// Recovery has no token, so the request carries imei, imsi and mac alongside the
			// account and answer; new_pw is not hashed, unlike in modifyPsd.
			js.put("imei", DeviceInfo.instance().imei);
			js.put("imsi", DeviceInfo.instance().imsi);
			js.put("mac", DeviceInfo.instance().mac);
			js.put("new_pw",new_pw);
			
			String url = HttpConfig.LOGIN_ADDR + HttpConfig.FIND_PWD;
			result = HttpSender.post(url, null, js.toString());
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
	//修改密保
	public static String changeSecret(int old_request, int new_request,
			String new_answer, String old_answer) {
		String result = null;
		try {
			// The answers arrive in the order new then old while the requests come old then new;
			// swapping them at a call site pairs each index with the wrong answer.
			JSONObject js = new JSONObject();
			js.put("uid", SelfInfo.instance().getUID());
			js.put("token", SelfInfo.instance().token);
			js.put("old_request", old_request);
			js.put("old_answer", old_answer);
			js.put("request", new_request);
			js.put("answer", new_answer);
			js.put("imei", DeviceInfo.instance().imei);
			js.put("imsi", DeviceInfo.instance().imsi);
			js.put("mac", DeviceInfo.instance().mac);
			
			String url = HttpConfig.LOGIN_ADDR + HttpConfig.CHANGE_SECRET;
			result = HttpSender.post(url, null, js.toString());
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 修改密码
	 * 
	 * @param old_pw
	 * @param new_pw
	 * @return
	 */
	public static String modifyPsd(String old_pw, String new_pw) {
		String result = null;
		try {
			JSONObject object = new JSONObject();
			object.put("uid",SelfInfo.instance().getUID());
			object.put("token",SelfInfo.instance().token);
			// Both passwords are hashed with MD5Util.MD5, matching the non-fast login path.
			object.put("old_pw", MD5Util.MD5(old_pw));
			object.put("new_pw",MD5Util.MD5(new_pw));
			String url = HttpConfig.LOGIN_ADDR + HttpConfig.MODIFY_PSD;
			result = HttpSender.post(url, null, object.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}


	/**
	 * 获取最新服务器列表
	 * @param addressIndex	地址索引
	 * @return
	 */
	public static String addr_list(int addressIndex) {
		String result = null;
		try {
			JSONObject js = new JSONObject();
			System.out.println("addressIndex=" + addressIndex);
			js.put("version", SharedPreferenceUtil.getVersionAddress());
			// Index 0 prefers the saved main address and uses ADDRESS[0] only when the saved value
			// is empty; any other index picks ADDRESS[addressIndex % 2], so 1 gives ADDRESS[1] and
			// 2 gives ADDRESS[0]. A negative index gives a negative remainder, the array access
			// throws, the catch returns null and MAIN_URL keeps its previous value.
			if (addressIndex==0) {
				HttpConfig.MAIN_URL = SharedPreferenceUtil.getMainAddress();
				if (HttpConfig.MAIN_URL.equals("")) {
					HttpConfig.MAIN_URL = HttpConfig.ADDRESS[addressIndex%2];
				}
			} else {
				HttpConfig.MAIN_URL = HttpConfig.ADDRESS[addressIndex%2];
			}
			// MAIN_URL is already assigned before the post, so it keeps the chosen address even
			// when the request fails and null is returned.
			String url = HttpConfig.MAIN_URL + HttpConfig.ADDR_LIST;
			result = HttpSender.post(url, null, js.toString());
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
	
	/**
	 * 获取MAIN_URL
	 * @return
	 */
	public static String getMainUrl() {
		// Falls back to DEFAULT_URL until addr_list has put a non-empty value in MAIN_URL.
		if (!HttpConfig.MAIN_URL.equals("")) {
			return HttpConfig.MAIN_URL;
		}
		return HttpConfig.DEFAULT_URL;
	}
	
	/**
	 * 获取最新服务器列表
	 * @return
	 */
	public static String site_list() {
		String result = null;
		try {
			JSONObject js = new JSONObject();
			// The body is an empty JSON object; only the base chosen by getMainUrl varies between
			// calls.
			String url = getMainUrl() + HttpConfig.SITE_LIST;
			result = HttpSender.post(url, null, js.toString());
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
}
