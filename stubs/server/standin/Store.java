// Stand-in for the game's servers: the accounts and settings behind the stand-in gateway, login,
// wallet, shop and hall services, kept in memory for one run.
package standin;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Store {

	/** One player. Fields are read and written under the store's lock. */
	public static class Account {
		public int uid;
		public String account;
		/** What /login must carry: a guest's generated password as is, else the MD5 hex of the chosen one. */
		public String password;
		public boolean guest;
		public String name;
		public String photo = "";
		public int sex, coins, gems, bank, vip, vt, score, accu, free;
		/** Yesterday's winnings: the new-star rank orders by it. */
		public int winnings;
		public String token = "";
		public int question;
		public String answer = "";
		/** Days of login reward claimed in a row, ending on bountyDay (the last day claimed). */
		public int condays;
		public long bountyDay = -1;
		public long subsidyDay = -1;
		public int subsidyCount;
		public boolean recharged;
		/** Where the hall socket last said the player is (1550). */
		public String addr = "";
		public int pg;
		/** Hall messages kept for the next hall login: {uid,msg,dateline}. */
		public final List<JSONObject> offline = new ArrayList<JSONObject>();
		/** Profile texts: signature and phone. */
		public String signature = "", phone = "";
		/** Tools by tool id ("4" the horn) -> count, gifts received by gift id ("1" flower ... "5" castle) -> count,
		 * vehicles by id -> "d:h:m" left (and "used"), as the client's props, gifts and trans read them. */
		public final JSONObject props = new JSONObject(), gifts = new JSONObject(), trans = new JSONObject();
		/** Friends' uids. */
		public final List<Integer> friends = new ArrayList<Integer>();
		/** The uid whose invite code this player gave (0: none yet). */
		public int invitedBy;
		/** Since when the money tree has grown coins (ms), reset by a harvest. */
		public long treeSince = System.currentTimeMillis();
		/** Task rewards claimed: "1_n" (system task n, once), "2_n_day" (day task n, once a day). */
		public final Set<String> tasksClaimed = new HashSet<String>();
		/** A private room owner's cut of the pots, until collected. */
		public int rent;
	}

	// Configuration of the stand-in (catalogue-like data, not answers).
	public static final int NEW_COINS = 5000;
	/** Daily login reward by day of the run, as the client's reward grid shows it (day 6 on: the last); VIP n gets (n+1) times. */
	public static final int[] DAY_REWARD = { 1500, 8000, 10000, 12000, 15000, 20000 };
	public static final int SUBSIDY_LINE = 1000, SUBSIDY = 2000, SUBSIDY_TIMES = 3;
	/** Gift prices by gift id 1..5 (flower, egg, bomb, ring, castle), as the client's GameConfig.GiftMoneys. */
	public static final int[] GIFT_PRICE = { 0, 3000, 3000, 10000, 60000, 300000 };
	/** Coins for giving a friend's invite code. */
	public static final int INVITE_COINS = 20000;

	/** Version of the address set /gw/check hands out; the client caches addresses under it. */
	public int addrVersion = 1;
	/** /service/download/check_update: newest version code, update type (1 forced), text. */
	public int vercode = 1;
	public int updateType = 0;
	public String updateContent = "新版本：修复若干问题";
	public String apkPath = "/download/zhajinhua.apk";
	public byte[] apk = "stand-in apk\n".getBytes(StandardCharsets.UTF_8);
	/** Room type -> "ip:port", as /gw/addr_list hands it out. */
	public final Map<String, String> sites = new LinkedHashMap<String, String>();
	/** Plain files served by path: the events page, uploaded pictures ("/image/NAME"). */
	public final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
	/** Reports (/service/complaints) and feedback (/service/feedback) as sent. */
	public final List<JSONObject> complaints = new ArrayList<JSONObject>(), feedback = new ArrayList<JSONObject>();

	/** Private rooms by rid: the settings /create_private_room was given, with uid, username, vip and until (ms). */
	public final Map<Integer, JSONObject> privateRooms = new LinkedHashMap<Integer, JSONObject>();

	private final Map<Integer, Account> byUid = new LinkedHashMap<Integer, Account>();
	// uid 10000 is the client's own "customer service" row.
	private int nextUid = 10001;
	private final Random random = new Random();

	public synchronized Account create(String account, String password, boolean guest, String name) {
		Account a = new Account();
		a.uid = nextUid++;
		a.account = account != null ? account : "yk" + a.uid;
		a.password = password;
		a.guest = guest;
		a.name = name != null && name.length() > 0 ? name : "游客" + a.uid;
		a.coins = NEW_COINS;
		byUid.put(a.uid, a);
		return a;
	}

	public synchronized Account byUid(int uid) {
		return byUid.get(uid);
	}

	public synchronized Account byAccount(String account) {
		for (Account a : byUid.values())
			if (a.account.equals(account))
				return a;
		return null;
	}

	public synchronized List<Account> accounts() {
		return new ArrayList<Account>(byUid.values());
	}

	/** The account whose current session is (uid, token), else null. */
	public synchronized Account auth(int uid, String token) {
		Account a = byUid.get(uid);
		return a != null && a.token.length() > 0 && a.token.equals(token) ? a : null;
	}

	public synchronized String newToken(Account a) {
		a.token = UUID.randomUUID().toString().replace("-", "");
		return a.token;
	}

	public synchronized String randomDigits(int n) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++)
			sb.append(random.nextInt(10));
		return sb.toString();
	}

	/** Today's place in the run of daily logins (1 = first day): the run goes on only if yesterday was claimed. */
	public int condays(Account a) {
		return a.bountyDay == today() ? a.condays : a.bountyDay == today() - 1 ? a.condays + 1 : 1;
	}

	/** Today's login reward still to claim, 0 once claimed. */
	public int dayReward(Account a) {
		if (a.bountyDay == today())
			return 0;
		return DAY_REWARD[Math.min(condays(a), DAY_REWARD.length) - 1] * (a.vip + 1);
	}

	/**
	 * Rank rows "1".."n" as the client's rank lists read them; type 1 by coins, 2 (moral) by the value of
	 * gifts received less eggs and bombs, 4 (new stars) by winnings.
	 */
	public synchronized JSONObject rank(int type) throws JSONException {
		List<Account> list = accounts();
		list.sort((x, y) -> type == 1 ? y.coins - x.coins
				: type == 2 ? giftValue(y) - eggValue(y) - giftValue(x) + eggValue(x) : y.winnings - x.winnings);
		JSONObject rank = new JSONObject();
		for (int i = 0; i < list.size() && i < 20; i++) {
			Account a = list.get(i);
			JSONArray row = new JSONArray();
			row.put(a.name).put(a.photo).put(type == 1 ? a.coins : type == 2 ? giftValue(a) : a.winnings)
					.put(type == 1 ? a.vt : type == 2 ? eggValue(a) : 0).put(a.uid).put(a.vip).put(0);
			rank.put(String.valueOf(i + 1), row);
		}
		return rank;
	}

	/** Moral rank: flowers, rings and castles received, in thousands of coins. */
	public static int giftValue(Account a) {
		return (a.gifts.optInt("1") * GIFT_PRICE[1] + a.gifts.optInt("4") * GIFT_PRICE[4]
				+ a.gifts.optInt("5") * GIFT_PRICE[5]) / 1000;
	}

	/** Moral rank: eggs and bombs received, in thousands of coins. */
	public static int eggValue(Account a) {
		return (a.gifts.optInt("2") * GIFT_PRICE[2] + a.gifts.optInt("3") * GIFT_PRICE[3]) / 1000;
	}

	public static long today() {
		return LocalDate.now().toEpochDay();
	}

	public static String md5(String s) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, d));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static String md5(byte[] b) {
		try {
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(b)));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** The shop catalogue (/service/goods "package"), newer than the client's default catalogue (version 1, its assets); itemtype is the shop tab, currencytype 0 RMB, 1 coins, 2 gems, 3 vouchers. */
	public String goodsVersion = "2";
	public String goods = """
		{"gems":[
		  {"itemid":11,"itemname":"60钻石","itemnum":60,"gainitem":0,"itemtype":1,"showtype":1,"currencytype":0,"itemprice":6,"itemdescribe":""},
		  {"itemid":12,"itemname":"300钻石","itemnum":300,"gainitem":0,"itemtype":1,"showtype":1,"currencytype":0,"itemprice":30,"itemdescribe":"赠送3万金币"},
		  {"itemid":13,"itemname":"500钻石","itemnum":500,"gainitem":0,"itemtype":1,"showtype":1,"currencytype":0,"itemprice":50,"itemdescribe":"赠送6万金币"},
		  {"itemid":14,"itemname":"1000钻石","itemnum":1000,"gainitem":0,"itemtype":1,"showtype":1,"currencytype":0,"itemprice":100,"itemdescribe":"赠送15万金币"},
		  {"itemid":15,"itemname":"3000钻石","itemnum":3000,"gainitem":0,"itemtype":1,"showtype":1,"currencytype":0,"itemprice":300,"itemdescribe":"赠送50万金币"},
		  {"itemid":16,"itemname":"5000钻石","itemnum":5000,"gainitem":0,"itemtype":1,"showtype":1,"currencytype":0,"itemprice":500,"itemdescribe":"赠送100万金币"}],
		 "coins":[
		  {"itemid":101,"itemname":"10万金币","itemnum":100000,"itemtype":2,"showtype":1,"currencytype":2,"itemprice":10},
		  {"itemid":102,"itemname":"50万金币","itemnum":500000,"itemtype":2,"showtype":1,"currencytype":2,"itemprice":50},
		  {"itemid":103,"itemname":"100万金币","itemnum":1000000,"itemtype":2,"showtype":1,"currencytype":2,"itemprice":100},
		  {"itemid":104,"itemname":"200万金币","itemnum":2000000,"itemtype":2,"showtype":1,"currencytype":2,"itemprice":200},
		  {"itemid":105,"itemname":"500万金币","itemnum":5000000,"itemtype":2,"showtype":1,"currencytype":2,"itemprice":500}],
		 "vip":[
		  {"itemid":21,"itemname":"铜卡贵族","itemnum":1,"gainitem":10,"itemtype":3,"showtype":1,"currencytype":2,"itemprice":100,"effectivetime":30,"itemdescribe":"VIP1，每日登录奖励2倍"},
		  {"itemid":22,"itemname":"银卡贵族","itemnum":1,"gainitem":11,"itemtype":3,"showtype":1,"currencytype":2,"itemprice":300,"effectivetime":30,"itemdescribe":"VIP2，每日登录奖励3倍"},
		  {"itemid":23,"itemname":"金卡贵族","itemnum":1,"gainitem":12,"itemtype":3,"showtype":1,"currencytype":2,"itemprice":500,"effectivetime":30,"itemdescribe":"VIP3，每日登录奖励4倍"}],
		 "trans":[
		  {"itemid":31,"itemname":"逐浪","itemnum":1,"gainitem":13,"itemtype":4,"condit":0,"showtype":1,"currencytype":1,"itemprice":100000,"effectivetime":30},
		  {"itemid":32,"itemname":"征服者","itemnum":1,"gainitem":14,"itemtype":4,"condit":0,"showtype":1,"currencytype":1,"itemprice":300000,"effectivetime":30},
		  {"itemid":33,"itemname":"火狐","itemnum":1,"gainitem":15,"itemtype":4,"condit":1,"showtype":1,"currencytype":1,"itemprice":500000,"effectivetime":30},
		  {"itemid":34,"itemname":"飞翼","itemnum":1,"gainitem":16,"itemtype":4,"condit":1,"showtype":1,"currencytype":1,"itemprice":1000000,"effectivetime":30},
		  {"itemid":35,"itemname":"灵焰之风","itemnum":1,"gainitem":17,"itemtype":4,"condit":2,"showtype":1,"currencytype":2,"itemprice":100,"effectivetime":30},
		  {"itemid":36,"itemname":"复苏之风","itemnum":1,"gainitem":18,"itemtype":4,"condit":2,"showtype":1,"currencytype":2,"itemprice":200,"effectivetime":30},
		  {"itemid":37,"itemname":"雷鸣风暴","itemnum":1,"gainitem":19,"itemtype":4,"condit":3,"showtype":1,"currencytype":2,"itemprice":500,"effectivetime":30},
		  {"itemid":38,"itemname":"黄金跑车","itemnum":1,"gainitem":20,"itemtype":4,"condit":3,"showtype":1,"currencytype":2,"itemprice":1000,"effectivetime":30}],
		 "tools":[
		  {"itemid":41,"itemname":"换牌卡","itemnum":1,"gainitem":1,"itemtype":5,"showtype":1,"currencytype":2,"itemprice":2},
		  {"itemid":42,"itemname":"踢人卡","itemnum":1,"gainitem":2,"itemtype":5,"showtype":1,"currencytype":2,"itemprice":1},
		  {"itemid":43,"itemname":"禁比卡","itemnum":1,"gainitem":3,"itemtype":5,"showtype":1,"currencytype":2,"itemprice":1},
		  {"itemid":44,"itemname":"喇叭","itemnum":1,"gainitem":4,"itemtype":5,"showtype":1,"currencytype":2,"itemprice":2},
		  {"itemid":45,"itemname":"翻倍卡","itemnum":1,"gainitem":5,"itemtype":5,"showtype":1,"currencytype":2,"itemprice":1}],
		 "convert":[
		  {"itemid":1,"itemname":"10元话费卡","itemnum":1,"gainitem":1,"itemtype":6,"showtype":1,"currencytype":3,"itemprice":100},
		  {"itemid":2,"itemname":"30元话费卡","itemnum":1,"gainitem":2,"itemtype":6,"showtype":1,"currencytype":3,"itemprice":300},
		  {"itemid":3,"itemname":"100元话费卡","itemnum":1,"gainitem":3,"itemtype":6,"condit":1,"showtype":1,"currencytype":3,"itemprice":1000},
		  {"itemid":4,"itemname":"500钻石","itemnum":500,"gainitem":4,"itemtype":6,"showtype":1,"currencytype":3,"itemprice":500},
		  {"itemid":5,"itemname":"银卡贵族","itemnum":1,"gainitem":5,"itemtype":6,"showtype":1,"currencytype":3,"itemprice":300},
		  {"itemid":6,"itemname":"铜卡贵族","itemnum":1,"gainitem":6,"itemtype":6,"showtype":1,"currencytype":3,"itemprice":100},
		  {"itemid":7,"itemname":"50钻石","itemnum":50,"gainitem":7,"itemtype":6,"showtype":1,"currencytype":3,"itemprice":50},
		  {"itemid":8,"itemname":"喇叭x10","itemnum":10,"gainitem":8,"itemtype":6,"showtype":1,"currencytype":3,"itemprice":20},
		  {"itemid":9,"itemname":"20万金币","itemnum":200000,"gainitem":9,"itemtype":6,"showtype":1,"currencytype":3,"itemprice":20},
		  {"itemid":10,"itemname":"踢人卡x10","itemnum":10,"gainitem":10,"itemtype":6,"showtype":1,"currencytype":3,"itemprice":20}],
		 "first":[
		  {"itemid":51,"itemname":"首充大礼包","itemnum":60,"itemtype":1,"showtype":1,"currencytype":0,"itemprice":6,"itemdescribe":"6元得60钻石，再送10万金币"}],
		 "qiuck":[
		  {"itemid":101,"itemname":"10万金币","itemnum":100000,"itemtype":2,"showtype":1,"currencytype":2,"itemprice":10},
		  {"itemid":102,"itemname":"50万金币","itemnum":500000,"itemtype":2,"showtype":1,"currencytype":2,"itemprice":50},
		  {"itemid":103,"itemname":"100万金币","itemnum":1000000,"itemtype":2,"showtype":1,"currencytype":2,"itemprice":100}],
		 "qiuckcoins":[
		  {"itemid":71,"itemname":"6万金币","itemnum":60000,"itemtype":1,"showtype":1,"currencytype":0,"itemprice":6},
		  {"itemid":72,"itemname":"10万金币","itemnum":100000,"itemtype":1,"showtype":1,"currencytype":0,"itemprice":10}]}
		""";
	/** The recharge channels (/service/goods "payment_list"). */
	public String paymentVersion = "1";
	public String payments = """
		[{"payment":"weixin","payment_rmd":1},{"payment":"yinlian","payment_rmd":0}]
		""";
}
