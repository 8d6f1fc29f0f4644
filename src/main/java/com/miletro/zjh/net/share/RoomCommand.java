/*
 * Constants for room packet codes, plus two invite answer flags. The 15xx and 16xx codes have
 * MAIN_REQUEST (6) as the high byte, and the 50xxx codes have MAIN_RESPOSE (198). Paired codes
 * share a low byte: CLIENT_ROOM_LOGIN 1537 is 6*256+1, and SERVER_ROOM_LOGIN_RESULT 50689 is
 * 198*256+1.
 */
package com.miletro.zjh.net.share;

public interface RoomCommand
{

    /**
     * The same TYPE and MAIN values appear in the hall interface, so these values alone cannot
     * tell a room packet from a hall packet.
     */
    byte TYPE_REQUEST = (byte) 1;
    byte TYPE_RESPOSE = (byte) 2;

    int MAIN_REQUEST = 6;
    int MAIN_RESPOSE = 198;

    /* 房间登录 -----CLIENT_ROOM_LOGIN */
    int CLIENT_ROOM_LOGIN = 1537;
    /* 准备 ---------CLIENT_ROOM_USER_READY */
    int CLIENT_ROOM_USER_READY = 1539;
    /* 看牌 ---------CLIENT_ROOM_USER_LOOK */
    int CLIENT_ROOM_USER_LOOK = 1541;
    /* 更换座位 -----CLIENT_ROOM_USER_CHANGE */
    int CLIENT_ROOM_USER_CHANGE = 1547;
    /* 玩家操作 -----CLIENT_ROOM_USER_TICK */
    int CLIENT_ROOM_USER_TICK = 1548;
    /* 聊天 ---------CLIENT_ROOM_USER_CHAT */
    int CLIENT_ROOM_USER_CHAT = 1550;

    int CLIENT_ROOM_CHANGE = 1542;

    int CLIENT_ROOM_LOGOUT = 1540;

    int CLIENT_ROOM_USER_GIVEUP = 1546;
    
    int CLIENT_ROOM_USER_CMP = 1544;
    
    int CLIENT_ROOM_USER_CMP_6 = 1571;
    
    int CLIENT_ROOM_USER_NO_CMP = 1572;
    
    int CLIENT_HALL_MONEY_CHANGED = 1568;
    
    /**
     * Many server broadcasts reuse the client code for the same action, such as
     * CLIENT_ROOM_USER_READY and SERVER_BROADCAST_USER_READY, which are both 1539, so one switch
     * cannot use both as case labels.
     */
    int SERVER_BROADCAST_LOGIN = 1538;
    
    int SERVER_BROADCAST_USER_READY = 1539;
    
    int SERVER_BROADCAST_LOGOUT = 1540;
    // 用户筹码和状态更新
    int SERVER_ROOM_USER_CHANGE = 1547;
    // 用户聊天
    int SERVER_ROOM_USER_CHAT = 1550;
    // 用户操作
    int SERVER_ROOM_USER_TICK = 1548;
    
    int SERVER_ROOM_USER_CMP_6 = 1571;
    
    int SERVER_ROOM_USER_NO_CMP = 1572;
    // 服务器广播 玩家断线
    int SERVER_BROADCAST_FIX_OUT = 1543;

    int SERVER_ROOM_COMP_CARD = 1544;

    int SERVER_ROOM_GIVEUP_CARD = 1546;

    /**
     * Unlike SERVER_ROOM_LOOK_CARD (1541), this look reply is in the 50xxx range: 50693 is
     * 198*256+5, which shares low byte 5 with CLIENT_ROOM_USER_LOOK.
     */
    int SERVER_ROOM_USER_LOOK = 50693;

    int SERVER_ROOM_LOOK_CARD = 1541;

    /*房间下注动作 */
    int CLIENT_ROOM_USER_POUR_LOTTERY = 1601;
    //开宝箱，下注 筹码响应
    int SERVER_ROOM_USER_LOTTERY_POUR = 50753;
    
    int SERVER_HALL_FIX_UNLINE = 1551;

    /**
     * 50819 is 198*256+131, which shares its low byte with CLIENT_HALL_LOGOUT (1667 is 6*256+131).
     */
    int SERVER_ROOM_LOGOUT = 50819;

    int SERVER_ROOM_LOGIN_RESULT = 50689;// 登陆结果（包含自己可以执行的动作信息）

    int SERVER_ROOM_RESP_USER_CHANGE = 50699;

    int SERVER_ROOM_RESP_USER_TICK = 50700;
    int SERVER_ROOM_RESP_USER_CMP_6 = 50723;
    
    int SERVER_ROOM_RESP_USER_NO_CMP = 50724;

    int SERVER_ROOM_DEAL_CARD = 1552;
    // 服务器广播游戏结束
    int SERVER_ROOM_GAME_OVER = 1549;
    
    int SERVER_ROOM_MONEY_CHANGED = 1568;
    int SERVER_ROOM_ITEM_OVER = 1570;
    int SERVER_ROOM_MATCH_OVER = 1569;
    
    int CLIENT_ROOM_SEND_GIFT = 1574;
    int SERVER_ROOM_SEND_GIFT = 1574;

    /* 招呼好友，动画 */
    int CLIENT_ROOM_SEND_ADD_FRIEND = 1593;
    int SERVER_ROOM_ADD_FRIEND = 1593;

    /**
     * 响应好友招呼：接受，拒绝
     */
    int CLIENT_ROOM_SEND_ADD_RESP = 1600;
    int SERVER_ROOM_ADD_RESP = 1600;

    /**
     * 心跳包
     */
    int SERVER_HEART = 1577;
    int CLIENT_HEART = 1584;
    /**
     * The heartbeat pairs cross over: 50729 shares low byte 41 with SERVER_HEART 1577, and
     * SERVER_RESP_HEART 50736 shares low byte 48 with CLIENT_HEART 1584.
     */
    int CLIENT_RESP_HEART = 50729;

    /**
     * 用户不同意邀请。
     */
    int REFUSE_ADD_FRIEND = 0;
    /**
     * 用户同意邀请。
     */
    int AGREE_ADD_FRIEND = 1;
    /**
     * 用户退出大厅
     */
    int CLIENT_HALL_LOGOUT = 1667;



    int SERVER_HALL_ONLINE = 50714;

    int CLIENT_HALL_ONLINE = 1562;
    /**
     * 用户全下
     */
    int CLIENT_ROOM_USER_ALLIN = 1590;
    /**
     * 查看用户信息
     */
    int CLIENT_ROOM_USER_INFO_LOOK = 1559;
    /**
     * 跟注
     */
    int CLIENT_ROOM_USER_FOLLOW_CHIP = 1567;
    /**
     * 加注
     */
    int CLIENT_ROOM_USER_OUT_CHIP = 1566;

    /**
     * 全压
     */
    int SERVER_ROOM_ALL_IN = 1590;
    /**
     * 房间内下注信息，用户接受。
     */
    int SERVER_ROOM_CHIP_IN = 1566;

    int SERVER_ROOM_PRE_ACTION = 1565;

    int SERVER_ROOM_UNLINE_CHANGE = 1588;

    int SERVER_ROOM_JINBI_OVER = 1592;
    /**
     * 服务器返回解散房间
     */
    int SERVER_ROOM_DISSOVER = 1587;
    /**
     * 心跳响应
     */
    int SERVER_RESP_HEART = 50736;
}
