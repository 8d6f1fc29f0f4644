// Stand-in for the game's servers: the hall economy's HTTP services (shop, exchange, trading market,
// purse, tasks, lucky wheel, money tree, slot machine). They move real coins, gems, vouchers, tools,
// vehicles and VIP levels in the store and answer with the balances, in the fields the client reads.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class EconomyServices {
	/** Day tasks (8) and system tasks (12): reward in coins by task id, as the task lists tell them. */
	public static final int[] SYSTEM_BOUNTY = { 2000, 2000, 5000, 5000, 3000, 3000, 5000, 5000, 3000, 10000, 10000, 20000 };
	public static final int[] DAY_BOUNTY = { 2000, 10000, 3000, 5000, 5000, 5000, 10000, 20000 };
	/** A turn of the lucky wheel without a free turn costs coins. */
	public static final int LUCKY_COST = 2000;
	/**
	 * The wheel's 16 sectors (bid 1..16): coins won, or a tool ("tool:id"), a free turn ("free") or
	 * nothing (""); weights say how often each comes up.
	 */
	public static final String[] LUCKY_SECTORS = { "1000", "", "5000", "free", "2000", "tool:4", "10000", "",
			"500", "tool:1", "20000", "free", "3000", "tool:2", "50000", "" };
	public static final int[] LUCKY_WEIGHTS = { 16, 14, 6, 6, 12, 6, 3, 14, 16, 6, 2, 6, 8, 6, 1, 14 };
	/** Money tree: coins grown an hour (times VIP level + 1), for at most TREE_HOURS hours. */
	public static final int TREE_PER_HOUR = 500, TREE_HOURS = 24;
	/** Slot machine: coins a bet unit (times), payout multiples for three and two alike by fruit 0..8, lucky fruit bonus. */
	public static final int SLOT_UNIT = 1000;
	public static final int[] SLOT_THREE = { 3, 5, 8, 10, 12, 15, 20, 25, 30 };
	public static final int[] SLOT_TWO = { 1, 1, 1, 1, 1, 2, 2, 2, 2 };
	public static final int SLOT_LUCKY = 1;
	/** Convert (exchange) catalogue: what gainitem n gives; "card" is a phone card sent outside the game. */
	private static final String[] CONVERT_GIVES = { "card", "card", "card", "gems", "vip:2", "vip:1", "gems", "tool:4",
			"coins", "tool:2" };
	/** VIP score at which each level starts (the shop's VIP bar counts from these). */
	private static final int[] VIP_ENTRY_SCORE = { 0, 6, 50, 101 };

	private final Store store;
	private final Random random = new Random();
	/** Trading market offers, newest last: {mid, uid, name, coins, gems}. */
	public final List<JSONObject> offers = new ArrayList<JSONObject>();
	private int nextMid = 1;
	/** Fixed draws for tests: the next wheel sectors (bid) and slot fruits, taken before random ones. */
	public final List<Integer> nextSectors = new ArrayList<Integer>();
	public final List<int[]> nextFruits = new ArrayList<int[]>();

	public EconomyServices(Store store, Map<String, StandInHttp.Service> services) {
		this.store = store;
		services.put("/store/buy_coins", this::buyCoins);
		services.put("/store/buy_prop", this::buyProp);
		services.put("/add_vips", this::addVips);
		services.put("/wallet/buy_trans", this::buyTrans);
		services.put("/exchange/exchange_product", this::exchange);
		services.put("/service/trading/get_coins_list", this::offerList);
		services.put("/service/trading/sell_coins", this::sellCoins);
		services.put("/service/trading/buy_coins", this::buyOffer);
		services.put("/service/trading/off_coins", this::takeBack);
		services.put("/save_money", req -> purse(req, true));
		services.put("/draw_money", req -> purse(req, false));
		services.put("/task/get_status", this::taskStatus);
		services.put("/task/get_bounty", this::taskBounty);
		services.put("/game/get_lucky_time", this::luckyTime);
		services.put("/game/lucky_draw", this::luckyDraw);
		services.put("/tree/get_money_tree", this::tree);
		services.put("/tree/harvest_money", this::harvest);
		services.put("/game/get_fruit", this::fruit);
	}

	private static JSONObject loggedOut() throws Exception {
		return StandInHttp.result(6, "登录已失效，请重新登录");
	}

	/** The catalogue item of a shop section whose field has the value. */
	private JSONObject goods(String section, String field, int value) throws Exception {
		JSONArray list = new JSONObject(store.goods).getJSONArray(section);
		for (int i = 0; i < list.length(); i++)
			if (list.getJSONObject(i).optInt(field) == value)
				return list.getJSONObject(i);
		return null;
	}

	private static void addTool(Store.Account a, int id, int n) throws Exception {
		a.props.put(String.valueOf(id), a.props.optInt(String.valueOf(id)) + n);
	}

	/** Raises the VIP level (never lowers it) for days more, and the score to the level's start. */
	private static void giveVip(Store.Account a, int level, int days) {
		a.vip = Math.max(a.vip, level);
		a.score = Math.max(a.score, VIP_ENTRY_SCORE[Math.min(level, VIP_ENTRY_SCORE.length - 1)]);
		a.vt += days;
	}

	// ---- shop ----

	/** Coins for gems: {item_id} of the coins section. */
	private JSONObject buyCoins(JSONObject req) throws Exception {
		Store.Account a = store.auth(req.optInt("uid"), req.optString("token"));
		if (a == null)
			return loggedOut();
		JSONObject item = goods("coins", "itemid", req.optInt("item_id"));
		if (item == null)
			return StandInHttp.result(2, "没有这件商品");
		int price = item.optInt("itemprice");
		if (a.gems < price)
			return StandInHttp.result(8, "您的钻石不足，请先充值");
		a.gems -= price;
		a.coins += item.optInt("itemnum");
		return StandInHttp.result(0, "购买成功，获得" + item.optString("itemname")).put("gems", a.gems).put("coins", a.coins)
				.put("addcoins", item.optInt("itemnum"));
	}

	/** A tool for gems: {item_id = gainitem, count}. */
	private JSONObject buyProp(JSONObject req) throws Exception {
		Store.Account a = store.auth(req.optInt("uid"), req.optString("token"));
		if (a == null)
			return loggedOut();
		JSONObject item = goods("tools", "gainitem", req.optInt("item_id"));
		int count = Math.max(1, req.optInt("count", 1));
		if (item == null)
			return StandInHttp.result(2, "没有这件道具");
		int price = item.optInt("itemprice") * count;
		if (a.gems < price)
			return StandInHttp.result(8, "您的钻石不足，请先充值");
		a.gems -= price;
		addTool(a, item.optInt("gainitem"), item.optInt("itemnum", 1) * count);
		return StandInHttp.result(0, "购买成功，获得" + item.optString("itemname")).put("gems", a.gems).put("props", a.props);
	}

	/** A VIP card for gems: {vtype = gainitem}; card gainitem 10 + n - 1 is VIP n. */
	private JSONObject addVips(JSONObject req) throws Exception {
		Store.Account a = store.auth(req.optInt("uid"), req.optString("token"));
		if (a == null)
			return loggedOut();
		JSONObject item = goods("vip", "gainitem", req.optInt("vtype"));
		if (item == null)
			return StandInHttp.result(2, "没有这种贵族卡");
		int price = item.optInt("itemprice");
		if (a.gems < price)
			return StandInHttp.result(8, "您的钻石不足，请先充值");
		a.gems -= price;
		giveVip(a, item.optInt("gainitem") - 9, item.optInt("effectivetime"));
		return StandInHttp.result(0, "恭喜您成为" + item.optString("itemname") + "（VIP" + a.vip + "）").put("gems", a.gems)
				.put("coins", a.coins).put("vlevel", a.vip).put("score", a.score).put("props", a.props);
	}

	/** A vehicle: {itemid}; paid in coins (currencytype 1) or gems, VIP level condit at least. */
	private JSONObject buyTrans(JSONObject req) throws Exception {
		Store.Account a = store.auth(req.optInt("uid"), req.optString("token"));
		if (a == null)
			return loggedOut();
		JSONObject item = goods("trans", "itemid", req.optInt("itemid"));
		if (item == null)
			return StandInHttp.result(2, "没有这种座驾");
		if (a.vip < item.optInt("condit"))
			return StandInHttp.result(8, "VIP" + item.optInt("condit") + "以上才能购买" + item.optString("itemname"));
		int price = item.optInt("itemprice");
		boolean coins = item.optInt("currencytype") == 1;
		if ((coins ? a.coins : a.gems) < price)
			return StandInHttp.result(8, coins ? "您的金币不足" : "您的钻石不足，请先充值");
		if (coins)
			a.coins -= price;
		else
			a.gems -= price;
		String id = String.valueOf(item.optInt("gainitem"));
		String[] left = a.trans.optString(id, "0:0:0").split(":");
		a.trans.put(id, (Integer.parseInt(left[0]) + item.optInt("effectivetime")) + ":" + left[1] + ":" + left[2]);
		return StandInHttp.result(0, "购买成功").put("dcoins", coins ? price : 0).put("gems", a.gems);
	}

	/** Exchange vouchers (accu) for a convert item: {pid = gainitem}. */
	private JSONObject exchange(JSONObject req) throws Exception {
		Store.Account a = store.auth(req.optInt("uid"), req.optString("token"));
		if (a == null)
			return loggedOut();
		JSONObject item = goods("convert", "gainitem", req.optInt("pid"));
		if (item == null || item.optInt("gainitem") < 1 || item.optInt("gainitem") > CONVERT_GIVES.length)
			return StandInHttp.result(2, "没有这件兑换商品");
		if (a.vip < item.optInt("condit"))
			return StandInHttp.result(8, "VIP" + item.optInt("condit") + "以上才能兑换" + item.optString("itemname"));
		int price = item.optInt("itemprice");
		if (a.accu < price)
			return StandInHttp.result(8, "您的兑换券不足");
		a.accu -= price;
		String give = CONVERT_GIVES[item.optInt("gainitem") - 1];
		int n = item.optInt("itemnum", 1);
		String msg = "兑换成功，获得" + item.optString("itemname");
		if (give.equals("card"))
			msg += "，将在3个工作日内充到您绑定的手机";
		else if (give.equals("gems"))
			a.gems += n;
		else if (give.equals("coins"))
			a.coins += n;
		else if (give.startsWith("vip:"))
			giveVip(a, Integer.parseInt(give.substring(4)), 30);
		else if (give.startsWith("tool:"))
			addTool(a, Integer.parseInt(give.substring(5)), n);
		return StandInHttp.result(0, msg).put("accu", a.accu).put("coin", a.coins).put("gem", a.gems)
				.put("props", a.props).put("trans", a.trans).put("free", a.free).put("vip", a.vip).put("vipscore", a.score);
	}

	// ---- trading market: players sell coins (in 10000s) for gems ----

	private static final int OFFERS_A_PAGE = 10;

	/** {page} 1-based, newest first: {result, products[{coins,gems,mid,name,uid}]}. */
	private JSONObject offerList(JSONObject req) throws Exception {
		if (store.auth(req.optInt("uid"), req.optString("token")) == null)
			return loggedOut();
		JSONArray products = new JSONArray();
		int from = (Math.max(1, req.optInt("page", 1)) - 1) * OFFERS_A_PAGE;
		for (int i = offers.size() - 1 - from; i >= 0 && products.length() < OFFERS_A_PAGE; i--)
			products.put(offers.get(i));
		return new JSONObject().put("result", 0).put("products", products);
	}

	/** {coins, gems}: the coins leave the seller at once and wait in the offer. */
	private JSONObject sellCoins(JSONObject req) throws Exception {
		Store.Account a = store.auth(req.optInt("uid"), req.optString("token"));
		if (a == null)
			return loggedOut();
		int coins = req.optInt("coins"), gems = req.optInt("gems");
		if (coins <= 0 || gems <= 0)
			return new JSONObject().put("result", 2).put("info", "请填写出售的金币和价格");
		if (a.coins < coins)
			return new JSONObject().put("result", 8).put("info", "您的金币不足");
		a.coins -= coins;
		offers.add(new JSONObject().put("mid", nextMid++).put("uid", a.uid).put("name", a.name).put("coins", coins)
				.put("gems", gems));
		return new JSONObject().put("result", 0).put("coins", a.coins).put("gems", a.gems);
	}

	private JSONObject offer(int mid) {
		for (JSONObject o : offers)
			if (o.optInt("mid") == mid)
				return o;
		return null;
	}

	/** {mid}: the buyer pays the gems to the seller and gets the coins. */
	private JSONObject buyOffer(JSONObject req) throws Exception {
		Store.Account a = store.auth(req.optInt("uid"), req.optString("token"));
		if (a == null)
			return loggedOut();
		JSONObject o = offer(req.optInt("mid"));
		if (o == null)
			return new JSONObject().put("result", 8).put("info", "这笔交易已经被别人买走或下架了");
		if (o.optInt("uid") == a.uid)
			return new JSONObject().put("result", 8).put("info", "不能购买自己出售的金币");
		if (a.gems < o.optInt("gems"))
			return new JSONObject().put("result", 8).put("info", "您的钻石不足，请先充值");
		offers.remove(o);
		a.gems -= o.optInt("gems");
		a.coins += o.optInt("coins");
		Store.Account seller = store.byUid(o.optInt("uid"));
		if (seller != null)
			seller.gems += o.optInt("gems");
		return new JSONObject().put("result", 0).put("coins", a.coins).put("gems", a.gems);
	}

	/** {mid}: one's own offer goes back, and its coins with it. */
	private JSONObject takeBack(JSONObject req) throws Exception {
		Store.Account a = store.auth(req.optInt("uid"), req.optString("token"));
		if (a == null)
			return loggedOut();
		JSONObject o = offer(req.optInt("mid"));
		if (o == null || o.optInt("uid") != a.uid)
			return new JSONObject().put("result", 8).put("info", "这笔交易已经不在了");
		offers.remove(o);
		a.coins += o.optInt("coins");
		return new JSONObject().put("result", 0).put("coins", a.coins).put("gems", a.gems);
	}

	// ---- purse: coins to and from the bank ----

	private JSONObject purse(JSONObject req, boolean save) throws Exception {
		Store.Account a = store.auth(req.optInt("uid"), req.optString("token"));
		if (a == null)
			return loggedOut();
		int money = req.optInt("money");
		if (money <= 0)
			return StandInHttp.result(2, "请输入金额");
		if ((save ? a.coins : a.bank) < money)
			return StandInHttp.result(8, save ? "您身上的金币不足" : "您钱包里的金币不足");
		a.coins += save ? -money : money;
		a.bank += save ? money : -money;
		return StandInHttp.result(0, "").put("coins", a.coins).put("balance", a.bank);
	}

	// ---- tasks: the client keeps the progress, the server pays each reward once ----

	private static String taskKey(int type, int id) {
		return type == 1 ? "1_" + id : "2_" + id + "_" + Store.today();
	}

	/** {tasktype 1 system / 2 day}: "1".."n" = 1 for the rewards already claimed. */
	private JSONObject taskStatus(JSONObject req) throws Exception {
		Store.Account a = store.auth(req.optInt("uid"), req.optString("token"));
		if (a == null)
			return loggedOut();
		int type = req.optInt("tasktype");
		JSONObject r = new JSONObject().put("result", 0);
		for (int id = 1; id <= (type == 1 ? SYSTEM_BOUNTY.length : DAY_BOUNTY.length); id++)
			r.put(String.valueOf(id), a.tasksClaimed.contains(taskKey(type, id)) ? 1 : 0);
		return r;
	}

	/** {tasktype, taskid 1..n}: the reward, once. */
	private JSONObject taskBounty(JSONObject req) throws Exception {
		Store.Account a = store.auth(req.optInt("uid"), req.optString("token"));
		if (a == null)
			return loggedOut();
		int type = req.optInt("tasktype"), id = req.optInt("taskid");
		int[] bounty = type == 1 ? SYSTEM_BOUNTY : DAY_BOUNTY;
		if (id < 1 || id > bounty.length)
			return StandInHttp.result(2, "没有这个任务");
		if (!a.tasksClaimed.add(taskKey(type, id)))
			return StandInHttp.result(8, "奖励已经领过了");
		a.coins += bounty[id - 1];
		return StandInHttp.result(0, "").put("bounty", bounty[id - 1]);
	}

	// ---- lucky wheel ----

	private JSONObject luckyTime(JSONObject req) throws Exception {
		Store.Account a = store.auth(req.optInt("uid"), req.optString("token"));
		if (a == null)
			return loggedOut();
		return new JSONObject().put("result", 0).put("free", a.free).put("coin", a.coins);
	}

	/** A free turn if there is one, else LUCKY_COST coins; bid is the sector the wheel stops on. */
	private JSONObject luckyDraw(JSONObject req) throws Exception {
		Store.Account a = store.auth(req.optInt("uid"), req.optString("token"));
		if (a == null)
			return loggedOut();
		if (a.free > 0)
			a.free--;
		else if (a.coins >= LUCKY_COST)
			a.coins -= LUCKY_COST;
		else
			return StandInHttp.result(8, "免费次数已用完，再抽一次需要" + LUCKY_COST + "金币");
		int bid = !nextSectors.isEmpty() ? nextSectors.remove(0) : weighted(LUCKY_WEIGHTS) + 1;
		String prize = LUCKY_SECTORS[bid - 1];
		String msg;
		if (prize.isEmpty()) {
			msg = "很遗憾，没有抽中，下次好运！";
		} else if (prize.equals("free")) {
			a.free++;
			msg = "恭喜您获得一次免费抽奖机会";
		} else if (prize.startsWith("tool:")) {
			int tool = Integer.parseInt(prize.substring(5));
			addTool(a, tool, 1);
			msg = "恭喜您获得" + goods("tools", "gainitem", tool).optString("itemname") + "一张";
		} else {
			a.coins += Integer.parseInt(prize);
			msg = "恭喜您获得" + prize + "金币";
		}
		// update 1: coins were won, the client refreshes its profile (a login) once the wheel stops.
		return StandInHttp.result(0, msg).put("bid", bid).put("free", a.free).put("coin", a.coins).put("props", a.props)
				.put("update", prize.matches("\\d+") ? 1 : 0);
	}

	private int weighted(int[] weights) {
		int sum = 0;
		for (int w : weights)
			sum += w;
		int r = random.nextInt(sum);
		for (int i = 0; i < weights.length; i++)
			if ((r -= weights[i]) < 0)
				return i;
		return weights.length - 1;
	}

	// ---- money tree: grows coins by the hour (more with a higher VIP level) until harvested ----

	private static int treeHours(Store.Account a) {
		return (int) Math.min(TREE_HOURS, (System.currentTimeMillis() - a.treeSince) / 3600000L);
	}

	private JSONObject tree(JSONObject req) throws Exception {
		Store.Account a = store.auth(req.optInt("uid"), req.optString("token"));
		if (a == null)
			return loggedOut();
		int hours = treeHours(a);
		return new JSONObject().put("result", 0).put("treecoin", hours * TREE_PER_HOUR * (a.vip + 1))
				.put("curhours", hours).put("tophours", TREE_HOURS).put("vip", a.vip).put("coin", a.coins);
	}

	private JSONObject harvest(JSONObject req) throws Exception {
		Store.Account a = store.auth(req.optInt("uid"), req.optString("token"));
		if (a == null)
			return loggedOut();
		int coins = treeHours(a) * TREE_PER_HOUR * (a.vip + 1);
		if (coins == 0)
			return StandInHttp.result(8, "摇钱树上还没有金币，过一会儿再来吧").put("coin", a.coins);
		a.coins += coins;
		a.treeSince = System.currentTimeMillis();
		return StandInHttp.result(0, "").put("coins", coins).put("coin", a.coins);
	}

	// ---- slot machine ----

	/** {times (bet units), luck_fruit 0..8}: three fruits, the win and the coins after it. */
	private JSONObject fruit(JSONObject req) throws Exception {
		Store.Account a = store.auth(req.optInt("uid"), req.optString("token"));
		if (a == null)
			return loggedOut();
		int times = req.optInt("times"), lucky = req.optInt("luck_fruit", -1);
		int bet = times * SLOT_UNIT;
		if (times <= 0)
			return StandInHttp.result(2, "请先押注");
		if (a.coins < bet)
			return StandInHttp.result(8, "您的金币不足" + bet + "，不能押注");
		int[] f = !nextFruits.isEmpty() ? nextFruits.remove(0)
				: new int[] { random.nextInt(9), random.nextInt(9), random.nextInt(9) };
		int win = 0;
		if (f[0] == f[1] && f[1] == f[2])
			win = bet * SLOT_THREE[f[0]];
		else if (f[0] == f[1] || f[0] == f[2])
			win = bet * SLOT_TWO[f[0]];
		else if (f[1] == f[2])
			win = bet * SLOT_TWO[f[1]];
		if (f[0] == lucky || f[1] == lucky || f[2] == lucky)
			win += bet * SLOT_LUCKY;
		a.coins += win - bet;
		return StandInHttp.result(0, win > 0 ? "恭喜您赢得" + win + "金币" : "很遗憾，这次没有中奖")
				.put("fruits", new JSONArray().put(f[0]).put(f[1]).put(f[2])).put("win", win).put("coin", a.coins);
	}
}
