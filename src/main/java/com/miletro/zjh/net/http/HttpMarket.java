/*
 * Builds JSON request bodies for the store, recharge, reward and payment endpoints and posts them
 * with HttpSender.post, returning the raw response text. Most methods read the current user's uid
 * and token from the SelfInfo singleton. Some add device fields from DeviceInfo or version values
 * from SharedPreferenceUtil. Each method picks a base address inherited from HttpConfig (WEB_ADDR,
 * MARKET_ADDR, TASK_ADDR or WALLET_ADDR) and appends a fixed path to it. Every method except
 * getShentongSign builds and sends inside a try block, prints the stack trace on a caught
 * exception and returns null in that case. The three wallet buy methods share marketBuy, which
 * decides whether a count is sent.
 */
package com.miletro.zjh.net.http;

import com.miletro.zjh.entity.SelfInfo;
import com.tortator.net.http.HttpSender;
import com.tortator.util.DeviceInfo;
import com.tortator.util.SharedPreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpMarket extends HttpConfig {

	/**
	 * 获取渠道信息
	 * @return
	 */
	public static String getChannel() {
		// result is only assigned by the post call at the end of the try block, so any exception
		// caught below leaves it null for the caller.
		String result = null;
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("uid", SelfInfo.instance().getUID());
			// The unionid from DeviceInfo goes out under the key "brandid", and "epay" is always 1
			// in this request; no token is sent.
			jobj.put("brandid", DeviceInfo.instance().unionid);
			jobj.put("epay", 1);
			String webUrl = WEB_ADDR + "/get_channel";
			result = HttpSender.post(webUrl, null, jobj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}

	/**
	 * 版本检测
	 * @return
	 */
	public static String shopVersion() {
		String result = null;
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("uid", SelfInfo.instance().getUID());
			jobj.put("token", SelfInfo.instance().token);
			// Unlike getChannel, this posts to MARKET_ADDR and sends the session token instead of
			// device fields.
			String webUrl = MARKET_ADDR + "/chongzhi/get_version";
			result = HttpSender.post(webUrl, null, jobj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 *  内购信息
	 * @return
	 */
	public static String shopHttpData() {
		String result = null;
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("uid", SelfInfo.instance().getUID());
			jobj.put("token", SelfInfo.instance().token);
			String webUrl = MARKET_ADDR + "/chongzhi/get_products";
			result = HttpSender.post(webUrl, null, jobj.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 商品信息
	 * @return
	 */
	public static String shopGoods() {
		String result = null;
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("uid", SelfInfo.instance().getUID());
			jobj.put("pv", DeviceInfo.instance().pv);
			// Both version values are read from SharedPreferenceUtil on every call, so the request
			// carries whatever is stored there at that moment.
			jobj.put("pversion", SharedPreferenceUtil.getGoodsVersion());
			jobj.put("payversion", SharedPreferenceUtil.getPaymentVersion());
			jobj.put("unionid", DeviceInfo.instance().unionid);
			jobj.put("vercode", DeviceInfo.instance().verCode);
			// No token is sent; the uid is accompanied by the device fields pv, unionid and
			// vercode, and the path is under WEB_ADDR.
			String webUrl = HttpConfig.WEB_ADDR + "/service/goods";
			result = HttpSender.post(webUrl, null, jobj.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * 钱包/购买贵族
	 * 
	 * @param vip
	 * @return
	 */
	public static String buyVIP(int vip) {
		final String market_buy_vip = "/store/buy_vip"; // 购买贵族
		// Passing -1 makes marketBuy leave out the "count" key, so the vip argument travels alone
		// as item_id.
		return marketBuy(market_buy_vip, vip, -1);
	}
	
	/**
	 * 钱包/购买金币
	 * 
	 * @param coins
	 * @return
	 */
	public static String buyMoney(int coins) {
		final String market_buy_coins = "/store/buy_coins"; // 购买金币
		return marketBuy(market_buy_coins, coins, -1);
	}
	
	/**
	 * 钱包/购买道具
	 * 
	 * @param itemid
	 * @param count
	 * @return
	 */
	public static String buyTool(int itemid, int count) {
		final String market_buy_prop = "/store/buy_prop"; // 购买道具
		// buyTool(5, 3) posts {"item_id":5,"uid":…,"token":…,"count":3} to MARKET_ADDR +
		// "/store/buy_prop"; buyTool(5, 0) leaves count out, just like the VIP and coin paths.
		return marketBuy(market_buy_prop, itemid, count);
	}
	
	/**
	 * 钱包商城购买, count 不大于 0 时不上报数量
	 * @param className
	 * @param itemid
	 * @param count
	 * @return
	 */
	private static String marketBuy(String className, int itemid, int count) {
		String result = null;
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("item_id", itemid);
			jobj.put("uid", SelfInfo.instance().getUID());
			jobj.put("token", SelfInfo.instance().token);
			if (count > 0) {
				jobj.put("count", count);
			}

			StringBuilder tmpUrl = new StringBuilder(String.valueOf(MARKET_ADDR))
					.append(className);
			result = HttpSender.post(tmpUrl.toString(), null, jobj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 钱包任务奖励
	 * 
	 * @param type
	 * @return
	 */
	public static String taskReward(int type) {
		String result = null;
		final String get_mission_bounty = "/mission/get_mission_bounty"; // 任务奖励
		JSONObject jobj = new JSONObject();
		try {
			// The type argument is sent under "item_id", and the request goes to TASK_ADDR, not to
			// WALLET_ADDR like the other /mission calls in this class.
			jobj.put("item_id", type);
			jobj.put("uid", SelfInfo.instance().getUID());
			jobj.put("token", SelfInfo.instance().token);

			StringBuilder tmpUrl = new StringBuilder(String.valueOf(TASK_ADDR))
					.append(get_mission_bounty);
			result = HttpSender.post(tmpUrl.toString(), null, jobj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 任务宝箱
	 * 
	 * @param type
	 * @return
	 */
	public static String taskChest(int type) {
		String result = null;
		final String get_online = "/mission/get_online"; // 宝箱
		JSONObject jobj = new JSONObject();
		try {
			// The type argument is sent as the "minutes" value, posted to WALLET_ADDR.
			jobj.put("minutes", type);
			jobj.put("uid", SelfInfo.instance().getUID());
			jobj.put("token", SelfInfo.instance().token);

			StringBuilder tmpUrl = new StringBuilder(String.valueOf(WALLET_ADDR))
					.append(get_online);
			result = HttpSender.post(tmpUrl.toString(), null, jobj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	// 上报订单数据
	public static String requst_add_coin(String order, int epay, int price) {
		String result = null;
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("uid", SelfInfo.instance().getUID());
			jobj.put("token", SelfInfo.instance().token);
			jobj.put("orderId", order);
			jobj.put("unionid", DeviceInfo.instance().unionid);
			// epay is sent under the key "fast" and price under "realAmount", so the wire names
			// differ from the parameter names.
			jobj.put("fast", epay); // 充值渠道
			jobj.put("realAmount", price);

			String webUrl = WEB_ADDR + "/service/epay";
			result = HttpSender.post(webUrl, null, jobj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
	
	
	/**
	 * 补助金
	 * @return
	 */
	public static String bankBuzhu() {
		String result = null;
		// bankBuzhu, dayReward and vipReward all send only uid and token to WALLET_ADDR and differ
		// only in the appended path.
		final String subsidy = "/mission/subsidy"; // 补助金
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("uid", SelfInfo.instance().getUID());
			jobj.put("token", SelfInfo.instance().token);

			StringBuilder tmpUrl = new StringBuilder(String.valueOf(WALLET_ADDR))
					.append(subsidy);

			result = HttpSender.post(tmpUrl.toString(), null, jobj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 每日登陆奖励
	 * @return
	 */
	public static String dayReward() {
		String result = null;
		final String login_bounty = "/mission/login_bounty";
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("uid", SelfInfo.instance().getUID());
			jobj.put("token", SelfInfo.instance().token);
			StringBuilder tmpUrl = new StringBuilder(String.valueOf(WALLET_ADDR))
					.append(login_bounty);

			result = HttpSender.post(tmpUrl.toString(), null, jobj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * vip每日奖励
	 * @return
	 */
	public static String vipReward() {
		String result = null;
		final String vip_bounty = "/mission/vip_bounty";
		JSONObject jobj = new JSONObject();
		try {

			jobj.put("uid", SelfInfo.instance().getUID());
			jobj.put("token", SelfInfo.instance().token);
			StringBuilder tmpUrl = new StringBuilder(String.valueOf(WALLET_ADDR))
					.append(vip_bounty);

			result = HttpSender.post(tmpUrl.toString(), null, jobj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * 通知充值到账
	 * @param orderId
	 * @return
	 */
	public static String RechargeUpdate(String orderId){
		String result = null;
		JSONObject jobj = new JSONObject();
		try {

			jobj.put("uid", SelfInfo.instance().getUID());
			jobj.put("token", SelfInfo.instance().token);
			// The order id goes out as "orderid", all lowercase, unlike "orderId" in
			// requst_add_coin.
			jobj.put("orderid", orderId);
			StringBuilder tmpUrl = new StringBuilder(String.valueOf(WEB_ADDR))
					.append("/service/charge_status");

			result = HttpSender.post(tmpUrl.toString(), null, jobj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	};
	
	// 点当
	public static String shopDiandang(int giftid, int number) {
		String result = null;
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("uid", SelfInfo.instance().getUID());
			jobj.put("token", SelfInfo.instance().token);
			jobj.put("number", number);
			// giftid and number are sent to MARKET_ADDR + "/wallet/sale_gift".
			jobj.put("giftid", giftid);
			StringBuilder tmpUrl = new StringBuilder(String.valueOf(MARKET_ADDR))
					.append("/wallet/sale_gift");
			result = HttpSender.post(tmpUrl.toString(), null, jobj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	// 座驾
	public static String shopZuojia(int item_id) {
		String result = null;
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("uid", SelfInfo.instance().getUID());
			jobj.put("token", SelfInfo.instance().token);
			// The key here is "itemid", without the underscore that marketBuy uses in "item_id".
			jobj.put("itemid", item_id);
			StringBuilder tmpUrl = new StringBuilder(String.valueOf(MARKET_ADDR))
					.append("/wallet/buy_trans");
			result = HttpSender.post(tmpUrl.toString(), null, jobj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	// 获取支付签名
	public static String getShentongSign(String tnxstr) {
		// tnxstr is posted as the body unchanged, with no uid or token added and no try block.
		// Because this compiles without a throws clause, HttpSender.post declares no checked
		// exception, but any unchecked one reaches the caller.
		return HttpSender.post(WEB_ADDR + "/payment/shentong/sign", null,
				tnxstr);
	}
}
