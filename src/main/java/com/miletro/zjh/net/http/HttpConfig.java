/*
 * Holds the server base addresses and the request paths that the Http* request classes join as
 * base + path to build each URL. The base fields are non-final statics shared by the whole
 * process, so reassigning one at runtime redirects every later request built from it;
 * HttpLogin.addr_list writes MAIN_URL this way. Paths begin with a slash and are appended with no
 * separator, so a base must not end in one.
 */
package com.miletro.zjh.net.http;

public class HttpConfig {
	/**
	 * Gateways for HttpLogin.addr_list, which indexes them with addressIndex % 2; index 3, for
	 * example, gives 3 % 2 = 1 and uses the second entry, so that method only reaches the first
	 * two slots.
	 */
	public static String[] ADDRESS = {
			"http://gateway.example:19701",
			"http://gateway.example:19701",
			"http://gateway.example:19701"};
	public static String DIZ_URL = "http://203.0.113.10";
	public static int IM_SOCKET_PORT = 19400;
	public static int IM_HTTP_PORT = 19999;
	/**
	 * Returned by HttpLogin.getMainUrl as long as MAIN_URL is empty, which gives site_list a base
	 * even before any address has been chosen.
	 */
	public static String DEFAULT_URL = "http://gateway.example:19701";
	public static String USER_PRI_PORT_ADDR = "";
	public static String LOTTERY_ADDR = "";
	public static final String SMS_MARKET_URL = "http://203.0.113.10:8088";
	/**
	 * Stays empty until HttpLogin.addr_list assigns it, either from the saved main address or from
	 * ADDRESS.
	 */
	public static String MAIN_URL = "";
	/**
	 * Base for the feedback, invite-reward and update-check requests.
	 */
	public static String WEB_ADDR = "http://203.0.113.10";
	/**
	 * Base for the account requests in HttpLogin: registration, binding, login, password recovery,
	 * security-question change and password change.
	 */
	public static String LOGIN_ADDR = "http://203.0.113.10:8888";
	public static String TASK_ADDR = "http://203.0.113.10:8889";
	/**
	 * Base for the HttpExchange requests. WALLET_ADDR starts with the same value but is a separate
	 * field, so either can be repointed without moving the other's callers.
	 */
	public static String MARKET_ADDR = "http://203.0.113.10:7777";
	/**
	 * Base for profile and icon edits and for both HttpLucky requests.
	 */
	public static String WALLET_ADDR = "http://203.0.113.10:7777";
	public static String IM_ADDR = "203.0.113.10";
	
	public static String activity = "/service/activity";
	public static String bbs = "/service/bbs";	// 论坛
	
	/**
	 * Computed once, at class initialisation, from the value WEB_ADDR has at that moment;
	 * reassigning WEB_ADDR later leaves iconPre unchanged.
	 */
	public static String iconPre = WEB_ADDR + "/image/";
	
	//	私人房间
	public static String GET_FRIEND_INFO = "/friendinfo";
	public static String USE_TRAN = "/usetran";
	
	//	IM
	public static String GET_FRIENDS = "/im/friend";
	public static String GET_USER_STATUS = "/im/status";
	
	//获取兑换版本
	public static final String EXCHANGE_VERSION = "/exchange/get_version";
	//获取商品列表
	public static final String EXCHANGE_PRODUCTS = "/exchange/get_products";
	//兑换商品
	public static final String EXCHANGE_MESSAGE = "/exchange/exchange_product";
	
	public static final String GET_NOTICE = "/notice/get_notice";
	/**
	 * Used by the private HttpLogin.login for both the hashed and the fast password path.
	 */
	public static final String LOGIN_URL = "/login";
	public static final String REGIST_URL = "/register";
	/**
	 * Posted to by the no-argument HttpLogin.fastLogin, not by the overload that goes through
	 * login.
	 */
	public static final String REGIST_FAST_URL = "/quick_register";
	public static final String TASK_STATUS = "/task/get_status";
	public static final String TASK_RECEIVE_REWARD = "/task/get_bounty";
	public static final String GET_RANK = "/getranks";	//普通排行榜
	public static final String GET_RANK_SUPERIOR = "/rank/getrank_coins";	// 土豪排行榜
	public static final String GET_RANK_STARS = "/rank/getrank_stars";	// 明星排行榜
	public static final String GET_RANK_MORAL = "/rank/getrank_renpin";	// 道德排行榜
	public static final String PURSE_DRAWMONEY = "/draw_money";	// 提现
	public static final String PURSE_SAVEMONEY = "/save_money";	// 存钱
	public static final String SHOP_ZUOJIA = "/wallet/buy_trans";	// 购买座驾
	public static final String SHOP_MARKET = "/wallet/sale_gift";	// 出售礼物
	public static final String SEND_GIFT = "/add_gifts";	// 赠送礼物
	public static final String USER_CREATE_PRI_ROOM = "/create_private_room";	// 创建房间
	public static final String GET_PRI_ROOM = "/get_private_room_list";	// 私有房间列表
	public static final String GET_PRI_ROOM_RENT = "/get_private_rent";	// 私有房间租赁情况
	public static final String GET_USER_SHARE_REWARD = "/service/invite_reward";//分享奖励
	public static final String VIP_BUY = "/store/buy_vip";//购买贵族
	public static final String VIP_BUY_GO = "/store/buy_vip_new";//购买贵族
	public static final String TOOL_BUY = "/store/buy_prop";//购买道具
	public static final String MONEY_BUY = "/store/buy_coins";//购买充值商店的金币
	public static final String ACCOUNT_BIND ="/bind_account";//游客绑定账号
	
	/**
	 * Appended directly to MAIN_URL by addr_list, whereas SITE_LIST is appended to getMainUrl(),
	 * which can fall back to DEFAULT_URL.
	 */
	public static final String ADDR_LIST = "/gw/check";
	public static final String SITE_LIST = "/gw/addr_list";
	public static final String GET_SMS_CHANNEL ="/get_channel";	// 获取短信渠道
	
	public static final String ACT_LIMITED_TIME ="/activity/pull";
	
	public static final String USER_FEEDBACK = "/service/feedback";	// 意见反馈
	
	public static final String DAY_REWARD = "/mission/login_bounty";	// 每日登录奖励
	public static final String VIP_REWARD = "/mission/vip_bounty";	// vip奖励
	public static final String TASK_REWARD = "/mission/get_mission_bounty";	// 任务奖励
	public static final String EPAY_ADD_COIN ="/service/epay";	//易付通支付
	
	//	摇奖
	public static final String LUCKY_TIME_ADDR = "/game/get_lucky_time";
	public static final String LUCKY_RESULT = "/game/lucky_draw";
	
	public static final String SLOT_MAC_RESULT = "/game/get_fruit";
	
	public static final String HTTP_MARKET_GOLDLIST ="/service/trading/get_coins_list";
	public static final String HTTP_TRADING_BUY_GOLD = "/service/trading/buy_coins";//购买金币
	public static final String HTTP_MARKET_SELLGOLD = "/service/trading/sell_coins";//出售金币
	public static final String HTTP_TRADING_CANCEL_GOLD = "/service/trading/off_coins"; //取消出售金币
	public static final String HTTP_TRADING_BUY_ZUOJIA = "/service/transactions/buy_trans";//购买座驾
	public static final String HTTP_TRADING_ZUOJIALIST = "/service/transactions/get_trans_list";//座驾列表
	public static final String HTTP_TRADING_SELL_ZUOJIA = "/service/transactions/sell_trans";//出售座驾
	public static final String HTTP_TRADUBF_CANCEL_ZUOJIA ="/service/transactions/off_trans";//下架座驾
	
	
	public static final String CHANGE_SECRET = "/account/protection";
	public static final String MODIFY_INFO = "/modify_info";
	public static final String MODIFY_ICON = "/update_photo";
	public static final String FIND_PWD = "/password/retrieve";
	/**
	 * modifyPsd hashes both passwords before posting here, whereas FIND_PWD receives new_pw as
	 * given.
	 */
	public static final String MODIFY_PSD = "/update_password";
	public static final String GET_USER_PART_INFO = "/getinfo";
	public static final String UPDATE_BUY = "/wallet/get_gems";	// 购买钻石
	
	public static final String PAY_SHENFUTONG_SIGN = "/payment/shentong/sign";
	/**
	 * 上报支付结果
	 */
	public static final String PAY_UPDATE = "/service/charge_status";
	
	public static final String INFORMANT_RESULT = "/service/complaints";
	
	public static final String SHOP_CHONGZHI_VERSION = "/chongzhi/get_version";
	/**
	 * 获取商品列表
	 */
	public static final String SHOP_CHONGZHI_Data = "/chongzhi/get_products";
	
	/**
	 * The no-suffix check sends version and pv; UPDATE_GAME_DOWNLOAD_HAND is the variant that
	 * sends the unionid under the key brandid.
	 */
	public static final String UPDATE_GAME_DOWNLOAD = "/service/download/check_update";
	public static final String LOGIN_TYPE_REGIST = "";
	//摇钱树
	public static final String MONEYTREE_CHECK = "/tree/get_money_tree";
	public static final String MONEYTREE_HARVEST ="/tree/harvest_money";
	//银行补助
	public static final String BANK_BUZHU = "/mission/subsidy";
	
	public static String TEST_BUY ="http://192.168.1.2:7777";
	public static String ADD_VIPS = "/add_vips";
	//游戏自升级
	public static final String UPDATE_GAME_DOWNLOAD_HAND="/download/check_hand";
	
}
