/*
 * JSON POST helpers for wallet deposit and withdrawal, VIP purchase, private room creation and
 * listing, the fruit machine and complaints. The deposit, withdrawal and VIP purchase calls take
 * uid and token as arguments, while the rest read identity from the SelfInfo singleton. Each
 * helper builds a JSONObject and appends a path to a base address inherited from HttpConfig
 * (WALLET_ADDR, USER_PRI_PORT_ADDR or WEB_ADDR). It returns the response text from
 * HttpSender.post, or null when an exception is caught.
 */
package com.miletro.zjh.net.http;

import com.miletro.zjh.entity.SelfInfo;
import com.tortator.net.http.HttpSender;

import org.json.JSONObject;

public class HttpPurse extends HttpConfig {

	// 钱包存入
	public static String get_purse_in(int uid, String atype, String date, long sn, String token, int money) {
		
		String content = null;
		// sn is sent as a long and money as an int; atype and date are passed through as given,
		// with no formatting or checks here.
		String getpStr = "/save_money";
		try {
			JSONObject jobj = new JSONObject();
			StringBuilder url = new StringBuilder(String.valueOf(WALLET_ADDR)).append(getpStr);
			jobj.put("uid", uid);
			jobj.put("atype", atype);
			jobj.put("date", date);
			jobj.put("sn", sn);
			jobj.put("token", token);
			jobj.put("money", money);
			
			content = HttpSender.post(url.toString(), null, jobj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}

	// 钱包取出
	public static String get_purse_to(int uid, long sn, String token, int money) {
		
		String content = null;
		// Withdrawal sends the same fields as deposit except atype and date.
		String getpStr = "/draw_money";
		try {
			JSONObject jobj = new JSONObject();
			StringBuilder url = new StringBuilder(String.valueOf(WALLET_ADDR)).append(getpStr);
			jobj.put("uid", uid);
			jobj.put("sn", sn);
			jobj.put("token", token);
			jobj.put("money", money);
			
			content = HttpSender.post(url.toString(), null, jobj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}

	// 贵族购买
	public static String get_vipbuy_to(int uid, String atype, String date, String vlevel, long sn, String token) {
		
		String content = null;
		String getpStr = "/store/buy_vip_new";
		try {
			JSONObject jobj = new JSONObject();
			StringBuilder url = new StringBuilder(String.valueOf(WALLET_ADDR)).append(getpStr);
			jobj.put("uid", uid);
			jobj.put("atype", atype);
			jobj.put("date", date);
			// vlevel is sent as a string here, while HttpMarket.buyVIP sends its vip value as the
			// int item_id to a different path.
			jobj.put("vlevel", vlevel);
			jobj.put("sn", sn);
			jobj.put("token", token);
			
			content = HttpSender.post(url.toString(), null, jobj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}


	// 创建私密房间存储
	public static String post_create_room_to(String name, int bpour, int tpour, String pw, int comt, int carry,
			int ttime, int way, int look, int payType, int expense) {
		
		String content = null;
		String getpStr = "/create_private_room";
		try {
			JSONObject jobj = new JSONObject();
			// All eleven room settings are passed through unchanged under their parameter names.
			// The creator's uid, name, vip and token are then added from SelfInfo.
			StringBuilder url = new StringBuilder(String.valueOf(USER_PRI_PORT_ADDR)).append(getpStr);
			jobj.put("name", name);
			jobj.put("bpour", bpour);
			jobj.put("tpour", tpour);
			jobj.put("pw", pw);
			jobj.put("comt", comt);
			jobj.put("carry", carry);
			jobj.put("ttime", ttime);
			jobj.put("way", way);
			jobj.put("look", look);
			jobj.put("payType", payType);
			jobj.put("expense", expense);
			jobj.put("uid", SelfInfo.instance().getUID());
			jobj.put("username", SelfInfo.instance().name);
			jobj.put("vip", SelfInfo.instance().vip);
			
			jobj.put("uid", SelfInfo.instance().getUID());
			jobj.put("token", SelfInfo.instance().token);
			
			content = HttpSender.post(url.toString(), null, jobj.toString());
		} catch (Exception e) {
			e.printStackTrace();
			content = null;
		}
		return content;
	}
	
	
	
	// 获取私密房间列表
	public static String get_pri_room() {
		
		String content = null;
		String getpStr = "/get_private_room_list";
		try {
			JSONObject jobj = new JSONObject();
			StringBuilder url = new StringBuilder(String.valueOf(USER_PRI_PORT_ADDR)).append(getpStr);
			// Only uid is sent for the room list, with no token, unlike get_pri_rent below.
			jobj.put("uid", SelfInfo.instance().getUID());
			
			content = HttpSender.post(url.toString(), null, jobj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}
	
	
	// 获取租金列表
	public static String get_pri_rent() {
		
		String content = null;
		String getpStr = "/get_private_rent";
		try {
			JSONObject jobj = new JSONObject();
			StringBuilder url = new StringBuilder(String.valueOf(USER_PRI_PORT_ADDR)).append(getpStr);
			jobj.put("uid", SelfInfo.instance().getUID());
			jobj.put("token", SelfInfo.instance().token);
			
			content = HttpSender.post(url.toString(), null, jobj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}
	/**水果机*/
	public static String get_slotmac_result(int count, int fruitid) {
		
		String content = null;
		String getpStr = "/game/get_fruit"; // 水果机数据
		try {
			JSONObject jobj = new JSONObject();
			StringBuilder url = new StringBuilder(String.valueOf(WALLET_ADDR)).append(getpStr);
			jobj.put("uid", SelfInfo.instance().getUID());
			jobj.put("token", SelfInfo.instance().token);
			// count goes out as "times" and fruitid as "luck_fruit".
			jobj.put("times", count);
			jobj.put("luck_fruit", fruitid);
			
			content = HttpSender.post(url.toString(), null, jobj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}
	
	/**举报*/
	public static String get_infotmant_result(int cpuid, String cmpid, String info) {
		
		String content = null;
		String getpStr = "/service/complaints";
		try {
			JSONObject jobj = new JSONObject();
			StringBuilder url = new StringBuilder(String.valueOf(WEB_ADDR)).append(getpStr);
			jobj.put("uid", SelfInfo.instance().getUID());
			jobj.put("token", SelfInfo.instance().token);
			// cpuid is sent as an int, cmpid as a string and info as free text, all to WEB_ADDR +
			// "/service/complaints".
			jobj.put("cpuid", cpuid);
			jobj.put("cmpid", cmpid);
			jobj.put("info", info);
			
			content = HttpSender.post(url.toString(), null, jobj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}
	
	
}
