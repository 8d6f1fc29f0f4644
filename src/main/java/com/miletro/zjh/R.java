package com.miletro.zjh;

/**
 * Resource id constants. Holds the string, style and styleable constant groups, which map
 * resource names to their numeric ids.
 */
public final class R {
	public static final class anim {
		public static final int alpha_animation = 0x7f040000;
		public static final int ani_in_from_down = 0x7f040001;
		public static final int ani_in_from_top = 0x7f040002;
		public static final int ani_out_to_down = 0x7f040003;
		public static final int ani_out_to_top = 0x7f040004;
		public static final int app_left_rank_fadein = 0x7f040005;
		public static final int app_left_rank_fadeout = 0x7f040006;
		public static final int app_main_menu_fadein = 0x7f040007;
		public static final int app_main_menu_fadeout = 0x7f040008;
		public static final int coin_light_big = 0x7f040009;
		public static final int coin_translate_anim = 0x7f04000a;
		public static final int coin_translate_anim1 = 0x7f04000b;
		public static final int coin_translate_anim2 = 0x7f04000c;
		public static final int coin_translate_anim3 = 0x7f04000d;
		public static final int coin_translate_anim4 = 0x7f04000e;
		public static final int coin_translate_anim5 = 0x7f04000f;
		public static final int coin_translate_anim6 = 0x7f040010;
		public static final int dice_tips_fadein = 0x7f040011;
		public static final int dice_tips_fadeout = 0x7f040012;
		public static final int hall_lightleft_animation = 0x7f040013;
		public static final int hall_lightright_animation = 0x7f040014;
		public static final int light_left_bottem_anim = 0x7f040015;
		public static final int light_left_top_anim = 0x7f040016;
		public static final int loading_animation = 0x7f040017;
		public static final int loadingbar = 0x7f040018;
		public static final int login_light_anmi1 = 0x7f040019;
		public static final int login_light_anmi2 = 0x7f04001a;
		public static final int login_light_anmi3 = 0x7f04001b;
		public static final int login_light_anmi4 = 0x7f04001c;
		public static final int login_light_anmi5 = 0x7f04001d;
		public static final int login_light_anmi6 = 0x7f04001e;
		public static final int login_light_anmi7 = 0x7f04001f;
		public static final int lottery_anim_cards = 0x7f040020;
		public static final int lottery_anim_img = 0x7f040021;
		public static final int rotate_animation = 0x7f040022;
		public static final int rotate_star1animation = 0x7f040023;
		public static final int rotate_star2animation = 0x7f040024;
		public static final int rotate_staranimation = 0x7f040025;
		public static final int slot_machine_anim = 0x7f040026;
		public static final int slot_machine_topanim = 0x7f040027;
		public static final int zoom_enter = 0x7f040028;
		public static final int zoom_exit = 0x7f040029;
	}
	public static final class array {
		public static final int audio_game_f = 0x7f050033;
		public static final int audio_game_m = 0x7f050034;
		public static final int audio_game_tip = 0x7f050035;
		public static final int audio_gif_normal_f = 0x7f05002d;
		public static final int audio_gif_normal_m = 0x7f05002e;
		public static final int audio_gif_vip_f = 0x7f05002f;
		public static final int audio_gif_vip_m = 0x7f050030;
		public static final int audio_msgs_f = 0x7f050031;
		public static final int audio_msgs_m = 0x7f050032;
		public static final int betnslist = 0x7f05000d;
		public static final int betnumslist = 0x7f05000e;
		public static final int common_language = 0x7f050019;
		public static final int cuser_spin = 0x7f050000;
		public static final int gift_moneys = 0x7f050011;
		public static final int gift_names = 0x7f050010;
		public static final int help_content = 0x7f050018;
		public static final int help_title = 0x7f050017;
		public static final int lastarea = 0x7f05000b;
		public static final int loadinglist = 0x7f050026;
		public static final int lotterycurve = 0x7f05000c;
		public static final int market_golds = 0x7f050001;
		public static final int maxround_list = 0x7f050009;
		public static final int motoring_names = 0x7f050013;
		public static final int pay_desc = 0x7f05000f;
		public static final int push_list = 0x7f050004;
		public static final int roomtime_list = 0x7f050005;
		public static final int roundnumber_list = 0x7f050008;
		public static final int share_weixin = 0x7f050002;
		public static final int shopdescribe = 0x7f05001b;
		public static final int shopmoney_number = 0x7f05001a;
		public static final int shopzuan_number = 0x7f05001c;
		public static final int slotmachinebetn = 0x7f05000a;
		public static final int taskDayDetailed = 0x7f05003a;
		public static final int taskDayGo = 0x7f05003b;
		public static final int taskDayName = 0x7f050039;
		public static final int taskSysDetailed = 0x7f050037;
		public static final int taskSysGo = 0x7f050038;
		public static final int taskSysNames = 0x7f050036;
		public static final int task_desc = 0x7f050016;
		public static final int task_name = 0x7f050015;
		public static final int tonote_list = 0x7f050006;
		public static final int tonotelist = 0x7f050024;
		public static final int tool_names = 0x7f050012;
		public static final int topnote_list = 0x7f050007;
		public static final int topnotelist = 0x7f050025;
		public static final int tran_vip_limit = 0x7f050014;
		public static final int vip_drive_text = 0x7f050028;
		public static final int vip_friend_text = 0x7f05002a;
		public static final int vip_grade_text = 0x7f050027;
		public static final int vip_moneytree_text = 0x7f050029;
		public static final int vip_prop_text = 0x7f05002c;
		public static final int vip_purse_text = 0x7f05002b;
		public static final int worth_list = 0x7f050003;
		public static final int zuanchongzhidescribe = 0x7f050022;
		public static final int zuanmoney = 0x7f050023;
		public static final int zuans = 0x7f050020;
		public static final int zuansdescribe = 0x7f050021;
		public static final int zuojiamoneybtns = 0x7f05001d;
		public static final int zuojiamoneys = 0x7f05001e;
		public static final int zuojianame = 0x7f05001f;
	}
	public static final class attr {
		public static final int borderColor = 0x7f010000;
		public static final int strokeWidth = 0x7f010001;
	}
	public static final class color {
		public static final int alpha = 0x7f060003;
		public static final int black = 0x7f060001;
		public static final int black1 = 0x7f06001c;
		public static final int black2 = 0x7f06001d;
		public static final int blue = 0x7f060004;
		public static final int blue1 = 0x7f060019;
		public static final int bluebtn = 0x7f060013;
		public static final int bluepri = 0x7f060014;
		public static final int bright_foreground_dark = 0x7f060015;
		public static final int brightgold = 0x7f060008;
		public static final int brown = 0x7f060011;
		public static final int dice_ziti = 0x7f060005;
		public static final int gold = 0x7f060009;
		public static final int golden = 0x7f060007;
		public static final int gray = 0x7f06000b;
		public static final int gray1 = 0x7f06000d;
		public static final int gray2 = 0x7f060017;
		public static final int gray3 = 0x7f060018;
		public static final int green = 0x7f06000e;
		public static final int green1 = 0x7f060016;
		public static final int hall_moneycolor = 0x7f06001f;
		public static final int hall_rank = 0x7f060021;
		public static final int hall_text = 0x7f06001e;
		public static final int hall_tran = 0x7f060020;
		public static final int hall_zan = 0x7f060022;
		public static final int lightgrey = 0x7f06000c;
		public static final int login_text = 0x7f06001b;
		public static final int poproom_otherpay = 0x7f060027;
		public static final int poproom_pay = 0x7f060026;
		public static final int rank_titile = 0x7f060025;
		public static final int red = 0x7f06000a;
		public static final int red1 = 0x7f060010;
		public static final int setbtn1 = 0x7f060023;
		public static final int setbtn2 = 0x7f060024;
		public static final int skyblue = 0x7f060012;
		public static final int slot_mac = 0x7f06001a;
		public static final int stranslucence = 0x7f06000f;
		public static final int task_btn = 0x7f060006;
		public static final int transparent = 0x7f060002;
		public static final int white = 0x7f060000;
	}
	public static final class dimen {
		public static final int app_close_btn_wh = 0x7f07000c;
		public static final int app_comm_tip_btn_height = 0x7f07021b;
		public static final int app_comm_tip_btn_margin = 0x7f07021c;
		public static final int app_comm_tip_btn_textsize = 0x7f07021d;
		public static final int app_comm_tip_btn_width = 0x7f07021a;
		public static final int app_comm_tip_height = 0x7f070217;
		public static final int app_comm_tip_msg_textsize = 0x7f070219;
		public static final int app_comm_tip_title_textsize = 0x7f070218;
		public static final int app_comm_tip_width = 0x7f070216;
		public static final int app_login_btn_height = 0x7f070004;
		public static final int app_login_btn_margin = 0x7f070005;
		public static final int app_login_btn_width = 0x7f070003;
		public static final int app_login_edittext_height = 0x7f070001;
		public static final int app_login_edittext_margin = 0x7f070002;
		public static final int app_login_edittext_width = 0x7f070000;
		public static final int app_login_find_pass_textsize = 0x7f070009;
		public static final int app_login_start_btn_height = 0x7f070007;
		public static final int app_login_start_btn_width = 0x7f070006;
		public static final int app_login_textsize = 0x7f070008;
		public static final int app_mm_height = 0x7f07000b;
		public static final int app_mm_width = 0x7f07000a;
		public static final int app_right_menu_btn_height = 0x7f07003e;
		public static final int app_right_menu_btn_width = 0x7f07003d;
		public static final int app_send_gift_height = 0x7f07021f;
		public static final int app_send_gift_item_coin_wh = 0x7f070225;
		public static final int app_send_gift_item_gift_name_height = 0x7f070223;
		public static final int app_send_gift_item_gift_name_textsize = 0x7f070224;
		public static final int app_send_gift_item_gift_wh = 0x7f070222;
		public static final int app_send_gift_item_height = 0x7f070221;
		public static final int app_send_gift_item_price_textsize = 0x7f070226;
		public static final int app_send_gift_item_width = 0x7f070220;
		public static final int app_send_gift_width = 0x7f07021e;
		public static final int app_text_padding = 0x7f07000d;
		public static final int big_wheel_back_btn_height = 0x7f070071;
		public static final int big_wheel_back_btn_margin = 0x7f070072;
		public static final int big_wheel_back_btn_width = 0x7f070070;
		public static final int big_wheel_bg_wh = 0x7f070076;
		public static final int big_wheel_bottom_btn_height = 0x7f070080;
		public static final int big_wheel_bottom_btn_width = 0x7f07007f;
		public static final int big_wheel_bottom_height = 0x7f07007e;
		public static final int big_wheel_center_height = 0x7f070075;
		public static final int big_wheel_margin_left = 0x7f070078;
		public static final int big_wheel_margin_top = 0x7f070079;
		public static final int big_wheel_pointer_height = 0x7f07007b;
		public static final int big_wheel_pointer_margin = 0x7f07007c;
		public static final int big_wheel_pointer_width = 0x7f07007a;
		public static final int big_wheel_rule_width = 0x7f07007d;
		public static final int big_wheel_tips_height = 0x7f070082;
		public static final int big_wheel_tips_icon1_height = 0x7f070085;
		public static final int big_wheel_tips_icon1_width = 0x7f070084;
		public static final int big_wheel_tips_icon2_height = 0x7f070087;
		public static final int big_wheel_tips_icon2_width = 0x7f070086;
		public static final int big_wheel_tips_margin = 0x7f070088;
		public static final int big_wheel_tips_textsize = 0x7f070083;
		public static final int big_wheel_tips_width = 0x7f070081;
		public static final int big_wheel_title_height = 0x7f070074;
		public static final int big_wheel_title_width = 0x7f070073;
		public static final int big_wheel_top_height = 0x7f07006f;
		public static final int big_wheel_wh = 0x7f070077;
		public static final int dice_3_11_height = 0x7f0702fd;
		public static final int dice_3_11_item_width = 0x7f0702ff;
		public static final int dice_3_width = 0x7f0702fe;
		public static final int dice_bottom_chouma_margin = 0x7f07030c;
		public static final int dice_bottom_chouma_padding = 0x7f07030b;
		public static final int dice_bottom_chouma_wh = 0x7f07030a;
		public static final int dice_bottom_clean_height = 0x7f070309;
		public static final int dice_bottom_clean_width = 0x7f070308;
		public static final int dice_bottom_height = 0x7f070300;
		public static final int dice_bottom_left_width = 0x7f070301;
		public static final int dice_bottom_text_margin = 0x7f070302;
		public static final int dice_bottom_textsize = 0x7f070303;
		public static final int dice_bottom_tip_height = 0x7f070306;
		public static final int dice_bottom_tip_icon_wh = 0x7f070307;
		public static final int dice_bottom_tip_width = 0x7f070305;
		public static final int dice_bottom_user_coin_margin = 0x7f070304;
		public static final int dice_break_textsize = 0x7f070315;
		public static final int dice_chouma_margin = 0x7f07030e;
		public static final int dice_chouma_wh = 0x7f07030d;
		public static final int dice_da_xiao_height = 0x7f0702f3;
		public static final int dice_da_xiao_item_chouma_height = 0x7f0702f8;
		public static final int dice_da_xiao_item_wei_width = 0x7f0702fc;
		public static final int dice_da_xiao_lr_item_width = 0x7f0702f5;
		public static final int dice_da_xiao_margin = 0x7f0702f4;
		public static final int dice_item_bm_height = 0x7f0702f9;
		public static final int dice_item_bm_textsize = 0x7f0702fa;
		public static final int dice_item_strokeWidth = 0x7f0702fb;
		public static final int dice_item_top_height = 0x7f0702f6;
		public static final int dice_item_top_textsize = 0x7f0702f7;
		public static final int dice_progress_margin = 0x7f070310;
		public static final int dice_progress_width = 0x7f07030f;
		public static final int dice_result_content_height = 0x7f070318;
		public static final int dice_result_content_lay_margin = 0x7f07031a;
		public static final int dice_result_content_margin = 0x7f070319;
		public static final int dice_result_content_width = 0x7f070317;
		public static final int dice_result_ct_title_height = 0x7f07031c;
		public static final int dice_result_ct_title_width = 0x7f07031b;
		public static final int dice_result_info_count_textsize = 0x7f07032a;
		public static final int dice_result_info_daxiao_height = 0x7f070323;
		public static final int dice_result_info_daxiao_textsize = 0x7f070326;
		public static final int dice_result_info_height = 0x7f07031e;
		public static final int dice_result_info_img_height = 0x7f070325;
		public static final int dice_result_info_img_width = 0x7f070324;
		public static final int dice_result_info_jieguo_height = 0x7f070322;
		public static final int dice_result_info_jieguo_width = 0x7f070321;
		public static final int dice_result_info_list_height = 0x7f07031f;
		public static final int dice_result_info_list_margin = 0x7f070320;
		public static final int dice_result_info_r_list_height = 0x7f070328;
		public static final int dice_result_info_r_list_margin = 0x7f070329;
		public static final int dice_result_info_width = 0x7f07031d;
		public static final int dice_result_info_win_textsize = 0x7f070327;
		public static final int dice_result_item_height = 0x7f07032f;
		public static final int dice_result_item_textsize = 0x7f070330;
		public static final int dice_result_jinbi_wh = 0x7f070336;
		public static final int dice_result_light_margin = 0x7f070332;
		public static final int dice_result_light_textsize = 0x7f070333;
		public static final int dice_result_light_wh = 0x7f070331;
		public static final int dice_result_many_height = 0x7f070335;
		public static final int dice_result_many_width = 0x7f070334;
		public static final int dice_result_margin = 0x7f070316;
		public static final int dice_result_title_bg_height = 0x7f07032c;
		public static final int dice_result_title_bg_width = 0x7f07032b;
		public static final int dice_result_title_height = 0x7f07032e;
		public static final int dice_result_title_width = 0x7f07032d;
		public static final int dice_tip_bg_height = 0x7f070312;
		public static final int dice_tip_bg_width = 0x7f070311;
		public static final int dice_tip_text_height = 0x7f070314;
		public static final int dice_tip_text_width = 0x7f070313;
		public static final int dice_top_btn_marginleft = 0x7f0702e0;
		public static final int dice_top_btn_margintop = 0x7f0702e1;
		public static final int dice_top_btn_wh = 0x7f0702df;
		public static final int dice_top_height = 0x7f0702de;
		public static final int dice_top_info_height = 0x7f0702e3;
		public static final int dice_top_info_saizi_height = 0x7f0702ea;
		public static final int dice_top_info_saizi_margin = 0x7f0702eb;
		public static final int dice_top_info_saizi_width = 0x7f0702e9;
		public static final int dice_top_info_title_height = 0x7f0702e8;
		public static final int dice_top_info_title_lay_height = 0x7f0702e6;
		public static final int dice_top_info_title_width = 0x7f0702e7;
		public static final int dice_top_info_width = 0x7f0702e2;
		public static final int dice_top_left_info_marginleft = 0x7f0702e4;
		public static final int dice_top_left_info_margintop = 0x7f0702e5;
		public static final int dice_top_left_info_textsize = 0x7f0702ec;
		public static final int dice_top_mm_height = 0x7f0702ee;
		public static final int dice_top_mm_margin = 0x7f0702ef;
		public static final int dice_top_mm_width = 0x7f0702ed;
		public static final int dice_top_right_info_marginright = 0x7f0702f0;
		public static final int dice_top_right_info_margintop = 0x7f0702f1;
		public static final int dice_top_right_info_textsize = 0x7f0702f2;
		public static final int friends_add_btn_height = 0x7f070117;
		public static final int friends_add_btn_width = 0x7f070116;
		public static final int friends_add_checkbox_margin = 0x7f070112;
		public static final int friends_add_checkbox_wh = 0x7f070111;
		public static final int friends_add_edit_height = 0x7f07010c;
		public static final int friends_add_edit_margin = 0x7f07010d;
		public static final int friends_add_edit_width = 0x7f07010b;
		public static final int friends_add_gift_textsize = 0x7f070114;
		public static final int friends_add_height = 0x7f07010a;
		public static final int friends_add_img_lay_height = 0x7f07010e;
		public static final int friends_add_img_margin = 0x7f070110;
		public static final int friends_add_img_wh = 0x7f07010f;
		public static final int friends_add_text_width = 0x7f070113;
		public static final int friends_add_tip_textsize = 0x7f070115;
		public static final int friends_add_width = 0x7f070109;
		public static final int frist_recharge_btn_height = 0x7f07004c;
		public static final int frist_recharge_btn_margin = 0x7f07004d;
		public static final int frist_recharge_btn_width = 0x7f07004b;
		public static final int frist_recharge_height = 0x7f07004a;
		public static final int frist_recharge_width = 0x7f070049;
		public static final int left_rank_big_item_crown_margin = 0x7f07002a;
		public static final int left_rank_big_item_crown_textsize = 0x7f070029;
		public static final int left_rank_big_item_crown_wh = 0x7f070028;
		public static final int left_rank_big_item_height = 0x7f070027;
		public static final int left_rank_big_item_left_width = 0x7f07002b;
		public static final int left_rank_big_item_name_textsize = 0x7f07002d;
		public static final int left_rank_big_item_text_margin = 0x7f07002c;
		public static final int left_rank_big_item_width = 0x7f070026;
		public static final int left_rank_big_item_win_textsize = 0x7f07002e;
		public static final int left_rank_item_crown_margin = 0x7f070025;
		public static final int left_rank_item_crown_wh = 0x7f070024;
		public static final int left_rank_item_height = 0x7f070021;
		public static final int left_rank_item_icon_height = 0x7f070023;
		public static final int left_rank_item_icon_width = 0x7f070022;
		public static final int left_rank_item_width = 0x7f070020;
		public static final int lottery_bottom_height = 0x7f07019f;
		public static final int lottery_bottom_margin = 0x7f0701a0;
		public static final int lottery_center_center_height = 0x7f070181;
		public static final int lottery_center_center_margin = 0x7f070182;
		public static final int lottery_center_center_width = 0x7f070180;
		public static final int lottery_center_height = 0x7f070174;
		public static final int lottery_center_left_height = 0x7f070177;
		public static final int lottery_center_left_height_margin = 0x7f070178;
		public static final int lottery_center_left_rule = 0x7f070179;
		public static final int lottery_center_left_rule_height = 0x7f07017b;
		public static final int lottery_center_left_rule_width = 0x7f07017a;
		public static final int lottery_center_left_width = 0x7f070176;
		public static final int lottery_center_margin_top = 0x7f070175;
		public static final int lottery_center_right_beishu = 0x7f07019b;
		public static final int lottery_center_right_btn_height = 0x7f07019d;
		public static final int lottery_center_right_btn_textsize = 0x7f07019e;
		public static final int lottery_center_right_btn_width = 0x7f07019c;
		public static final int lottery_center_right_height = 0x7f070191;
		public static final int lottery_center_right_margin = 0x7f070192;
		public static final int lottery_center_right_width = 0x7f070190;
		public static final int lottery_center_right_zoushi = 0x7f07019a;
		public static final int lottery_chart_padding = 0x7f070173;
		public static final int lottery_close_btn_height = 0x7f070172;
		public static final int lottery_close_btn_width = 0x7f070171;
		public static final int lottery_kuang_height = 0x7f07016d;
		public static final int lottery_kuang_width = 0x7f07016c;
		public static final int lottery_last_height = 0x7f070183;
		public static final int lottery_last_result = 0x7f070193;
		public static final int lottery_last_result_line_height = 0x7f070198;
		public static final int lottery_last_result_line_textsize = 0x7f070199;
		public static final int lottery_last_result_textmargin = 0x7f070196;
		public static final int lottery_last_result_textsize = 0x7f070197;
		public static final int lottery_last_text_height = 0x7f070195;
		public static final int lottery_last_text_width = 0x7f070194;
		public static final int lottery_last_tip_height = 0x7f070185;
		public static final int lottery_last_tip_width = 0x7f070184;
		public static final int lottery_now_pour = 0x7f07018b;
		public static final int lottery_now_pour_height = 0x7f07018d;
		public static final int lottery_now_pour_text_margin = 0x7f07018f;
		public static final int lottery_now_pour_textsize = 0x7f07018e;
		public static final int lottery_now_pour_width = 0x7f07018c;
		public static final int lottery_pour_btn_height = 0x7f0701a3;
		public static final int lottery_pour_btn_margin = 0x7f0701a4;
		public static final int lottery_pour_btn_top_height = 0x7f0701a5;
		public static final int lottery_pour_btn_width = 0x7f0701a2;
		public static final int lottery_pour_layout_width = 0x7f0701a1;
		public static final int lottery_pour_money_height = 0x7f0701a7;
		public static final int lottery_pour_money_width = 0x7f0701a6;
		public static final int lottery_pour_tip_margin = 0x7f0701a8;
		public static final int lottery_pour_tip_textsize = 0x7f0701a9;
		public static final int lottery_pour_type = 0x7f0701aa;
		public static final int lottery_pour_type_height = 0x7f0701ac;
		public static final int lottery_pour_type_margin = 0x7f0701ad;
		public static final int lottery_pour_type_width = 0x7f0701ab;
		public static final int lottery_result_card_height = 0x7f070189;
		public static final int lottery_result_card_margin = 0x7f07018a;
		public static final int lottery_result_card_width = 0x7f070188;
		public static final int lottery_result_height = 0x7f070187;
		public static final int lottery_rule_content_height = 0x7f07017d;
		public static final int lottery_rule_content_marginleft = 0x7f07017e;
		public static final int lottery_rule_content_textsize = 0x7f07017f;
		public static final int lottery_rule_content_width = 0x7f07017c;
		public static final int lottery_time_textsize = 0x7f070186;
		public static final int lottery_top_height = 0x7f070170;
		public static final int lottery_window_height = 0x7f07016f;
		public static final int lottery_window_width = 0x7f07016e;
		public static final int main_bottom_btn_height = 0x7f070034;
		public static final int main_bottom_btn_width = 0x7f070033;
		public static final int main_bottom_friend_msg_margin_left = 0x7f07003b;
		public static final int main_bottom_friend_msg_text_size = 0x7f07003c;
		public static final int main_bottom_friend_msg_wh = 0x7f07003a;
		public static final int main_bottom_height = 0x7f070032;
		public static final int main_bottom_margin = 0x7f070035;
		public static final int main_bottom_margin_left = 0x7f070036;
		public static final int main_bottom_shop_btn_height = 0x7f070038;
		public static final int main_bottom_shop_btn_margin = 0x7f070039;
		public static final int main_bottom_shop_btn_width = 0x7f070037;
        public static final int main_bottom_width=0x7f070031;
        //主页
        public static final int main_broad_text_size=0x7f07000e;
        public static final int main_center_left1_height=0x7f07001d;
        public static final int main_center_left1_width=0x7f07001c;
        public static final int main_center_right_menu_back_height=0x7f070048;
        public static final int main_center_right_menu_back_width=0x7f070047;
        public static final int main_center_right_menu_btn_height=0x7f070042;
        public static final int main_center_right_menu_btn_margintop=0x7f07003f;
        public static final int main_center_right_menu_btn_text_margin=0x7f070043;
        public static final int main_center_right_menu_btn_width=0x7f070041;
        public static final int main_center_right_menu_height=0x7f070040;
        public static final int main_center_right_menu_text_height=0x7f070045;
        public static final int main_center_right_menu_text_size=0x7f070046;
        public static final int main_center_right_menu_text_width=0x7f070044;

        public static final int main_friends_chat_bottom_height=0x7f0700fb;
        public static final int main_friends_chat_close_btn_height=0x7f070102;
        public static final int main_friends_chat_close_btn_width=0x7f070101;
        public static final int main_friends_chat_content_height=0x7f0700fa;
        public static final int main_friends_chat_content_width=0x7f0700f9;
        public static final int main_friends_chat_icon_height=0x7f070105;
        public static final int main_friends_chat_icon_margin=0x7f070106;
        public static final int main_friends_chat_icon_width=0x7f070104;
        public static final int main_friends_chat_input_height=0x7f0700fd;
        public static final int main_friends_chat_input_width=0x7f0700fc;
        public static final int main_friends_chat_item_top_height=0x7f070103;
        public static final int main_friends_chat_msg_textsize=0x7f070108;
        public static final int main_friends_chat_name_textsize=0x7f0700f8;
        public static final int main_friends_chat_send_btn_height=0x7f0700ff;
        public static final int main_friends_chat_send_btn_textsize=0x7f070100;
        public static final int main_friends_chat_send_btn_width=0x7f0700fe;
        public static final int main_friends_chat_time_textsize=0x7f070107;
        public static final int main_friends_chat_top_height=0x7f0700f4;
        public static final int main_friends_chat_window_height=0x7f0700f2;
        public static final int main_friends_chat_window_margin=0x7f0700f3;
        public static final int main_friends_chat_window_width=0x7f0700f1;
        public static final int main_friends_del_btn_height=0x7f0700f6;
        public static final int main_friends_del_btn_margin=0x7f0700f7;
        public static final int main_friends_del_btn_width=0x7f0700f5;

        public static final int main_head_info_gem_coin_height=0x7f070014;
        public static final int main_head_info_gem_coin_icon_width=0x7f070015;
        public static final int main_head_info_gem_coin_margin=0x7f070017;
        public static final int main_head_info_gem_coin_text_width=0x7f070016;
        public static final int main_head_info_gem_coin_width=0x7f070013;
        public static final int main_head_info_icon_width=0x7f070010;
        public static final int main_head_info_total_width=0x7f07000f;
        public static final int main_head_info_vip_wh=0x7f070011;
        public static final int main_head_info_width=0x7f070012;
        public static final int main_head_myname_text_size=0x7f070018;
        public static final int main_head_right_btn_height=0x7f07001b;
        public static final int main_head_right_btn_width=0x7f07001a;
        public static final int main_head_text_size=0x7f070019;
        public static final int main_pop0_width=0x7f07004e;
        public static final int main_pop_friends_add_margin=0x7f0700d5;

        public static final int main_pop_friends_chat_height=0x7f0700f0;
        public static final int main_pop_friends_chat_width=0x7f0700ef;
        public static final int main_pop_friends_content_height=0x7f0700d7;
        public static final int main_pop_friends_content_margintop=0x7f0700d8;
        public static final int main_pop_friends_content_width=0x7f0700d6;
        public static final int main_pop_friends_icon_height=0x7f0700dc;
        public static final int main_pop_friends_icon_width=0x7f0700db;
        public static final int main_pop_friends_item_height=0x7f0700dd;
        public static final int main_pop_friends_item_icon_height=0x7f0700e0;
        public static final int main_pop_friends_item_icon_margin=0x7f0700e1;
        public static final int main_pop_friends_item_icon_width=0x7f0700df;
        public static final int main_pop_friends_item_info_textsize=0x7f0700e7;
        public static final int main_pop_friends_item_join_height=0x7f0700ee;
        public static final int main_pop_friends_item_join_width=0x7f0700ed;
        public static final int main_pop_friends_item_msgnum_height=0x7f0700e3;
        public static final int main_pop_friends_item_msgnum_width=0x7f0700e2;
        public static final int main_pop_friends_item_name_height=0x7f0700e5;
        public static final int main_pop_friends_item_name_textsize=0x7f0700e6;
        public static final int main_pop_friends_item_name_width=0x7f0700e4;
        public static final int main_pop_friends_item_sex_height=0x7f0700e9;
        public static final int main_pop_friends_item_sex_width=0x7f0700e8;
        public static final int main_pop_friends_item_status_height=0x7f0700eb;
        public static final int main_pop_friends_item_status_margin=0x7f0700ec;
        public static final int main_pop_friends_item_status_width=0x7f0700ea;
        public static final int main_pop_friends_item_top=0x7f0700de;
        public static final int main_pop_friends_line_height=0x7f0700d0;
        public static final int main_pop_friends_line_margintop=0x7f0700d1;
        public static final int main_pop_friends_line_textsize=0x7f0700d2;
        public static final int main_pop_friends_list_height=0x7f0700da;
        public static final int main_pop_friends_list_width=0x7f0700d9;
        public static final int main_pop_friends_refresh_height=0x7f0700d4;
        public static final int main_pop_friends_refresh_width=0x7f0700d3;
        public static final int main_pop_height=0x7f070050;
        public static final int main_pop_margin_top=0x7f070051;
        public static final int main_pop_rank_content_height=0x7f07008e;
        public static final int main_pop_rank_content_margintop=0x7f07008f;
        public static final int main_pop_rank_content_tip_height=0x7f070091;
        public static final int main_pop_rank_content_tip_margintop=0x7f070092;
        public static final int main_pop_rank_content_tip_width=0x7f070090;
        public static final int main_pop_rank_content_width=0x7f07008d;
        public static final int main_pop_rank_icon_height=0x7f070097;
        public static final int main_pop_rank_icon_width=0x7f070096;
        public static final int main_pop_rank_listview_height=0x7f070094;
        public static final int main_pop_rank_listview_margintop=0x7f070095;
        public static final int main_pop_rank_listview_width=0x7f070093;
        public static final int main_pop_rank_radbtn_testsize=0x7f07008c;
        public static final int main_pop_rank_radiogroup_height=0x7f07008a;
        public static final int main_pop_rank_radiogroup_margintop=0x7f07008b;
        public static final int main_pop_rank_radiogroup_width=0x7f070089;
        public static final int main_pop_trading_bottom_btn_height=0x7f0700b5;
        public static final int main_pop_trading_bottom_btn_margin=0x7f0700b3;
        public static final int main_pop_trading_bottom_btn_textsize=0x7f0700b6;
        public static final int main_pop_trading_bottom_btn_width=0x7f0700b4;
        public static final int main_pop_trading_bottom_height=0x7f0700ad;
        public static final int main_pop_trading_content_height=0x7f0700a8;
        public static final int main_pop_trading_content_margintop=0x7f0700a9;
        public static final int main_pop_trading_content_width=0x7f0700a7;
        public static final int main_pop_trading_icon_height=0x7f0700b8;
        public static final int main_pop_trading_icon_width=0x7f0700b7;
        public static final int main_pop_trading_info_height=0x7f0700b0;
        public static final int main_pop_trading_info_icon_width=0x7f0700b1;
        public static final int main_pop_trading_info_marginleft=0x7f0700ae;
        public static final int main_pop_trading_info_text_width=0x7f0700b2;
        public static final int main_pop_trading_info_width=0x7f0700af;
        public static final int main_pop_trading_listview_height=0x7f0700ab;
        public static final int main_pop_trading_listview_margintop=0x7f0700ac;
        public static final int main_pop_trading_listview_width=0x7f0700aa;
        public static final int main_pop_user_radbtn_testsize=0x7f07022a;
        public static final int main_pop_user_radiogroup_height=0x7f070228;
        public static final int main_pop_user_radiogroup_margintop=0x7f070229;
        public static final int main_pop_user_radiogroup_width=0x7f070227;
        public static final int main_pop_width=0x7f07004f;
        public static final int main_rank_btn_height=0x7f070030;
        public static final int main_rank_btn_width=0x7f07002f;
        public static final int main_rank_text_height=0x7f07001e;
        public static final int main_rank_text_size=0x7f07001f;
        public static final int main_task_back_margin=0x7f07011a;
        public static final int main_task_back_wh=0x7f070119;
        public static final int main_task_item_btn_height=0x7f070126;
        public static final int main_task_item_btn_margin=0x7f070127;
        public static final int main_task_item_btn_textsize=0x7f070128;
        public static final int main_task_item_btn_width=0x7f070125;
        public static final int main_task_item_height=0x7f07011f;
        public static final int main_task_item_icon_height=0x7f070121;
        public static final int main_task_item_icon_margin=0x7f070122;
        public static final int main_task_item_icon_width=0x7f070120;
        public static final int main_task_item_text_margin=0x7f070123;
        public static final int main_task_item_textsize=0x7f070124;
        public static final int main_task_radiobtn_textsize=0x7f07011d;
        public static final int main_task_radiogroup_height=0x7f07011c;
        public static final int main_task_radiogroup_width=0x7f07011b;
        public static final int main_task_top_height=0x7f070118;
        public static final int main_task_viewpager_margin=0x7f07011e;
        public static final int money_tree_back_btn_height=0x7f070147;
        public static final int money_tree_back_btn_margin=0x7f070148;
        public static final int money_tree_back_btn_margintop=0x7f070149;
        public static final int money_tree_back_btn_width=0x7f070146;
        public static final int money_tree_give_height=0x7f070154;
        public static final int money_tree_give_textsize=0x7f070155;
        public static final int money_tree_give_width=0x7f070153;
        public static final int money_tree_grade_margin=0x7f070152;
        public static final int money_tree_grade_textsize=0x7f070151;
        public static final int money_tree_icon_height=0x7f07014f;
        public static final int money_tree_icon_margin=0x7f070150;
        public static final int money_tree_icon_width=0x7f07014e;
        public static final int money_tree_opt_btn_height=0x7f070162;
        public static final int money_tree_opt_btn_margin=0x7f070163;
        public static final int money_tree_opt_btn_textsize=0x7f070164;
        public static final int money_tree_opt_btn_width=0x7f070161;
        public static final int money_tree_progress_height=0x7f07015e;
        public static final int money_tree_progress_width=0x7f07015d;
        public static final int money_tree_recharge_height=0x7f070157;
        public static final int money_tree_recharge_margin=0x7f070158;
        public static final int money_tree_recharge_textsize=0x7f070159;
        public static final int money_tree_recharge_width=0x7f070156;
        public static final int money_tree_rule_height=0x7f07014d;
        public static final int money_tree_rule_width=0x7f07014c;
        public static final int money_tree_text_height=0x7f07015b;
        public static final int money_tree_text_margin=0x7f07015c;
        public static final int money_tree_text_width=0x7f07015a;
        public static final int money_tree_time_margin=0x7f070160;
        public static final int money_tree_time_textsize=0x7f07015f;
        public static final int money_tree_title_height=0x7f07014b;
        public static final int money_tree_title_width=0x7f07014a;
        public static final int money_tree_top_height=0x7f070145;
        public static final int more_pop_btn_height=0x7f07012c;
        public static final int more_pop_btn_margin=0x7f07012d;
        public static final int more_pop_btn_width=0x7f07012b;
        public static final int more_pop_height=0x7f07012a;
        public static final int more_pop_width=0x7f070129;
        public static final int pop_close_btn_height=0x7f070053;
        public static final int pop_close_btn_width=0x7f070052;
        public static final int pop_rank_item_heiht=0x7f070098;
        public static final int pop_rank_item_margin=0x7f070099;
        public static final int pop_rank_pookcard_height=0x7f0700a6;
        public static final int pop_rank_pookcard_width=0x7f0700a5;
        public static final int pop_rank_trans_icon_height=0x7f0700a4;
        public static final int pop_rank_trans_icon_width=0x7f0700a3;
        public static final int pop_rank_user_grade_height=0x7f0700a1;
        public static final int pop_rank_user_grade_textsize=0x7f0700a2;
        public static final int pop_rank_user_grade_width=0x7f0700a0;
        public static final int pop_rank_user_icon_height=0x7f07009d;
        public static final int pop_rank_user_icon_padding=0x7f07009e;
        public static final int pop_rank_user_icon_width=0x7f07009c;
        public static final int pop_rank_user_name_textsize=0x7f07009f;
        public static final int pop_ranking_icon_height=0x7f07009b;
        public static final int pop_ranking_icon_width=0x7f07009a;
        public static final int pop_setting_account_close_wh=0x7f07013c;
        public static final int pop_setting_account_height=0x7f07012f;
        public static final int pop_setting_account_title_height=0x7f070131;
        public static final int pop_setting_account_title_margin=0x7f070132;
        public static final int pop_setting_account_title_padding=0x7f070133;
        public static final int pop_setting_account_title_width=0x7f070130;
        public static final int pop_setting_account_width=0x7f07012e;
        public static final int pop_setting_change_psw_height=0x7f07013d;
        public static final int pop_setting_change_secret_height=0x7f07013e;

        public static final int pop_setting_content_btn_height=0x7f07013b;
        public static final int pop_setting_content_btn_width=0x7f07013a;
        public static final int pop_setting_content_edit_width=0x7f070137;
        public static final int pop_setting_content_margin=0x7f070134;
        public static final int pop_setting_content_text_height=0x7f070136;
        public static final int pop_setting_content_text_margintop=0x7f070138;
        public static final int pop_setting_content_text_width=0x7f070135;
        public static final int pop_setting_content_textsize=0x7f070139;
        public static final int pop_setting_invite_height=0x7f070142;
        public static final int pop_setting_invite_text_height=0x7f070144;
        public static final int pop_setting_invite_text_width=0x7f070143;
        public static final int pop_setting_secret_btn_margin=0x7f070141;
        public static final int pop_setting_secret_edit_width=0x7f070140;
        public static final int pop_setting_secret_text_width=0x7f07013f;
        public static final int pop_trading_item_btn_height=0x7f0700c3;
        public static final int pop_trading_item_btn_width=0x7f0700c2;
        public static final int pop_trading_item_gem_icon_height=0x7f0700c0;
        public static final int pop_trading_item_gem_icon_width=0x7f0700bf;
        public static final int pop_trading_item_gem_num_textsize=0x7f0700c1;
        public static final int pop_trading_item_heiht=0x7f0700b9;
        public static final int pop_trading_item_margin=0x7f0700ba;
        public static final int pop_trading_item_market_icon_height=0x7f0700bc;
        public static final int pop_trading_item_market_icon_width=0x7f0700bb;
        public static final int pop_trading_item_name_textsize=0x7f0700bd;
        public static final int pop_trading_item_num_textsize=0x7f0700be;
        public static final int pop_trading_sell_btn_height=0x7f0700cf;
        public static final int pop_trading_sell_btn_width=0x7f0700ce;
        public static final int pop_trading_sell_center_height=0x7f0700c8;
        public static final int pop_trading_sell_close_wh=0x7f0700c7;
        public static final int pop_trading_sell_edit_height=0x7f0700ca;
        public static final int pop_trading_sell_edit_textsize=0x7f0700cb;
        public static final int pop_trading_sell_edit_width=0x7f0700c9;
        public static final int pop_trading_sell_height=0x7f0700c5;
        public static final int pop_trading_sell_text_size=0x7f0700cc;
        public static final int pop_trading_sell_tip_textsize=0x7f0700cd;
        public static final int pop_trading_sell_top_height=0x7f0700c6;
        public static final int pop_trading_sell_width=0x7f0700c4;
        public static final int pop_user_info_bottom_width=0x7f07024a;
        public static final int pop_user_info_btn_height=0x7f07024c;
        public static final int pop_user_info_btn_textsize=0x7f07024d;
        public static final int pop_user_info_btn_width=0x7f07024b;

        public static final int pop_user_info_gift_height=0x7f070248;
        public static final int pop_user_info_gift_layout_height=0x7f070246;
        public static final int pop_user_info_gift_numsize=0x7f070249;
        public static final int pop_user_info_gift_tip_height=0x7f070244;
        public static final int pop_user_info_gift_tip_textsize=0x7f070245;
        public static final int pop_user_info_gift_width=0x7f070247;
        public static final int pop_user_info_icon_height=0x7f07022f;
        public static final int pop_user_info_icon_padding=0x7f070230;
        public static final int pop_user_info_icon_width=0x7f07022e;
        public static final int pop_user_info_nick_textsize=0x7f070234;
        public static final int pop_user_info_set_icon_height=0x7f070232;
        public static final int pop_user_info_set_icon_width=0x7f070231;
        public static final int pop_user_info_sex_edit_width=0x7f070235;
        public static final int pop_user_info_text_marginleft=0x7f070241;
        public static final int pop_user_info_text_size=0x7f070240;
        public static final int pop_user_info_tip1_width=0x7f070238;
        public static final int pop_user_info_tip_height=0x7f070237;
        public static final int pop_user_info_tip_icon1_height=0x7f07023f;
        public static final int pop_user_info_tip_icon1_width=0x7f07023e;
        public static final int pop_user_info_tip_icon_height=0x7f07023a;
        public static final int pop_user_info_tip_icon_width=0x7f070239;
        public static final int pop_user_info_tip_text_margin=0x7f07023d;
        public static final int pop_user_info_tip_text_width=0x7f07023b;
        public static final int pop_user_info_tip_textsize=0x7f07023c;
        public static final int pop_user_info_tip_width=0x7f070236;
        public static final int pop_user_info_tool_margin=0x7f07024f;
        public static final int pop_user_info_top_height=0x7f07022c;
        public static final int pop_user_info_top_margin=0x7f07022d;
        public static final int pop_user_info_top_width=0x7f07022b;
        public static final int pop_user_info_tran_margin=0x7f07024e;
        public static final int pop_user_info_uid_textsize=0x7f070233;
        public static final int pop_user_info_wallet_height=0x7f070243;
        public static final int pop_user_info_wallet_width=0x7f070242;
        public static final int private_room_back_height=0x7f0701f4;
        public static final int private_room_back_width=0x7f0701f3;
        public static final int private_room_bottom_textsize=0x7f0701fe;
        public static final int private_room_bt_btn_height=0x7f070200;
        public static final int private_room_bt_btn_textsize=0x7f070201;
        public static final int private_room_bt_btn_width=0x7f0701ff;
        public static final int private_room_center_height=0x7f0701fc;
        public static final int private_room_center_margin=0x7f0701fd;
        public static final int private_room_create_bt_btn_height=0x7f070214;
        public static final int private_room_create_bt_btn_textsize=0x7f070215;
        public static final int private_room_create_bt_btn_width=0x7f070213;
        public static final int private_room_create_bt_text_height=0x7f070212;
        public static final int private_room_create_height=0x7f0701f9;
        public static final int private_room_create_pop_center_height=0x7f07020d;
        public static final int private_room_create_pop_center_margin=0x7f07020e;
        public static final int private_room_create_pop_close_wh=0x7f07020c;
        public static final int private_room_create_pop_edit_height=0x7f070210;
        public static final int private_room_create_pop_edit_width=0x7f07020f;
        public static final int private_room_create_pop_height=0x7f07020a;
        public static final int private_room_create_pop_textsize=0x7f070211;
        public static final int private_room_create_pop_top_height=0x7f07020b;
        public static final int private_room_create_pop_width=0x7f070209;
        public static final int private_room_create_width=0x7f0701f8;
        public static final int private_room_item_height=0x7f070203;
        public static final int private_room_item_lock_height=0x7f070207;
        public static final int private_room_item_lock_margin=0x7f070208;
        public static final int private_room_item_lock_width=0x7f070206;
        public static final int private_room_item_textsize=0x7f070205;
        public static final int private_room_item_title_textsize=0x7f070204;
        public static final int private_room_item_width=0x7f070202;
        public static final int private_room_lay_margin=0x7f0701f5;
        public static final int private_room_refresh_height=0x7f0701fb;
        public static final int private_room_refresh_width=0x7f0701fa;
        public static final int private_room_title_height=0x7f0701f7;
        public static final int private_room_title_width=0x7f0701f6;
        public static final int private_room_top_height=0x7f0701f2;
        public static final int quick_grid_padding=0x7f0701c5;
        public static final int recharge_center_back_height=0x7f0702d0;
        public static final int recharge_center_back_margin=0x7f0702d1;
        public static final int recharge_center_back_textsize=0x7f0702d2;
        public static final int recharge_center_back_width=0x7f0702cf;
        public static final int recharge_center_bottom_width=0x7f0702d4;
        public static final int recharge_center_height=0x7f0702cd;
        public static final int recharge_center_info_height=0x7f0702d5;
        public static final int recharge_center_item_height=0x7f0702db;
        public static final int recharge_center_item_width=0x7f0702da;
        public static final int recharge_center_lay_margin=0x7f0702d6;
        public static final int recharge_center_pay_tip=0x7f0702d8;
        public static final int recharge_center_payments_width=0x7f0702d9;
        public static final int recharge_center_rmd_height=0x7f0702dd;
        public static final int recharge_center_rmd_width=0x7f0702dc;
        public static final int recharge_center_textsize=0x7f0702d7;
        public static final int recharge_center_title_textsize=0x7f0702d3;
        public static final int recharge_center_top_height=0x7f0702ce;
        public static final int recharge_center_width=0x7f0702cc;
        public static final int reward_btn_height=0x7f070068;
        public static final int reward_btn_width=0x7f070067;
        public static final int reward_close_bt_wh=0x7f070057;
        public static final int reward_gridview_height=0x7f070059;
        public static final int reward_gridview_margin_top=0x7f07005b;
        public static final int reward_gridview_vspacing=0x7f07005c;
        public static final int reward_item_coin_wh=0x7f07006c;
        public static final int reward_item_gou_height=0x7f07006e;
        public static final int reward_item_gou_width=0x7f07006d;
        public static final int reward_item_height=0x7f07006a;
        public static final int reward_item_textsize=0x7f07006b;
        public static final int reward_item_width=0x7f070069;
        public static final int reward_left_margin=0x7f07005a;
        public static final int reward_left_width=0x7f070058;
        public static final int reward_right_tips_width=0x7f070063;
        public static final int reward_tips_height=0x7f070064;
        public static final int reward_tips_margin=0x7f070065;
        public static final int reward_tips_textsize=0x7f070066;
        public static final int reward_title_height=0x7f070055;
        public static final int reward_title_margin=0x7f070056;
        public static final int reward_title_width=0x7f070054;
        public static final int reward_wheel_bg_wh=0x7f07005e;
        public static final int reward_wheel_lay_margin=0x7f07005d;
        public static final int reward_wheel_pointer_height=0x7f070061;
        public static final int reward_wheel_pointer_margin=0x7f070062;
        public static final int reward_wheel_pointer_width=0x7f070060;
        public static final int reward_wheel_wh=0x7f07005f;
        public static final int room_broad_text_height=0x7f0701ee;
        public static final int room_broad_text_size=0x7f0701ef;
        public static final int room_chat_btn_height=0x7f0701ec;
        public static final int room_chat_btn_textsize=0x7f0701ed;

        public static final int room_chat_btn_width=0x7f0701eb;

        public static final int room_chat_edit_height=0x7f0701e9;

        public static final int room_chat_edit_textsize=0x7f0701ea;

        public static final int room_chat_edit_width=0x7f0701e8;

        public static final int room_chat_height=0x7f0701e5;

        public static final int room_chat_top_height=0x7f0701e6;

        public static final int room_chat_top_left_width=0x7f0701e7;

        public static final int room_chat_width=0x7f0701e4;

        public static final int room_diandang_btn_height=0x7f0701b9;

        public static final int room_diandang_btn_width=0x7f0701b8;

        public static final int room_diandang_close_wh=0x7f0701b0;

        public static final int room_diandang_content_gift_wh=0x7f0701b6;

        public static final int room_diandang_content_height=0x7f0701b2;

        public static final int room_diandang_content_item_height=0x7f0701b5;

        public static final int room_diandang_content_margin=0x7f0701b3;

        public static final int room_diandang_content_tip_height=0x7f0701b4;

        public static final int room_diandang_content_width=0x7f0701b1;

        public static final int room_diandang_gift_num_wh=0x7f0701b7;

        public static final int room_diandang_height=0x7f0701af;

        public static final int room_diandang_width=0x7f0701ae;

        public static final int room_menu_height=0x7f070166;

        public static final int room_menu_item_height=0x7f070167;

        public static final int room_menu_item_icon_height=0x7f07016a;

        public static final int room_menu_item_icon_width=0x7f070169;

        public static final int room_menu_item_margin=0x7f070168;

        public static final int room_menu_item_textsize=0x7f07016b;

        public static final int room_menu_width=0x7f070165;

        public static final int room_qiuck_choose_height=0x7f0701bf;

        public static final int room_qiuck_content_height=0x7f0701c4;

        public static final int room_qiuck_content_width=0x7f0701c3;

        public static final int room_qiuck_height=0x7f0701bb;

        public static final int room_qiuck_radiog_height=0x7f0701c1;

        public static final int room_qiuck_radiog_textsize=0x7f0701c2;

        public static final int room_qiuck_radiog_width=0x7f0701c0;

        public static final int room_qiuck_title_height=0x7f0701bd;

        public static final int room_qiuck_title_margin=0x7f0701be;

        public static final int room_qiuck_title_width=0x7f0701bc;

        public static final int room_qiuck_width=0x7f0701ba;

        public static final int room_result_btn_height=0x7f0701cd;

        public static final int room_result_btn_margin=0x7f0701ce;

        public static final int room_result_btn_textsize=0x7f0701cf;

        public static final int room_result_btn_width=0x7f0701cc;

        public static final int room_result_content_height=0x7f0701ca;

        public static final int room_result_content_margin=0x7f0701cb;

        public static final int room_result_content_width=0x7f0701c9;

        public static final int room_result_count_margin=0x7f0701d0;

        public static final int room_result_count_textsize=0x7f0701d1;

        public static final int room_result_height=0x7f0701c7;

        public static final int room_result_item_height=0x7f0701d7;

        public static final int room_result_item_icon_height=0x7f0701da;

        public static final int room_result_item_icon_width=0x7f0701d9;

        public static final int room_result_item_textsize=0x7f0701d8;

        public static final int room_result_item_width=0x7f0701d6;

        public static final int room_result_margin=0x7f0701c8;

        public static final int room_result_pai_height=0x7f0701dc;

        public static final int room_result_pai_margin1=0x7f0701dd;

        public static final int room_result_pai_margin2=0x7f0701de;

        public static final int room_result_pai_margin3=0x7f0701df;

        public static final int room_result_pai_width=0x7f0701db;

        public static final int room_result_text_height=0x7f0701e2;

        public static final int room_result_text_margin=0x7f0701e3;

        public static final int room_result_title_bg_height=0x7f0701d3;

        public static final int room_result_title_bg_width=0x7f0701d2;

        public static final int room_result_title_height=0x7f0701d5;

        public static final int room_result_title_width=0x7f0701d4;

        public static final int room_result_width=0x7f0701c6;

        public static final int room_result_winlose_height=0x7f0701e1;

        public static final int room_result_winlose_width=0x7f0701e0;

        public static final int room_rule_img_height=0x7f0701f1;

        public static final int room_rule_img_width=0x7f0701f0;

        public static final int shop_convert_icon_height=0x7f0702b5;

        public static final int shop_convert_icon_lay_height=0x7f0702b0;

        public static final int shop_convert_icon_lay_margin=0x7f0702b1;

        public static final int shop_convert_icon_width=0x7f0702b4;

        public static final int shop_convert_limit_margin=0x7f0702b3;

        public static final int shop_convert_price_margin=0x7f0702b2;

        public static final int shop_gems_give_info_textsize=0x7f07029b;

        public static final int shop_gems_icon_height=0x7f070297;

        public static final int shop_gems_icon_marginleft=0x7f070299;

        public static final int shop_gems_icon_margintop=0x7f070298;

        public static final int shop_gems_icon_padding=0x7f07029a;

        public static final int shop_gems_icon_width=0x7f070296;

        public static final int shop_gems_item_height=0x7f070293;

        public static final int shop_gems_item_width=0x7f070292;

        public static final int shop_gems_price_height=0x7f07029d;

        public static final int shop_gems_price_margin=0x7f07029e;

        public static final int shop_gems_price_textsize=0x7f07029f;

        public static final int shop_gems_price_width=0x7f07029c;

        public static final int shop_gems_title_height=0x7f070294;

        public static final int shop_gems_title_textsize=0x7f070295;

        public static final int shop_goods_icon_height=0x7f0702a5;

        public static final int shop_goods_icon_margintop=0x7f0702a6;

        public static final int shop_goods_icon_padding=0x7f0702a7;

        public static final int shop_goods_icon_width=0x7f0702a4;

        public static final int shop_goods_item_height=0x7f0702a1;

        public static final int shop_goods_item_width=0x7f0702a0;

        public static final int shop_goods_price_height=0x7f0702a9;

        public static final int shop_goods_price_margin=0x7f0702aa;

        public static final int shop_goods_price_textsize=0x7f0702ab;

        public static final int shop_goods_price_width=0x7f0702a8;

        public static final int shop_goods_title_height=0x7f0702a2;

        public static final int shop_goods_title_textsize=0x7f0702a3;

        public static final int shop_icon_height=0x7f070281;

        public static final int shop_icon_width=0x7f070280;

        public static final int shop_left_menu_btn_height=0x7f070283;

        public static final int shop_left_menu_btn_margin=0x7f070284;

        public static final int shop_left_menu_btn_textsize=0x7f070285;

        public static final int shop_left_menu_btn_width=0x7f070282;

        public static final int shop_left_menu_width=0x7f07027f;

        public static final int shop_right_content_margin=0x7f070291;

        public static final int shop_right_tips_height=0x7f07028f;

        public static final int shop_right_tips_textsize=0x7f070290;

        public static final int shop_right_top_close_height=0x7f07028e;

        public static final int shop_right_top_close_width=0x7f07028d;

        public static final int shop_right_top_height=0x7f070286;

        public static final int shop_right_top_info_height=0x7f070288;

        public static final int shop_right_top_info_icon_width=0x7f070289;

        public static final int shop_right_top_info_margin=0x7f07028c;

        public static final int shop_right_top_info_textsize=0x7f07028b;

        public static final int shop_right_top_info_txt_width=0x7f07028a;

        public static final int shop_right_top_info_width=0x7f070287;

        public static final int shop_tool_icon_height=0x7f0702ad;

        public static final int shop_tool_icon_width=0x7f0702ac;

        public static final int shop_tool_price_margin=0x7f0702ae;

        public static final int shop_tran_price_margin=0x7f0702af;

        public static final int shop_vip_card_height=0x7f0702c5;

        public static final int shop_vip_card_margin=0x7f0702c6;

        public static final int shop_vip_item_width=0x7f0702c2;

        public static final int shop_vip_price_height=0x7f0702ca;

        public static final int shop_vip_price_margin=0x7f0702c9;

        public static final int shop_vip_price_textsize=0x7f0702cb;

        public static final int shop_vip_text_height=0x7f0702c7;

        public static final int shop_vip_text_size=0x7f0702c8;

        public static final int shop_vip_title_height=0x7f0702c3;

        public static final int shop_vip_title_textsize=0x7f0702c4;

        public static final int shop_vip_view_bottom_margin=0x7f0702be;

        public static final int shop_vip_view_btn_height=0x7f0702c0;

        public static final int shop_vip_view_btn_textsize=0x7f0702c1;

        public static final int shop_vip_view_btn_width=0x7f0702bf;

        public static final int shop_vip_view_center_height=0x7f0702bc;

        public static final int shop_vip_view_center_margin=0x7f0702bd;

        public static final int shop_vip_view_top_height=0x7f0702b6;

        public static final int shop_vip_view_top_margin=0x7f0702b7;

        public static final int shop_vip_view_top_pb_height=0x7f0702bb;

        public static final int shop_vip_view_top_pb_width=0x7f0702ba;

        public static final int shop_vip_view_top_text_margin=0x7f0702b8;

        public static final int shop_vip_view_top_textsize=0x7f0702b9;

        public static final int tool_item_height=0x7f070277;

        public static final int tool_item_icon_height=0x7f07027b;

        public static final int tool_item_icon_margin=0x7f07027c;

        public static final int tool_item_icon_width=0x7f07027a;

        public static final int tool_item_name_height=0x7f070278;

        public static final int tool_item_name_textsize=0x7f070279;

        public static final int tool_item_num_margin=0x7f07027d;

        public static final int tool_item_num_textsize=0x7f07027e;

        public static final int tool_item_width=0x7f070276;

        public static final int tran_item_height=0x7f070269;

        public static final int tran_item_icon_height=0x7f070271;

        public static final int tran_item_icon_margin=0x7f070272;

        public static final int tran_item_icon_width=0x7f070270;

        public static final int tran_item_limit_height=0x7f07026d;

        public static final int tran_item_limit_margin=0x7f07026e;

        public static final int tran_item_limit_textsize=0x7f07026f;

        public static final int tran_item_limit_width=0x7f07026c;

        public static final int tran_item_name_height=0x7f07026a;

        public static final int tran_item_name_textsize=0x7f07026b;

        public static final int tran_item_time_margin=0x7f070273;

        public static final int tran_item_time_textsize=0x7f070274;

        public static final int tran_item_use_height=0x7f070275;

        public static final int tran_item_width=0x7f070268;

        public static final int user_purse_btn_height=0x7f07025d;

        public static final int user_purse_btn_width=0x7f07025c;

        public static final int user_purse_close_wh=0x7f070257;

        public static final int user_purse_edit_height=0x7f07025b;

        public static final int user_purse_edit_width=0x7f07025a;

        public static final int user_purse_height=0x7f070251;

        public static final int user_purse_help_content_height=0x7f070265;

        public static final int user_purse_help_content_width=0x7f070264;

        public static final int user_purse_help_height=0x7f07025f;

        public static final int user_purse_help_line_height=0x7f070266;

        public static final int user_purse_help_line_textsize=0x7f070267;

        public static final int user_purse_help_title_height=0x7f070261;

        public static final int user_purse_help_title_margin=0x7f070262;

        public static final int user_purse_help_title_padding=0x7f070263;

        public static final int user_purse_help_title_width=0x7f070260;

        public static final int user_purse_help_width=0x7f07025e;

        public static final int user_purse_jia_jian_wh=0x7f070258;

        public static final int user_purse_textsize=0x7f070259;

        public static final int user_purse_title_height=0x7f070254;

        public static final int user_purse_title_margin=0x7f070255;

        public static final int user_purse_title_padding=0x7f070256;

        public static final int user_purse_title_width=0x7f070253;

        public static final int user_purse_top_height=0x7f070252;

        public static final int user_purse_width=0x7f070250;
	}
	public static final class drawable {
        public static final int account_security=0x7f020000;

        public static final int add_btn=0x7f020001;

        public static final int add_friend_title=0x7f020002;

        public static final int alipay=0x7f020003;

        public static final int app_bg=0x7f020004;

        public static final int app_icon=0x7f020005;

        public static final int app_login_bg=0x7f020006;

        public static final int app_main_rank_bg=0x7f020007;

        public static final int at_back=0x7f020008;

        public static final int background=0x7f02025e;

        public static final int baobei_1=0x7f020009;

        public static final int baobei_10=0x7f02000a;

        public static final int baobei_11=0x7f02000b;

        public static final int baobei_12=0x7f02000c;

        public static final int baobei_13=0x7f02000d;

        public static final int baobei_14=0x7f02000e;

        public static final int baobei_15=0x7f02000f;

        public static final int baobei_16=0x7f020010;

        public static final int baobei_17=0x7f020011;

        public static final int baobei_18=0x7f020012;

        public static final int baobei_19=0x7f020013;

        public static final int baobei_2=0x7f020014;

        public static final int baobei_20=0x7f020015;

        public static final int baobei_21=0x7f020016;

        public static final int baobei_22=0x7f020017;

        public static final int baobei_23=0x7f020018;

        public static final int baobei_3=0x7f020019;

        public static final int baobei_4=0x7f02001a;

        public static final int baobei_5=0x7f02001b;

        public static final int baobei_6=0x7f02001c;

        public static final int baobei_7=0x7f02001d;

        public static final int baobei_8=0x7f02001e;

        public static final int baobei_9=0x7f02001f;

        public static final int bg=0x7f020020;

        public static final int big_wheel_rule=0x7f020021;

        public static final int big_wheel_tip=0x7f020022;

        public static final int big_wheel_tip_icon=0x7f020023;

        public static final int big_wheel_title=0x7f020024;

        public static final int black=0x7f020257;

        public static final int blue=0x7f020259;

        public static final int blue_btn_bg=0x7f020025;

        public static final int blue_round_btn=0x7f020026;

        public static final int bottom_deal_selector=0x7f020027;

        public static final int bottom_friend_selector=0x7f020028;

        public static final int bottom_more_selector=0x7f020029;

        public static final int bottom_rank_selector=0x7f02002a;

        public static final int bottom_task_selector=0x7f02002b;

        public static final int boy_icon=0x7f02002c;

        public static final int broadcast_bg=0x7f02002d;

        public static final int btn_back=0x7f02002e;

        public static final int buy_six_bg=0x7f02002f;

        public static final int card_back=0x7f020030;

        public static final int card_diamonds_2=0x7f020031;

        public static final int center_right_menu_bg=0x7f020032;

        public static final int chang_secret=0x7f020033;

        public static final int change_psw=0x7f020034;

        public static final int chat_input_bg=0x7f020035;

        public static final int chose_no=0x7f020036;

        public static final int chose_yes=0x7f020037;

        public static final int chuji_chang=0x7f020038;

        public static final int close=0x7f020039;

        public static final int coin_100w=0x7f02003a;

        public static final int coin_10w=0x7f02003b;

        public static final int coin_1k=0x7f02003c;

        public static final int coin_1w=0x7f02003d;

        public static final int coin_2k=0x7f02003e;

        public static final int coin_2w=0x7f02003f;

        public static final int coin_5k=0x7f020040;

        public static final int coins_icon_1=0x7f020041;

        public static final int coins_icon_2=0x7f020042;

        public static final int coins_icon_3=0x7f020043;

        public static final int coins_icon_4=0x7f020044;

        public static final int coins_icon_5=0x7f020045;

        public static final int coins_icon_6=0x7f020046;

        public static final int com_top_bg=0x7f020047;

        public static final int comm_tip_bg=0x7f020048;

        public static final int comm_tip_top=0x7f020049;

        public static final int convert1=0x7f02004a;

        public static final int convert2=0x7f02004b;

        public static final int convert3=0x7f02004c;

        public static final int convert_btn_bg=0x7f02004d;

        public static final int dalunpan_btn=0x7f02004e;

        public static final int dangpu=0x7f02004f;

        public static final int day_reward_yes=0x7f020050;

        public static final int del_friends_btn=0x7f020051;

        public static final int diandang=0x7f020052;

        public static final int dice_1=0x7f020053;

        public static final int dice_2=0x7f020054;

        public static final int dice_3=0x7f020055;

        public static final int dice_4=0x7f020056;

        public static final int dice_5=0x7f020057;

        public static final int dice_6=0x7f020058;

        public static final int dice_anim=0x7f020059;

        public static final int dice_anim_1=0x7f02005a;

        public static final int dice_anim_10=0x7f02005b;

        public static final int dice_anim_11=0x7f02005c;

        public static final int dice_anim_12=0x7f02005d;

        public static final int dice_anim_13=0x7f02005e;

        public static final int dice_anim_14=0x7f02005f;

        public static final int dice_anim_15=0x7f020060;

        public static final int dice_anim_16=0x7f020061;

        public static final int dice_anim_17=0x7f020062;

        public static final int dice_anim_18=0x7f020063;

        public static final int dice_anim_19=0x7f020064;

        public static final int dice_anim_2=0x7f020065;

        public static final int dice_anim_20=0x7f020066;

        public static final int dice_anim_21=0x7f020067;

        public static final int dice_anim_22=0x7f020068;

        public static final int dice_anim_23=0x7f020069;

        public static final int dice_anim_24=0x7f02006a;

        public static final int dice_anim_25=0x7f02006b;

        public static final int dice_anim_26=0x7f02006c;

        public static final int dice_anim_3=0x7f02006d;

        public static final int dice_anim_4=0x7f02006e;

        public static final int dice_anim_5=0x7f02006f;

        public static final int dice_anim_6=0x7f020070;

        public static final int dice_anim_7=0x7f020071;

        public static final int dice_anim_8=0x7f020072;

        public static final int dice_anim_9=0x7f020073;

        public static final int dice_beijing=0x7f020074;

        public static final int dice_chouma_100w=0x7f020075;

        public static final int dice_chouma_10w=0x7f020076;

        public static final int dice_chouma_1k=0x7f020077;

        public static final int dice_chouma_1w=0x7f020078;

        public static final int dice_chouma_bg=0x7f020079;

        public static final int dice_info_bg=0x7f02007a;

        public static final int dice_info_right=0x7f02007b;

        public static final int dice_jieguo_bg=0x7f02007c;

        public static final int dice_jiesuan_item_bg=0x7f02007d;

        public static final int dice_jiesuan_you=0x7f02007e;

        public static final int dice_jiesuan_zuo=0x7f02007f;

        public static final int dice_jinbi__03=0x7f020080;

        public static final int dice_jinbi__04=0x7f020081;

        public static final int dice_jinbi__05=0x7f020082;

        public static final int dice_jinbi__08=0x7f020083;

        public static final int dice_jinbi__09=0x7f020084;

        public static final int dice_jinbi__11=0x7f020085;

        public static final int dice_jinbi__12=0x7f020086;

        public static final int dice_jinbi__13=0x7f020087;

        public static final int dice_jinbi__15=0x7f020088;

        public static final int dice_jinbi_many=0x7f020089;

        public static final int dice_left_info=0x7f02008a;

        public static final int dice_maiding=0x7f02008b;

        public static final int dice_result_howpour_bg=0x7f02008c;

        public static final int dice_result_item_bg=0x7f02008d;

        public static final int dice_shouru_title=0x7f02008e;

        public static final int dice_shouyi_title=0x7f02008f;

        public static final int dice_tip_bg=0x7f020090;

        public static final int dice_touzhu=0x7f020091;

        public static final int dice_xuanzhuan=0x7f020092;

        public static final int edit_bg=0x7f020093;

        public static final int first_place=0x7f020094;

        public static final int friend_gradebg=0x7f020095;

        public static final int friend_offline=0x7f020096;

        public static final int friend_radiobutton=0x7f020097;

        public static final int friendadd_cancel=0x7f020098;

        public static final int friendadd_confirm=0x7f020099;

        public static final int friendadd_edittext=0x7f02009a;

        public static final int friendadd_input=0x7f02009b;

        public static final int friendadd_inputext=0x7f02009c;

        public static final int friends_act_bg=0x7f02009d;

        public static final int friends_btn_selector=0x7f02009e;

        public static final int friends_icon=0x7f02009f;

        public static final int friends_kefu=0x7f0200a0;

        public static final int friends_kefu_item_bg=0x7f0200a1;

        public static final int friends_msg_textbg1=0x7f0200a2;

        public static final int friends_msg_textbg2=0x7f0200a3;

        public static final int friends_msgbg=0x7f0200a4;

        public static final int friends_online=0x7f0200a5;

        public static final int frist_charge_btn=0x7f0200a6;

        public static final int frist_recharge_bg=0x7f0200a7;

        public static final int gamecard=0x7f0200a8;

        public static final int gems_icon_1=0x7f0200a9;

        public static final int gems_icon_2=0x7f0200aa;

        public static final int gems_icon_3=0x7f0200ab;

        public static final int gems_icon_4=0x7f0200ac;

        public static final int gems_icon_5=0x7f0200ad;

        public static final int gems_icon_6=0x7f0200ae;

        public static final int gems_icon_7=0x7f0200af;

        public static final int gems_icon_8=0x7f0200b0;

        public static final int gif_bg=0x7f0200b1;

        public static final int gift_01=0x7f0200b2;

        public static final int gift_02=0x7f0200b3;

        public static final int gift_03=0x7f0200b4;

        public static final int gift_04=0x7f0200b5;

        public static final int gift_05=0x7f0200b6;

        public static final int girl_icon=0x7f0200b7;

        public static final int grade_noral_vip=0x7f0200b8;

        public static final int gray=0x7f020258;

        public static final int gray_btn_bg=0x7f0200b9;

        public static final int gray_round_btn=0x7f0200ba;

        public static final int gray_white=0x7f02025b;

        public static final int green=0x7f02025f;

        public static final int hall_broadbtn=0x7f0200bb;

        public static final int hall_broadtextbg=0x7f0200bc;

        public static final int hall_setbtn=0x7f0200bd;

        public static final int halltrans=0x7f0200be;

        public static final int horn_icon=0x7f0200bf;

        public static final int infobg=0x7f0200c0;

        public static final int informantbg=0x7f0200c1;

        public static final int invite_details=0x7f0200c2;

        public static final int invite_title=0x7f0200c3;

        public static final int invite_verification=0x7f0200c4;

        public static final int jia_btn=0x7f0200c5;

        public static final int jian_btn=0x7f0200c6;

        public static final int jie_suan_bg=0x7f0200c7;

        public static final int jindu_bg=0x7f0200c8;

        public static final int kefu_mm=0x7f0200c9;

        public static final int left_rank_bg=0x7f0200ca;

        public static final int liantong=0x7f0200cb;

        public static final int limit_text_bg=0x7f0200cc;

        public static final int loading=0x7f0200cd;

        public static final int loading_frame_1=0x7f0200ce;

        public static final int loading_frame_2=0x7f0200cf;

        public static final int loading_frame_3=0x7f0200d0;

        public static final int loading_frame_4=0x7f0200d1;

        public static final int loading_frame_5=0x7f0200d2;

        public static final int loding_bg=0x7f0200d3;

        public static final int login_input_bg=0x7f0200d4;

        public static final int login_trans=0x7f0200d5;

        public static final int lottery_baozi=0x7f0200d6;

        public static final int lottery_close=0x7f0200d7;

        public static final int lottery_context=0x7f0200d8;

        public static final int lottery_duizi=0x7f0200d9;

        public static final int lottery_icon=0x7f0200da;

        public static final int lottery_jinhua=0x7f0200db;

        public static final int lottery_last_bg=0x7f0200dc;

        public static final int lottery_now_money_bg=0x7f0200dd;

        public static final int lottery_pour=0x7f0200de;
		public static final int main_mm_anim = 0x7f0200df;
		public static final int match_user_info = 0x7f0200e0;
		public static final int motoring1 = 0x7f0200e1;
		public static final int motoring2 = 0x7f0200e2;
		public static final int motoring3 = 0x7f0200e3;
		public static final int motoring4 = 0x7f0200e4;
		public static final int motoring5 = 0x7f0200e5;
		public static final int motoring6 = 0x7f0200e6;
		public static final int motoring7 = 0x7f0200e7;
		public static final int motoring8 = 0x7f0200e8;
		public static final int normal_gif_1 = 0x7f0200e9;
		public static final int normal_gif_10 = 0x7f0200ea;
		public static final int normal_gif_11 = 0x7f0200eb;
		public static final int normal_gif_12 = 0x7f0200ec;
		public static final int normal_gif_13 = 0x7f0200ed;
		public static final int normal_gif_14 = 0x7f0200ee;
		public static final int normal_gif_15 = 0x7f0200ef;
		public static final int normal_gif_16 = 0x7f0200f0;
		public static final int normal_gif_17 = 0x7f0200f1;
		public static final int normal_gif_2 = 0x7f0200f2;
		public static final int normal_gif_3 = 0x7f0200f3;
		public static final int normal_gif_4 = 0x7f0200f4;
		public static final int normal_gif_5 = 0x7f0200f5;
		public static final int normal_gif_6 = 0x7f0200f6;
		public static final int normal_gif_7 = 0x7f0200f7;
		public static final int normal_gif_8 = 0x7f0200f8;
		public static final int normal_gif_9 = 0x7f0200f9;
		public static final int private_suo = 0x7f0200fa;
		public static final int private_suo_kai = 0x7f0200fb;
		public static final int purple_btn_bg = 0x7f0200fc;
		public static final int rank_1_icon = 0x7f0200fd;
		public static final int rank_2_icon = 0x7f0200fe;
		public static final int rank_3_icon = 0x7f0200ff;
		public static final int rank_drop = 0x7f020100;
		public static final int rank_pook = 0x7f020101;
		public static final int rank_rise = 0x7f020102;
		public static final int rank_still = 0x7f020103;
		public static final int reward_yellow_light = 0x7f020104;
		public static final int room_back = 0x7f020105;
		public static final int room_lose = 0x7f020106;
		public static final int room_lose_title = 0x7f020107;
		public static final int room_win = 0x7f020108;
		public static final int room_win_title = 0x7f020109;
		public static final int set_click_normal = 0x7f02010a;
		public static final int set_click_pressed = 0x7f02010b;
		public static final int task_day_1_icon = 0x7f02010c;
		public static final int task_day_2_icon = 0x7f02010d;
		public static final int task_day_3_icon = 0x7f02010e;
		public static final int task_day_4_icon = 0x7f02010f;
		public static final int task_day_5_icon = 0x7f020110;
		public static final int task_day_6_icon = 0x7f020111;
		public static final int task_day_7_icon = 0x7f020112;
		public static final int task_day_8_icon = 0x7f020113;
		public static final int task_system_10_icon = 0x7f020114;
		public static final int task_system_11_icon = 0x7f020115;
		public static final int task_system_12_icon = 0x7f020116;
		public static final int task_system_1_icon = 0x7f020117;
		public static final int task_system_2_icon = 0x7f020118;
		public static final int task_system_3_icon = 0x7f020119;
		public static final int task_system_4_icon = 0x7f02011a;
		public static final int task_system_5_icon = 0x7f02011b;
		public static final int task_system_6_icon = 0x7f02011c;
		public static final int task_system_7_icon = 0x7f02011d;
		public static final int task_system_8_icon = 0x7f02011e;
		public static final int task_system_9_icon = 0x7f02011f;
		public static final int tigermachine_p0 = 0x7f020120;
		public static final int tigermachine_p1 = 0x7f020121;
		public static final int tigermachine_p2 = 0x7f020122;
		public static final int tigermachine_p3 = 0x7f020123;
		public static final int tigermachine_p4 = 0x7f020124;
		public static final int tigermachine_p5 = 0x7f020125;
		public static final int tigermachine_p6 = 0x7f020126;
		public static final int tigermachine_p7 = 0x7f020127;
		public static final int tigermachine_p8 = 0x7f020128;
		public static final int tool_broad = 0x7f020129;
		public static final int tool_fan6 = 0x7f02012a;
		public static final int tool_huanpai = 0x7f02012b;
		public static final int tool_jin5 = 0x7f02012c;
		public static final int tool_tiren = 0x7f02012d;
		public static final int touming = 0x7f02012e;
		public static final int user_icon_default_m = 0x7f02012f;
		public static final int user_icon_default_w = 0x7f020130;
		public static final int user_info_zhuan = 0x7f020131;
		public static final int vip_jin = 0x7f020132;
		public static final int vip_level_big_icon_1 = 0x7f020133;
		public static final int vip_level_big_icon_10 = 0x7f020134;
		public static final int vip_level_big_icon_11 = 0x7f020135;
		public static final int vip_level_big_icon_12 = 0x7f020136;
		public static final int vip_level_big_icon_13 = 0x7f020137;
		public static final int vip_level_big_icon_14 = 0x7f020138;
		public static final int vip_level_big_icon_15 = 0x7f020139;
		public static final int vip_level_big_icon_16 = 0x7f02013a;
		public static final int vip_level_big_icon_17 = 0x7f02013b;
		public static final int vip_level_big_icon_18 = 0x7f02013c;
		public static final int vip_level_big_icon_19 = 0x7f02013d;
		public static final int vip_level_big_icon_2 = 0x7f02013e;
		public static final int vip_level_big_icon_20 = 0x7f02013f;
		public static final int vip_level_big_icon_21 = 0x7f020140;
		public static final int vip_level_big_icon_22 = 0x7f020141;
		public static final int vip_level_big_icon_23 = 0x7f020142;
		public static final int vip_level_big_icon_24 = 0x7f020143;
		public static final int vip_level_big_icon_25 = 0x7f020144;
		public static final int vip_level_big_icon_3 = 0x7f020145;
		public static final int vip_level_big_icon_4 = 0x7f020146;
		public static final int vip_level_big_icon_5 = 0x7f020147;
		public static final int vip_level_big_icon_6 = 0x7f020148;
		public static final int vip_level_big_icon_7 = 0x7f020149;
		public static final int vip_level_big_icon_8 = 0x7f02014a;
		public static final int vip_level_big_icon_9 = 0x7f02014b;
		public static final int vip_tong = 0x7f02014c;
		public static final int vip_yin = 0x7f02014d;
		public static final int weixin = 0x7f02014e;
		public static final int wrslot_num_time = 0x7f02014f;
		public static final int xinyongka = 0x7f020150;
		public static final int yellow_btn_bg = 0x7f020151;
		public static final int yellow_round_btn = 0x7f020152;
		public static final int yidong = 0x7f020153;
		public static final int yinlian = 0x7f020154;
		public static final int mp_win_anim = 0x7f0201a0;
	}
	public static final class layout {
        public static final int about_help_item=0x7f030000;
        public static final int activity_loading=0x7f030001;
        public static final int activity_lottery_trend=0x7f030002;
        public static final int activity_room=0x7f030003;
        public static final int activity_task=0x7f030004;
        public static final int activity_task_everyday=0x7f030005;
        public static final int activity_task_item=0x7f030006;
        public static final int activity_task_system=0x7f030007;
        public static final int activity_update_game=0x7f030008;
        public static final int app_activity_brower=0x7f030009;
        public static final int app_dice_item=0x7f03000a;
        public static final int app_dice_result=0x7f03000b;
        public static final int app_dice_view=0x7f03000c;
        public static final int app_frist_recharge=0x7f03000d;
        public static final int app_left_rank_big_item=0x7f03000e;
        public static final int app_left_rank_small_item=0x7f03000f;
        public static final int app_login_view=0x7f030010;
        public static final int app_lottery_pour_btn=0x7f030011;
        public static final int app_luck_wheel=0x7f030012;
        public static final int app_main=0x7f030013;
        public static final int app_main_bottom=0x7f030014;
        public static final int app_main_center=0x7f030015;
        public static final int app_main_center_left1=0x7f030016;
        public static final int app_main_center_left2=0x7f030017;
        public static final int app_main_center_right1=0x7f030018;
        public static final int app_main_center_right_amuse_menu=0x7f030019;
        public static final int app_main_center_right_game_menu=0x7f03001a;
        public static final int app_main_center_right_menu=0x7f03001b;
        public static final int app_main_friends_view=0x7f03001c;
        public static final int app_main_head=0x7f03001d;
        public static final int app_main_rank_view=0x7f03001e;
        public static final int app_main_shop_view=0x7f03001f;
        public static final int app_main_trading_view=0x7f030020;
        public static final int app_money_tree=0x7f030021;
        public static final int app_more_pop_view=0x7f030022;
        public static final int app_payment_item=0x7f030023;
        public static final int app_private_inputpsw=0x7f030024;
        public static final int app_private_room=0x7f030025;
        public static final int app_private_room_create=0x7f030026;
        public static final int app_private_room_item=0x7f030027;
        public static final int app_purse_help=0x7f030028;
        public static final int app_quick_store=0x7f030029;
        public static final int app_rank_coin_tip=0x7f03002a;
        public static final int app_rank_moral_tip=0x7f03002b;
        public static final int app_rank_start_tip=0x7f03002c;
        public static final int app_recharge_center=0x7f03002d;
        public static final int app_reward_login=0x7f03002e;
        public static final int app_right_menu_item=0x7f03002f;
        public static final int app_room_chat=0x7f030030;
        public static final int app_room_chat_item=0x7f030031;
        public static final int app_room_diandang=0x7f030032;
        public static final int app_room_lottery=0x7f030033;
        public static final int app_room_lottery_chart=0x7f030034;
        public static final int app_room_lottery_rule=0x7f030035;
        public static final int app_room_result=0x7f030036;
        public static final int app_room_result_item=0x7f030037;
        public static final int app_shop_coin_item=0x7f030038;
        public static final int app_shop_convert_item=0x7f030039;
        public static final int app_shop_gems_item=0x7f03003a;
        public static final int app_shop_tool_item=0x7f03003b;
        public static final int app_shop_tran_item=0x7f03003c;
        public static final int app_shop_vip=0x7f03003d;
        public static final int app_shop_vip_item=0x7f03003e;
        public static final int app_trading_sell_gold=0x7f03003f;
        public static final int app_user_info=0x7f030040;
        public static final int app_user_purse=0x7f030041;
        public static final int app_user_tool_item=0x7f030042;
        public static final int app_user_tran_item=0x7f030043;
        public static final int app_vip_know=0x7f030044;
        public static final int broad_item=0x7f030045;
        public static final int broadcast_line=0x7f030046;
        public static final int chat_gif_item=0x7f030047;
        public static final int chat_msg_item=0x7f030048;
        public static final int dice_dialog=0x7f030049;
        public static final int drop_coin=0x7f03004a;
        public static final int fast_item_money=0x7f03004b;
        public static final int friend_emy_item=0x7f03004c;
        public static final int friend_item=0x7f03004d;
        public static final int friends_msg=0x7f03004e;
        public static final int friends_msg_views=0x7f03004f;
        public static final int friends_msg_views_right=0x7f030050;
        public static final int gift_send_pop=0x7f030051;
        public static final int gift_tool_item=0x7f030052;
        public static final int hall_set_view=0x7f030053;
        public static final int informant_view=0x7f030054;
        public static final int list_content=0x7f030055;
        public static final int loading=0x7f030056;
        public static final int match_lose=0x7f030057;
        public static final int match_win=0x7f030058;
        public static final int moneytree_upgrade=0x7f030059;
        public static final int msg_notice=0x7f03005a;
        public static final int msg_sysnotice=0x7f03005b;
        public static final int mymsg_sysnotice=0x7f03005c;
        public static final int off_notice_view=0x7f03005d;
        public static final int pop_account_security=0x7f03005e;
        public static final int pop_automatic_login=0x7f03005f;
        public static final int pop_broad_view=0x7f030060;
        public static final int pop_card_change=0x7f030061;
        public static final int pop_change_psd=0x7f030062;
        public static final int pop_change_secret=0x7f030063;
        public static final int pop_chongzhi=0x7f030064;
        public static final int pop_chongzhi_phone=0x7f030065;
        public static final int pop_chongzhi_zuan=0x7f030066;
        public static final int pop_comm_tip=0x7f030067;
        public static final int pop_dice_result_myitem=0x7f030068;
        public static final int pop_dice_result_otheritem=0x7f030069;
        public static final int pop_exchange_help=0x7f03006a;
        public static final int pop_exit=0x7f03006b;
        public static final int pop_feedback=0x7f03006c;
        public static final int pop_find_password=0x7f03006d;
        public static final int pop_friend_add=0x7f03006e;
        public static final int pop_gold_anim=0x7f03006f;
        public static final int pop_hall_help=0x7f030070;
        public static final int pop_integral=0x7f030071;
        public static final int pop_mp_cut_net=0x7f030072;
        public static final int pop_mp_exit=0x7f030073;
        public static final int pop_mp_gameover_result=0x7f030074;
        public static final int pop_mp_help=0x7f030075;
        public static final int pop_mp_history=0x7f030076;
        public static final int pop_mp_result=0x7f030077;
        public static final int pop_mp_result_ranking_item=0x7f030078;
        public static final int pop_mp_show_banker=0x7f030079;
        public static final int pop_msgnotice=0x7f03007a;
        public static final int pop_notice_tip=0x7f03007b;
        public static final int pop_pay_loding=0x7f03007c;
        public static final int pop_purse_tip=0x7f03007d;
        public static final int pop_recharge_center=0x7f03007e;
        public static final int pop_regist=0x7f03007f;
        public static final int pop_reward_day_item=0x7f030080;
        public static final int pop_reward_set=0x7f030081;
        public static final int pop_room_back=0x7f030082;
        public static final int pop_room_lottery_result=0x7f030083;
        public static final int pop_room_moneybuygold=0x7f030084;
        public static final int pop_room_rule=0x7f030085;
        public static final int pop_room_zuanbuygold=0x7f030086;
        public static final int pop_task=0x7f030087;
        public static final int rankcoin_item=0x7f030088;
        public static final int rankmoral_item=0x7f030089;
        public static final int ranknewstart_item=0x7f03008a;
        public static final int slot_item=0x7f03008b;
        public static final int slot_moneypay_view=0x7f03008c;
        public static final int slotmac_betnitem=0x7f03008d;
        public static final int slotmac_explain_view=0x7f03008e;
        public static final int slotmac_item=0x7f03008f;
        public static final int slotmacbetn_view=0x7f030090;
        public static final int toast=0x7f030091;
        public static final int trading_gold_item=0x7f030092;
        public static final int wap_pay_main=0x7f030093;
        public static final int wheel_view=0x7f030094;
        public static final int yaya_loginview=0x7f030095;
        public static final int yaya_main=0x7f030096;
        public static final int yaya_room=0x7f030097;
	}
	public static final class id {
        public static final int result_title=0x7f0a014e;
        public static final int reward_how_day=0x7f0a02d4;
        public static final int reward_how_money=0x7f0a02d7;
        public static final int reward_img=0x7f0a02d6;
        public static final int reward_linear=0x7f0a02d3;
        public static final int reward_luck_draw=0x7f0a011d;
        public static final int reward_lucky_bg=0x7f0a0113;
        public static final int reward_money=0x7f0a0117;
        public static final int reward_receive=0x7f0a011b;
        public static final int reward_up_btn=0x7f0a011c;
        public static final int reward_up_text=0x7f0a0118;
        public static final int reward_vip=0x7f0a0115;
        public static final int right_amuse_menu=0x7f0a0092;
        public static final int right_back_btn=0x7f0a0090;
        public static final int right_game_menu=0x7f0a0091;
        public static final int ring_num=0x7f0a0187;
        public static final int rise=0x7f0a0304;
        public static final int rmd=0x7f0a00e9;
        public static final int room=0x7f0a0006;
        public static final int room_bottom_bg=0x7f0a0008;
        public static final int room_chat_ts=0x7f0a0128;
        public static final int room_chat_uname=0x7f0a012b;
        public static final int room_chat_utext=0x7f0a012c;
        public static final int room_chongzhi_btn_huafei=0x7f0a02c2;
        public static final int room_chongzhi_btn_lianntong=0x7f0a02be;
        public static final int room_chongzhi_btn_play=0x7f0a02c1;
        public static final int room_chongzhi_btn_shengzhouhang=0x7f0a02bf;
        public static final int room_chongzhi_btn_xinyongka=0x7f0a02c0;
        public static final int room_chongzhi_btn_yinglian=0x7f0a02bd;
        public static final int room_chongzhi_btn_zhifubao=0x7f0a02bc;
        public static final int room_chongzhi_detailed=0x7f0a02bb;
        public static final int room_host=0x7f0a0103;
        public static final int room_how_money=0x7f0a02e0;
        public static final int room_how_zuan=0x7f0a02e9;
        public static final int room_kuaisugoumai=0x7f0a02e1;
        public static final int room_lock=0x7f0a0106;
        public static final int room_menpai=0x7f0a0107;
        public static final int room_moneybuygold_btn1=0x7f0a02e2;
        public static final int room_moneybuygold_btn2=0x7f0a02e3;
        public static final int room_moneybuygold_btn3=0x7f0a02e4;
        public static final int room_moneybuygold_btn4=0x7f0a02e5;
        public static final int room_moneybuygold_btn5=0x7f0a02e6;
        public static final int room_moneybuygold_btn6=0x7f0a02e7;
        public static final int room_name=0x7f0a0102;
        public static final int room_num=0x7f0a0104;
        public static final int room_percent=0x7f0a0108;
        public static final int room_pour=0x7f0a003d;
        public static final int room_price=0x7f0a0105;
        public static final int room_rule_close=0x7f0a02e8;
        public static final int room_top_bg=0x7f0a0007;
        public static final int room_type=0x7f0a01be;
        public static final int room_zuanbuygold_btn1=0x7f0a02ea;
        public static final int room_zuanbuygold_btn2=0x7f0a02eb;
        public static final int room_zuanbuygold_btn3=0x7f0a02ec;
        public static final int room_zuanbuygold_btn4=0x7f0a02ed;
        public static final int room_zuanbuygold_btn5=0x7f0a02ee;
        public static final int room_zuanbuygold_btn6=0x7f0a02ef;
        public static final int rule=0x7f0a02db;
        public static final int save_add=0x7f0a0199;
        public static final int save_money=0x7f0a019a;
        public static final int save_reduce=0x7f0a019b;
        public static final int scroll_lay=0x7f0a030b;
        public static final int second_dice=0x7f0a0028;
        public static final int secret_edit=0x7f0a02d2;
        public static final int secret_lay=0x7f0a02d0;
        public static final int secret_question=0x7f0a02cf;
        public static final int select_golds=0x7f0a0168;
        public static final int self_coins=0x7f0a0295;
        public static final int self_name=0x7f0a0294;
        public static final int self_wincoins=0x7f0a0282;
        public static final int sell_btn_gold=0x7f0a00db;
        public static final int send_bt=0x7f0a021e;
        public static final int set_call=0x7f0a01f6;
        public static final int set_currversions=0x7f0a01eb;
        public static final int set_djzqq=0x7f0a01f1;
        public static final int set_feedbackbtn=0x7f0a01d8;
        public static final int set_friendbtn=0x7f0a01d4;
        public static final int set_help=0x7f0a01e1;
        public static final int set_helpbtn=0x7f0a01d6;
        public static final int set_ser=0x7f0a01f0;
        public static final int set_serbtn=0x7f0a01d7;
        public static final int set_sercall=0x7f0a01f3;
        public static final int set_serqq=0x7f0a01f2;
        public static final int set_sysbtn=0x7f0a01d3;
        public static final int set_tj=0x7f0a01e3;
        public static final int set_update=0x7f0a01e8;
        public static final int set_update_content=0x7f0a01ee;
        public static final int set_update_title=0x7f0a01ed;
        public static final int set_updatebtn=0x7f0a01d5;
        public static final int set_user_id=0x7f0a01e5;
        public static final int set_versions=0x7f0a01ec;
        public static final int setting=0x7f0a02de;
        public static final int sex=0x7f0a01bc;
        public static final int sex_text=0x7f0a0177;
        public static final int shaiziwang=0x7f0a009f;
        public static final int share_invpeople=0x7f0a01e4;
        public static final int shop_btn_group=0x7f0a00c7;
        public static final int shop_chengbao_add=0x7f0a0136;
        public static final int shop_chengbao_diandang=0x7f0a0137;
        public static final int shop_chengbao_diandangnum=0x7f0a0135;
        public static final int shop_chengbao_number=0x7f0a0133;
        public static final int shop_chengbao_subtract=0x7f0a0134;
        public static final int shop_close=0x7f0a00d0;
        public static final int shop_coins=0x7f0a00c9;
        public static final int shop_coins_grid=0x7f0a00d2;
        public static final int shop_coins_text=0x7f0a00cf;
        public static final int shop_convert=0x7f0a00cd;
        public static final int shop_convert_grid=0x7f0a00d6;
        public static final int shop_gems=0x7f0a00c8;
        public static final int shop_gems_grid=0x7f0a00d1;
        public static final int shop_gems_text=0x7f0a00ce;
        public static final int shop_jiezhi_add=0x7f0a0131;
        public static final int shop_jiezhi_diandang=0x7f0a0132;
        public static final int shop_jiezhi_diandangnum=0x7f0a0130;
        public static final int shop_jiezhi_number=0x7f0a012e;
        public static final int shop_jiezhi_subtract=0x7f0a012f;
        public static final int shop_number_money=0x7f0a00d9;
        public static final int shop_number_zuan=0x7f0a00da;
        public static final int shop_tools=0x7f0a00cc;
        public static final int shop_tools_grid=0x7f0a00d5;
        public static final int shop_trans=0x7f0a00cb;
        public static final int shop_trans_grid=0x7f0a00d4;
        public static final int shop_vip=0x7f0a00ca;
        public static final int shop_vip_grid=0x7f0a0164;
        public static final int shop_vip_view=0x7f0a00d3;
        public static final int shuiguoji=0x7f0a009e;
        public static final int siren=0x7f0a00aa;
        public static final int siren_limit=0x7f0a00ab;
        public static final int slot_0=0x7f0a0341;
        public static final int slot_1=0x7f0a0343;
        public static final int slot_2=0x7f0a0345;
        public static final int slot_3=0x7f0a0347;
        public static final int slot_mac_betn=0x7f0a0348;
        public static final int slot_mac_details=0x7f0a033e;
        public static final int slot_mac_start=0x7f0a034a;
        public static final int slot_mac_win=0x7f0a033d;
        public static final int slot_relay=0x7f0a0332;
        public static final int slot_relay1=0x7f0a0315;
        public static final int slot_relay10=0x7f0a031e;
        public static final int slot_relay11=0x7f0a031f;
        public static final int slot_relay12=0x7f0a0320;
        public static final int slot_relay13=0x7f0a0321;
        public static final int slot_relay14=0x7f0a0322;
        public static final int slot_relay15=0x7f0a0323;
        public static final int slot_relay16=0x7f0a0324;
        public static final int slot_relay17=0x7f0a0325;
        public static final int slot_relay18=0x7f0a0326;
        public static final int slot_relay19=0x7f0a0327;
        public static final int slot_relay2=0x7f0a0316;
        public static final int slot_relay3=0x7f0a0317;
        public static final int slot_relay4=0x7f0a0318;
        public static final int slot_relay5=0x7f0a0319;
        public static final int slot_relay6=0x7f0a031a;
        public static final int slot_relay7=0x7f0a031b;
        public static final int slot_relay8=0x7f0a031c;
        public static final int slot_relay9=0x7f0a031d;
        public static final int slot_wheel_relay=0x7f0a0342;
        public static final int slotamc_luckfruit=0x7f0a0340;
        public static final int slotex_1=0x7f0a030d;
        public static final int slotex_2=0x7f0a030e;
        public static final int slotex_3=0x7f0a030f;
        public static final int slotex_4=0x7f0a0310;
        public static final int slotex_5=0x7f0a0311;
        public static final int slotex_6=0x7f0a0312;
        public static final int slotex_7=0x7f0a0313;
        public static final int slotex_8=0x7f0a0314;
        public static final int slotex_top=0x7f0a030c;
        public static final int slotmac_close=0x7f0a034b;
        public static final int slotmac_ex_relay=0x7f0a0334;
        public static final int slotmac_fruitrelay=0x7f0a034c;
        public static final int slotmac_furitclick=0x7f0a034d;
        public static final int slotmac_grid=0x7f0a034e;
        public static final int slotmac_win_relay=0x7f0a033c;
        public static final int socket_break=0x7f0a005e;
        public static final int status=0x7f0a01bd;
        public static final int str=0x7f0a0274;
        public static final int sure=0x7f0a0203;
        public static final int sure_pwd=0x7f0a00ed;
        public static final int surface=0x7f0a000a;
        public static final int sys_activity=0x7f0a02b0;
        public static final int table=0x7f0a0009;
        public static final int task_back=0x7f0a000b;
        public static final int task_btn_one=0x7f0a0015;
        public static final int task_day=0x7f0a000e;
        public static final int task_day_listview=0x7f0a0011;
        public static final int task_item_detailed=0x7f0a0014;
        public static final int task_item_icon=0x7f0a0012;
        public static final int task_item_name=0x7f0a0013;
        public static final int task_radio_btn=0x7f0a000c;
        public static final int task_system=0x7f0a000d;
        public static final int task_system_listview=0x7f0a0016;
        public static final int task_text=0x7f0a0010;
        public static final int text=0x7f0a0002;
        public static final int text1=0x7f0a01ea;
        public static final int text2=0x7f0a021c;
        public static final int text3=0x7f0a0220;
        public static final int text4=0x7f0a0221;
        public static final int textView1=0x7f0a00f4;
        public static final int text_1=0x7f0a02c7;
        public static final int text_2=0x7f0a02c9;
        public static final int text_3=0x7f0a02cb;
        public static final int text_4=0x7f0a02ce;
        public static final int text_5=0x7f0a02d1;
        public static final int text_law=0x7f0a01fa;
        public static final int three=0x7f0a0272;
        public static final int time=0x7f0a00e4;
        public static final int tip_no=0x7f0a00b3;
        public static final int title=0x7f0a0000;
        public static final int tool=0x7f0a01a1;
        public static final int tool_icon=0x7f0a01a4;
        public static final int tool_name=0x7f0a01a3;
        public static final int tool_num=0x7f0a01a5;
        public static final int tool_title=0x7f0a01a2;
        public static final int top_relay=0x7f0a0333;
        public static final int top_text=0x7f0a0335;
        public static final int top_text1=0x7f0a0336;
        public static final int top_text2=0x7f0a0337;
        public static final int top_text3=0x7f0a0338;
        public static final int top_text4=0x7f0a0339;
        public static final int top_text5=0x7f0a033a;
        public static final int top_text6=0x7f0a033b;
        public static final int total_pour=0x7f0a0023;
        public static final int tower=0x7f0a0244;
        public static final int towerText=0x7f0a024a;
        public static final int trading_gold_btn=0x7f0a032e;
        public static final int trading_gold_coins=0x7f0a032b;
        public static final int trading_gold_gems=0x7f0a032d;
        public static final int trading_gold_onezuan=0x7f0a032c;
        public static final int trading_goldsell_name=0x7f0a032a;
        public static final int tran=0x7f0a01a6;
        public static final int tran_icon=0x7f0a01a9;
        public static final int tran_limit=0x7f0a01a8;
        public static final int tran_name=0x7f0a01a7;
        public static final int tran_time=0x7f0a01aa;
        public static final int tran_title=0x7f0a0158;
        public static final int tran_use=0x7f0a01ab;
        public static final int tuhao=0x7f0a00a4;
        public static final int tuhao_limit=0x7f0a00a5;
        public static final int two=0x7f0a0271;
        public static final int two_btn=0x7f0a0232;
        public static final int u_icon=0x7f0a01ca;
        public static final int u_msg=0x7f0a01cb;
        public static final int u_nick=0x7f0a0174;
        public static final int u_sex=0x7f0a0178;
        public static final int u_time=0x7f0a01c9;
        public static final int u_uid=0x7f0a0173;
        public static final int u_vip=0x7f0a00b6;
        public static final int uacct=0x7f0a017a;
        public static final int uid_edit=0x7f0a0240;
        public static final int update_game_btn_instantly=0x7f0a001a;
        public static final int update_game_btn_later=0x7f0a001b;
        public static final int update_game_close=0x7f0a0020;
        public static final int update_game_content=0x7f0a0019;
        public static final int update_game_length=0x7f0a001f;
        public static final int update_game_pb_txt=0x7f0a001c;
        public static final int update_game_progressbar=0x7f0a001d;
        public static final int update_game_textview=0x7f0a001e;
        public static final int update_game_tishi=0x7f0a0017;
        public static final int update_game_title=0x7f0a0018;
        public static final int update_text=0x7f0a01e9;
        public static final int update_ver_btn=0x7f0a01ef;
        public static final int upgradebtnid=0x7f0a00e5;
        public static final int upgradeid=0x7f0a0205;
        public static final int user_bt_lay=0x7f0a018a;
        public static final int user_call=0x7f0a01f7;
        public static final int user_coins=0x7f0a0053;
        public static final int user_crown=0x7f0a0061;
        public static final int user_edit_con=0x7f0a01f5;
        public static final int user_feedback=0x7f0a01f4;
        public static final int user_feedback_sure=0x7f0a01f8;
        public static final int user_grade=0x7f0a02f4;
        public static final int user_icon=0x7f0a0062;
        public static final int user_report=0x7f0a018b;
        public static final int user_set_icon=0x7f0a0172;
        public static final int userin=0x7f0a016e;
        public static final int userinforel=0x7f0a0171;
        public static final int usermotoing=0x7f0a016f;
        public static final int username=0x7f0a02f3;
        public static final int userporperty=0x7f0a0170;
        public static final int usertitle=0x7f0a0175;
        public static final int uservip=0x7f0a0176;
        public static final int usertree=0x7f0a0179;
        public static final int vip_end=0x7f0a0163;
        public static final int vip_know=0x7f0a0165;
        public static final int vip_knowbacktop=0x7f0a01ad;
        public static final int vip_limit=0x7f0a015a;
        public static final int vip_pb=0x7f0a0162;
        public static final int vip_start=0x7f0a0161;
        public static final int vip_title=0x7f0a01ac;
        public static final int viphelp_web=0x7f0a01ae;
        public static final int viplay=0x7f0a00e2;
        public static final int voucherid=0x7f0a00e1;
        public static final int web=0x7f0a032f;
        public static final int webView=0x7f0a01e2;
        public static final int wheel_betnums=0x7f0a0349;
        public static final int win_dice=0x7f0a002b;
        public static final int winlose=0x7f0a0152;
        public static final int winlose_num=0x7f0a0153;
        public static final int wins=0x7f0a0064;
        public static final int yes=0x7f0a0116;
        public static final int yeswinning=0x7f0a0305;
        public static final int zhizun=0x7f0a00a6;
        public static final int zhizun_limit=0x7f0a00a7;
        public static final int zhongji=0x7f0a00a2;
        public static final int zhongji_limit=0x7f0a00a3;
        public static final int zuan=0x7f0a0169;
        public static final int zuan_img=0x7f0a01b6;
        public static final int zuan_num=0x7f0a01b7;
        public static final int zuan_pay=0x7f0a0100;
		public static final int ImageView01 = 0x7f0a0001;
		public static final int ImageView02 = 0x7f0a0003;
		public static final int ImageView03 = 0x7f0a0004;
		public static final int ImageView04 = 0x7f0a0005;
		public static final int ImageView05 = 0x7f0a000f;
		public static final int ImageView06 = 0x7f0a0021;
		public static final int ImageView07 = 0x7f0a0022;
		public static final int ImageView08 = 0x7f0a0024;
		public static final int ImageView09 = 0x7f0a0025;
		public static final int ImageView10 = 0x7f0a0026;
		public static final int ImageView11 = 0x7f0a0027;
		public static final int ImageView12 = 0x7f0a0029;
		public static final int ImageView13 = 0x7f0a002a;
		public static final int ImageView14 = 0x7f0a002c;
		public static final int ImageView15 = 0x7f0a002d;
		public static final int ImageView16 = 0x7f0a002e;
		public static final int ImageView17 = 0x7f0a002f;
		public static final int ImageView18 = 0x7f0a0030;
		public static final int ImageView19 = 0x7f0a0031;
		public static final int ImageView20 = 0x7f0a0032;
		public static final int ImageView21 = 0x7f0a0033;
		public static final int ImageView22 = 0x7f0a0034;
		public static final int ImageView23 = 0x7f0a0035;
		public static final int ImageView24 = 0x7f0a0036;
		public static final int ImageView25 = 0x7f0a0037;
		public static final int ImageView26 = 0x7f0a0038;
		public static final int ImageView27 = 0x7f0a0039;
		public static final int ImageView28 = 0x7f0a003a;
		public static final int ImageView29 = 0x7f0a003b;
		public static final int ImageView30 = 0x7f0a003c;
		public static final int ImageView31 = 0x7f0a003e;
		public static final int account = 0x7f0a003f;
		public static final int account_edit = 0x7f0a0040;
		public static final int account_secret_answer = 0x7f0a0041;
		public static final int account_secret_question = 0x7f0a0042;
		public static final int account_security_account = 0x7f0a0043;
		public static final int account_security_btn = 0x7f0a0044;
		public static final int account_security_id = 0x7f0a0045;
		public static final int account_security_name = 0x7f0a0046;
		public static final int account_security_password = 0x7f0a0047;
		public static final int account_security_password2 = 0x7f0a0048;
		public static final int add_fri = 0x7f0a0049;
		public static final int answer = 0x7f0a004a;
		public static final int answer_new = 0x7f0a004b;
		public static final int answer_old = 0x7f0a004c;
		public static final int app_convert = 0x7f0a004d;
		public static final int app_setting = 0x7f0a004e;
		public static final int automatic_login_style = 0x7f0a004f;
		public static final int automatic_login_time = 0x7f0a0050;
		public static final int back = 0x7f0a0051;
		public static final int backBtn = 0x7f0a0052;
		public static final int back_bt = 0x7f0a0054;
		public static final int back_hall = 0x7f0a0055;
		public static final int backbtn = 0x7f0a0056;
		public static final int banker_coins = 0x7f0a0057;
		public static final int banker_name = 0x7f0a0058;
		public static final int banker_wincoins = 0x7f0a0059;
		public static final int best_coins = 0x7f0a005a;
		public static final int best_name = 0x7f0a005b;
		public static final int big_small_dice = 0x7f0a005c;
		public static final int bomb_num = 0x7f0a005d;
		public static final int broad_edit = 0x7f0a005f;
		public static final int broad_list = 0x7f0a0060;
		public static final int broad_text = 0x7f0a0063;
		public static final int brower = 0x7f0a0065;
		public static final int buy_coin = 0x7f0a0066;
		public static final int buy_gem = 0x7f0a0067;
		public static final int cancel = 0x7f0a0068;
		public static final int card_1 = 0x7f0a0069;
		public static final int card_2 = 0x7f0a006a;
		public static final int card_3 = 0x7f0a006b;
		public static final int castle_num = 0x7f0a006c;
		public static final int change_oldpsd = 0x7f0a006d;
		public static final int changepsd_btn = 0x7f0a006e;
		public static final int changepsd_id = 0x7f0a006f;
		public static final int changepsd_name = 0x7f0a0070;
		public static final int changepsd_psd1 = 0x7f0a0071;
		public static final int changepsd_psd2 = 0x7f0a0072;
		public static final int chat_grid = 0x7f0a0073;
		public static final int chat_list = 0x7f0a0074;
		public static final int chat_msg_edit = 0x7f0a0075;
		public static final int chat_msg_list = 0x7f0a0076;
		public static final int chat_send_bt = 0x7f0a0077;
		public static final int checkdiamond = 0x7f0a0078;
		public static final int checkflower = 0x7f0a0079;
		public static final int checktower = 0x7f0a007a;
		public static final int chouma_100w = 0x7f0a007b;
		public static final int chouma_10w = 0x7f0a007c;
		public static final int chouma_1k = 0x7f0a007d;
		public static final int chouma_1w = 0x7f0a007e;
		public static final int chouma_2k = 0x7f0a007f;
		public static final int chouma_2w = 0x7f0a0080;
		public static final int chouma_5k = 0x7f0a0081;
		public static final int chouma_icon = 0x7f0a0082;
		public static final int chuji = 0x7f0a0083;
		public static final int clean = 0x7f0a0084;
		public static final int close = 0x7f0a0085;
		public static final int close_mypurse = 0x7f0a0086;
		public static final int close_pop = 0x7f0a0087;
		public static final int close_pursehelp = 0x7f0a0088;
		public static final int close_userinfo = 0x7f0a0089;
		public static final int closebtn = 0x7f0a008a;
		public static final int coin = 0x7f0a008b;
		public static final int coins1 = 0x7f0a008c;
		public static final int coins10 = 0x7f0a008d;
		public static final int coins2 = 0x7f0a008e;
		public static final int coins3 = 0x7f0a008f;
		public static final int coins4 = 0x7f0a0093;
		public static final int coins5 = 0x7f0a0094;
		public static final int coins6 = 0x7f0a0095;
		public static final int coins7 = 0x7f0a0096;
		public static final int coins8 = 0x7f0a0097;
		public static final int coins9 = 0x7f0a0098;
		public static final int coinsum = 0x7f0a0099;
		public static final int cound_dice = 0x7f0a009a;
		public static final int countDown = 0x7f0a009b;
		public static final int count_time = 0x7f0a009c;
		public static final int cranking = 0x7f0a009d;
		public static final int crise = 0x7f0a00a0;
		public static final int current_pour = 0x7f0a00a1;
		public static final int current_top = 0x7f0a00a8;
		public static final int currentcoin = 0x7f0a00a9;
		public static final int cuser_icon = 0x7f0a00ac;
		public static final int dalunpan = 0x7f0a00ad;
		public static final int debtenemy = 0x7f0a00ae;
		public static final int delete_friend = 0x7f0a00af;
		public static final int diandang_close = 0x7f0a00b0;
		public static final int dice_ba = 0x7f0a00b1;
		public static final int dice_da = 0x7f0a00b2;
		public static final int dice_jiu = 0x7f0a00b4;
		public static final int dice_liu = 0x7f0a00b5;
		public static final int dice_maiding = 0x7f0a00b7;
		public static final int dice_many = 0x7f0a00b8;
		public static final int dice_qi = 0x7f0a00b9;
		public static final int dice_result_my_list = 0x7f0a00ba;
		public static final int dice_result_other_list = 0x7f0a00bb;
		public static final int dice_san = 0x7f0a00bc;
		public static final int dice_shi = 0x7f0a00bd;
		public static final int dice_shiyi = 0x7f0a00be;
		public static final int dice_shuanger = 0x7f0a00bf;
		public static final int dice_shuangliu = 0x7f0a00c0;
		public static final int dice_shuangsan = 0x7f0a00c1;
		public static final int dice_shuangsi = 0x7f0a00c2;
		public static final int dice_shuangwei = 0x7f0a00c3;
		public static final int dice_shuangwu = 0x7f0a00c4;
		public static final int dice_shuangyi = 0x7f0a00c5;
		public static final int dice_si = 0x7f0a00c6;
		public static final int dice_text = 0x7f0a00d7;
		public static final int dice_touzhu = 0x7f0a00d8;
		public static final int dice_wu = 0x7f0a00dc;
		public static final int dice_xiao = 0x7f0a00dd;
		public static final int drawmonry = 0x7f0a00de;
		public static final int drawmonry_add = 0x7f0a00df;
		public static final int drawmonry_reduce = 0x7f0a00e0;
		public static final int edit_addr = 0x7f0a00e3;
		public static final int edit_contact = 0x7f0a00e6;
		public static final int edit_qianming = 0x7f0a00e7;
		public static final int edit_submit = 0x7f0a00e8;
		public static final int edit_win_pre = 0x7f0a00ea;
		public static final int egg_num = 0x7f0a00eb;
		public static final int eggvalue = 0x7f0a00ec;
		public static final int emy_list = 0x7f0a00ee;
		public static final int enemyid = 0x7f0a00ef;
		public static final int exit_tip = 0x7f0a00f0;
		public static final int fast_login = 0x7f0a00f1;
		public static final int find_pwd = 0x7f0a00f2;
		public static final int first_dice = 0x7f0a00f3;
		public static final int flower_num = 0x7f0a00f5;
		public static final int friend = 0x7f0a00f6;
		public static final int friend_list = 0x7f0a00f7;
		public static final int friend_refresh = 0x7f0a00f8;
		public static final int friend_sure = 0x7f0a00f9;
		public static final int friends_add = 0x7f0a00fa;
		public static final int friends_item_bg = 0x7f0a00fb;
		public static final int friends_msg_num = 0x7f0a00fc;
		public static final int gem = 0x7f0a00fd;
		public static final int gems_give = 0x7f0a00fe;
		public static final int gems_icon = 0x7f0a00ff;
		public static final int gems_item = 0x7f0a0101;
		public static final int gems_price = 0x7f0a0109;
		public static final int gems_title = 0x7f0a010a;
		public static final int gift_icon = 0x7f0a010b;
		public static final int gift_name = 0x7f0a010c;
		public static final int gift_num = 0x7f0a010d;
		public static final int gift_send = 0x7f0a010e;
		public static final int gift_tool = 0x7f0a010f;
		public static final int gifts = 0x7f0a0110;
		public static final int giftvalue = 0x7f0a0111;
		public static final int goods_dec = 0x7f0a0112;
		public static final int goods_icon = 0x7f0a0114;
		public static final int goods_item = 0x7f0a0119;
		public static final int goods_limit = 0x7f0a011a;
		public static final int goods_name = 0x7f0a011e;
		public static final int goods_price = 0x7f0a011f;
		public static final int group_chat = 0x7f0a0120;
		public static final int hall_huodong = 0x7f0a0121;
		public static final int hall_moneytreebtn = 0x7f0a0122;
		public static final int hall_setback = 0x7f0a0123;
		public static final int hall_shouchong = 0x7f0a0124;
		public static final int hall_vip = 0x7f0a0125;
		public static final int hallset_system = 0x7f0a0126;
		public static final int head_law = 0x7f0a0127;
		public static final int history1_daxiao = 0x7f0a0129;
		public static final int history1_dian = 0x7f0a012a;
		public static final int history1_dice1 = 0x7f0a012d;
		public static final int history1_dice2 = 0x7f0a0138;
		public static final int history2_daxiao = 0x7f0a0139;
		public static final int history2_dian = 0x7f0a013a;
		public static final int history2_dice1 = 0x7f0a013b;
		public static final int history2_dice2 = 0x7f0a013c;
		public static final int history3_daxiao = 0x7f0a013d;
		public static final int history3_dian = 0x7f0a013e;
		public static final int history3_dice1 = 0x7f0a013f;
		public static final int history3_dice2 = 0x7f0a0140;
		public static final int history_0 = 0x7f0a0141;
		public static final int history_1 = 0x7f0a0142;
		public static final int history_2 = 0x7f0a0143;
		public static final int history_3 = 0x7f0a0144;
		public static final int history_4 = 0x7f0a0145;
		public static final int how_money = 0x7f0a0146;
		public static final int icon = 0x7f0a0147;
		public static final int icon_img = 0x7f0a0148;
		public static final int imageView = 0x7f0a0149;
		public static final int imageView1 = 0x7f0a014a;
		public static final int info = 0x7f0a014b;
		public static final int info_bg = 0x7f0a014c;
		public static final int info_radio_btn = 0x7f0a014d;
		public static final int informant_sure = 0x7f0a014f;
		public static final int intputpwd_edit = 0x7f0a0150;
		public static final int invite_code = 0x7f0a0151;
		public static final int invite_copy = 0x7f0a0154;
		public static final int invite_share = 0x7f0a0155;
		public static final int item = 0x7f0a0156;
		public static final int join_room = 0x7f0a0157;
		public static final int kick_user = 0x7f0a0159;
		public static final int left_big_rank = 0x7f0a015b;
		public static final int left_rank = 0x7f0a015c;
		public static final int left_rank1 = 0x7f0a015d;
		public static final int left_rank1_btn = 0x7f0a015e;
		public static final int left_rank2 = 0x7f0a015f;
		public static final int left_rank2_btn = 0x7f0a0160;
		public static final int light = 0x7f0a0166;
		public static final int light_revolve = 0x7f0a0167;
		public static final int login_give = 0x7f0a016a;
		public static final int lottery_all = 0x7f0a016b;
		public static final int lottery_bg_1 = 0x7f0a016c;
		public static final int lottery_bg_2 = 0x7f0a016d;
		public static final int lottery_bg_3 = 0x7f0a017b;
		public static final int lottery_bg_4 = 0x7f0a017c;
		public static final int lottery_bg_5 = 0x7f0a017d;
		public static final int lottery_bg_6 = 0x7f0a017e;
		public static final int lottery_btn_num = 0x7f0a017f;
		public static final int lottery_card_1 = 0x7f0a0180;
		public static final int lottery_card_2 = 0x7f0a0181;
		public static final int lottery_card_3 = 0x7f0a0182;
		public static final int lottery_close = 0x7f0a0183;
		public static final int lottery_daojishi = 0x7f0a0184;
		public static final int lottery_history = 0x7f0a0185;
		public static final int lottery_money1 = 0x7f0a0186;
		public static final int lottery_money2 = 0x7f0a0188;
		public static final int lottery_money3 = 0x7f0a0189;
		public static final int lottery_now_1_1 = 0x7f0a018c;
		public static final int lottery_now_1_2 = 0x7f0a018d;
		public static final int lottery_now_2_1 = 0x7f0a018e;
		public static final int lottery_now_2_2 = 0x7f0a018f;
		public static final int lottery_now_3_1 = 0x7f0a0190;
		public static final int lottery_now_3_2 = 0x7f0a0191;
		public static final int lottery_now_4_1 = 0x7f0a0192;
		public static final int lottery_now_4_2 = 0x7f0a0193;
		public static final int lottery_now_5_1 = 0x7f0a0194;
		public static final int lottery_now_5_2 = 0x7f0a0195;
		public static final int lottery_now_6_1 = 0x7f0a0196;
		public static final int lottery_now_6_2 = 0x7f0a0197;
		public static final int lottery_old = 0x7f0a0198;
		public static final int lottery_peoples = 0x7f0a019c;
		public static final int lottery_result = 0x7f0a019d;
		public static final int lottery_reward = 0x7f0a019e;
		public static final int lottery_time = 0x7f0a019f;
		public static final int lottery_win_num = 0x7f0a01a0;
		public static final int lottery_win_text = 0x7f0a01af;
		public static final int luck_msg = 0x7f0a01b0;
		public static final int luckbtn = 0x7f0a01b1;
		public static final int lucky_num = 0x7f0a01b2;
		public static final int lucky_time = 0x7f0a01b3;
		public static final int lucky_wheel = 0x7f0a01b4;
		public static final int mac_fruit = 0x7f0a01b5;
		public static final int main_amuse = 0x7f0a01b8;
		public static final int main_broad_line = 0x7f0a01b9;
		public static final int main_center_right_menu = 0x7f0a01ba;
		public static final int main_center_right_pop_menu = 0x7f0a01bb;
		public static final int main_deal = 0x7f0a01bf;
		public static final int main_friend = 0x7f0a01c0;
		public static final int main_game = 0x7f0a01c1;
		public static final int main_mm = 0x7f0a01c2;
		public static final int main_more = 0x7f0a01c3;
		public static final int main_quick_start = 0x7f0a01c4;
		public static final int main_rank = 0x7f0a01c5;
		public static final int main_shop = 0x7f0a01c6;
		public static final int main_task = 0x7f0a01c7;
		public static final int market = 0x7f0a01c8;
		public static final int market_gold = 0x7f0a01cc;
		public static final int match_top = 0x7f0a01cd;
		public static final int message = 0x7f0a01ce;
		public static final int mm_anim = 0x7f0a01cf;
		public static final int money = 0x7f0a01d0;
		public static final int moralvalue = 0x7f0a01d1;
		public static final int motoring = 0x7f0a01d2;
		public static final int motoringgrid = 0x7f0a01d9;
		public static final int mp_1_cardtype = 0x7f0a01da;
		public static final int mp_1_pour = 0x7f0a01db;
		public static final int mp_1_wincoins = 0x7f0a01dc;
		public static final int mp_2_cardtype = 0x7f0a01dd;
		public static final int mp_2_pour = 0x7f0a01de;
		public static final int mp_2_wincoins = 0x7f0a01df;
		public static final int mp_3_cardtype = 0x7f0a01e0;
		public static final int mp_3_pour = 0x7f0a01e6;
		public static final int mp_3_wincoins = 0x7f0a01e7;
		public static final int mp_4_cardtype = 0x7f0a01f9;
		public static final int mp_4_pour = 0x7f0a01fb;
		public static final int mp_4_wincoins = 0x7f0a01fc;
		public static final int mp_item_1 = 0x7f0a01fd;
		public static final int mp_item_10 = 0x7f0a01fe;
		public static final int mp_item_2 = 0x7f0a01ff;
		public static final int mp_item_3 = 0x7f0a0200;
		public static final int mp_item_4 = 0x7f0a0201;
		public static final int mp_item_5 = 0x7f0a0202;
		public static final int mp_item_6 = 0x7f0a0204;
		public static final int mp_item_7 = 0x7f0a0206;
		public static final int mp_item_8 = 0x7f0a0207;
		public static final int mp_item_9 = 0x7f0a0208;
		public static final int mp_ranking_name = 0x7f0a0209;
		public static final int mp_ranking_num = 0x7f0a020a;
		public static final int mp_ranking_wincoins = 0x7f0a020b;
		public static final int mranking = 0x7f0a020c;
		public static final int mrise = 0x7f0a020d;
		public static final int msg = 0x7f0a020e;
		public static final int msgUpdate = 0x7f0a020f;
		public static final int msg_close = 0x7f0a0210;
		public static final int msg_read = 0x7f0a0211;
		public static final int muser_grade = 0x7f0a0212;
		public static final int muser_icon = 0x7f0a0213;
		public static final int musername = 0x7f0a0214;
		public static final int music = 0x7f0a0215;
		public static final int my_beilv = 0x7f0a0216;
		public static final int my_chouma = 0x7f0a0217;
		public static final int my_jiangjin = 0x7f0a0218;
		public static final int my_jiangxiang = 0x7f0a0219;
		public static final int my_pour = 0x7f0a021a;
		public static final int myfriendid = 0x7f0a021b;
		public static final int mypurse = 0x7f0a021d;
		public static final int name = 0x7f0a021f;
		public static final int name1 = 0x7f0a0222;
		public static final int name10 = 0x7f0a0223;
		public static final int name2 = 0x7f0a0224;
		public static final int name3 = 0x7f0a0225;
		public static final int name4 = 0x7f0a0226;
		public static final int name5 = 0x7f0a0227;
		public static final int name6 = 0x7f0a0228;
		public static final int name7 = 0x7f0a0229;
		public static final int name8 = 0x7f0a022a;
		public static final int name9 = 0x7f0a022b;
		public static final int new_pwd = 0x7f0a022c;
		public static final int nick = 0x7f0a022d;
		public static final int no_msg = 0x7f0a022e;
		public static final int notice_cancel = 0x7f0a022f;
		public static final int notice_lbutton = 0x7f0a0230;
		public static final int notice_rbutton = 0x7f0a0231;
		public static final int noticlist = 0x7f0a0233;
		public static final int nranking = 0x7f0a0234;
		public static final int ntreasure = 0x7f0a0235;
		public static final int nuser_grade = 0x7f0a0236;
		public static final int nuser_icon = 0x7f0a0237;
		public static final int nusername = 0x7f0a0238;
		public static final int one_btn = 0x7f0a0239;
		public static final int other = 0x7f0a023a;
		public static final int other_name = 0x7f0a023b;
		public static final int other_paiming = 0x7f0a023c;
		public static final int other_text = 0x7f0a023d;
		public static final int other_win = 0x7f0a023e;
		public static final int pager = 0x7f0a023f;
		public static final int pai_1 = 0x7f0a0241;
		public static final int pai_2 = 0x7f0a0242;
		public static final int pai_3 = 0x7f0a0243;
		public static final int pay_img_loding = 0x7f0a0245;
		public static final int payment_grid = 0x7f0a0246;
		public static final int people_pour = 0x7f0a0247;
		public static final int play_setting_btn_change_secret = 0x7f0a0248;
		public static final int play_setting_btn_protect = 0x7f0a0249;
		public static final int play_setting_btn_switch = 0x7f0a024b;
		public static final int play_setting_close = 0x7f0a024c;
		public static final int play_setting_music_seekbar = 0x7f0a024d;
		public static final int play_setting_sound_seekbar = 0x7f0a024e;
		public static final int play_setting_sound_text = 0x7f0a024f;
		public static final int pookcard1 = 0x7f0a0250;
		public static final int pookcard2 = 0x7f0a0251;
		public static final int pookcard3 = 0x7f0a0252;
		public static final int pop_bg = 0x7f0a0253;
		public static final int pop_exchangehelp_close = 0x7f0a0254;
		public static final int pop_hall_help_close = 0x7f0a0255;
		public static final int pop_msg_4 = 0x7f0a0256;
		public static final int pop_msg_img = 0x7f0a0257;
		public static final int pop_msg_no_act = 0x7f0a0258;
		public static final int pop_msg_now = 0x7f0a0259;
		public static final int pop_msg_title = 0x7f0a025a;
		public static final int pop_reward_gridview = 0x7f0a025b;
		public static final int prifield_back = 0x7f0a025c;
		public static final int prifield_creroom = 0x7f0a025d;
		public static final int prifield_gamemodel = 0x7f0a025e;
		public static final int prifield_myrent = 0x7f0a025f;
		public static final int prifield_refreshroom = 0x7f0a0260;
		public static final int prifield_rent = 0x7f0a0261;
		public static final int prifield_zuanpay = 0x7f0a0262;
		public static final int priroom_close = 0x7f0a0263;
		public static final int priroom_grid = 0x7f0a0264;
		public static final int priroom_houseowner_push = 0x7f0a0265;
		public static final int priroom_maxround = 0x7f0a0266;
		public static final int priroom_name = 0x7f0a0267;
		public static final int priroom_pwd = 0x7f0a0268;
		public static final int priroom_roomtime = 0x7f0a0269;
		public static final int priroom_roundnumber = 0x7f0a026a;
		public static final int priroom_tonote = 0x7f0a026b;
		public static final int priroom_topnote = 0x7f0a026c;
		public static final int priroom_worth = 0x7f0a026d;
		public static final int private_transaction = 0x7f0a026e;
		public static final int product_name = 0x7f0a026f;
		public static final int product_price = 0x7f0a0270;
		public static final int prusemsg_details = 0x7f0a0273;
		public static final int psd_edit = 0x7f0a0275;
		public static final int psd_edit_confirm = 0x7f0a0276;
		public static final int purse_coin = 0x7f0a0277;
		public static final int purse_deposit = 0x7f0a0278;
		public static final int purse_help = 0x7f0a0279;
		public static final int purse_takeout = 0x7f0a027a;
		public static final int pursemsg_sure = 0x7f0a027b;
		public static final int qianwang = 0x7f0a027c;
		public static final int question = 0x7f0a027d;
		public static final int question_new = 0x7f0a027e;
		public static final int question_old = 0x7f0a027f;
		public static final int quick_coin_grid = 0x7f0a0280;
		public static final int quick_gem_grid = 0x7f0a0281;
		public static final int radio_btn = 0x7f0a0283;
		public static final int radio_chat = 0x7f0a0284;
		public static final int radio_comm = 0x7f0a0285;
		public static final int radio_gif = 0x7f0a0286;
		public static final int radio_vip = 0x7f0a0287;
		public static final int randkcoin_layout = 0x7f0a0288;
		public static final int rank_coin_tip = 0x7f0a0289;
		public static final int rank_moral_tip = 0x7f0a028a;
		public static final int rank_radio_btn = 0x7f0a028b;
		public static final int rank_start_tip = 0x7f0a028c;
		public static final int rankcoin = 0x7f0a028d;
		public static final int rankcoinlist = 0x7f0a028e;
		public static final int rankmoral = 0x7f0a028f;
		public static final int rankmorallist = 0x7f0a0290;
		public static final int ranknewstar = 0x7f0a0291;
		public static final int ranknewstarlist = 0x7f0a0292;
		public static final int ready = 0x7f0a0293;
		public static final int recharge_btn = 0x7f0a0296;
		public static final int reg_text = 0x7f0a0297;
		public static final int regist_login = 0x7f0a0298;
		public static final int regist_regist = 0x7f0a0299;
		public static final int result_grid = 0x7f0a029a;
		public static final int result_pop_countdowntimer = 0x7f0a029b;
		// banker game (famle) room and its hall entry
		public static final int banker_icon = 0x7f0a0500;
		public static final int card_1_1 = 0x7f0a0501;
		public static final int card_1_2 = 0x7f0a0502;
		public static final int card_2_1 = 0x7f0a0503;
		public static final int card_2_2 = 0x7f0a0504;
		public static final int card_3_1 = 0x7f0a0505;
		public static final int card_3_2 = 0x7f0a0506;
		public static final int card_4_1 = 0x7f0a0507;
		public static final int card_4_2 = 0x7f0a0508;
		public static final int card_5_1 = 0x7f0a0509;
		public static final int card_5_2 = 0x7f0a050a;
		public static final int down_banker = 0x7f0a050b;
		public static final int look_all = 0x7f0a050c;
		public static final int mp_btn_bg_img_1 = 0x7f0a050d;
		public static final int mp_btn_bg_img_2 = 0x7f0a050e;
		public static final int mp_btn_bg_img_3 = 0x7f0a050f;
		public static final int mp_btn_bg_img_4 = 0x7f0a0510;
		public static final int mp_btn_close = 0x7f0a0511;
		public static final int mp_btn_history = 0x7f0a0512;
		public static final int mp_btn_pournum_1 = 0x7f0a0513;
		public static final int mp_btn_pournum_2 = 0x7f0a0514;
		public static final int mp_btn_pournum_3 = 0x7f0a0515;
		public static final int mp_btn_pournum_4 = 0x7f0a0516;
		public static final int mp_down_time = 0x7f0a0517;
		public static final int mp_num_1 = 0x7f0a0518;
		public static final int mp_num_2 = 0x7f0a0519;
		public static final int mp_num_3 = 0x7f0a051a;
		public static final int mp_num_4 = 0x7f0a051b;
		public static final int mp_pour_how = 0x7f0a051c;
		public static final int mp_time = 0x7f0a051d;
		public static final int query = 0x7f0a051e;
		public static final int selfPourMax = 0x7f0a051f;
		public static final int self_gems = 0x7f0a0520;
		public static final int self_icon = 0x7f0a0521;
		public static final int self_pour_1 = 0x7f0a0522;
		public static final int self_pour_2 = 0x7f0a0523;
		public static final int self_pour_3 = 0x7f0a0524;
		public static final int self_pour_4 = 0x7f0a0525;
		public static final int up_banker = 0x7f0a0526;
		public static final int wanrenchang = 0x7f0a0527;
		// the hall's match-room entries
		public static final int bisaichang = 0x7f0a0528;
		public static final int dajiangsai = 0x7f0a0529;
	}
	public static final class string {
		public static final int rank_zuan = 2131230832;

		public static final int receive_award = 2131230769;

		public static final int refuse_addfriend = 2131230779;

		public static final int register_accu = 2131231005;

		public static final int register_question = 2131231007;

		public static final int register_security_click = 2131231006;

		public static final int register_write_answer = 2131231008;

		public static final int regret_nowin = 2131231275;

		public static final int regrettably = 2131231468;

		public static final int reject = 2131231051;

		public static final int remember_pwd = 2131231545;

		public static final int report = 2131230800;

		public static final int report_fail = 2131230821;

		public static final int report_succ = 2131230820;

		public static final int request_addfriend = 2131230777;

		public static final int residue = 2131231153;

		public static final int residue_time = 2131231214;

		public static final int residue_time1 = 2131231217;

		public static final int revenge = 2131230988;

		public static final int revengetrace = 2131231069;

		public static final int revengewait = 2131231070;

		public static final int reward_up_text = 2131231211;

		public static final int rich = 2131231492;

		public static final int richfield = 2131231081;

		public static final int rolldice = 2131231085;

		public static final int room_basechip = 2131231107;

		public static final int room_buy_hint = 2131231408;

		public static final int room_buy_hint1 = 2131231409;

		public static final int room_fb_card = 2131231106;

		public static final int room_gameover = 2131231115;

		public static final int room_gamestart = 2131231116;

		public static final int room_get_certificate = 2131231100;

		public static final int room_hp_card = 2131231102;

		public static final int room_inroom = 2131231112;

		public static final int room_jb_card = 2131231104;

		public static final int room_kblun = 2131231109;

		public static final int room_kuaisugoumai = 2131231478;

		public static final int room_lb_card = 2131231105;

		public static final int room_maxlun = 2131231110;

		public static final int room_msg = 2131230775;

		public static final int room_no_trace = 2131231068;

		public static final int room_nowchip = 2131231108;

		public static final int room_rulepook1 = 2131231470;

		public static final int room_rulepook2 = 2131231471;

		public static final int room_rulepook3 = 2131231472;

		public static final int room_rulepook4 = 2131231473;

		public static final int room_rulepook5 = 2131231474;

		public static final int room_rulepook6 = 2131231475;

		public static final int room_rulepook7 = 2131231476;

		public static final int room_rulepook8 = 2131231477;

		public static final int room_stretch = 2131231101;

		public static final int room_sumbet = 2131231111;

		public static final int room_surplustime = 2131231125;

		public static final int room_totalya = 2131231114;

		public static final int room_tr_card = 2131231103;

		public static final int room_treasurechests = 2131231122;

		public static final int room_treasurechests1 = 2131231123;

		public static final int room_treasurechests_fail = 2131231124;

		public static final int room_userprepare = 2131231113;

		public static final int rules = 2131231231;

		public static final int run_chart = 2131231246;

		public static final int saipai = 2131231260;

		public static final int savemoney = 2131230895;

		public static final int second = 2131231277;

		public static final int security_inputhint = 2131231041;

		public static final int security_psw_hint = 2131231024;

		public static final int security_question = 2131231016;

		public static final int security_writehint = 2131231042;

		public static final int sellcoin = 2131231142;

		public static final int sellcoin_number = 2131231143;

		public static final int selldrive = 2131231147;

		public static final int selldrive_number = 2131231149;

		public static final int selldrive_type = 2131231148;

		public static final int seller = 2131231151;

		public static final int sellgold_be_load = 2131231416;

		public static final int sellgold_minuscoins = 2131231417;

		public static final int sellgold_money = 2131231414;

		public static final int sellgold_nomoney = 2131231415;

		public static final int sellzuojia_fail = 2131231423;

		public static final int sellzuojia_mistake = 2131231419;

		public static final int sellzuojia_no = 2131231418;

		public static final int sellzuojia_nums = 2131231421;

		public static final int sellzuojia_select = 2131231420;

		public static final int sellzuojia_success = 2131231422;

		public static final int send = 2131231121;

		public static final int send_broad_succ = 2131231090;

		public static final int send_gift = 2131230797;

		public static final int send_mot = 2131230799;

		public static final int sendflowers_task_succ = 2131230972;

		public static final int sendtoo_frequently = 2131231117;

		public static final int service_advisory = 2131230962;

		public static final int set_binding = 2131231436;

		public static final int set_bindingaccu = 2131231442;

		public static final int set_currversions = 2131230874;

		public static final int set_djz = 2131230877;

		public static final int set_djzmission = 2131230882;

		public static final int set_djzqq = 2131230878;

		public static final int set_edit_user_call = 2131230885;

		public static final int set_feedback = 2131230875;

		public static final int set_friend = 2131230871;

		public static final int set_help = 2131230870;

		public static final int set_ser = 2131230873;

		public static final int set_sercall = 2131230880;

		public static final int set_serqq = 2131230879;

		public static final int set_sertime = 2131230881;

		public static final int set_sys = 2131230869;

		public static final int set_update = 2131230872;

		public static final int set_user_call = 2131230884;

		public static final int set_user_edit_feed = 2131230883;

		public static final int setshare = 2131231437;

		public static final int setting = 2131231233;

		public static final int share = 2131231438;

		public static final int share_msg = 2131230886;

		public static final int shop = 2131231486;

		public static final int shop_buy_fail = 2131231332;

		public static final int shop_buy_success = 2131231331;

		public static final int shop_gem_pay_hint = 2131231329;

		public static final int shop_money_pay_hint = 2131231330;

		public static final int shop_tool = 2131230999;

		public static final int shopping = 2131231232;

		public static final int shunjin = 2131231256;

		public static final int shunzi = 2131231258;

		public static final int sikai_fast_desc = 2131231201;

		public static final int sikai_normal_desc = 2131231202;

		public static final int sikai_word_manager = 2131231203;

		public static final int six_yuan = 2131231180;

		public static final int six_yuan_cost = 2131231195;

		public static final int sixty_k = 2131231046;

		public static final int sixty_thousand = 2131231179;

		public static final int slot_money1 = 2131231518;

		public static final int slot_money10 = 2131231527;

		public static final int slot_money11 = 2131231528;

		public static final int slot_money12 = 2131231529;

		public static final int slot_money13 = 2131231530;

		public static final int slot_money14 = 2131231531;

		public static final int slot_money15 = 2131231532;

		public static final int slot_money16 = 2131231533;

		public static final int slot_money17 = 2131231534;

		public static final int slot_money18 = 2131231535;

		public static final int slot_money19 = 2131231536;

		public static final int slot_money2 = 2131231519;

		public static final int slot_money3 = 2131231520;

		public static final int slot_money4 = 2131231521;

		public static final int slot_money5 = 2131231522;

		public static final int slot_money6 = 2131231523;

		public static final int slot_money7 = 2131231524;

		public static final int slot_money8 = 2131231525;

		public static final int slot_money9 = 2131231526;

		public static final int slotmac_betbefore = 2131231511;

		public static final int slotmac_betwin = 2131231515;

		public static final int slotmac_fruit = 2131231508;

		public static final int slotmac_fruitype = 2131231509;

		public static final int slotmac_luckfruit = 2131231514;

		public static final int slotmac_no_money = 2131231517;

		public static final int slotmac_startbet = 2131231510;

		public static final int slotmac_threefruit = 2131231513;

		public static final int slotmac_twofruit = 2131231512;

		public static final int slotmac_win = 2131231516;

		public static final int small = 2131231406;

		public static final int sorry_betsfail = 2131230776;

		public static final int sorry_function_notopen = 2131230819;

		public static final int sorry_network_problem = 2131230994;

		public static final int sorry_vipentitled = 2131231118;

		public static final int sound = 2131231543;

		public static final int speediness_login_fail = 2131231321;

		public static final int speediness_pay = 2131231000;

		public static final int ssl_curve = 2131231280;

		public static final int stop_function = 2131231264;

		public static final int submit_fail = 2131230804;

		public static final int submit_succ = 2131230803;

		public static final int super_rank = 2131231504;

		public static final int sure = 2131230753;

		public static final int sure_del = 2131231063;

		public static final int sure_nofriend = 2131231065;

		public static final int sure_norevenge = 2131231064;

		public static final int sure_password = 2131231015;

		public static final int sure_password_hint = 2131231023;

		public static final int sys_service = 2131231061;

		public static final int sys_service_hint = 2131231062;

		public static final int sys_task = 2131230968;

		public static final int syservicenotic = 2131230963;

		public static final int takeback = 2131231435;

		public static final int task = 2131231491;

		public static final int task_fail_hint = 2131231312;

		public static final int task_getaward_success = 2131231315;

		public static final int task_success = 2131231316;

		public static final int task_yjgetaward_success = 2131231314;

		public static final int tasksucc1 = 2131230973;

		public static final int tasksucc10 = 2131230982;

		public static final int tasksucc2 = 2131230974;

		public static final int tasksucc3 = 2131230975;

		public static final int tasksucc4 = 2131230976;

		public static final int tasksucc5 = 2131230977;

		public static final int tasksucc6 = 2131230978;

		public static final int tasksucc7 = 2131230979;

		public static final int tasksucc8 = 2131230980;

		public static final int tasksucc9 = 2131230981;

		public static final int tautology = 2131231098;

		public static final int telephonecharge = 2131231506;

		public static final int ten = 2131231130;

		public static final int ten_gems = 2131231288;

		public static final int ten_thousand = 2131231181;

		public static final int ten_thousands = 2131231136;

		public static final int ten_yuan = 2131231182;

		public static final int tenthousand = 2131231145;

		public static final int test = 2131231539;

		public static final int text_law = 2131230762;

		public static final int thebureausystem = 2131230768;

		public static final int thirty_gems = 2131231287;

		public static final int this_people = 2131231250;

		public static final int this_win = 2131231251;

		public static final int three = 2131231129;

		public static final int threehundred_gems = 2131231286;

		public static final int threehundred_k = 2131231047;

		public static final int threemultiplythree_k = 2131231045;

		public static final int time_whaste = 2131230748;

		public static final int tip_buy_succ = 2131231482;

		public static final int tip_get_money = 2131230756;

		public static final int tip_loading = 2131230745;

		public static final int tip_login = 2131230743;

		public static final int tip_room_enter = 2131230752;

		public static final int tip_server_error = 2131230757;

		public static final int tip_wait = 2131230744;

		public static final int to_priroom_hint = 2131231071;

		public static final int tomorrow_recur = 2131231226;

		public static final int tool_no = 2131230818;

		public static final int toroom_hint1 = 2131231322;

		public static final int toroom_hint2 = 2131231323;

		public static final int toroom_hint3 = 2131231324;

		public static final int toroom_hint4 = 2131231325;

		public static final int toroom_hint5 = 2131231326;

		public static final int toroom_hint6 = 2131231327;

		public static final int trace = 2131231053;

		public static final int track_fail_hint = 2131231308;

		public static final int transaction = 2131231484;

		public static final int tree_buysix = 2131231450;

		public static final int tree_canharvest = 2131231340;

		public static final int tree_harvest_fail = 2131231342;

		public static final int tree_nomoneys = 2131231339;

		public static final int tree_okharvest = 2131231341;

		public static final int twenty_four_tenthousand = 2131231243;

		public static final int twenty_thousand = 2131231196;

		public static final int twenty_thousandcoin = 2131231205;

		public static final int two = 2131231128;

		public static final int two_hundred = 2131231134;

		public static final int two_million = 2131231187;

		public static final int twohundred_dollars = 2131231188;

		public static final int u_name = 2131231012;

		public static final int u_name_hint = 2131230783;

		public static final int u_sex = 2131230784;

		public static final int unit_price = 2131231239;

		public static final int update_hint = 2131230983;

		public static final int upgrade = 2131231004;

		public static final int uploading_portrait_fail = 2131230808;

		public static final int use = 2131230967;

		public static final int user_accu = 2131230822;

		public static final int user_addr = 2131230786;

		public static final int user_contact = 2131230787;

		public static final int user_lelel = 2131230795;

		public static final int user_level = 2131230785;

		public static final int user_max_card = 2131230791;

		public static final int user_noname = 2131230807;

		public static final int user_password = 2131230823;

		public static final int user_pop_money_level = 2131230834;

		public static final int user_qianming = 2131230788;

		public static final int user_total = 2131230789;

		public static final int user_uid = 2131230792;

		public static final int user_win_pre = 2131230790;

		public static final int userid = 2131230809;

		public static final int victory = 2131230810;

		public static final int vip = 2131230751;

		public static final int vip0_cont = 2131230927;

		public static final int vip1 = 2131230910;

		public static final int vip10 = 2131230919;

		public static final int vip19_cont = 2131230937;

		public static final int vip1_cont = 2131230928;

		public static final int vip1_title = 2131231194;

		public static final int vip2 = 2131230911;

		public static final int vip20 = 2131230921;

		public static final int vip20_cont = 2131230938;

		public static final int vip21 = 2131230922;

		public static final int vip21_cont = 2131230939;

		public static final int vip22 = 2131230923;

		public static final int vip22_cont = 2131230940;

		public static final int vip23 = 2131230924;

		public static final int vip23_cont = 2131230941;

		public static final int vip24 = 2131230925;

		public static final int vip24_cont = 2131230942;

		public static final int vip25 = 2131230926;

		public static final int vip25_cont = 2131230943;

		public static final int vip2_cont = 2131230929;

		public static final int vip3 = 2131230912;

		public static final int vip3_cont = 2131230930;

		public static final int vip4 = 2131230913;

		public static final int vip4_cont = 2131230931;

		public static final int vip5 = 2131230914;

		public static final int vip5_cont = 2131230932;

		public static final int vip6 = 2131230915;

		public static final int vip6_cont = 2131230933;

		public static final int vip7 = 2131230916;

		public static final int vip7_cont = 2131230934;

		public static final int vip8 = 2131230917;

		public static final int vip8_cont = 2131230935;

		public static final int vip9 = 2131230918;

		public static final int vip9_cont = 2131230936;

		public static final int vip_copper_card = 2131231285;

		public static final int vip_drive_t = 2131230956;

		public static final int vip_face_t = 2131230954;

		public static final int vip_friend_t = 2131230958;

		public static final int vip_g_t = 2131230961;

		public static final int vip_gold_card = 2131231283;

		public static final int vip_grade_t = 2131230951;

		public static final int vip_help_word = 2131230949;

		public static final int vip_identifying_t = 2131230953;

		public static final int vip_moneytree_t = 2131230957;

		public static final int vip_name_t = 2131230952;

		public static final int vip_nograde = 2131230816;

		public static final int vip_privilege = 2131230950;

		public static final int vip_prop_t = 2131230960;

		public static final int vip_purse_t = 2131230959;

		public static final int vip_room_t = 2131230955;

		public static final int vip_silver_card = 2131231284;

		public static final int vip_upgrade = 2131231501;

		public static final int vipbuy0 = 2131230944;

		public static final int vipbuy1 = 2131230945;

		public static final int vipbuy2 = 2131230946;

		public static final int vipbuy3 = 2131230947;

		public static final int vipbuy4 = 2131230948;

		public static final int winning_reword = 2131231248;

		public static final int winning_rules = 2131231247;

		public static final int woman = 2131230806;

		public static final int write_broad_cont = 2131231091;

		public static final int write_contact_hint = 2131230814;

		public static final int write_feedback_con = 2131231439;

		public static final int write_friends_id = 2131231044;

		public static final int write_invitationcode = 2131230876;

		public static final int write_invite = 2131231448;

		public static final int write_new_security_answer = 2131231028;

		public static final int write_nick_hint = 2131230812;

		public static final int write_psw = 2131231035;

		public static final int write_psw_sure = 2131231037;

		public static final int write_qianming_hint = 2131230813;

		public static final int write_security_answer = 2131231026;

		public static final int write_your_account = 2131231029;

		public static final int writenew_password = 2131231032;

		public static final int writesecurity_answer = 2131231031;

		public static final int xi_win = 2131231279;

		public static final int xieyi = 2131231537;

		public static final int you_not_trumpetcard = 2131231092;

		public static final int youaretheplayer = 2131230770;

		public static final int youmi_text = 2131230755;

		public static final int your_birthday = 2131231030;

		public static final int yuan_symbol = 2131231199;

		public static final int zd_login = 2131230828;

		public static final int zero = 2131231126;

		public static final int zero_percent = 2131231140;

		public static final int zuan_buy = 2131231001;
		public static final int aborting_room = 2131230720;
		public static final int acc_dump = 2131230721;
		public static final int accu_bd = 2131230722;
		public static final int accu_write_mistake = 2131230723;
		public static final int agree = 2131230724;
		public static final int agree_addfriend = 2131230725;
		public static final int allin_notsendgift = 2131230726;
		public static final int ativities_cont = 2131230727;
		public static final int ativities_gift = 2131230728;
		public static final int ativities_time = 2131230729;
		public static final int ativities_zhi = 2131230730;
		public static final int backcoin_fail = 2131230731;
		public static final int backcoin_succ = 2131230732;
		public static final int be_being_load = 2131230733;
		public static final int bei = 2131230734;
		public static final int being_buycoins = 2131230735;
		public static final int being_canclecoins = 2131230736;
		public static final int being_detection_versions = 2131230737;
		public static final int being_luck = 2131230738;
		public static final int being_pay_lateron = 2131230739;
		public static final int beload_fail_hint = 2131230740;
		public static final int big = 2131230741;
		public static final int billionrich = 2131230742;
		public static final int bs_hint1 = 2131230746;
		public static final int bs_hint2 = 2131230747;
		public static final int bs_notadd = 2131230749;
		public static final int bs_notbuycoin = 2131230750;
		public static final int bs_notkick = 2131230754;
		public static final int bt_regist = 2131230758;
		public static final int bureau = 2131230759;
		public static final int buy = 2131230760;
		public static final int buy_sixty_thousand = 2131230761;
		public static final int buy_vip = 2131230763;
		public static final int buyfifty = 2131230764;
		public static final int buyfivehundred = 2131230765;
		public static final int buyhundred = 2131230766;
		public static final int buyten = 2131230767;
		public static final int buytwohundred = 2131230771;
		public static final int cancel = 2131230772;
		public static final int chest_tip = 2131230773;
		public static final int coins_succ = 2131230774;
		public static final int congratulation_you = 2131230778;
		public static final int copySuccess = 2131230780;
		public static final int createroom = 2131230781;
		public static final int currentstate_accu = 2131230782;
		public static final int currentstate_yk = 2131230793;
		public static final int defeat = 2131230794;
		public static final int detection_versions_news = 2131230796;
		public static final int detection_versions_oknews = 2131230798;
		public static final int di = 2131230801;
		public static final int dot = 2131230802;
		public static final int drawmoney = 2131230805;
		public static final int exit = 2131230811;
		public static final int exit_room = 2131230815;
		public static final int exit_room_error_text = 2131230817;
		public static final int feedback_fail = 2131230824;
		public static final int feedback_succ = 2131230825;
		public static final int find_pwd_fail = 2131230826;
		public static final int find_pwd_succ = 2131230827;
		public static final int friend_add_fail = 2131230829;
		public static final int friend_add_success = 2131230830;
		public static final int friend_del_fail = 2131230831;
		public static final int friend_del_success = 2131230833;
		public static final int friend_isfriend = 2131230835;
		public static final int friend_online = 2131230836;
		public static final int friends_req = 2131230837;
		public static final int game_nokicking = 2131230838;
		public static final int gems_no_gotoshop = 2131230839;
		public static final int get_fail = 2131230840;
		public static final int getpriroom = 2131230841;
		public static final int getrent = 2131230842;
		public static final int give_you = 2131230843;
		public static final int givegifts_fail = 2131230844;
		public static final int givegifts_nomoney = 2131230845;
		public static final int givegifts_success = 2131230846;
		public static final int grade_hint3 = 2131230847;
		public static final int head_task_succ = 2131230848;
		public static final int headsetting = 2131230849;
		public static final int hour = 2131230850;
		public static final int hundredsofmillionsrich = 2131230851;
		public static final int hundredsofsmallrich = 2131230852;
		public static final int hundredthousand = 2131230853;
		public static final int im_feeling = 2131230854;
		public static final int immediately_bd = 2131230855;
		public static final int immediately_register = 2131230856;
		public static final int info_edit = 2131230857;
		public static final int info_submit = 2131230858;
		public static final int invite_reward = 2131230859;
		public static final int kicked_outofroom = 2131230860;
		public static final int kicked_room = 2131230861;
		public static final int loading = 2131230862;
		public static final int login_sy = 2131230863;
		public static final int login_sy1 = 2131230864;
		public static final int loginreward_every = 2131230865;
		public static final int loginreward_hint1 = 2131230866;
		public static final int loginreward_hint2 = 2131230867;
		public static final int loginreward_hint3 = 2131230868;
		public static final int loginreward_money = 2131230887;
		public static final int loginreward_reward = 2131230888;
		public static final int loginreward_upgradevip = 2131230889;
		public static final int luckwheel_fail = 2131230890;
		public static final int luckwheel_nochance = 2131230891;
		public static final int luckwheel_nums = 2131230892;
		public static final int luckwheel_proceed = 2131230893;
		public static final int luckwheel_splendidlateron = 2131230894;
		public static final int man = 2131230896;
		public static final int match_lose_1 = 2131230897;
		public static final int match_lose_2 = 2131230898;
		public static final int millionairesrich = 2131230899;
		public static final int millionsrich = 2131230900;
		public static final int modification_password = 2131230901;
		public static final int modification_success = 2131230902;
		public static final int msg_notnull = 2131230903;
		public static final int my_still_draw = 2131230904;
		public static final int network_not_connected = 2131230905;
		public static final int one = 2131230906;
		public static final int one_hour = 2131230907;
		public static final int one_hundred = 2131230908;
		public static final int one_percent = 2131230909;
		public static final int one_thousand = 2131230920;
		public static final int onegem = 2131230964;
		public static final int onetask_succ = 2131230965;
		public static final int password_mistake = 2131230966;
		public static final int pawn_fail = 2131230969;
		public static final int pawn_select_nums = 2131230970;
		public static final int pawn_suc = 2131230971;
		public static final int percent = 2131230984;
		public static final int photoalbum = 2131230985;
		public static final int photograph = 2131230986;
		public static final int player = 2131230987;
		public static final int pop_dice_total = 2131230989;
		public static final int pricksilkyouth = 2131230990;
		public static final int priroom_caps = 2131230991;
		public static final int priroom_createroom_fail = 2131230992;
		public static final int priroom_createroom_success = 2131230993;
		public static final int priroom_gather_fail = 2131230995;
		public static final int priroom_maxround = 2131230996;
		public static final int priroom_needpay = 2131230997;
		public static final int priroom_nogems = 2131230998;
		public static final int priroom_norent = 2131231002;
		public static final int priroom_push = 2131231003;
		public static final int priroom_pwdsix = 2131231009;
		public static final int priroom_roomname = 2131231010;
		public static final int priroom_roomtime = 2131231011;
		public static final int priroom_roundnumber = 2131231013;
		public static final int priroom_sorry_noin = 2131231014;
		public static final int priroom_tonote = 2131231017;
		public static final int priroom_topnote = 2131231018;
		public static final int priroom_topnote_high = 2131231019;
		public static final int priroom_worth = 2131231020;
		public static final int purse_readmoney = 2131231021;
		public static final int purse_readmoney_fail = 2131231022;
		public static final int purse_readmoney_succ = 2131231025;
		public static final int purse_usernomoney = 2131231027;
		public static final int purse_w = 2131231033;
		public static final int purse_writemoney = 2131231034;
		public static final int purse_writemoney_fail = 2131231036;
		public static final int purse_writemoney_succ = 2131231038;
		public static final int purse_y = 2131231039;
		public static final int pwd_write_mistake = 2131231040;
		public static final int qqcall = 2131231043;
		public static final int ques1_new = 2131231048;
		public static final int ques1_old = 2131231049;
		public static final int ques_new = 2131231050;
		public static final int ques_newanswer = 2131231052;
		public static final int ques_newanswer_fail = 2131231054;
		public static final int ques_newanswer_succ = 2131231055;
		public static final int ques_not_pwd = 2131231056;
		public static final int ques_write_accu = 2131231057;
		public static final int ques_write_answer = 2131231058;
		public static final int questionStr = 2131231059;
		public static final int questionStr1 = 2131231060;
		public static final int questionStr10 = 2131231066;
		public static final int questionStr11 = 2131231067;
		public static final int questionStr12 = 2131231072;
		public static final int questionStr13 = 2131231073;
		public static final int questionStr14 = 2131231074;
		public static final int questionStr15 = 2131231075;
		public static final int questionStr16 = 2131231076;
		public static final int questionStr2 = 2131231077;
		public static final int questionStr3 = 2131231078;
		public static final int questionStr4 = 2131231079;
		public static final int questionStr5 = 2131231080;
		public static final int questionStr6 = 2131231082;
		public static final int questionStr7 = 2131231083;
		public static final int questionStr8 = 2131231084;
		public static final int questionStr9 = 2131231086;
		public static final int questitle = 2131231087;
		public static final int qw_look_pook = 2131231088;
		public static final int qw_no_tool = 2131231089;
		public static final int qw_no_use = 2131231093;
	}
	public static final class style {
		public static final int DuomeDialog = 2131296286;

		public static final int MoneyTreeHarvestStyle = 2131296261;

		public static final int MyDialog = 2131296279;

		public static final int ProgressBar_Mini = 2131296288;

		public static final int TextAppearance = 2131296259;

		public static final int TextAppearance_Small = 2131296260;

		public static final int bt_yellow = 2131296277;

		public static final int cancel_bt = 2131296262;

		public static final int comm_pop_msg = 2131296265;

		public static final int comm_top_radio_bt = 2131296264;

		public static final int friendadd_inputext_style = 2131296278;

		public static final int login_button = 2131296258;

		public static final int login_edit = 2131296257;

		public static final int login_text = 2131296256;

		public static final int pop_anim_down = 2131296276;

		public static final int pop_anim_top = 2131296275;

		public static final int pop_msg_notice = 2131296266;

		public static final int prifelidstyle = 2131296284;

		public static final int result_item_style = 2131296273;

		public static final int result_poker_style = 2131296274;

		public static final int room_buy_btn = 2131296281;

		public static final int room_buy_six_btn = 2131296283;

		public static final int room_buy_text = 2131296280;

		public static final int room_exange_btn = 2131296282;

		public static final int selectorDialog = 2131296287;

		public static final int sure_bt = 2131296263;

		public static final int title_text_style = 2131296285;

		public static final int u_info_edit = 2131296270;

		public static final int u_info_editext = 2131296268;

		public static final int u_info_text = 2131296267;

		public static final int u_info_wineditext = 2131296269;

		public static final int u_qianming_edit = 2131296271;

		public static final int u_sex_edit = 2131296272;

		public static final int vip_progress = 2131296289;
	}
	public static final class styleable {
		/**
		 * <br>1. 图片边框颜色<br>
		 * 2. 图片边框宽度<br>
		 */
		public static final int[] viewBorderAttrs = { 2130771968,
				2130771969 };

		public static final int viewBorderAttrs_borderColor = 0;

		public static final int viewBorderAttrs_strokeWidth = 1;
	}
}
