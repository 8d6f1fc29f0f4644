/*
 * A white turn-counter label in the form prefix, turn "/" limit, with either a minimum-turn or a
 * maximum-turn variant. setMinMax stores the limits and restarts at turn 0.
 */
package com.miletro.zjh.game.widget.table;

import android.graphics.Color;

import com.miletro.zjh.R;
import com.miletro.zjh.game.widget.TextSprite;
import com.tortator.GameApp;

/**
 * 最小、最大轮次
 */
public class MinMaxTurn extends TextSprite{
	private boolean isMin = true;//true 最小轮数    false 最大轮数
	private int min = 0,max = 0;
	private int currTurn = 0;
	
	
	public static final String MIN_TEXT = GameApp.instance().getResources().getString(R.string.room_kblun);
	public static final String MAX_TEXT = GameApp.instance().getResources().getString(R.string.room_maxlun);
	
	
	public MinMaxTurn(boolean ismin){
		isMin = ismin;
		size = 16;
		color = Color.parseColor("#ffffff");
	}
	
	public void setMinMax(int _min,int _max){
		min = _min;
		max = _max;
		reset();
	}
	
	/**
	 * The minimum variant stops refreshing once the turn passes min. With min 3, turn 4 still
	 * shows "3/3", although getCurrTurn returns 4. The maximum variant always refreshes.
	 */
	public void setCurrTurn(int turn){
		currTurn = turn;
		if(isMin){
			if(turn <= min){
				text = MIN_TEXT+currTurn+"/"+min;
			}
		}else{
			text = MAX_TEXT+currTurn+"/"+max;
		}
	}
	public int getCurrTurn(){
		return currTurn;
	}
	
	public void reset(){
		currTurn = 0;
		if(isMin){
			text = MIN_TEXT+currTurn+"/"+min;
		}else{
			text = MAX_TEXT+currTurn+"/"+max;
		}
	}
}
