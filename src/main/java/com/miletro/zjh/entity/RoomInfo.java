/*
 * Holds the state of one game room: positional config values loaded by setRoomConfig, a room-type
 * code that the is* predicates classify, a playing flag and an auto-ready counter. roomType is
 * static, so every instance reads the same code, and callers set it before asking isNormal,
 * isMatch, isTool or isPrivate.
 */
package com.miletro.zjh.entity;

import android.app.Activity;
import android.os.Message;
import android.widget.TextView;

import org.json.JSONArray;

public class RoomInfo extends Activity{

	public static final int UPDATE = 1;
	
	public static final String ROOM_TYPE = "roomType";

	/**
	 * Static, so a change made through the class or any instance is seen by all instances; the
	 * default of 1 is accepted by isNormal.
	 */
	public static int roomType = 1;
	
	
	public int suprTime;

	public int wheel;
	public int wtimes;
	public int limit;
	public int bpour;
	public int tpour;
	public int fold;
	public int compare;
	public int multipy;

	public int currMoney;
	public int rtimes;
	public int canAllIn;
	public int needMoney;
	public int sysChip;
	public int currTurn;

	public int can_look_round;
	public Message message = null;

	public Thread updateCurrentTime = null;

	public TextView room_dianchi_msg;

	/**
	 * Maps array positions to fields: index 0 is compare, 1 fold, 2 wtimes, and so on up to 8 for
	 * multipy. optInt gives 0 for a missing or non-numeric slot, so a seven-element array leaves
	 * rtimes and multipy at 0.
	 */
	public void setRoomConfig(JSONArray info) {
		compare = info.optInt(0);
		fold = info.optInt(1);
		wtimes = info.optInt(2);
		bpour = info.optInt(3);
		tpour = info.optInt(4);
		limit = info.optInt(5);
		wheel = info.optInt(6);
		rtimes = info.optInt(7);
		multipy = info.optInt(8,0);
	}
	
	public boolean isNormal(){
		if(	   roomType==1 
			|| roomType==2 
			|| roomType==3 
			|| roomType==4 ){
			return true;
		}else{
			return false;
		}
	}
	
	public boolean isMatch(){
		if (roomType==41 || roomType==42) {
			return true;
		}else{
			return false;
		}
	}
	
	public boolean isTool(){
		if (roomType==11 || roomType==12 || roomType==13 ) {
			return true;
		}else{
			return false;
		}
	}
	
	
	public boolean isPrivate(){
		if (roomType==31 ) {
			return true;
		}else{
			return false;
		}
	}
	
	public boolean matchStart = false;
	public void reset(){
		inPlaying = false;
	}
	
	public boolean matchOver(){
		return false;
	}
	
	public boolean matchNotStart(){
		return false;
	}
	
	private boolean inPlaying = false;
	public void setInPlaying(boolean start){
		inPlaying = start;
	}
	public boolean isPlaying(){
		return inPlaying;
	}
	
	public int isAutoReady = 0;
	/**
	 * Raises the counter only when it is 0 or below, so repeated calls stop at 1; after
	 * delAutoReady has driven it to -1, one call brings it back to 0.
	 */
	public void setAutoReady(){
		if(isAutoReady>0){
			
		}else{
			isAutoReady++;
		}
	}
	public int getAutoReady(){
		return isAutoReady;
	}
	
	/**
	 * No lower bound: each call subtracts one, even below 0.
	 */
	public void delAutoReady(){
		isAutoReady--;
	}
	
	public void resetOver() {
		inPlaying = false;
	}
	
	public void resetStart() {
		inPlaying = true;
	}
}
