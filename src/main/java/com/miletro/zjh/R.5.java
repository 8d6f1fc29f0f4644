package com.miletro.zjh;

/**
 * Resource id constants. Holds the string, style and styleable constant groups, which map
 * resource names to their numeric ids.
 */
public final class R {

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
