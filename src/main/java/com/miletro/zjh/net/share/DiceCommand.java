package com.miletro.zjh.net.share;

public interface DiceCommand
{

    byte TYPE_REQUEST = (byte) 1;
    byte TYPE_RESPOSE = (byte) 2;

    /**
     * Command codes are main type times 256 plus a sub code. For example, 6*256+1 = 1537 is a
     * request and 198*256+1 = 50689 is its response.
     */
    int MAIN_REQUEST = 6;
    int MAIN_RESPOSE = 198;

    int DICE_THREE = 1;// 豹子A
    int DICE_FOUR = 2;// 豹子4
    int DICE_FIVE = 3;// 豹子5
    int DICE_SIX = 4;// 豹子6
    int DICE_SEVEN = 5;// 豹子7
    /**
     * The values jump from 5 to 8, so these cannot be used as array indexes or walked in order.
     */
    int DICE_EIGHT = 8;// 豹子8
    int DICE_NINE = 9;// 豹子9
    int DICE_TEN = 10;// 豹子10
    int DICE_ELEVEN = 11;// 豹子11
    int DICE_SMALL = 12;// 豹子小
    int DICE_BIG = 13;// 豹子大
    int DICE_DOUBLE_ONE = 14;// 对子1
    int DICE_DOUBLE_TWO = 15;// 对子2
    int DICE_DOUBLE_THREE = 16;// 对子3
    int DICE_DOUBLE_FOUR = 17;// 对子4
    int DICE_DOUBLE_FIVE = 18;// 对子5
    int DICE_DOUBLE_SIX = 19;// 对子6
    int DICE_ALL = 20;// 三清

    int DICE_IN_ROOM = 1537;// 用户进入房间
    int DICE_POUR = 1538;// 用户下注
    int DICE_CLEAR = 1539;// 清零下注
    int SERVER_RESP_BETTING = 1541;// 用户开始下注
    int SERVER_RESP_UPDATE = 1542;// 服务器传送房间内对应用户数据
    int SERVER_RESP_DTOP = 1543;
    int SERVER_RESP_RESULT = 1544;// 押注结果
    int DICE_SEND_HEARTBEAT = 1545;
    int DICE_EXIT_QIANGZHI = 1546;

    /**
     * 50689 = 198*256+1 answers DICE_IN_ROOM (1537). POUR and CLEAR follow the same pattern,
     * giving 50690 and 50691.
     */
    int SERVER_RESP_IN_ROOM = 50689;
    int SERVER_RESP_POUR = 50690;// 服务器相应下注
    int SERVER_RESP_DICE_CLEAR = 50691;// 服务器响应清零
    int DICE_EXIT_ROOM = 1540;// 用户退出房间

    /**
     * These are screen states, not packet codes. Their overlap with DICE_THREE and the others has
     * no meaning.
     */
    public int DICE_ROOMSTYTLE_BETTING = 1;// 下注界面
    public int DICE_ROOMSTYTLE_REMOVE = 2;// 移动骰子界面
    public int DICE_ROOMSTYTLE_RESULT = 3;// 结果界面
    public int DICE_ROOMTYTLE_BROKENSOCKET = 4;// 进入骰子后，服务器断开
    

}
