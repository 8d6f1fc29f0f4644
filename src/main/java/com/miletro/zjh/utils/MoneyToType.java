/*
 * Formats a coin or diamond amount as display text. Amounts from 10,000 up are scaled by 10,000 or
 * by 100,000,000 and get the matching suffix string from resources. Negatives are scaled by 10,000
 * from -10,000 down, and anything in between is printed as is.
 */
package com.miletro.zjh.utils;

import com.miletro.zjh.R;
import com.tortator.GameApp;

import java.math.BigDecimal;

/**
 * 金币钻石的 会根据数值变换显示的 比如 12,280=1.23万
 * 
 * 
 */
public class MoneyToType {
	public static String money2W(int user_moneys){
		String money2 ="";
		
		// Example: 12280 / 10000f = 1.228, rounded half up to 1.23, gives "1.23" plus the purse_w
		// text. 10000 gives "1.0" because a float drops trailing zeros.
		if(user_moneys >= 10000 && user_moneys < 1000000){
			BigDecimal bg = new BigDecimal(user_moneys/10000f);
			float f1 = bg.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
			money2 = f1 + GameApp.instance().getResources().getString(R.string.purse_w);
			
		}else if(user_moneys < 100000000 && user_moneys >= 1000000){
			// Integer division drops the remainder, so 1,234,567 shows as 123 with no decimals.
			money2 = (user_moneys/10000) + GameApp.instance().getResources().getString(R.string.purse_w);
			
		}else if(user_moneys >= 100000000){
			BigDecimal bg2 = new BigDecimal(user_moneys/100000000f);
			float f2 = bg2.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
			money2 = f2 + GameApp.instance().getResources().getString(R.string.purse_y);
		}else if(user_moneys <= -10000 && user_moneys > -1000000){
			BigDecimal bg = new BigDecimal(user_moneys/10000f);
			float f1 = bg.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
			money2 = f1 + GameApp.instance().getResources().getString(R.string.purse_w);
			
		}else if(user_moneys <= -1000000){
			// Amounts at or below -100,000,000 still use purse_w here, e.g. -250,000,000 gives
			// -25000.
			money2 = (user_moneys/10000) + GameApp.instance().getResources().getString(R.string.purse_w);
			
		}else{
			money2 = user_moneys + "";
		}
		return money2;
	}

}
