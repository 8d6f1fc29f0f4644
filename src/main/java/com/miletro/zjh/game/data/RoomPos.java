/*
 * Holds the pixel layout of the card-room screen as public, non-final static fields on an 800 by
 * 480 canvas. Some values are absolute canvas positions and others are offsets from a seat's own
 * origin. The per-seat arrays hold five entries in a fixed order. Index 4 is the seat that gets
 * the extra downward shift from myself_move_down, and the self-specific values match it. Any code
 * may reassign a field, and every later read sees the new value.
 */
package com.miletro.zjh.game.data;

public class RoomPos {
	/**
	 * Extra downward shift for the player's own controls. It must stay declared above every field
	 * that adds it, because Java rejects a static initializer that reads a later static field by
	 * its simple name.
	 */
	private static  int myself_move_down = 18;
	
	public static int FULL_W = 800;
	public static int FULL_H = 480;
	
	public static int BACK_X = 13;
	public static int BACK_Y = 8;
	public static int BACK_CAOZUO_X = 90;
	public static int BACK_CAOZUO_Y = 200;
	
	public static int TIME_TEXT_X = 90;
	public static int TIME_TEXT_Y = 52;
	
	public static int HORN_X = 245;
	public static int HORN_Y = 50;
	
	//桌面
	public static int TABLE_W = 650;
	public static int TABLE_H = 361;
	
	public static int TOP_H = 76;
	public static int BOTTOM_H = 74;
	
	/**
	 * TABLE_X plus TABLE_W gives 735, so the table spans x 85 to 735. BOTTOM_Y 406 plus BOTTOM_H
	 * 74 reaches exactly the 480 canvas height.
	 */
	public static int TABLE_X = 85;
	public static int TABLE_Y = 80;
	public static int TOP_X = 178;
	public static int TOP_Y = 0;
	public static int BOTTOM_X = 0;
	public static int BOTTOM_Y = 406;
	//桌面上的倍数
	public static int TOTAL_X = 300;
	public static int TOTAL_Y = 15;
	public static int BASE_X = 215;
	public static int BASE_Y = 20;
	public static int NOW_Y = 55;
	public static int MIN_TURN_X = 475;
	public static int MIN_TURN_Y = 20;
	public static int MAX_TURN_Y = 55;
	public static int GIF_X = 215;
	
	//抽奖按钮
	public static int LOTTERY_BT_X = 200;
	public static int LOTTERY_BT_Y = 355;
	public static int LOTTERY_TIME_X = 210;
	public static int LOTTERY_TIME_Y = 345;
	//聊天按钮
	public static int CHAT_X = 145;
	public static int CHAT_Y = 375;
	//道具
	public static int TOOL_L_X = 530;
	/**
	 * Resolves to 18 + 355 = 373; ROBOT_BT_Y below likewise becomes 18 + 368 = 386.
	 */
	public static int TOOL_L_Y = myself_move_down + 355;
	//电池
	public static int BACTERY_X = 90;
	public static int BACTERY_Y = 8;
	//电档按钮
	public static int DIANDANG_BT_X = 100;
	public static int DIANDANG_BT_Y = 8;
	//充值按钮
	public static int ROOM_BUY_X = 740;
	public static int ROOM_BUY_Y = 15;
	
	//开箱子
	public static int CHEST_X = 640;
	public static int CHEST_Y = 10;
	
	//机器人
	public static int ROBOT_BT_X = 487;
	public static int ROBOT_BT_Y = myself_move_down + 368;
	
	//右侧导航
	public static int BTN_TO_RIGHT_X = 0;
	public static int BTN_TO_RIGHT_Y = 60;
	
	//比牌动画的坐标
	public static int[] TRAN_X = new int[]{0,400}; 
	public static int[] TRAN_Y = new int[]{180,180};
	
	/**
	 * Each of these four arrays is a single point stored as {x, y}, not a per-seat list.
	 */
	public static int[] cmp_bg_x_y = new int[]{123, 100};
	public static int[] is_compare = {179, 245};
	public static int[] be_compared = {527, 245};
	public static int[] flash_x_y = {274, 235};
	
	public static int result_bg_x = 7;
	public static int result_bg_y = 20;
	/**
	 * Five result slots spaced 140 pixels apart, from 0 to 560.
	 */
	public static int[] result_item_x = new int[]{0,140,280,420,560};
	
	//座位的坐标----windows坐标系
	public static int[] seat_x = {688,688,10,10,270};
	public static int[] seat_y = {245,80,80,245,310+myself_move_down};
	//码子飞出的坐标
	public static int[] over_chip_x = {-10,-10,10,10,50};
	public static int[] over_chip_y = {50,50,50,50,0};
	//发牌动画坐标
	public static int[] deal_x = {-95,-95,120,120, 10};
	public static int[] deal_y = {10,70,70,10, 10-85};
	public static int[] gif_x = {-95,-95,95,95, 10};
	public static int[] gif_y = {10,30,30,10, 10-85};
	//比牌选中背景
	public static int[] tran_bg_x = {618,618,0,0, 10+260};
	public static int[] tran_bg_y = {245,80,80,245, 355-65};
	public static int[] tran_x = {648,648,10,10, 10+290};
	public static int[] tran_y = {245,80,80,245, 360-55};
	//allin动画坐标
	public static int[] allin_x = {-135,-135,150,150, 10+50};
	public static int[] allin_y = {10,50,50,10, 10-55};
	//比牌输赢图片坐标
	public static int[] user_tool_cmp_x = {-34,-34,90,90, 10+225};
	public static int[] user_tool_cmp_y = {48,48,48,48, 10-50};
	//庄坐标
	public static int[] user_zhuang_x = {-40,-40,105,105, 75+110};
	public static int[] user_zhuang_y = {0,98,98,0, 75-115};
	//换牌坐标
	public static int[] user_card_change_x = {-85, -85, 103, 103, 85+123};
	public static int[] user_card_change_y = {80, 5, 5, 80, 0};
	//变庄资源坐标
	public static int[] user_tran_x = {-85,-85, 103, 103, 75+133};
	public static int[] user_tran_y = {70, 5, 5, 70, 0};
	
	/**
	 * Other seats use an x step of 15 and the own seat 65, with no y step for either.
	 */
	public static int deal_delta_user_x = 15;
	public static int deal_delta_self_x = 65;
	public static int deal_delta_user_y = 0;
	public static int deal_delta_self_y = 0;
	
	//位置1,2,3,4的相对坐标
	public static int user_icon_w_h = 85;
	public static int user_icon_x = 12;
	public static int user_icon_y = 30;
	public static int user_money_x = 2;
	public static int user_money_y = 142;
	public static int user_nick_x = 2;
	public static int user_nick_y = 19;
	public static int user_out_money_x = 30;
	public static int user_out_money_y = 153;
	//头像的相对坐标
	public static int self_nick_x = 95;
	public static int self_nick_y = 20;
	public static int self_money_x = 95;
	public static int self_money_y = 45;
	public static int self_out_money_x = 125;
	public static int self_out_money_y = 80;
	//玩家本人
	public static int self_icon_x = 4;
	public static int self_icon_y = 4;
	
	//准备的坐标
	public static int[] ready_x = new int[]{-60,-60,115,115,95};
	public static int[] ready_y = new int[]{45,45,45,45,15-70};
	
	//牌行状态坐标
	public static int user_card_state_x = 10;
	public static int user_card_state_y = 10;
	public static int self_card_state_x = 60;
	public static int self_card_state_y = 10;
	
	//用户操作区
	public static int ACTIONS_Y = 430;
	/**
	 * Six action buttons on the ACTIONS_Y row, exactly 130 pixels apart, from 17 to 667.
	 */
	public static int ACTION_ALLIN_X = 17;
	public static int ACTION_FOLLOW_X = 147;
	public static int ACTION_ADD_X = 277;
	public static int ACTION_LOOK_X = 407;
	public static int ACTION_CMP_X = 537;
	public static int ACTION_GU_X = 667;
	
	public static int ACTION_CHANGE_X = 415;
	public static int ACTION_READY_X = 320;
	public static int ACTION_READY_Y = 225;
	/**
	 * Resolves to 415 + 18 = 433, against ACTION_READY_Y's 225.
	 */
	public static int ACTION_READY_DOWN_Y = 415+myself_move_down;
	
	//加注栏的坐标
	public static int ADD_ACTION_S_X = 145;
	public static int ADD_ACTION_S_Y = 400;
	/**
	 * Steps between the five raise entries are 95, 95, 105 and 90, not a fixed pitch.
	 */
	public static int ADD_ACTION_1 = 0;
	public static int ADD_ACTION_2 = 95;
	public static int ADD_ACTION_3 = 190;
	public static int ADD_ACTION_4 = 295;
	public static int ADD_ACTION_5 = 385;
	
	//码子的随机抖动坐标
	public static int CHIP_IN_X_BASE = 250;
	public static int CHIP_IN_X_RADOM = 250;
	public static int CHIP_IN_Y_BASE = 110;
	public static int CHIP_IN_Y_RADOM = 80;
	
	//发牌的起始坐标和角度
	public static float DEAL_INIT_X = 500.0f;
	public static float DEAL_INIT_Y = 6.0f;
	public static float DEAL_ANGLE = 30.0f;
	
}
