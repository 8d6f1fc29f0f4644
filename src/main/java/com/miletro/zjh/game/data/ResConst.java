/*
 * Collects image locations and Android drawable ids for the game room, cards, gifts, chat
 * animations and entry animations. String constants are relative image paths, while the int
 * constants taken from R.drawable are resource ids generated by the Android build. Several groups
 * come as parallel arrays whose entries pair by index, so entries must be added or removed in both
 * arrays together. Because the fields are declared in an interface, each one is implicitly public,
 * static and final, and can be read as ResConst.NAME or used by its bare name in a class that
 * implements the interface. Many single constants repeat paths that also appear inside the arrays,
 * so both forms point at the same file.
 */
package com.miletro.zjh.game.data;

import com.miletro.zjh.R;

/**
 * Declares constants only and no methods, so implementing it adds nothing to a class except these
 * names.
 */
public interface ResConst {
    //通用的资源地址
    public static final String ROOM_BACK = "room/room_back.png";
    public static final String ROOM_TOP = "room/room_top.png";
    
    //房间上方电池
    public static final String DIANCHI_5 = "room/room_battery1.png";
    /**
     * Together with DIANCHI_5, which points at room_battery1, these give six battery images
     * numbered 1 to 6 in the same order as the numbers in the constant names.
     */
    public static final String DIANCHI_20 = "room/room_battery2.png";
    public static final String DIANCHI_40 = "room/room_battery3.png";
    public static final String DIANCHI_60 = "room/room_battery4.png";
    public static final String DIANCHI_80 = "room/room_battery5.png";
    public static final String DIANCHI_100 = "room/room_battery6.png";
    public static final String ROBOT = "room/btn_robot.png";
    public static final String ROBOT1 = "room/btn_robot1.png";

    //充值图标
    public static final String CHONGZHI1 = "room/chongzhi_01.png";
    public static final String CHONGZHI2 = "room/chongzhi_02.png";
    public static final String CHONGZHI3 = "room/chongzhi_03.png";
    /**
     * The lottery icons are three numbered images, like the top-up icons above them.
     */
    public static final String LOTTERY1 = "room/lottery_01.png";
    public static final String LOTTERY2 = "room/lottery_02.png";
    public static final String LOTTERY3 = "room/lottery_03.png";

    //喇叭图标
    public static final String horn1 = "room/horn1.png";
    public static final String horn2 = "room/horn2.png";
    
    //将玩家的游戏中的状态移到右边和左边
    public static final String BTN_TO_LIGHT = "room/room_btn_to_left";
    public static final String BTN_TO_RIGHT = "room/room_btn_to_right";
    
    //玩家准备中的状态
    public static final String READY_TEXT = "room/prepare_user.png";

    //玩家当前的行为
    public static final String ATN_FOLLOW = "room/action_follow.png";
    public static final String ATN_ADD = "room/action_add.png";
    public static final String ATN_ALL_IN = "room/action_allin.png";
    public static final String ATN_CMP = "room/action_cmp.png";
    public static final String ATN_LOOK = "room/action_look.png";
    public static final String ATN_GIVEUP = "room/action_giveup.png";
    public static final String ATN_ACTION_CHANGE = "room/action_change.png";
    /**
     * Unlike the action_ images above, ATN_READY and ATN_CHANGE point at button images.
     */
    public static final String ATN_READY = "room/button_ready_n.png";
    public static final String ATN_CHANGE = "room/button_table_change_n.png";
    public static final String ALLIN_TEXT = "room/allin_text.png";

    //牌桌上面玩家的状态
    public static final String CARD_LOOK = "room/card_user_look.png";
    public static final String CARD_GU = "room/card_user_giveup.png";
    /**
     * CARD_LOSE_STATE is under room/, while CARD_LOSE further down is under room/card/, so the two
     * names refer to different files.
     */
    public static final String CARD_LOSE_STATE = "room/card_user_lose.png";

    //动画资源
    public static final int[] LIGHT_BITMAP={R.drawable.dice_xuanzhuan,R.drawable.dice_xuanzhuan};
    /**
     * Five frames in one sequence: after the third image the first two repeat, so by file number
     * the order is 0, 1, 2, 0, 1.
     */
    public static final String[] COMPARE_FLASH = {"room/anim/game_lightning0.png",
            "room/anim/game_lightning1.png",
            "room/anim/game_lightning2.png",
            "room/anim/game_lightning0.png",
            "room/anim/game_lightning1.png"};
    public static final String[] RESULT_GOLD = {"room/anim/game_tx_coin1.png","room/anim/game_tx_coin2.png"};
    public static final String CARD_LOSE = "room/card/card_lose.png";
    /**
     * The two purse images are numbered 1 and 2, as are the two coin frames in RESULT_GOLD.
     */
    public static final String RESULT_BOX_1 = "room/anim/game_tx_purse1.png";
    public static final String RESULT_BOX_2= "room/anim/game_tx_purse2.png";
    public static final String RESULT_PROP1 = "room/anim/exchange_duihuanjuan.png";

    /**
     * One background plus three numbered images under room/anim for the disconnect display.
     */
    public static final String DISCONNETC_BG = "room/anim/disconnect_bg.png";
    public static final String DISCONNETC_1 = "room/anim/disconnect_1.png";
    public static final String DISCONNETC_2 = "room/anim/disconnect_2.png";
    public static final String DISCONNETC_3 = "room/anim/disconnect_3.png";

    public static final String COMPARE_BG = "room/anim/cmp_vs_bg.png";

    public static final String FRIEND_ADD = "room/friend_msg.png";

    //座位的背景
    public static final String SEAT_OTHER_BG = "room/userseat.png";
    /**
     * The local player's seat (userselfseat) has a different background image from every other
     * seat (userseat).
     */
    public static final String SEAT_SELF_BG = "room/userselfseat.png";

    //庄家标志
    public static final String USER_ZHUANG = "room/game_zhuang.png";
    public static final String USER_CMP = "room/cmp_choose.png";

    /**
     * Entry avatar images, touxiang_nv and touxiang_nan.
     */
    public static final String ENTER_WOMAN = "room/touxiang_nv.png";
    public static final String ENTER_MAN = "room/touxiang_nan.png";

    //牌的资源
    public static final String CARD_BACK = "room/card/card_back.png";

    /**
     * Card faces follow the pattern room/card/card_<suit>_<rank>.png, with ranks 2 to 10 and then
     * lowercase j, q, k and a. Each of the four suit blocks lists its 13 ranks in this same order,
     * so any new path must keep both the plural suit word and this rank spelling.
     */
    public static final String CARD_2_DIAM = "room/card/card_diamonds_2.png";
    public static final String CARD_3_DIAM = "room/card/card_diamonds_3.png";
    public static final String CARD_4_DIAM = "room/card/card_diamonds_4.png";
    public static final String CARD_5_DIAM = "room/card/card_diamonds_5.png";
    public static final String CARD_6_DIAM = "room/card/card_diamonds_6.png";
    public static final String CARD_7_DIAM = "room/card/card_diamonds_7.png";
    public static final String CARD_8_DIAM = "room/card/card_diamonds_8.png";
    public static final String CARD_9_DIAM = "room/card/card_diamonds_9.png";
    public static final String CARD_10_DIAM = "room/card/card_diamonds_10.png";
    public static final String CARD_J_DIAM = "room/card/card_diamonds_j.png";
    public static final String CARD_Q_DIAM = "room/card/card_diamonds_q.png";
    public static final String CARD_K_DIAM = "room/card/card_diamonds_k.png";
    public static final String CARD_A_DIAM = "room/card/card_diamonds_a.png";

    /**
     * The clubs block uses the same 13-rank order as diamonds.
     */
    public static final String CARD_2_CLUBS = "room/card/card_clubs_2.png";
    public static final String CARD_3_CLUBS = "room/card/card_clubs_3.png";
    public static final String CARD_4_CLUBS = "room/card/card_clubs_4.png";
    public static final String CARD_5_CLUBS = "room/card/card_clubs_5.png";
    public static final String CARD_6_CLUBS = "room/card/card_clubs_6.png";
    public static final String CARD_7_CLUBS = "room/card/card_clubs_7.png";
    public static final String CARD_8_CLUBS = "room/card/card_clubs_8.png";
    public static final String CARD_9_CLUBS = "room/card/card_clubs_9.png";
    public static final String CARD_10_CLUBS = "room/card/card_clubs_10.png";
    public static final String CARD_J_CLUBS = "room/card/card_clubs_j.png";
    public static final String CARD_Q_CLUBS = "room/card/card_clubs_q.png";
    public static final String CARD_K_CLUBS = "room/card/card_clubs_k.png";
    public static final String CARD_A_CLUBS = "room/card/card_clubs_a.png";

    /**
     * The hearts block uses the same order; the constant names say HEART while the files say
     * hearts.
     */
    public static final String CARD_2_HEART = "room/card/card_hearts_2.png";
    public static final String CARD_3_HEART = "room/card/card_hearts_3.png";
    public static final String CARD_4_HEART = "room/card/card_hearts_4.png";
    public static final String CARD_5_HEART = "room/card/card_hearts_5.png";
    public static final String CARD_6_HEART = "room/card/card_hearts_6.png";
    public static final String CARD_7_HEART = "room/card/card_hearts_7.png";
    public static final String CARD_8_HEART = "room/card/card_hearts_8.png";
    public static final String CARD_9_HEART = "room/card/card_hearts_9.png";
    public static final String CARD_10_HEART = "room/card/card_hearts_10.png";
    public static final String CARD_J_HEART = "room/card/card_hearts_j.png";
    public static final String CARD_Q_HEART = "room/card/card_hearts_q.png";
    public static final String CARD_K_HEART = "room/card/card_hearts_k.png";
    public static final String CARD_A_HEART = "room/card/card_hearts_a.png";


    /**
     * The spades block uses the same order; the constant names say SPADE while the files say
     * spades.
     */
    public static final String CARD_2_SPADE = "room/card/card_spades_2.png";
    public static final String CARD_3_SPADE = "room/card/card_spades_3.png";
    public static final String CARD_4_SPADE = "room/card/card_spades_4.png";
    public static final String CARD_5_SPADE = "room/card/card_spades_5.png";
    public static final String CARD_6_SPADE = "room/card/card_spades_6.png";
    public static final String CARD_7_SPADE = "room/card/card_spades_7.png";
    public static final String CARD_8_SPADE = "room/card/card_spades_8.png";
    public static final String CARD_9_SPADE = "room/card/card_spades_9.png";
    public static final String CARD_10_SPADE = "room/card/card_spades_10.png";
    public static final String CARD_J_SPADE = "room/card/card_spades_j.png";
    public static final String CARD_Q_SPADE = "room/card/card_spades_q.png";
    public static final String CARD_K_SPADE = "room/card/card_spades_k.png";
    public static final String CARD_A_SPADE = "room/card/card_spades_a.png";

    public static final String ADD_BG = "room/adds_bg.png";

    //礼物图标
    public static final String GIFT_GIF_1 = "gif/gift_01.png";
    /**
     * Five gift images; GIFT_ASSETS below lists the same five paths in the same order.
     */
    public static final String GIFT_GIF_2 = "gif/gift_02.png";
    public static final String GIFT_GIF_3 = "gif/gift_03.png";
    public static final String GIFT_GIF_4 = "gif/gift_04.png";
    public static final String GIFT_GIF_5 = "gif/gift_05.png";

    /**
     * Tool icons under room/tools; TOOL_JINBI points at tool_jin5 and TOOL_NUMBER at
     * tool_show_number, so the constant names do not repeat the file names.
     */
    public static final String TOOL_CMP_NO = "room/tools/card_cmp_no.png";
    public static final String TOOL_CMP_6 = "room/tools/card_cmp_6.png";
    public static final String TOOL_FAN_6 = "room/tools/tool_fan6.png";
    public static final String TOOL_JINBI = "room/tools/tool_jin5.png";
    public static final String TOOL_HUANPAI = "room/tools/tool_huanpai.png";
    public static final String TOOL_NUMBER = "room/tools/tool_show_number.png";

    //桌面快捷键图标
    public static final String TABLE_CHAT = "room/chat_quick_text_btn.png";
    public static final String TABLE_GIF = "room/chat_gif_btn.png";

    //宝箱图
    public static final String CHEST_OPEN = "room/chest_open.png";
    public static final String CHEST_CLOSE = "room/chest_close.png";

    //关闭按钮
    public static final String ADD_CLOSE = "room/adds_close.png";

    //取款按钮
    public static final String OUT_BG = "room/money_out_bg.png";

    //返回的确认提示框
    public static final String BACK_HALL = "room/back/back_hall.png";
    public static final String BACK_PLAY = "room/back/back_play.png";
    public static final String BACK_CALCEL = "room/back/back_cancel.png";
    /**
     * BACK_CHANGE is directly under room/, while the other three back-dialog images are under
     * room/back/.
     */
    public static final String BACK_CHANGE = "room/back_change.png";


    /**
     * 17 paths, gif/normal_gif_1 to normal_gif_17, in numeric order, so index i holds file i + 1.
     */
    public static final String[] GIF_ASSETS_NORMAL = {"gif/normal_gif_1.png","gif/normal_gif_2.png","gif/normal_gif_3.png",
            "gif/normal_gif_4.png","gif/normal_gif_5.png","gif/normal_gif_6.png","gif/normal_gif_7.png","gif/normal_gif_8.png",
            "gif/normal_gif_9.png","gif/normal_gif_10.png","gif/normal_gif_11.png","gif/normal_gif_12.png","gif/normal_gif_13.png",
            "gif/normal_gif_14.png","gif/normal_gif_15.png","gif/normal_gif_16.png","gif/normal_gif_17.png"};

    /**
     * One value for each GIF_ASSETS_NORMAL entry at the same index, 17 in all; for example, index
     * 2 pairs normal_gif_3.png with 323.
     */
    public static final int[] GIF_DATA_NORMAL = {294,294,323,323,323,323,323,323,323,323,323,323,294,294,294,323,323};

    /**
     * Single-name copies of the array entries: GIF_n equals GIF_ASSETS_NORMAL[n - 1].
     */
    public static final String GIF_1 = "gif/normal_gif_1.png";
    public static final String GIF_2 = "gif/normal_gif_2.png";
    public static final String GIF_3 = "gif/normal_gif_3.png";
    public static final String GIF_4 = "gif/normal_gif_4.png";
    public static final String GIF_5 = "gif/normal_gif_5.png";
    public static final String GIF_6 = "gif/normal_gif_6.png";
    public static final String GIF_7 = "gif/normal_gif_7.png";
    public static final String GIF_8 = "gif/normal_gif_8.png";
    public static final String GIF_9 = "gif/normal_gif_9.png";
    public static final String GIF_10 = "gif/normal_gif_10.png";
    public static final String GIF_11 = "gif/normal_gif_11.png";
    public static final String GIF_12 = "gif/normal_gif_12.png";
    public static final String GIF_13 = "gif/normal_gif_13.png";
    public static final String GIF_14 = "gif/normal_gif_14.png";
    public static final String GIF_15 = "gif/normal_gif_15.png";
    public static final String GIF_16 = "gif/normal_gif_16.png";
    public static final String GIF_17 = "gif/normal_gif_17.png";

    /**
     * TRANS_n is the same path as TRANS_ASSETS[n - 1] and ENTER_GIF_ASSETS[n - 1].
     */
    public static final String TRANS_1 = "trans/1.png";
    public static final String TRANS_2 = "trans/2.png";
    public static final String TRANS_3 = "trans/3.png";
    public static final String TRANS_4 = "trans/4.png";
    public static final String TRANS_5 = "trans/5.png";
    public static final String TRANS_6 = "trans/6.png";
    public static final String TRANS_7 = "trans/7.png";
    public static final String TRANS_8 = "trans/8.png";

    /**
     * Eight images, trans/1 to trans/8, in file order; index i holds trans/(i + 1).png.
     */
    public static final String[] TRANS_ASSETS = {"trans/1.png","trans/2.png","trans/3.png","trans/4.png",
            "trans/5.png","trans/6.png","trans/7.png","trans/8.png"};
    /**
     * Display names as Chinese text.
     */
    public static final String[] TRANS_NAMES = {"水上摩托","时尚摩托 ","奇瑞QQ","大众迈腾","奔驰S600"
            ,"保时捷911","千万游艇","亿万游艇","雷瑟","龙魂","黄金奔驰"};

    /**
     * One value for each TRANS_ASSETS entry; all eight are 337.
     */
    public static final int[] TRANS_DATA = {337, 337, 337, 337, 337, 337, 337, 337};

    public static final String[] GIFT_ASSETS = {"gif/gift_01.png","gif/gift_02.png","gif/gift_03.png","gif/gift_04.png",
            "gif/gift_05.png"};
    /**
     * Every value is 338.
     */
    public static final int[] GIFT_DATA = {338, 338, 338, 338, 338, 338, 338, 338};

    /**
     * Five message templates, each with exactly two %s placeholders, so formatting one needs two
     * arguments in the order they appear; each message states a fixed charm-value change.
     */
    public static final String[] GIFT_NAMES = {"【%s】获得【%s】一朵【鲜花】,增加3000 魅力值",
            "【%s】被【%s】砸了一个【臭鸡蛋】,减少10000 魅力值","【%s】被【%s】一个颗【炸弹】,减少20000 魅力值",
            "【%s】获得【%s】一个【大钻戒】,增加 60000 魅力值","【%s】获得【%s】一个【私人别墅】,增加300000 魅力值"};
    

    /**
     * Drawable ids motoring1 to motoring8, gathered in order into TRANS_TING_ASSETS.
     */
    public static final int TRANS_TING_1 = R.drawable.motoring1;
    public static final int TRANS_TING_2 = R.drawable.motoring2;
    public static final int TRANS_TING_3 = R.drawable.motoring3;
    public static final int TRANS_TING_4 = R.drawable.motoring4;
    public static final int TRANS_TING_5 = R.drawable.motoring5;
    public static final int TRANS_TING_6 = R.drawable.motoring6;
    public static final int TRANS_TING_7 = R.drawable.motoring7;
    public static final int TRANS_TING_8 = R.drawable.motoring8;

    /**
     * Holds the same eight paths as TRANS_ASSETS, but as a separate array paired with its own
     * values in ENTER_GIF_DATA.
     */
    public static final String[] ENTER_GIF_ASSETS = {"trans/1.png","trans/2.png","trans/3.png","trans/4.png",
            "trans/5.png","trans/6.png","trans/7.png","trans/8.png"};
    /**
     * Paired by index with ENTER_GIF_ASSETS; only index 1 (trans/2.png) differs, with 354 instead
     * of 433.
     */
    public static final int[] ENTER_GIF_DATA = {433, 354, 433, 433, 433, 433, 433, 433};

    /**
     * Position i holds motoring(i + 1), the same position as trans/(i + 1).png in TRANS_ASSETS.
     */
    public static final int[] TRANS_TING_ASSETS = {TRANS_TING_1,TRANS_TING_2,TRANS_TING_3,TRANS_TING_4,TRANS_TING_5,
            TRANS_TING_6,TRANS_TING_7,TRANS_TING_8};

    /**
     * 21 paths that skip gif_baobei_14 and gif_baobei_18, so file numbers drift from the indexes.
     * Indexes 0 to 12 hold files 1 to 13, indexes 13 to 15 hold files 15 to 17, and from index 16
     * on the file number is index + 3; for example, index 20 is gif_baobei_23.
     */
    public static final String[] GIF_ASSETS_VIP = {"gif/gif_baobei_1.png","gif/gif_baobei_2.png",
            "gif/gif_baobei_3.png","gif/gif_baobei_4.png","gif/gif_baobei_5.png","gif/gif_baobei_6.png",
            "gif/gif_baobei_7.png","gif/gif_baobei_8.png","gif/gif_baobei_9.png","gif/gif_baobei_10.png",
            "gif/gif_baobei_11.png","gif/gif_baobei_12.png","gif/gif_baobei_13.png","gif/gif_baobei_15.png",
            "gif/gif_baobei_16.png","gif/gif_baobei_17.png","gif/gif_baobei_19.png","gif/gif_baobei_20.png",
            "gif/gif_baobei_21.png","gif/gif_baobei_22.png","gif/gif_baobei_23.png"};

    /**
     * One value for each GIF_ASSETS_VIP entry, 21 in all; adding or removing a path there means
     * doing the same here at the same index.
     */
    public static final int[] GIF_DATA_VIP = {417, 296, 296, 324, 386, 386, 339, 386, 295, 295, 324, 339, 355, 324, 370, 324, 296, 296, 309, 355, 324};

    /**
     * VIP_GIF_n names gif_baobei_n directly, including VIP_GIF_14 and VIP_GIF_18, which have no
     * entry in GIF_ASSETS_VIP.
     */
    public static final String VIP_GIF_1 = "gif/gif_baobei_1.png";
    public static final String VIP_GIF_2 = "gif/gif_baobei_2.png";
    public static final String VIP_GIF_3 = "gif/gif_baobei_3.png";
    public static final String VIP_GIF_4 = "gif/gif_baobei_4.png";
    public static final String VIP_GIF_5 = "gif/gif_baobei_5.png";
    public static final String VIP_GIF_6 = "gif/gif_baobei_6.png";
    public static final String VIP_GIF_7 = "gif/gif_baobei_7.png";
    public static final String VIP_GIF_8 = "gif/gif_baobei_8.png";
    public static final String VIP_GIF_9 = "gif/gif_baobei_9.png";
    public static final String VIP_GIF_10 = "gif/gif_baobei_10.png";
    public static final String VIP_GIF_11 = "gif/gif_baobei_11.png";
    public static final String VIP_GIF_12 = "gif/gif_baobei_12.png";
    public static final String VIP_GIF_13 = "gif/gif_baobei_13.png";
    public static final String VIP_GIF_14 = "gif/gif_baobei_14.png";
    public static final String VIP_GIF_15 = "gif/gif_baobei_15.png";
    public static final String VIP_GIF_16 = "gif/gif_baobei_16.png";
    public static final String VIP_GIF_17 = "gif/gif_baobei_17.png";
    public static final String VIP_GIF_18 = "gif/gif_baobei_18.png";
    public static final String VIP_GIF_19 = "gif/gif_baobei_19.png";
    public static final String VIP_GIF_20 = "gif/gif_baobei_20.png";
    public static final String VIP_GIF_21 = "gif/gif_baobei_21.png";
    public static final String VIP_GIF_22 = "gif/gif_baobei_22.png";
    /**
     * Equals the last GIF_ASSETS_VIP entry, at index 20.
     */
    public static final String VIP_GIF_23 = "gif/gif_baobei_23.png";
}
