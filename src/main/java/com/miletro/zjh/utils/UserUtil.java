/*
 * Shows the current user's VIP badge on an ImageView. setVip reads the level from the SelfInfo
 * singleton and setVipIcon decides visibility. getBigVipDrawId maps levels 1 to 25 to a drawable,
 * and any other level gets -1 so the badge is hidden.
 */
package com.miletro.zjh.utils;

import android.widget.ImageView;

import com.miletro.zjh.R;
import com.miletro.zjh.entity.SelfInfo;

public class UserUtil {

	/**
	 * Changes the view's visibility and background, so it must be called on the Android UI thread.
	 */
	public static void setVip(ImageView user_vip) {
		int vip = SelfInfo.instance().vip;
		int vip_type = SelfInfo.instance().vt;
		setVipIcon(vip, vip_type, user_vip);
	}

	private static void setVipIcon(int vip, int vip_type, ImageView user_vip) {
		// A level of 0 or below means no badge, so the view is hidden.
		if (vip > 0) {
			user_vip.setVisibility(ImageView.VISIBLE);
			int drawId = getBigVipDrawId(vip);
			// Levels with no drawable come back as -1, so the view is hidden instead of keeping
			// whatever background it had.
			if (drawId > 0) {
				user_vip.setBackgroundResource(drawId);
			} else {
				user_vip.setVisibility(ImageView.GONE);
			}
		} else {
			user_vip.setVisibility(ImageView.GONE);
		}
	}

	/**
	 * Returns -1 for 0, for negatives and for levels above 25. Android resource ids are positive,
	 * so callers can test drawId > 0 as setVipIcon does.
	 */
	public static int getBigVipDrawId(int vip) {
		int drawId = -1;
		switch (vip) {
		case 1:
			drawId = R.drawable.vip_level_big_icon_1;
			break;
		case 2:
			drawId = R.drawable.vip_level_big_icon_2;
			break;
		case 3:
			drawId = R.drawable.vip_level_big_icon_3;
			break;
		case 4:
			drawId = R.drawable.vip_level_big_icon_4;
			break;
		case 5:
			drawId = R.drawable.vip_level_big_icon_5;
			break;
		case 6:
			drawId = R.drawable.vip_level_big_icon_6;
			break;
		case 7:
			drawId = R.drawable.vip_level_big_icon_7;
			break;
		case 8:
			drawId = R.drawable.vip_level_big_icon_8;
			break;
		case 9:
			drawId = R.drawable.vip_level_big_icon_9;
			break;
		case 10:
			drawId = R.drawable.vip_level_big_icon_10;
			break;
		case 11:
			drawId = R.drawable.vip_level_big_icon_11;
			break;
		case 12:
			drawId = R.drawable.vip_level_big_icon_12;
			break;
		case 13:
			drawId = R.drawable.vip_level_big_icon_13;
			break;
		case 14:
			drawId = R.drawable.vip_level_big_icon_14;
			break;
		case 15:
			drawId = R.drawable.vip_level_big_icon_15;
			break;
		case 16:
			drawId = R.drawable.vip_level_big_icon_16;
			break;
		case 17:
			drawId = R.drawable.vip_level_big_icon_17;
			break;
		case 18:
			drawId = R.drawable.vip_level_big_icon_18;
			break;
		case 19:
			drawId = R.drawable.vip_level_big_icon_19;
			break;
		case 20:
			drawId = R.drawable.vip_level_big_icon_20;
			break;
		case 21:
			drawId = R.drawable.vip_level_big_icon_21;
			break;
		case 22:
			drawId = R.drawable.vip_level_big_icon_22;
			break;
		case 23:
			drawId = R.drawable.vip_level_big_icon_23;
			break;
		case 24:
			drawId = R.drawable.vip_level_big_icon_24;
			break;
		case 25:
			drawId = R.drawable.vip_level_big_icon_25;
			break;
		}
		return drawId;
	}
}
