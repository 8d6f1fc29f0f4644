/*
 * Sends the player to a room level picked from the current coin count.
 */
package com.miletro.zjh.utils;

import android.util.Log;

import com.miletro.zjh.ActBaseHall;
import com.miletro.zjh.entity.SelfInfo;
import com.tortator.GameApp;

/**
 *快速进入玩法
 *
 */
public class FastInRoom {

	public static void fastInRoom(){
		int userCoin = SelfInfo.instance().coin;
		Log.i("Test","金币数："+userCoin);
		// Thresholds are exclusive upper bounds: 99,999 goes to room 1, 499,999 to room 2, 500,000
		// to room 3, and 1,000,000 or more to room 4.
		if(userCoin < 100000){//10万以下
			ActBaseHall.toRoom(GameApp.instance().Hall,1);
		}else if(userCoin < 500000){//50万以下
			ActBaseHall.toRoom(GameApp.instance().Hall,2);
		}else if(userCoin < 1000000){//100万以下
			Log.i("Test","富豪场");
			ActBaseHall.toRoom(GameApp.instance().Hall,3);
		}else if(userCoin >= 1000000){//100万及以上
		    ActBaseHall.toRoom(GameApp.instance().Hall,4);
		}
	}
}
