// Stand-in for the game's servers: the recharge services (/payment/get_order, the Shentong signature,
// the WAP pay page and its query, /service/charge_status), and the payment SDK vendor's server under
// /sdk/ (temp order, WeChat pay, bank pages, pay history), which the SDK reaches through its
// paymentUrl setting (pointSdk). Billing is not rebuilt: every order stays unpaid; only a test's own
// call (setPaid) marks one paid. A paid game order is credited once, 10 gems a yuan.
package standin;

import com.miletro.zjh.pay.PayConfig;
import com.quavazo.androidsdk.util.SdkConfig;
import com.quavazo.sso.sdk.service.Md5SignUtil;
import com.sun.net.httpserver.HttpExchange;
import com.tortator.net.socket.coder.RC4Socket;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayServices {

	/** One order: the game's (get_order, the WAP page) or the SDK vendor's (by merchant order). */
	public static class Order {
		public String id, buyer, itemName = "", ptype = "";
		public int goods;
		/** Yuan. */
		public double money;
		public boolean paid, credited;
		/** SDK orders: the merchant's order id, payer, WeChat token and time. */
		public String merOrderId, payerId, tokenId, time;
	}

	/** The merchant the game (Shentong) and the SDK demo (client.properties) sign as, and its key. */
	public static final String MER_ID = "YOUR_MER_ID", APP_ID = "YOUR_APP_ID", KEY = "YOUR_SECRET_KEY";
	public static final int GEMS_PER_YUAN = 10;

	private final Store store;
	private final String base;
	/** Game orders by order id, SDK orders by SDK order id. */
	public final Map<String, Order> orders = new LinkedHashMap<String, Order>();
	public final Map<String, Order> sdkOrders = new LinkedHashMap<String, Order>();
	private int seq;

	public PayServices(Store store, StandInHttp http) {
		this.store = store;
		this.base = http.base;
		http.services.put(PayConfig.get_order, this::getOrder);
		http.services.put(PayConfig.vsofo_query, this::wapQuery);
		http.services.put("/service/charge_status", this::chargeStatus);
		http.serve("/payment/shentong/sign", ex -> reply(ex, "text/plain", sign(rc4(ex.getRequestBody().readAllBytes())), true));
		http.serve(PayConfig.vsofo_pay, ex -> reply(ex, "text/html", wapPage(query(ex)), false));
		http.serve("/sdk/", this::sdk);
	}

	/** Points the payment SDK's settings (SdkConfig) at this stand-in, keeping its merchant and app ids. */
	public void pointSdk() {
		SdkConfig.initAppInfo(base, SdkConfig.getAppInfoValue("merId"), SdkConfig.getAppInfoValue("appId"),
				SdkConfig.getAppInfoValue("secertKey"), SdkConfig.getAppInfoValue("qn"));
	}

	/** A test's own call: marks a game or SDK order paid (a WAP order not seen yet is taken in). */
	public void setPaid(String id) {
		synchronized (store) {
			Order o = sdkOrders.containsKey(id) ? sdkOrders.get(id) : orders.computeIfAbsent(id, k -> newOrder(k));
			o.paid = true;
		}
	}

	// ---- the game's recharge services

	/** /payment/get_order {gameid, buyer, goods, money, paymethod, pv, unionid, buyType}: 8 once the first-recharge pack is taken. */
	private JSONObject getOrder(JSONObject req) throws Exception {
		Store.Account a = store.byUid(req.optInt("buyer"));
		if (a == null)
			return StandInHttp.result(1, "用户不存在");
		int goods = req.optInt("goods");
		JSONObject item = item(goods);
		if (a.recharged && item != null && item.optBoolean("first"))
			return StandInHttp.result(8, "您已经领取过首充大礼包了");
		Order o = newOrder("GO" + System.currentTimeMillis() % 1000000 + (++seq));
		o.buyer = String.valueOf(a.uid);
		o.goods = goods;
		o.money = req.optDouble("money", 0);
		o.ptype = req.optString("paymethod");
		o.itemName = item != null ? item.optString("itemname") : Math.round(o.money * GEMS_PER_YUAN) + "钻石";
		orders.put(o.id, o);
		return StandInHttp.result(0, "").put("orderid", o.id);
	}

	/** /payment/shentong/sign "merOrderId=..&itemId=..&payerId=..": the signed trade info for the SDK, "" for an unknown order. */
	private String sign(String body) {
		Map<String, String> req = parse(body);
		synchronized (store) {
			Order o = orders.get(req.get("merOrderId"));
			if (o == null || !Objects.equals(o.buyer, req.get("payerId")))
				return "";
			Map<String, String> trade = new TreeMap<String, String>();
			trade.put("merId", MER_ID);
			trade.put("appId", APP_ID);
			trade.put("merOrderId", o.id);
			trade.put("payerId", o.buyer);
			trade.put("reqFee", String.valueOf(Math.round(o.money * 100)));
			trade.put("itemName", o.itemName);
			trade.put("itemDesc", o.itemName);
			trade.put("notifyUrl", base + "/payment/shentong/notify");
			trade.put("extInfo", "");
			trade.put("signValue", Md5SignUtil.sign(trade, KEY));
			StringBuilder sb = new StringBuilder();
			for (Map.Entry<String, String> e : trade.entrySet())
				sb.append(sb.length() > 0 ? "&" : "").append(e.getKey()).append("=")
						.append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
			return sb.toString();
		}
	}

	/** The WAP pay page (GET, the WapActivity's query string): takes the order in, unpaid. */
	private String wapPage(Map<String, String> q) {
		synchronized (store) {
			Order o = wapOrder(q.get("orderid"), new JSONObject(q));
			return "<html><body><p>订单 " + o.id + "：" + o.itemName + " ￥" + o.money + "</p><p>" + (o.paid ? "已支付" : "未支付")
					+ "，请返回游戏</p></body></html>";
		}
	}

	/** The WAP page's query {orderid, buyer, goods, money, ptype, ...}: paid 1 only for a paid order. */
	private JSONObject wapQuery(JSONObject req) throws Exception {
		Order o = wapOrder(req.optString("orderid"), req);
		return StandInHttp.result(0, "").put("paid", o.paid ? 1 : 0);
	}

	private Order wapOrder(String id, JSONObject req) {
		Order o = orders.computeIfAbsent(id, k -> newOrder(k));
		if (o.buyer == null) {
			o.buyer = req.optString("buyer");
			o.itemName = req.optString("goods");
			o.money = req.optDouble("money", 0);
			o.ptype = req.optString("ptype");
		}
		return o;
	}

	/** /service/charge_status {uid, token, orderid}: credits a paid order once. */
	private JSONObject chargeStatus(JSONObject req) throws Exception {
		Store.Account a = store.auth(req.optInt("uid"), req.optString("token"));
		if (a == null)
			return StandInHttp.result(6, "登录已失效，请重新登录");
		Order o = orders.get(req.optString("orderid"));
		if (o == null || !o.paid || !String.valueOf(a.uid).equals(o.buyer))
			return StandInHttp.result(1, "订单未支付").put("info", "订单未支付，金币和钻石没有变化");
		int gems = 0;
		if (!o.credited) {
			o.credited = true;
			gems = (int) Math.round(o.money * GEMS_PER_YUAN);
			a.gems += gems;
			a.recharged = true;
		}
		return StandInHttp.result(0, "").put("add_coins", 0).put("add_gems", gems).put("add_accus", 0)
				.put("coins", a.coins).put("gems", a.gems).put("accu", a.accu).put("vip", a.vip)
				.put("price", (int) o.money).put("score", a.score).put("props", new JSONObject());
	}

	// ---- the payment SDK's server (plain GET, JSON {status "OK"/"ERROR", message, data})

	private void sdk(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Map<String, String> q = query(ex);
		try {
			synchronized (store) {
				JSONObject res;
				switch (path) {
				case "/sdk/payTrade/tempOrder":
				case "/sdk/weixin/only/v1":
					res = trade(q);
					break;
				case "/sdk/weixin/wft":
					Order o = sdkOrders.get(q.get("orderId"));
					res = o == null ? status("ERROR", "订单不存在") : status("OK", "").put("data", data(o));
					break;
				case "/sdk/payTrade/payHistory":
					JSONArray list = new JSONArray();
					for (Order p : sdkOrders.values())
						if (p.paid && p.payerId.equals(q.get("payerId")) && MER_ID.equals(q.get("merId")))
							list.put(new JSONObject().put("amount", String.valueOf(Math.round(p.money * 100)))
									.put("itemName", p.itemName).put("orderTime", p.time));
					res = status("OK", "").put("data", list);
					break;
				case "/sdk/ebanks/hc":
				case "/sdk/ebanks/only/hc":
					reply(ex, "text/html", "<html><body><p>网银支付：订单未支付</p></body></html>", false);
					return;
				default:
					reply(ex, "text/plain", null, false);
					return;
				}
				reply(ex, "application/json", res.toString(), false);
			}
		} catch (Exception e) {
			e.printStackTrace();
			reply(ex, "text/plain", null, false);
		}
	}

	/** A trade info string (tempOrder, weixin/only): checked against the merchant's key; one SDK order per merchant order. */
	private JSONObject trade(Map<String, String> q) throws Exception {
		Map<String, String> signed = new TreeMap<String, String>(q);
		String signValue = signed.remove("signValue");
		if (!MER_ID.equals(q.get("merId")) || signValue == null || !signValue.equals(Md5SignUtil.sign(signed, KEY)))
			return status("ERROR", "签名错误");
		long fee;
		try {
			fee = Long.parseLong(q.get("reqFee"));
		} catch (NumberFormatException e) {
			fee = 0;
		}
		if (fee <= 0 || q.get("merOrderId") == null || q.get("merOrderId").isEmpty() || q.get("payerId") == null)
			return status("ERROR", "订单参数错误");
		Order o = null;
		for (Order p : sdkOrders.values())
			if (p.merOrderId.equals(q.get("merOrderId")))
				o = p;
		if (o == null) {
			o = newOrder("SDK" + System.currentTimeMillis() % 1000000 + (++seq));
			o.merOrderId = q.get("merOrderId");
			o.payerId = q.get("payerId");
			o.itemName = q.getOrDefault("itemName", "");
			o.money = fee / 100.0;
			o.tokenId = "TK" + o.id;
			o.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			sdkOrders.put(o.id, o);
		}
		return status("OK", "").put("data", data(o));
	}

	private static JSONObject data(Order o) throws Exception {
		return new JSONObject().put("orderId", o.id).put("payerId", o.payerId).put("itemName", o.itemName)
				.put("reqFee", String.valueOf(Math.round(o.money * 100))).put("tokenId", o.tokenId);
	}

	private static JSONObject status(String status, String message) throws Exception {
		return new JSONObject().put("status", status).put("message", message);
	}

	// ---- helpers

	private Order newOrder(String id) {
		Order o = new Order();
		o.id = id;
		return o;
	}

	/** The catalogue item with this id, marked "first" when it is the first-recharge pack. */
	private JSONObject item(int itemid) throws Exception {
		JSONObject goods = new JSONObject(store.goods);
		for (String list : new String[] { "first", "gems", "coins", "qiuckcoins" }) {
			JSONArray items = goods.getJSONArray(list);
			for (int i = 0; i < items.length(); i++)
				if (items.getJSONObject(i).optInt("itemid") == itemid)
					return new JSONObject(items.getJSONObject(i).toString()).put("first", list.equals("first"));
		}
		return null;
	}

	private static String rc4(byte[] b) {
		RC4Socket.RC4Base(b, 0, b.length);
		return new String(b, StandardCharsets.UTF_8);
	}

	private static Map<String, String> query(HttpExchange ex) {
		return parse(ex.getRequestURI().getRawQuery());
	}

	private static Map<String, String> parse(String s) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		if (s == null)
			return m;
		for (String kv : s.trim().split("&")) {
			int i = kv.indexOf('=');
			if (i > 0)
				m.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
		}
		return m;
	}

	/** Sends text (404 for null), RC4-coded for the game's HTTP client when rc4. */
	private static void reply(HttpExchange ex, String type, String text, boolean rc4) throws IOException {
		byte[] out = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
		if (rc4)
			RC4Socket.RC4Base(out, 0, out.length);
		ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		ex.sendResponseHeaders(text == null ? 404 : 200, out.length == 0 ? -1 : out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}
}
