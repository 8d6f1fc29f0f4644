/*
 * Drives the player trading market for coins and 座驾 items: putting items up for sale, paging
 * through listings, buying and taking listings down, plus a recharge status check. Every method
 * sends the uid and token from SelfInfo with its own fields to a path under WEB_ADDR. Coin calls
 * use /service/trading and 座驾 calls use /service/transactions. Each returns the response text from
 * HttpSender.post, or null when an exception is caught.
 */
package com.miletro.zjh.net.http;

import com.miletro.zjh.entity.SelfInfo;
import com.tortator.net.http.HttpSender;
import com.tortator.util.LogUtil;

import org.json.JSONObject;

public class HttpTradingMarket extends HttpConfig {

	public static String sellGolds(int coins, int price) { // 沽出金币
		String result = null;
		JSONObject jobj = new JSONObject();

		try {
			jobj.put("uid", SelfInfo.instance().getUID());
			jobj.put("token", SelfInfo.instance().token);
			// coins is scaled by 10000 before sending, so sellGolds(5, 20) sends coins 50000 with
			// gems 20. The multiplication is int, so a coins value above 214748 wraps around.
			jobj.put("coins", coins * 10000);
			jobj.put("gems", price);

			StringBuffer tmpUrl = new StringBuffer(WEB_ADDR).append("/service/trading/sell_coins");
			result = HttpSender.post(tmpUrl.toString(), null, jobj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String sellZuojia(int item_id, int price, int number) {// 沽出座驾
		String result = null;
		JSONObject jobj = new JSONObject();

		try {
			jobj.put("uid", SelfInfo.instance().getUID());
			jobj.put("token", SelfInfo.instance().token);

			// item_id goes out as "trans_id" and price as "gems", matching the price key used by
			// sellGolds.
			jobj.put("trans_id", item_id);
			jobj.put("gems", price);
			jobj.put("number", number);
			// Logs the three values under the "trading" tag before the request is sent.
			LogUtil.d("trading", "  id:" + item_id + " gems:" + price + " number:" + number + "=============");

			StringBuffer tmpUrl = new StringBuffer(WEB_ADDR).append("/service/transactions/sell_trans");
			result = HttpSender.post(tmpUrl.toString(), null, jobj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String getGoldsList(int page) { // 获取金币列表
		String result = null;
		JSONObject jobj = new JSONObject();

		try {
			jobj.put("uid", SelfInfo.instance().getUID());
			jobj.put("token", SelfInfo.instance().token);
			// page is passed through as given, with no lower bound applied here.
			jobj.put("page", page);

			StringBuffer tmpUrl = new StringBuffer(WEB_ADDR).append("/service/trading/get_coins_list");
			result = HttpSender.post(tmpUrl.toString(), null, jobj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String getZuojiaList(int page) { // 获取座驾列表
		String result = null;
		JSONObject jobj = new JSONObject();

		try {
			jobj.put("uid", SelfInfo.instance().getUID());
			jobj.put("token", SelfInfo.instance().token);
			jobj.put("page", page);

			StringBuffer tmpUrl = new StringBuffer(WEB_ADDR).append("/service/transactions/get_trans_list");
			result = HttpSender.post(tmpUrl.toString(), null, jobj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String buyGold(int mid) { // 买入金币
		String result = null;
		JSONObject jobj = new JSONObject();

		try {
			jobj.put("uid", SelfInfo.instance().getUID());
			jobj.put("token", SelfInfo.instance().token);
			// The same "mid" key is used by the buy and cancel calls for both coin and 座驾
			// listings; only the path decides the action.
			jobj.put("mid", mid);

			StringBuffer tmpUrl = new StringBuffer(WEB_ADDR).append("/service/trading/buy_coins");
			result = HttpSender.post(tmpUrl.toString(), null, jobj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String buyZuojia(int mid) { // 买入座驾
		String result = null;
		JSONObject jobj = new JSONObject();

		try {
			jobj.put("uid", SelfInfo.instance().getUID());
			jobj.put("token", SelfInfo.instance().token);
			jobj.put("mid", mid);

			StringBuffer tmpUrl = new StringBuffer(WEB_ADDR).append("/service/transactions/buy_trans");
			result = HttpSender.post(tmpUrl.toString(), null, jobj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String cancleGold(int mid) { // 下架金币
		String result = null;
		JSONObject jobj = new JSONObject();

		try {
			jobj.put("uid", SelfInfo.instance().getUID());
			jobj.put("token", SelfInfo.instance().token);
			jobj.put("mid", mid);

			// Taking a coin listing down posts to /service/trading/off_coins, while the 座驾 version
			// below uses /service/transactions/off_trans.
			StringBuffer tmpUrl = new StringBuffer(WEB_ADDR).append("/service/trading/off_coins");
			result = HttpSender.post(tmpUrl.toString(), null, jobj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String cancleZuojia(int mid) { // 下架座驾
		String result = null;
		JSONObject jobj = new JSONObject();

		try {
			jobj.put("uid", SelfInfo.instance().getUID());
			jobj.put("token", SelfInfo.instance().token);
			jobj.put("mid", mid);

			StringBuffer tmpUrl = new StringBuffer(WEB_ADDR).append("/service/transactions/off_trans");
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
	public static String RechargeUpdate(String orderId) {
		String result = null;
		JSONObject jobj = new JSONObject();
		try {

			jobj.put("uid", SelfInfo.instance().getUID());
			jobj.put("token", SelfInfo.instance().token);
			jobj.put("orderid", orderId);
			// The body and URL are the same as in HttpMarket.RechargeUpdate, so both methods send
			// identical requests.
			StringBuilder tmpUrl = new StringBuilder(String.valueOf(WEB_ADDR)).append("/service/charge_status");

			result = HttpSender.post(tmpUrl.toString(), null, jobj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	};
}
