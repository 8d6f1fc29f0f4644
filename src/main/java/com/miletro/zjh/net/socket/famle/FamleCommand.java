/*
 * Byte constants for a framed protocol. They cover header markers, three message types, client
 * request commands, notify sub-commands, judge commands and field IDs. The groups reuse values:
 * for example, NOTIFY and NOTIFY_ROOM_TYPE are both 0x12, and REQUEST and NOTIFY_UPDATE_DATA are
 * both 0x10. A constant's meaning therefore depends on which header field the reader is switching
 * over.
 */
package com.miletro.zjh.net.socket.famle;

public interface FamleCommand {
    String TAG = "famle";
    // 头部
    byte CMD_IDENTIFICATION = 0x01;
    byte CMD_HEARTBEAT = 0x02;
    // 消息类型
    byte REQUEST = 0x10;
    byte RESPOND = 0x11;
    // 客户端请求
    byte GAME_PLAY_UP = 0x07;
    byte GAME_PLAY_DOWN = 0x08;
    byte GAME_PLAY_LOOK = 0x09;
    byte GAME_PLAY_POUR = 0x0A;
    byte GAME_LOOK_HISTORY = 0x0B;
    // 通知消息类型
    byte NOTIFY = 0x12;
    /** 子命令字-开局通知  */
    byte NOTIFY_START_CARD = 0x03;
    /** 子命令字-结束通知  */
    byte NOTIFY_GAME_OVER = 0x04;
    /** 子命令字-注销通知  */
    byte NOTIFY_LOGOUT = 0x07;
    /** 子命令字-出牌通知  */
    byte NOTIFY_SEND_CARD = 0x0A;
    byte NOTIFY_BANKER_DATA  = 0x0E;
    byte NOTIFY_ROOM_UPDATE  = 0x0F;
    /** 子命令字-服务器通知房间数据 坐下座位等所有数据 */
    byte NOTIFY_UPDATE_DATA  = 0x10;
    /** 服务器.客户端互相发送的房间类型  */
    byte NOTIFY_ROOM_TYPE  = 0x12;
    /** 子命令字- 服务器第一次开始进入的配置信息 */
    byte NOTIFY_BANKER_DATA_ALL  = 0x11;
    /** 子命令字- 历史记录消息 */
    byte NOTIFY_HISTORY_DATA  = 0x13;
    /**
     * 0xFD does not fit in a signed byte, so the cast stores it as -3.
     */
    byte JUDGE_START  = (byte) 0xFD;
    /** 子命令字- 整体配置消息  */
    byte JUDGE_ROOM_TYPE  = 0x6C;
    /** 子命令字- 倒计时  */
    byte JUDGE_COUNT_DOWN_TIME  = 0x6D;
    /** 子命令字- 筹码  */
    byte JUDGE_CHIP  =0x6E;
    byte NATURE_UID  = 0x01;
    byte NATURE_SEX  = 0x02;
    byte NATURE_NAME  = 0x03;
    byte NATURE_LEVEL  = 0x04;
    byte NATURE_USER_STATUS  = 0x05;
    byte NATURE_ICON  = 0x06;
    byte NATURE_VIP  = 0x07;
    byte NATURE_VIP_TYPE  = 0x08;
    /**
     * These three field IDs are declared int while the others are byte.
     */
    int NATURE_COINS  = 0x09;
    int NATURE_GEMS  = 0x0A;
    int NATURE_CAR  = 0x0B;
    byte NATURE_GAME_POUR_TIME  = 0x64;
    byte NATURE_GAME_BOTTOM  = 0x65;
    byte NATURE_GAME_TOP = 0x66;
    byte NATURE_GAME_MAX_MONEY = 0x67;
    byte NATURE_GAME_MAX_NUMS = 0x68;
    byte NATURE_GAME_WAIT_TIME = 0x69;
    byte NATURE_POUR_MULTIPLE_TIME = 0x6A;
    byte NATURE_POUR_CARD_TIME = 0x6B;
    /**
     * FamleReader compares these with the child message type in its respond branch.
     */
    byte  CHILD_MSG_1 = 0x01;
    byte  CHILD_MSG_2 = 0x02;

    byte GAME_UPDATE_MONEY = 0x31;
}
