/*
 * Holds the state of a betting room: status code, bet and countdown times, winning and earlier
 * areas, last bonus, own winnings, the down and card lists, and area bet totals. The constants
 * give the matching JSON keys. inRoom and isAllIn are client-side flags that no key maps to, and
 * inRoom starts false.
 */
package com.miletro.zjh.entity;

import org.json.JSONArray;

/**
 * 比牌房间信息
 */
public class LotteryInfo {
	/**	房间状态-下注	*/
	public static final int NOW_STATUS_POUR = 0;
	/**	房间状态-结算	*/
	public static final int NOW_STATUS_RESULT = 1;
	public static final String
						NOW_STATUS = "now_status",
						POUR_TIME = "pour_time",
						WIN_AREA = "win_area",
						LAST_BOUNS = "last_bouns",
						WIN_COINS = "win_coins",
						DOWN_LIST = "down_list",
						NOW_PEOPLES = "now_peoples",
						COUNT_DOWN = "count_down",
						LAST_AREA = "last_area",
						CARDS = "cards",
						NOW_MONEYS = "now_moneys";
	
	/**	房间状态	*/
	public int now_status;
	/**	下注时长	*/
	public int pour_time;
	/**	赢的区域	*/
	public int win_area;
	/**	上期运气之星	*/
	public int last_bouns;
	/**	自己上期赢的金钱	*/
	public int win_coins;
	/**	上期运气3区域	*/
	public JSONArray down_list;
	/**	当前房间人数	*/
	public int now_peoples;
	/**	结算时间		*/
	public int count_down;
	/**	上上期区域	*/
	public int last_area;
	/**	上期卡牌		*/
	public JSONArray cards;
	/**	区域下注金额	*/
	public int now_moneys;


	//************逻辑区域**************//
	/**	是否已经收到房间消息	*/
	public boolean inRoom = false;

	//************下注区域***************//
	/**	是否已经梭哈	*/
	public boolean isAllIn;
}
