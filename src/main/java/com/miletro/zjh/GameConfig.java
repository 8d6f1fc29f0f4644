/*
 * Shared constants for the card game client: room codes, gift, vehicle, VIP, exchange and tool IDs
 * paired with drawable arrays, and 0/1 or byte flags for replies and player states. Several arrays
 * are parallel and must keep the same length and order, such as gift IDs, images and prices, or
 * vehicle names, IDs and images. getSiteName is the only method; it turns a room code into a
 * display label.
 */
package com.miletro.zjh;

public class GameConfig{

	/** 私人场 */
	public static final int ROOM_PRIVATE_1 = 31;

	public static final int ROOM_TYPE_WAIT = 0;
	public static final int ROOM_TYPE_PLAY = 1;

	/**
	 * The gift arrays are parallel by index: GiftIds[i] uses GiftDrawIDs[i] and costs
	 * GiftMoneys[i], so gift 3 (index 2) pairs with gift_03 and 10000. Adding a gift means
	 * extending all three.
	 */
	public static int[] GiftIds = {1,2,3,4,5};
	public static int[] GiftDrawIDs = {R.drawable.gift_01,R.drawable.gift_02,R.drawable.gift_03
			,R.drawable.gift_04,R.drawable.gift_05};
	public static int[] GiftMoneys = {3000,3000,10000,60000,300000};
	/**
	 * Same values 1–5 as GiftIds; GIFT_JIDAN and its siblings further down reuse these numbers
	 * under other names.
	 */
	public static final int GIFT_1 = 1;
	public static final int GIFT_2 = 2;
	public static final int GIFT_3 = 3;
	public static final int GIFT_4 = 4;
	public static final int GIFT_5 = 5;
	
	/**
	 * zuojiaName, zuojiaId and zuojiaImg are parallel with eight entries each, and the IDs 13–20
	 * equal TRAN_ID_1 to TRAN_ID_8.
	 */
	public static final String[] zuojiaName = {"逐浪","征服者","火狐","飞翼","灵焰之风","复苏之风","雷鸣风暴","黄金跑车"};
	public static final int[] zuojiaId = {13,14,15,16,17,18,19,20};
	
	/**
	 * Card pattern codes, stored as bytes.
	 */
	public static final byte CARD_JINHUA = 1;
	public static final byte CARD_SHUNJIN = 2;
	public static final byte CARD_BAOZHI = 3;
	
	public static final int SEX_MAN = 0;
	public static final int SEX_WOMAN = 1;
	
	public static final int USER_INFO_SHOW = 1;
	
	public static final int[] zuojiaImg = {R.drawable.motoring1,R.drawable.motoring2,R.drawable.motoring3
					,R.drawable.motoring4,R.drawable.motoring5,R.drawable.motoring6,R.drawable.motoring7
					,R.drawable.motoring8};
	
	/**
	 * Message kind codes, also bytes.
	 */
	public static final byte MESSAGE_GIF =1;
	public static final byte MESSAGE_COMMOM =2;
	public static final byte MESSAGE_STRING =3;

	/** 道具兑换 */
	public static final int[] duihuanImg = {R.drawable.convert1, R.drawable.convert2, R.drawable.convert3, R.drawable.gems_icon_7, R.drawable.vip_yin
		, R.drawable.vip_tong, R.drawable.gems_icon_4, R.drawable.tool_broad, R.drawable.coins_icon_5, R.drawable.tool_tiren};

	/**
	 * CONVERT_NUM equals the ten images in duihuanImg and TRANS_NUM the eight vehicles in
	 * zuojiaName, so changing those arrays means changing these counts.
	 */
	public static final int CONVERT_NUM = 10;
	public static final int TRANS_NUM = 8;
	
	/** 房间名称 */
	/** 普通房初级场 */
	public static final int NORMAL_SITE_1 = 1;
	/** 普通房中级场 */
	public static final int NORMAL_SITE_2 = 2;
	/** 普通房高级场 */
	public static final int NORMAL_SITE_3 = 3;
	/** 普通房富豪场 */
	public static final int NORMAL_SITE_4 = 4;
	
	/** 娱乐房，摇骰子场*/
	public static final int ROOM_YULE_1 = 21;
	
	/** 千王场*/
	/** 千王场初级场*/
	public static final int ROOM_TOOL_1 = 11;
	/** 千王场中级场*/
	public static final int ROOM_TOOL_2 = 12;
	/** 千王场高级场*/
	public static final int ROOM_TOOL_3 = 13;

	/** 比赛场*/
	/** 比赛场 赢金币上座场*/
	public static final int ROOM_BISAI_1 = 41;
	/** 比赛场 赢话费上座场*/
	public static final int ROOM_BISAI_2 = 42;
	/** 彩票场*/
	public static final int ROOM_CAIPIAO = 51;
	public static final int ROOM_MP = 61;

	/** 普通房初级场金币界限 */
	public static final int LIMIT_ROOM_NORMAL_1 = 100;
	/** 普通房中级场金币界限 */
	public static final int LIMIT_ROOM_NORMAL_2 = 100000;
	/** 普通房高级场金币界限 */
	public static final int LIMIT_ROOM_NORMAL_3 = 500000;
	/** 普通房富豪场金币界限 */
	public static final int LIMIT_ROOM_NORMAL_4 = 1000000;
	/** 千王场初级场金币界限 */
	public static final int LIMIT_ROOM_TOOL_1 = 100;
	/** 千王场中级场金币界限 */
	public static final int LIMIT_ROOM_TOOL_2 = 100000;
	/** 千王场高级场金币界限 */
	public static final int LIMIT_ROOM_TOOL_3 = 500000;
	/** 娱乐场进入金币界限 */
	public static final int LIMIT_ROOM_YULE_1 = 100000;
	
	/** 千王场房间中 的道具ID */
	/** 道具 改名卡 */
	public static final int TOOL_CHANGE_ID = 1;
	/** 道具 踢人卡 */
	public static final int TOOL_KICK_ID = 2;
	/** 道具 比牌禁止卡 */
	public static final int TOOL_CMPNO_ID = 3;
	/** 道具 比牌超六卡 */
	public static final int TOOL_CMP6_ID = 5;
	/** 道具 广播卡,不在房间中 */
	public static final int TOOL_BROAD_ID = 4;
	
	/**
	 * Starts at 13, the same value as TRAN_ID_1 and the first zuojiaId.
	 */
	public static int TRAN_INDEX = 13;
	/** 座驾ID */
	public static final int TRAN_ID_1 = 13;
	public static final int TRAN_ID_2 = 14;
	public static final int TRAN_ID_3 = 15;
	public static final int TRAN_ID_4 = 16;
	public static final int TRAN_ID_5 = 17;
	public static final int TRAN_ID_6 = 18;
	public static final int TRAN_ID_7 = 19;
	public static final int TRAN_ID_8 = 20;
	/**
	 * TRAN_ID_9 to TRAN_ID_11 break the run: they are 9, 10 and 11 rather than continuing past 20,
	 * and have no entry in the vehicle arrays.
	 */
	public static final int TRAN_ID_9 = 9;
	public static final int TRAN_ID_10 = 10;
	public static final int TRAN_ID_11 = 11;
	
	/**
	 * Ten consecutive codes, 1 through 10.
	 */
	public static final int vipbuy_con1 = 1;
	public static final int vipbuy_con2 = 2;
	public static final int vipbuy_con3 = 3;
	public static final int vipbuy_con4 = 4;
	public static final int vipbuy_con5 = 5;
	public static final int vipbuy_con6 = 6;
	public static final int vipbuy_con7 = 7;
	public static final int vipbuy_con8 = 8;
	public static final int vipbuy_con9 = 9;
	public static final int vipbuy_con10 = 10;
	
	/** 非vip */
	public static final int IS_NO_VIP = 0;
	/** vip */
	public static final int IS_VIP = 1;
	/**
	 * Three VIP levels, matching the three images in vipImg.
	 */
	public static final int VIP_NUM = 3;

	/**
	 * Declared out of numeric order; only the values count, and they cover 1 through 5 just as
	 * GiftIds does.
	 */
	public static final int GIFT_JIDAN = 2;
	public static final int GIFT_ZHADAN = 3;
	public static final int GIFT_XIANHUA = 1;
	public static final int GIFT_ZUANJIE = 4;
	public static final int GIFT_CHENGBAO = 5;

	/**
	 * JSON_OK is 0 while MSG_OK is 1, so the two success codes are not interchangeable.
	 */
	public static final int JSON_OK = 0;
	
	public static final int MSG_OK = 1;
	public static final int MSG_NOT = 0;
	
	/**
	 * Each flag pair below uses 1 for the set state and 0 for the clear one.
	 */
	public static final int READY = 1;
	public static final int NOREADY = 0;
	
	public static final int NEWTURN = 1;
	public static final int NOT_NEWTURN = 0;
	
	public static final int IS_LOOK = 1;
	public static final int IS_NO_LOOK = 0;
	
	public static final int IS_GIVEUP = 1;
	public static final int IS_NO_GIVEUP = 0;
	
	/**
	 * Network kind codes, stored as bytes.
	 */
	public static	final byte NET_STATE_WIFI = 1;
	public static	final byte NET_STATE_2G = 2;
	public static	final byte NET_STATE_3G = 3;
	public static	final byte NET_STATE_4G = 4;
	
	/**
	 * Codes with no case, such as ROOM_CAIPIAO (51), ROOM_MP (61) or any unknown value, fall
	 * through and return the empty string that name starts with.
	 */
	public static String getSiteName(int key){
		String name = "";
		switch (key) {
		case NORMAL_SITE_1:
			name = "初级场(普通)";
			break;
		case NORMAL_SITE_2:
			name = "中级场(普通)";
			break;
		case NORMAL_SITE_3:
			name = "高级场(普通)";
			break;
		case NORMAL_SITE_4:
			name = "富豪场(普通)";
			break;
		case ROOM_YULE_1:
			name = "摇骰子";
			break;
		case ROOM_TOOL_1:
			name = "初级场(千王)";
			break;
		case ROOM_TOOL_2:
			name = "中级场(千王)";
			break;
		case ROOM_TOOL_3:
			name = "高级场(千王)";
			break;
		case ROOM_BISAI_1:
			name = "赢金币(比赛)";
			break;
		case ROOM_BISAI_2:
			name = "赢话费(比赛)";
			break;
		case ROOM_PRIVATE_1:
			name = "私人场";
			break;
		}
		return name;
	}

	/**
	 * One badge image per VIP level counted by VIP_NUM; index 0 is vip_tong.
	 */
	public static final int[] vipImg = {R.drawable.vip_tong,R.drawable.vip_yin,R.drawable.vip_jin};
}
