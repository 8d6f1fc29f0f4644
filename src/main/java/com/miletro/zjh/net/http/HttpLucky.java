/*
 * Requests the lucky-draw result and its timing info from WALLET_ADDR, for the uid and token the
 * caller passes in. Both build the same two-field body, post it with HttpSender.post, and return
 * the raw response, or null if anything throws.
 */
package com.miletro.zjh.net.http;

import com.tortator.net.http.HttpSender;

import org.json.JSONObject;

public class HttpLucky extends HttpConfig {

	public static String get_lucky_result(int uid, String token) {
		String result = null;
		
		try {
			JSONObject object = new JSONObject();

			String url = HttpConfig.WALLET_ADDR + HttpConfig.LUCKY_RESULT;
			object.put("uid", uid);
			object.put("token", token);
			
			result = HttpSender.post(url, null, object.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String get_lucky_info(int uid, String token) {

		String result = null;
		
		try {
			JSONObject object = new JSONObject();

			// WALLET_ADDR here is the inherited HttpConfig static, the same field that
			// get_lucky_result names with its class prefix.
			String url = WALLET_ADDR + HttpConfig.LUCKY_TIME_ADDR;
			object.put("uid", uid);
			object.put("token", token);
			
			result = HttpSender.post(url, null, object.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
