/*
 * Persists app settings, login details, server addresses and cached server content in the
 * application's default SharedPreferences, each through a static getter and setter pair keyed by
 * one of the constants below. Every call looks the preferences up again from GameApp.instance(),
 * so the app object must exist first, and every setter commits synchronously before it returns.
 * When a key was never written, each getter supplies its own default: empty strings for addresses
 * and login fields, null for cached content, and 0 for ranking timestamps. The
 * KEY_YINGLIANG_YINXIAO value also has a backup copy, so it can be zeroed and later restored.
 */
package com.tortator.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.tortator.GameApp;

public class SharedPreferenceUtil {
	/**
	 * The private keys are reached only through the typed methods below. The public keys can also
	 * be passed straight to setRankVersion and getRankVersion.
	 */
	private static final String KEY_YINXIAO = "yinxiao";
	private static final String KEY_YINGLIANG_YINYUE = "yinyueyinliang";
	private static final String KEY_YINGLIANG_YINXIAO = "yinxiaoyinliang";
	private static final String KEY_YINYUE = "yinyue";
	/**
	 * Holds the backup copy of the KEY_YINGLIANG_YINXIAO value, which setYinxiaoYingliangZero
	 * fills and setYinxiaoYingliangOld restores.
	 */
	private static final String KEY_YINGLIANG_OLD = "yingliangold";
	private static final String KEY_BRIGHT = "liangdu";
	public static final String MARKET_ADDR = "MARKET_ADDR";// 商城地址
	public static final String MAIN_ADDR = "MAIN_ADDR";
	public static final String ISFRIST = "isfrist";
	public static final String ADDRESS_VERSION = "ADDRESS_VERSION";
	public static final String LAST_ACCOUNT = "account";// 上次登录的账号
	public static final String LAST_PSD = "password";// 密码
	public static final String FAST_ACCOUNT = "fast_acc";// 快速账号
	public static final String FAST_PSD = "fast_psd";// 快速密码
	public static final String AUTO_LOGIN = "auto_login";// 自动登录
	public static final String TASK_ADDR = "TASK_ADDR";
	public static final String PSD_REMEMBER = "psd_remember";// 记住密码
	public static final String LOGIN_ADDR = "LOGIN_ADDR";// 登录地址
	public static final String IM_ADDR = "IM_ADDR";// 聊天地址
	public static final String WALLET_ADDR = "WALLET_ADDR";// 钱包地址
	public static final String PAY_ADDR = "PAY_ADDR";// 充值地址
	public static final String MUSIC_ADDR = "music_addr";// 音频地址
	/**
	 * Market pop year and day are stored as the text of a long, not as longs, so they must be read
	 * back with the String getters below.
	 */
	public static final String MRARKET_POP_DAY = "market_pop_day"; // 市场最后登入天数
	public static final String MRARKET_POP_YEAR = "market_pop_year";// 市场最后登入年数
	public static final String SHOP_CHONGZHI_KEY = "shop_CHONGZHI_key";
	public static final String SYSTEM_MSG = "system_msg";
	public static final String SYSTEM_MSG_DAY = "SYSTEM_MSG_DAY";
	public static final String SYSTEM_MSG_HOUR = "SYSTEM_MSG_HOUR";
	public static final String TIME_ACT = "time_act";
	public static final String TIME_ACT_DAT = "time_act_day";
	public static final String TIME_ACT_HOUR = "time_act_hour";
	public static final String GOLD_RANK = "GOLD_RANK";// 金币排行榜
	public static final String GOLD_RANK_TIME = "GOLD_RANK_TIME";// 金币排行榜
	public static final String PEOPLE_RANK = "PEOPLE_RANKING";// 人气排行榜
	public static final String PEOPLE_RANKING_TIME = "people_ranking_time";// 人气排行榜
	public static final String RECHARGE_RANKING = "recharge_ranking";// 充值排行榜
	public static final String RECHARGE_RANKING_TIME = "recharge_ranking_time";// 充值排行榜
	public static final String NEW_PEOPLE_RANKING = "new_people_ranking";// 新人排行榜
	public static final String NEW_PEOPLE_TIME = "new_people_time";// 新人排行榜
	public static final String SHOP_GOODS_VERSION = "shop_goods_version";
	public static final String SHOP_PAYMENT_VERSION = "shop_payment_version";

	/**
	 * Stores an int under any key the caller gives. That key must not already hold another type,
	 * such as one of the String ranking content keys, because getInt on it would then throw
	 * ClassCastException.
	 */
	public static void setRankVersion(String key, int version) {
		getPreference().edit().putInt(key, version).commit();
	}

	public static int getRankVersion(String key) {
		// -2 marks a key that was never written, which keeps it apart from the -1 default that
		// getVersionAddress uses.
		return getPreference().getInt(key, -2);
	}

	public static void setMainAddr(String value) {
		getPreference().edit().putString(MAIN_ADDR, value).commit();
	}

	public static String getMainAddress() {
		String value = getPreference().getString(MAIN_ADDR, "");
		return value;
	}

	public static void setVersionAddr(int version) {
		getPreference().edit().putInt(ADDRESS_VERSION, version).commit();
	}

	public static int getVersionAddress() {
		// -1 until an address version has been saved.
		int value = getPreference().getInt(ADDRESS_VERSION, -1);
		return value;
	}

	/**
	 * Looked up on every call rather than cached, so all methods read and write the same default
	 * preferences file. GameApp.instance() must already be available here.
	 */
	private static SharedPreferences getPreference() {
		return PreferenceManager.getDefaultSharedPreferences(GameApp
				.instance());
	}

	/**
	 * 保存音乐选项
	 * 
	 * @param value
	 *            true:开 false:关
	 */
	public static void saveYinyueValue(boolean value) {
		getPreference().edit().putBoolean(KEY_YINYUE, value).commit();
	}

	/**
	 * 保存音乐音量
	 * 
	 * @param value
	 *            0~99
	 */
	public static void saveYinyueYingLiangValue(int value) {
		// The value is not clamped, so keeping it within 0~99 is up to the caller.
		getPreference().edit().putInt(KEY_YINGLIANG_YINYUE, value).commit();
	}

	/**
	 * 保存音效
	 * 
	 * @param value
	 *            true：开启 false：关闭
	 */
	public static void saveYinxiaoValue(boolean value) {
		getPreference().edit().putBoolean(KEY_YINXIAO, value).commit();
	}

	/**
	 * 保存影响音量[0~99]，不更新备份的旧音量
	 * 
	 * @param value
	 *            [0~99]
	 */
	public static void saveYinxiaoYingLiangValue(int value, boolean is) {
		getPreference().edit().putInt(KEY_YINGLIANG_YINXIAO, value).commit();
	}

	/**
	 * 保存影响音量[0~99]
	 */
	public static void saveYinxiaoYingLiangValue(int value) {
		// The current value and the backup are written in two separate commits, so after this call
		// both keys hold the same value.
		getPreference().edit().putInt(KEY_YINGLIANG_YINXIAO, value).commit();
		saveYinxiaoYingLiangValueOld(value);
	}

	public static void saveYinxiaoYingLiangValueOld(int value) {
		getPreference().edit().putInt(KEY_YINGLIANG_OLD, value).commit();
	}

	public static int getYinxiaoYingLiangValueOld() {
		// Falls back to the current value when no backup was ever saved, so restoring before any
		// zeroing leaves the value unchanged.
		return getPreference().getInt(KEY_YINGLIANG_OLD,
				getYinXiaoYinLiangValue());
	}

	/**
	 * The backup must be taken before zeroing. With a current value of 70, the backup becomes 70
	 * and then the current value becomes 0. A second call in a row copies that 0 into the backup,
	 * so the 70 is lost.
	 */
	public static void setYinxiaoYingliangZero() {
		saveYinxiaoYingLiangValueOld(getYinXiaoYinLiangValue());
		saveYinxiaoYingLiangValue(0, true);
	}

	public static void setYinxiaoYingliangOld() {
		// Copies the backup into the current value and leaves the backup as it is. After the
		// example above, the current value returns to 70.
		saveYinxiaoYingLiangValue(getYinxiaoYingLiangValueOld(), true);
	}

	public static void saveBrightness(int value) {
		getPreference().edit().putInt(KEY_BRIGHT, value).commit();
	}

	/**
	 * 获取音乐选项
	 * 
	 * @return true:开 false:关
	 */
	public static boolean getYinyueValue() {
		// Both on/off switches default to true and both volumes default to 99 until something is
		// saved.
		return getPreference().getBoolean(KEY_YINYUE, true);
	}

	/**
	 * 获取音乐音量
	 * 
	 * @return 0~99
	 */
	public static int getYinyueYinLiangValue() {
		return getPreference().getInt(KEY_YINGLIANG_YINYUE, 99);
	}

	/**
	 * 获取影响音量
	 * 
	 * @return 0~99
	 */
	public static int getYinXiaoYinLiangValue() {
		return getPreference().getInt(KEY_YINGLIANG_YINXIAO, 99);
	}

	/**
	 * 查看音效选项
	 * 
	 * @return true:开 false:关
	 */
	public static boolean getYinxiaoValue() {
		return getPreference().getBoolean(KEY_YINXIAO, true);
	}

	public static int getBrightness() {
		// The default of 100 lies outside the 0~99 range used for the volumes, and no range is
		// enforced for brightness.
		return getPreference().getInt(KEY_BRIGHT, 100);
	}

	public static void saveLastLogin(String acc, String psd) {
		// Account and password are written in two separate commits, so they are not stored as one
		// atomic change.
		getPreference().edit().putString(LAST_ACCOUNT, acc).commit();
		getPreference().edit().putString(LAST_PSD, psd).commit();
	}

	public static String getLastAcc() {
		return getPreference().getString(LAST_ACCOUNT, "");
	}

	public static String getLastPsd() {
		return getPreference().getString(LAST_PSD, "");
	}

	/**
	 * Stays true until saveNoFrist is called once. Nothing in this class sets it back to true.
	 */
	public static boolean IsFrist() {
		return getPreference().getBoolean(ISFRIST, true);
	}

	public static void saveNoFrist() {
		getPreference().edit().putBoolean(ISFRIST, false).commit();
	}

	public static void saveFastLogin(String acc, String psd) {
		getPreference().edit().putString(FAST_ACCOUNT, acc).commit();
		getPreference().edit().putString(FAST_PSD, psd).commit();
	}

	public static String getFastAcc() {
		return getPreference().getString(FAST_ACCOUNT, "");
	}

	public static String getFastPsd() {
		return getPreference().getString(FAST_PSD, "");
	}

	public static boolean getAutoLogin() {
		// Auto login defaults to off, while getPsdRemember defaults to on.
		return getPreference().getBoolean(AUTO_LOGIN, false);
	}

	public static void setAutoLogin(boolean autoLogin) {
		getPreference().edit().putBoolean(AUTO_LOGIN, autoLogin).commit();
	}

	public static void setTaskAddr(String value) {
		getPreference().edit().putString(TASK_ADDR, value).commit();
	}

	public static String getTaskAddress() {
		String value = getPreference().getString(TASK_ADDR, "");
		return value;
	}

	public static boolean getPsdRemember() {
		return getPreference().getBoolean(PSD_REMEMBER, true);
	}

	public static void setPsdRemember(boolean autoLogin) {
		getPreference().edit().putBoolean(PSD_REMEMBER, autoLogin).commit();
	}

	public static void setLoginAddr(String value) {
		getPreference().edit().putString(LOGIN_ADDR, value).commit();
	}

	public static String getLoginAddress() {
		String value = getPreference().getString(LOGIN_ADDR, "");
		return value;
	}

	public static void setMarketAddr(String value) {
		getPreference().edit().putString(MARKET_ADDR, value).commit();
	}

	public static String getMarketAddress() {
		String value = getPreference().getString(MARKET_ADDR, "");
		return value;
	}

	public static void setImAddr(String im) {
		getPreference().edit().putString(IM_ADDR, im).commit();
	}

	public static String getImAddress() {
		String im = getPreference().getString(IM_ADDR, "");
		return im;
	}

	public static String getImIp() {
		// Expects IM_ADDR in the form "host:port", so "host:9000" gives "host". With nothing
		// saved, split returns a single empty element and this returns an empty string.
		return getPreference().getString(IM_ADDR, "").split(":")[0];
	}

	public static int getImPort() {
		// Parses the second colon-separated piece, so "host:9000" gives 9000. Without a colon,
		// including the empty default, index 1 does not exist and ArrayIndexOutOfBoundsException
		// is thrown. A port that is not numeric throws NumberFormatException.
		return Integer.parseInt(getPreference().getString(IM_ADDR, "")
				.split(":")[1]);
	}

	public static void setWalletAddr(String value) {
		getPreference().edit().putString(WALLET_ADDR, value).commit();
	}

	public static String getWalletAddress() {
		String im = getPreference().getString(WALLET_ADDR, "");
		return im;
	}

	public static void setPayAddr(String value) {
		getPreference().edit().putString(PAY_ADDR, value).commit();
	}

	public static String getPayAddress() {
		String im = getPreference().getString(PAY_ADDR, "");
		return im;
	}

	public static void setMusicAddr(String music) {
		getPreference().edit().putString(MUSIC_ADDR, music).commit();
	}

	public static String getMusicPre() {
		// Unlike the other address getters, this one falls back to a built-in media prefix rather
		// than an empty string.
		return getPreference().getString(MUSIC_ADDR,
				"http://media.example/miusc/");
	}
	public static void setMarketPopYear(long year){
		// year+"" turns the long into its decimal text before it is stored.
		getPreference().edit().putString(MRARKET_POP_YEAR, year+"").commit();
	}
	public static String getMarketPopYear(){
		// Returns the text "0" when nothing is set, so callers parse the result themselves.
		return  getPreference().getString(MRARKET_POP_YEAR, "0");
	}
	public static void setMarketPopDay(long day){
		getPreference().edit().putString(MRARKET_POP_DAY, day+"").commit();
	}
	public static String getMarketPopDay(){
		return  getPreference().getString(MRARKET_POP_DAY, "0");
	}
	public static void setMarketPopData(String str) {
		// Market pop data is kept under SHOP_CHONGZHI_KEY, and getMarketPopData returns null until
		// it has been set.
		getPreference().edit().putString(SHOP_CHONGZHI_KEY, str).commit();
	}
	
	public static String getMarketPopData() {
		return getPreference().getString(SHOP_CHONGZHI_KEY, null);
	}

	public static void setSysMsg(String str) {
		getPreference().edit().putString(SYSTEM_MSG, str).commit();
	}

	public static String getSysMsg() {
		return getPreference().getString(SYSTEM_MSG, null);
	}
	public static void setSysMsgDay(String day) {
		getPreference().edit().putString(SYSTEM_MSG_DAY, day).commit();
	}
	public static void setSysMsgHour(String hour) {
		getPreference().edit().putString(SYSTEM_MSG_HOUR, hour).commit();
	}
	public static int getSysMsgDay() {
		// Day and hour are saved as free text but parsed here. A stored value that is not a plain
		// integer throws NumberFormatException, and an unset value reads as 0.
		return Integer.parseInt(getPreference().getString(SYSTEM_MSG_DAY, "0"));
	}
	public static int getSysMsgHour() {
		return Integer.parseInt(getPreference().getString(SYSTEM_MSG_HOUR, "0"));
	}

	public static void setTimeAct(String content) {
		getPreference().edit().putString(TIME_ACT, content).commit();
	}

	public static String getTimeAct() {
		// Returns null, not an empty string, when nothing has been cached.
		return getPreference().getString(TIME_ACT, null);
	}

	public static void setTimeActDay(String day) {
		getPreference().edit().putString(TIME_ACT_DAT, day).commit();
	}

	public static int getTimeActDay() {
		// Follows the same parsing rule as getSysMsgDay: the value is stored as text, unset reads
		// as 0, and non-numeric text throws NumberFormatException.
		return Integer.parseInt(getPreference().getString(TIME_ACT_DAT, "0"));
	}

	public static void setTimeActHour(String day) {
		getPreference().edit().putString(TIME_ACT_HOUR, day).commit();
	}

	public static int getTimeActHour() {
		return Integer.parseInt(getPreference().getString(TIME_ACT_HOUR, "0"));
	}

	public static void setGoldRanking(String content) {
		getPreference().edit().putString(GOLD_RANK, content).commit();
	}

	public static String getGoldRanking() {
		// Each ranking keeps its content as a String, which is null when it was never stored, plus
		// a separate long timestamp that defaults to 0.
		return getPreference().getString(GOLD_RANK, null);
	}

	public static void setGoldPankingTime(long time) {
		getPreference().edit().putLong(GOLD_RANK_TIME, time).commit();
	}

	public static long getGoldPankingTime() {
		return getPreference().getLong(GOLD_RANK_TIME, 0);
	}

	public static void setPeopleRank(String content) {
		getPreference().edit().putString(PEOPLE_RANK, content).commit();
	}

	public static String getPeopleRanking() {
		return getPreference().getString(PEOPLE_RANK, null);
	}

	public static void setPeopleRankingTime(long time) {
		getPreference().edit().putLong(PEOPLE_RANKING_TIME, time).commit();
	}

	public static long getPeopleRankingTime() {
		return getPreference().getLong(PEOPLE_RANKING_TIME, 0);
	}

	public static void setPechargeRanking(String content) {
		getPreference().edit().putString(RECHARGE_RANKING, content).commit();
	}

	public static String getPechargeRanking() {
		return getPreference().getString(RECHARGE_RANKING, null);
	}

	public static void setPechargeRankingTime(long time) {
		getPreference().edit().putLong(RECHARGE_RANKING_TIME, time).commit();
	}

	public static long getPechargeRankingTime() {
		return getPreference().getLong(RECHARGE_RANKING_TIME, 0);
	}

	public static void setNewStart(String content) {
		// The NewStart methods store the NEW_PEOPLE_RANKING content and the NEW_PEOPLE_TIME
		// timestamp.
		getPreference().edit().putString(NEW_PEOPLE_RANKING, content).commit();
	}

	public static String getNewStart() {
		return getPreference().getString(NEW_PEOPLE_RANKING, null);
	}

	public static void setNewStartTime(long time) {
		getPreference().edit().putLong(NEW_PEOPLE_TIME, time).commit();
	}

	public static long getNewStartTime() {
		return getPreference().getLong(NEW_PEOPLE_TIME, 0);
	}

	public static void setGoodsVersion(String content) {
		getPreference().edit().putString(SHOP_GOODS_VERSION, content).commit();
	}

	public static String getGoodsVersion() {
		// The goods and payment versions are kept as strings and both read as "1" when they were
		// never saved.
		return getPreference().getString(SHOP_GOODS_VERSION, "1");
	}
	
	public static void setPaymentVersion(String content) {
		getPreference().edit().putString(SHOP_PAYMENT_VERSION, content).commit();
	}

	public static String getPaymentVersion() {
		return getPreference().getString(SHOP_PAYMENT_VERSION, "1");
	}

}
