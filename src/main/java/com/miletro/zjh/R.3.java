package com.miletro.zjh;

public final class R {
	public static final class dimen {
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
    }
}
