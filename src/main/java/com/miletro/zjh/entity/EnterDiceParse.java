/*
 * Parses the dice room's server replies and copies the values straight onto the DiceActivity
 * passed in. The two-argument constructor handles the enter reply: a non-zero result shows a tip,
 * finishes the screen and stops. Otherwise it copies balances, status, pot and history, then calls
 * onEnterOK. The three-argument constructor handles a round result: it stores the two points,
 * keeps the history short, rebuilds the winner and own-bet lists and moves the room to the result
 * status.
 */
package com.miletro.zjh.entity;

import com.miletro.zjh.DiceActivity;
import com.miletro.zjh.net.share.DiceCommand;
import com.miletro.zjh.pop.CommTipPop;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnterDiceParse {

	public int result;
	public String msg;
	public int gems;
	public int number;
	public int status;
	public int coins;
	public int allcoins;
	public int total;
	public JSONArray history;
	public JSONArray pour_list;
	public int top;
	public int havepour;// 判断是否已投注，如果已投注，该字段无值，如果未投注，里面才值

	public static final String STATUS = "status", ALLCOINS = "allcoins",
			NUMBER = "number", TOTAL = "total", HISTORY = "history",
			POUR_LIST = "pour_list", TOP = "top", RESULT = "result",
			HAVEPOUR = "havepour";
	public static final int STATUS_ERROR = 1, ALLCOINS_ERROR = 0,
			NUMBER_ERROR = 0, TOTAL_ERROR = 0, RESULT_ERROR=3;
	
	public static final String COINS = "coins",GEMS="gems",MSG="msg";
	public static final String MSG_ERROR = "亲, 进入房间失败,请稍后再试试吧";
	public static final int COINS_ERROR = 0,GEMS_ERROR=0;

	public EnterDiceParse(DiceActivity room, String dataMsg) {
		try {
			JSONObject js = new JSONObject(dataMsg);

			// A missing result key reads as RESULT_ERROR (3), so a reply without it takes the
			// failure branch.
			result = js.optInt(RESULT, RESULT_ERROR);
			// On failure the error tip is shown, the screen is finished and parsing stops
			// there.
			if (result != 0) {
				msg = js.optString(MSG, MSG_ERROR);
				room.msg=msg;
				new CommTipPop(room, msg, true).show();
				room.finish();
				room.result = result;
				return;
			}
			gems = js.optInt(GEMS, GEMS_ERROR);
			coins = js.optInt(COINS, COINS_ERROR);
			status = js.optInt(STATUS, STATUS_ERROR);
			allcoins = js.optInt(ALLCOINS, ALLCOINS_ERROR);
			number = js.optInt(NUMBER, NUMBER_ERROR);
			total = js.optInt(TOTAL, TOTAL_ERROR);
			history = js.optJSONArray(HISTORY);
			pour_list = js.optJSONArray(POUR_LIST);
			top = js.optInt(TOP, 100000);
			havepour = js.optInt(HAVEPOUR, 0);

			room.result = result;
			room.gems = gems;
			room.coins = coins;
			// A balance of 100000 coins or more sets isTen and a lower one clears it, so the flag
			// follows each enter reply.
			if(room.coins>=100000){
				room.isTen = true;
			}else{
				room.isTen = false;
			}
			
			// Server status 3 maps to the local remove state; any other value passes through
			// unchanged.
			if (status == 3) {
				room.status = DiceCommand.DICE_ROOMSTYTLE_REMOVE;
			} else {
				room.status = status;
			}

			room.allcoins = allcoins;
			room.number = number;
			room.total = total;
			room.history = history;
			room.pour_list = pour_list;
			room.top = top;
			room.havepour = havepour;

			if (history != null) {// 开奖记录,每期两个点数

				int length = history.length();
				for (int i = 0; i < length; i++) {
					// Each history entry is a two-number array. Both points are appended in order,
					// so diceHistorys holds two entries per round.
					JSONArray jsObj = (JSONArray) history.get(i);
					int one = jsObj.getInt(0), two = jsObj.getInt(1);
					room.diceHistorys.add(one);
					room.diceHistorys.add(two);
				}
			}
			// Runs only after every field is copied, so the screen sees the complete state.
			room.onEnterOK();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public EnterDiceParse(DiceActivity room, String dataMsg, int styte) {
		try {
			JSONObject js = new JSONObject(dataMsg);
			int total_coins = js.optInt("all_coins", 0);
			JSONArray resArray = js.getJSONArray("res");
			JSONArray userlist = js.getJSONArray("userlist");
			room.nowWinMoney = js.optInt("wincoins", 0);
			JSONArray resultlist = js.getJSONArray("resultlist");
			// optInt with no default gives 0 when balance is missing, and that same value is
			// cached in SelfInfo.
			room.coins = js.optInt("balance");// 当前金币
			SelfInfo.instance().coin = room.coins;// 当前金币缓存

			room.havepour = 0;// 当前未投注

			room.firstPour = resArray.getInt(0);
			room.secondPour = resArray.getInt(1);

			try {
				// With six or more entries, removing index 4 twice drops the entries at 4 and 5,
				// and the new pair is inserted at the front. For example, [a,b,c,d,e,f] becomes
				// [p1,p2,a,b,c,d].
				if(room.diceHistorys.size()>=6){
					room.diceHistorys.remove(4);
					room.diceHistorys.remove(4);
					room.diceHistorys.add(0, room.firstPour);
					room.diceHistorys.add(1, room.secondPour);
				}else{
					room.diceHistorys.add(0, room.firstPour);
					room.diceHistorys.add(1, room.secondPour);
				}
			} catch (Exception e) {
			}

			if (room.resultPlayers != null) {
				room.resultPlayers.clear();
			}

			int userlistSize = userlist.length();

			for (int i = 0; i < userlistSize; i++) {
				JSONArray jsPlayer = userlist.getJSONArray(i);
				DiceResultPlayer player = new DiceResultPlayer();
				player.name = jsPlayer.getString(0);
				player.title = jsPlayer.getString(1);
				player.winMoney = jsPlayer.getInt(2);
				room.resultPlayers.add(player);
			}
			if (room.resultMyHistories != null) {
				room.resultMyHistories.clear();
			}
			int myHistorySize = resultlist.length();
			for (int i = 0; i < myHistorySize; i++) {
				JSONArray jsMyHistory = resultlist.getJSONArray(i);
				DiceResultMyHistory myHistory = new DiceResultMyHistory();
				myHistory.winName = jsMyHistory.getString(0);// 龙or虎
				myHistory.odds = jsMyHistory.getString(1); // 赔率
				myHistory.downMoney = jsMyHistory.getInt(2);// 下注额
				myHistory.winMoney = jsMyHistory.getInt(3);// 赢取额

				room.resultMyHistories.add(myHistory);
			}

			// Set last, so an exception in any list above skips the move to the result status.
			room.status = DiceCommand.DICE_ROOMSTYTLE_RESULT;

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
