/*
 * A white text label that shows either the table's base chip or its current chip, chosen at
 * construction. The label is a localized prefix with the number appended. The current-chip label
 * falls back to the base value on reset.
 */
package com.miletro.zjh.game.widget.table;

import android.graphics.Color;

import com.miletro.zjh.R;
import com.miletro.zjh.game.widget.TextSprite;
import com.tortator.GameApp;

/**
 * 基础筹码和当前筹码
 */
public class BaseNowChip extends TextSprite{
	private boolean isBase = true;//true 显示基础值    false显示当前实时值
	private int baseChip = 0;
	
	private static final String BASE_CHIP = GameApp.instance().getResources().getString(R.string.room_basechip);
	private static final String NOW_CHIP = GameApp.instance().getResources().getString(R.string.room_nowchip);
	
	public BaseNowChip(boolean isbase){
		isBase = isbase;
		size = 16;
		color = Color.parseColor("#ffffff");
	}
	
	/**
	 * For a base chip of 100, the current-chip variant shows its prefix followed by 100 until
	 * setNow is called.
	 */
	public void setBaseChip(int num){
		baseChip = num;
		reset();
	}
	
	public void setNow(int num){
		// The base variant ignores live values.
		if(!isBase)
			text = NOW_CHIP+num;
	}
	
	public void reset(){
		if(isBase){
			text = BASE_CHIP+baseChip;
		}else{
			text = NOW_CHIP+baseChip;
		}
	}
}
