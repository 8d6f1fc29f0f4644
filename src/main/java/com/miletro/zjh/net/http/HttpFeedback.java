/*
 * Posts player feedback and the invite-reward claim to WEB_ADDR, which is reached unqualified
 * because the class extends HttpConfig. Both return the raw response, or null when building or
 * sending throws.
 */
package com.miletro.zjh.net.http;

import com.miletro.zjh.entity.SelfInfo;
import com.tortator.net.http.HttpSender;
import com.tortator.util.DeviceInfo;

import org.json.JSONObject;

public class HttpFeedback extends HttpConfig {

	/**
	 * Takes uid and token from the caller rather than from SelfInfo, so it posts for whatever
	 * identity the caller passes.
	 */
	public static String get_feedback_in(int uid, String token, String content, String contact) {
		String result = null;
		try {
			JSONObject object = new JSONObject();
			String url = WEB_ADDR + HttpConfig.USER_FEEDBACK;
			object.put("uid", uid);
			object.put("token", token);
			object.put("content", content);
			object.put("contact", contact);
			result = HttpSender.post(url, null, object.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static String get_invite_reward(String recommand) {
		String result = null;
		try {
			JSONObject object  = new JSONObject();
			// Device identifiers from DeviceInfo go along with the session uid and token taken
			// from SelfInfo.
			object.put("version", DeviceInfo.instance().version);
			object.put("unionid", DeviceInfo.instance().unionid);
			object.put("mac", DeviceInfo.instance().mac);
			object.put("imei", DeviceInfo.instance().imei);
			object.put("imsi", DeviceInfo.instance().imsi);
			object.put("uid", SelfInfo.instance().getUID());
			// The parameter is spelled recommand, but the JSON key actually sent is recommend.
			object.put("recommend", recommand);
			object.put("token", SelfInfo.instance().token);
			String url = WEB_ADDR +HttpConfig.GET_USER_SHARE_REWARD;
			result = HttpSender.post(url, null, object.toString());
			return result;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
