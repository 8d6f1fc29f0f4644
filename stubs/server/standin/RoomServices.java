// Stand-in for the game's servers: the HTTP services the card room and the hall's private-room
// screen call: the private rooms (list, create for gems, the owner's rent), the room's online chest
// and the pawn shop (rings and castles for coins). Registered by path into the stand-in HTTP server.
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoomServices {
	/** Coins a minute of the online chest's wait. */
	public static final int CHEST_PER_MINUTE = 100;
	/** The pawn shop pays this share (percent) of a gift's price. */
	public static final int PAWN_PERCENT = 80;
	private static final int[] CHEST_MINUTES = { 5, 7, 10, 15, 30 };
	private static final String RELOGIN = "登录已失效，请重新登录";
	private static int nextRid = 1001;

	public static void register(StandInServer server) {
		Store store = server.store;
		StandInRoom room = server.room;
		server.http.services.put("/get_private_room_list", req -> {
			Store.Account me = store.byUid(req.optInt("uid"));
			JSONArray list = new JSONArray();
			for (JSONObject r : store.privateRooms.values()) {
				int rid = r.optInt("rid");
				list.put(new JSONObject().put("rid", rid).put("name", r.optString("name")).put("username", r.optString("username"))
						.put("vip", r.optInt("vip")).put("bp", r.optInt("bpour")).put("carry", r.optInt("carry"))
						.put("expense", r.optInt("expense")).put("wlook", r.optInt("look")).put("pw", r.optString("pw"))
						.put("addr", room.addr).put("number", room.privateNumber(rid)).put("status", 0)
						.put("supre", Math.max(0, (r.optLong("until") - System.currentTimeMillis()) / 1000)));
			}
			return StandInHttp.result(0, "").put("money", me == null ? 0 : me.rent).put("roomlist", list);
		});
		server.http.services.put("/get_private_rent", req -> {
			Store.Account a = store.auth(req.optInt("uid"), req.optString("token"));
			if (a == null)
				return StandInHttp.result(6, RELOGIN);
			if (a.rent <= 0)
				return StandInHttp.result(1, "暂时没有租金可以领取");
			int coins = a.rent;
			a.coins += coins;
			a.rent = 0;
			return StandInHttp.result(0, "领取租金" + coins + "金币").put("coins", coins);
		});
		server.http.services.put("/create_private_room", req -> {
			Store.Account a = store.auth(req.optInt("uid"), req.optString("token"));
			if (a == null)
				return StandInHttp.result(6, RELOGIN);
			int hours = req.optInt("ttime"), carry = req.optInt("carry"), gems = hours * gemsAnHour(carry);
			String pw = req.optString("pw");
			if (req.optInt("payType") != 1 || hours < 1 || gems <= 0 || req.optString("name").trim().isEmpty()
					|| (pw.length() != 0 && pw.length() != 6) || req.optInt("tpour") > carry || req.optInt("bpour") <= 0)
				return StandInHttp.result(2, "房间设置有误");
			if (a.gems < gems)
				return StandInHttp.result(8, "您的钻石不足");
			a.gems -= gems;
			int rid = nextRid++;
			long ms = hours * room.hourMs;
			JSONObject r = new JSONObject(req.toString()).put("rid", rid).put("uid", a.uid).put("username", a.name)
					.put("vip", a.vip).put("until", System.currentTimeMillis() + ms);
			r.remove("token");
			store.privateRooms.put(rid, r);
			room.expire(rid, ms);
			return StandInHttp.result(0, "").put("dgems", gems).put("rid", rid);
		});
		server.http.services.put("/mission/get_online", req -> {
			Store.Account a = store.auth(req.optInt("uid"), req.optString("token"));
			if (a == null)
				return StandInHttp.result(6, RELOGIN);
			int minutes = req.optInt("minutes");
			for (int m : CHEST_MINUTES)
				if (m == minutes) {
					a.coins += minutes * CHEST_PER_MINUTE;
					return StandInHttp.result(0, "").put("addcoins", minutes * CHEST_PER_MINUTE);
				}
			return StandInHttp.result(2, "宝箱还不能领取");
		});
		server.http.services.put("/wallet/sale_gift", req -> {
			Store.Account a = store.auth(req.optInt("uid"), req.optString("token"));
			if (a == null)
				return StandInHttp.result(6, RELOGIN);
			String gift = String.valueOf(req.optInt("giftid"));
			int number = req.optInt("number");
			if ((!gift.equals("4") && !gift.equals("5")) || number <= 0 || a.gifts.optInt(gift) < number)
				return StandInHttp.result(2, "典当失败");
			int coins = Store.GIFT_PRICE[Integer.parseInt(gift)] * number * PAWN_PERCENT / 100;
			a.gifts.put(gift, a.gifts.optInt(gift) - number);
			a.coins += coins;
			return StandInHttp.result(0, "").put("addcoins", coins);
		});
	}

	/** Gems an hour by entry amount, as the create pop reckons them. */
	private static int gemsAnHour(int carry) {
		switch (carry) {
		case 10000:
		case 100000:
			return 1;
		case 1000000:
			return 50;
		case 2000000:
			return 100;
		case 5000000:
			return 250;
		case 10000000:
			return 500;
		case 20000000:
			return 1000;
		case 50000000:
			return 2500;
		default:
			return 0;
		}
	}
}
