/*
 * Posts the money-tree draw and harvest requests to WALLET_ADDR, each with a JSON body of the uid
 * and token the caller passes in, and returns HttpSender's response text, or null when building or
 * sending throws.
 */
package com.miletro.zjh.net.http;

import com.tortator.net.http.HttpSender;

import org.json.JSONObject;

public class HttpMoneyTree extends HttpConfig {

	/**摇钱树抽奖*/
	public static String get_money_result(int uid, String token) {
		
		String content = null;
		String getpStr = "/tree/get_money_tree"; // 摇钱树抽奖 
		try {
			JSONObject jobj = new JSONObject();
			StringBuilder url = new StringBuilder(String.valueOf(WALLET_ADDR)).append(getpStr);
			jobj.put("uid", uid);
			jobj.put("token", token);
			
			content = HttpSender.post(url.toString(), null, jobj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}

	/**摇钱树领取金币*/
	public static String get_money_harvest(int uid, String token) {
		
		String content = null;
		// The body is the same as in get_money_result; only the path differs.
		String getpStr = "/tree/harvest_money"; // 摇钱树领取金币
		try {
			JSONObject jobj = new JSONObject();
			StringBuilder url = new StringBuilder(String.valueOf(WALLET_ADDR)).append(getpStr);
			jobj.put("uid", uid);
			jobj.put("token", token);
			
			content = HttpSender.post(url.toString(), null, jobj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}

}
