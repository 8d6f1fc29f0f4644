/*
 * Fills a caller-supplied LotteryInfo from JSON text. analyzeLotteryData reads a full round
 * snapshot whose extra arrays depend on now_status, while analyzeGameResult applies a result
 * message and marks the round finished by setting now_status to 1. Both change the passed object
 * in place and print and swallow JSONException, so fields assigned before a failure keep their new
 * values.
 */
package com.miletro.zjh.entity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LotteryParse {
	public static void analyzeLotteryData(String info,LotteryInfo analyLotInfo){
		try {
			JSONObject gdJsonObject = new JSONObject(info);
			analyLotInfo.last_area = gdJsonObject.optInt("last_area", 0);
			analyLotInfo.count_down = gdJsonObject.optInt("count_down", 0);
			analyLotInfo.last_bouns = gdJsonObject.optInt("last_bouns", 0);
			analyLotInfo.now_peoples = gdJsonObject.optInt("now_peoples", 0);
			analyLotInfo.now_moneys = gdJsonObject.optInt("now_moneys", 0);
			analyLotInfo.now_status = gdJsonObject.optInt("now_status", 0);
			analyLotInfo.pour_time = gdJsonObject.optInt("pour_time", 0);
			analyLotInfo.win_coins = gdJsonObject.optInt("win_coins", 0);
			
			// Status 0 needs only down_list; status 1 also carries win_area and cards; any other
			// status leaves all three untouched. getJSONArray throws when a key is missing, which
			// ends parsing through the catch.
			if(analyLotInfo.now_status==0){
				analyLotInfo.down_list = gdJsonObject.getJSONArray("down_list");
			}else if(analyLotInfo.now_status==1){
				analyLotInfo.down_list = gdJsonObject.getJSONArray("down_list");
				analyLotInfo.win_area = gdJsonObject.optInt("win_area", 0);
				analyLotInfo.cards = gdJsonObject.getJSONArray("cards");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public static void analyzeGameResult(String info,LotteryInfo analyLotInfo){
		try {
			JSONObject gdJsonObject = new JSONObject(info);
			analyLotInfo.win_area = gdJsonObject.optInt("win_area", 0);
			// optJSONArray yields null when cards is absent, so a result without cards clears the
			// previous array.
			analyLotInfo.cards = gdJsonObject.optJSONArray("cards");
			analyLotInfo.last_bouns = gdJsonObject.optInt("last_bouns", 0);
			analyLotInfo.win_coins = gdJsonObject.optInt("win_coins", 0);
			analyLotInfo.now_status = 1;

			// The down_list from the earlier snapshot is kept unless this message supplies one.
			JSONArray down_list = gdJsonObject.optJSONArray("down_list");
			if(down_list!=null){
				analyLotInfo.down_list = down_list;
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
	}
}
