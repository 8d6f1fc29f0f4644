/*
 * Sends the three exchange-store requests to MARKET_ADDR: the version, the product list and the
 * exchange of one product. Each builds a JSON body with the current player's uid and token from
 * SelfInfo, posts it through HttpSender.post with null as the second argument, and returns the raw
 * response text. Any exception is printed and null is returned, so callers must treat null as a
 * failed request.
 */
package com.miletro.zjh.net.http;

import com.miletro.zjh.entity.SelfInfo;
import com.tortator.net.http.HttpSender;

import org.json.JSONObject;

public class HttpExchange{
	/**
	 * 获取兑换服务器的版本号
	 * @return
	 */
	public static String getVersion() {
		String result = null;
		try {
			JSONObject object = new JSONObject();
			object.put("uid", SelfInfo.instance().getUID());
			object.put("token", SelfInfo.instance().token);
			String url = HttpConfig.MARKET_ADDR + HttpConfig.EXCHANGE_VERSION;
			result = HttpSender.post(url, null, object.toString());
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 获取兑换服务器的商品
	 * @return
	 */
	public static String getProduct() {
		String result = null;
		try {
			JSONObject object = new JSONObject();
			object.put("uid", SelfInfo.instance().getUID());
			object.put("token", SelfInfo.instance().token);
			String url = HttpConfig.MARKET_ADDR + HttpConfig.EXCHANGE_PRODUCTS;
			result = HttpSender.post(url, null, object.toString());
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 兑换商品
	 * @param pid
	 * @return
	 */
	public static String getExchangeMessage(int pid) {
		String result = null;
		try {
			JSONObject object = new JSONObject();
			object.put("uid", SelfInfo.instance().getUID());
			object.put("token", SelfInfo.instance().token);
			// pid is the only field added beyond the uid and token pair, sent as a JSON number.
			object.put("pid", pid);
			String url = HttpConfig.MARKET_ADDR + HttpConfig.EXCHANGE_MESSAGE;
			result = HttpSender.post(url, null, object.toString());
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
