/*
 * Parses server messages for one game room from DataPacketNiuniu packets and hands the results to
 * the ActFamle screen. Most messages carry a property list that continueRead walks. Player
 * properties go into the shared playerInfo object, and room properties go into the countDown,
 * gameTop and chips fields. Each notify or respond method reads its fields, copies them into final
 * locals and posts a Runnable through act.runOnUiThread. The copies mean the UI thread sees the
 * values from this packet even if a later packet overwrites the fields. Reads are strictly
 * sequential, so a wrong byte count shifts every field after it.
 */
package com.miletro.zjh.net.socket.famle;

import com.miletro.zjh.pop.CommTipPop;
import com.miletro.zjh.yaya.entity.MPeopleResultEntity;
import com.miletro.zjh.yaya.entity.MpSeatCoinsEntity;
import com.miletro.zjh.yaya.entity.PlayerEnterInfo;
import com.miletro.zjh.yayaview.ActFamle;
import com.tortator.net.socket.coder.DataPacketNiuniu;
import com.tortator.util.LogUtil;

import java.util.ArrayList;

public class FamleReaderPro implements FamleCommand {

    byte msgType;
    byte child_msgType;
    short msgLength;
    /**
     * respondPase reads command to choose how to parse the body, so it must hold the command of
     * the response being parsed before respondPase runs.
     */
    byte command;
    /**
     * continueRead writes player properties into this object, so it must be non-null before any
     * list with player fields is parsed. howRespond, notify_update and respondPase install a fresh
     * instance; the other callers reuse whatever is already here.
     */
    PlayerEnterInfo playerInfo;
    public ActFamle act;
    /** 属性列表里读到的房间数据 */
    byte countDown;
    /**
     * Set by continueRead and captured by notify_banker_data_all; both keep their previous values
     * when a list does not contain them.
     */
    int gameTop;
    ArrayList<Integer> chips;

    public FamleReaderPro(ActFamle act) {
        this.act = act;
    }

    /**
     * 接受响应
     */
    protected void howRespond(byte respose,DataPacketNiuniu dp){
        // 类型1：后面是自己的属性列表
        if (respose != 1)
            return;
        // A fresh object keeps properties from an earlier message from showing up in this player's
        // data.
        playerInfo = new PlayerEnterInfo();
        continueRead(dp);
        final PlayerEnterInfo self = playerInfo;
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                act.onEnter(self);
            }
        });
    }

    /**
     * 属性列表：[个数]，每个属性 [类型][长度][值]，房间状态、倒计时、筹码、时长没有长度字节。
     * 玩家属性存入 playerInfo，房间属性存入本类字段
     */
    protected void continueRead(DataPacketNiuniu dp) {
        // The count is a signed byte, so a count above 127 reads as negative and the loop body
        // never runs.
        byte n = dp.readByte();
        for (int i = 0; i < n; i++) {
            byte type = dp.readByte();
            // These five room types have no length byte. After reading a value, continue starts
            // the next property, so the length read below is skipped.
            switch (type) {
                case JUDGE_ROOM_TYPE:
                    judge_room_type(dp);
                    continue;
                case JUDGE_COUNT_DOWN_TIME:
                    countDown = judge_count_down_time(dp);
                    continue;
                case JUDGE_CHIP:
                    chips = judge_chip(dp);
                    continue;
                case NATURE_POUR_MULTIPLE_TIME:
                    nature_pour_multiple_time(dp);
                    continue;
                case NATURE_POUR_CARD_TIME:
                    nature_pour_card_time(dp);
                    continue;
            }
            // The remaining types carry a length byte. Most handlers ignore it and read a fixed
            // width: one byte, or a four-byte int. The name and icon handlers use it as the string
            // length, and the sex handler branches on it.
            byte length = dp.readByte();
            switch (type) {
                case NATURE_UID:
                    playerInfo.uid = nature_uid(dp, length);
                    break;
                case NATURE_SEX:
                    playerInfo.sex = nature_sex(dp, length);
                    break;
                case NATURE_NAME:
                    playerInfo.name = nature_name(dp, length);
                    break;
                case NATURE_LEVEL:
                    playerInfo.userlevel = nature_level(dp, length);
                    break;
                case NATURE_USER_STATUS:
                    playerInfo.userStatus = nature_user_status(dp, length);
                    break;
                case NATURE_ICON:
                    playerInfo.iconUrl = nature_icon(dp, length);
                    break;
                case NATURE_VIP:
                    playerInfo.vipLevel = nature_vip(dp, length);
                    break;
                case NATURE_VIP_TYPE:
                    playerInfo.vipCardsType = nature_vip_type(dp, length);
                    break;
                case NATURE_COINS:
                    playerInfo.coins = nature_coins(dp, length);
                    break;
                case NATURE_GEMS:
                    playerInfo.gems = nature_gems(dp, length);
                    break;
                case NATURE_CAR:
                    playerInfo.carID = nature_car(dp, length);
                    break;
                case NATURE_GAME_POUR_TIME:
                    // Pour time, bottom bet, max pool, max rounds and wait time are consumed and
                    // logged but not stored.
                    nature_pour_time(dp, length);
                    break;
                case NATURE_GAME_BOTTOM:
                    nature_game_bottom(dp, length);
                    break;
                case NATURE_GAME_TOP:
                    gameTop = nature_game_top(dp, length);
                    break;
                case NATURE_GAME_MAX_MONEY:
                    nature_game_max_money(dp, length);
                    break;
                case NATURE_GAME_MAX_NUMS:
                    nature_game_max_nums(dp, length);
                    break;
                case NATURE_GAME_WAIT_TIME:
                    nature_wait_time(dp, length);
                    break;
                case JUDGE_START:
                    judge_startProperty(dp, length);
                    break;
                default:
                    // An unknown type is skipped by reading its length bytes as a string, which
                    // keeps the rest of the list aligned. For example, type 99 with length 6
                    // consumes exactly six bytes.
                    dp.readString(length);
                    break;
            }
        }
    }

    /** [名字长度][名字][本局输赢] */
    protected MPeopleResultEntity readResult(DataPacketNiuniu dp) {
        MPeopleResultEntity entity = new MPeopleResultEntity();
        // The name length comes first as one byte. The win or loss follows as a four-byte int, so
        // a five-letter name takes 1 + 5 + 4 = 10 bytes.
        entity.name = dp.readString(dp.readByte());
        entity.winCoins = dp.readInt();
        return entity;
    }

    /**
     * 判断房间状态
     */
    protected byte judge_room_type(DataPacketNiuniu dp) {
        byte roomState = dp.readByte();
        LogUtil.d("room", "--------> 万人场 鉴权 当前房间状态：" + roomState);
        return roomState;
    }

    protected ArrayList<Integer> judge_chip(DataPacketNiuniu dp) {
        // One count byte is followed by that many four-byte ints. A count of 3 consumes 1 + 12
        // bytes and yields three chip values in wire order.
        byte length = dp.readByte();// 读取长度
        ArrayList<Integer> list = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            int num = dp.readInt();
            list.add(num);
            LogUtil.d("room", "--------> 万人场 鉴权 房间筹码：" + num);
        }

        return list;
    }

    /**
     * 接受下注等待时长
     */
    protected byte nature_pour_time(DataPacketNiuniu dp, byte length) {
        byte time = dp.readByte();  // 下注时间

        LogUtil.d("room", "属性类型:等待用户下注时长  time:" + time);
        return time;
    }

    protected byte nature_pour_multiple_time(DataPacketNiuniu dp) {
        byte time = dp.readByte();

        LogUtil.d("room", " 等待玩家下注时长:" + time);
        return time;
    }


    /**
     * 开始属性
     */
    protected byte judge_startProperty(DataPacketNiuniu dp, byte length) {
        byte start = dp.readByte();

        LogUtil.w("famle", "开始属性 startProperty:------>" + start);
        return start;
    }

    /**
     * 判断房间状态的时间
     */
    protected byte judge_count_down_time(DataPacketNiuniu dp) {
        byte timeNum = dp.readByte();
        LogUtil.d("famle", "--------> 万人场 鉴权 当前房间状态的时间：" + timeNum);
        return timeNum;
    }


    /**
     * 接受准备等待时长
     */
    protected byte nature_wait_time(DataPacketNiuniu dp, byte length) {
        byte waitTime = dp.readByte();  // 等待玩家准备时长

        LogUtil.d("famle", " 属性类型:等待玩家准备时长 waitTime:" + waitTime);
        return waitTime;
    }

    protected int nature_coins(DataPacketNiuniu dp, byte length) {
        int coins = dp.readInt(); // 玩家的金币

        LogUtil.d("famle", " 属性类型:玩家的金币:" + coins);
        return coins;
    }

    protected int nature_gems(DataPacketNiuniu dp, byte length) {
        // 玩家的钻石
        int gems = dp.readInt();
        LogUtil.d("famle", " 属性类型:玩家的钻石:" + gems);
        return gems;
    }

    protected byte nature_vip_type(DataPacketNiuniu dp, byte length) {
        byte vipType = dp.readByte(); // VIP卡类型
        LogUtil.d("famle", "属性类型:VIP卡类型 vipType:" + vipType);
        return vipType;
    }

    protected byte nature_vip(DataPacketNiuniu dp, byte length) {
        byte vip = dp.readByte(); // vip等级
        LogUtil.d("famle", "属性类型:vipLevel vip:" + vip);
        return vip;
    }

    protected byte nature_user_status(DataPacketNiuniu dp, byte length) {
        byte userStatus = dp.readByte(); // 玩家状态
        LogUtil.d("famle", "属性类型:玩家状态  nature_user_status:" + userStatus);
        return userStatus;
    }

    protected int nature_uid(DataPacketNiuniu dp, byte length) {
        int uid = dp.readInt(); // uid
        LogUtil.d("famle", "属性类型:uid uid:" + uid);
        return uid;
    }

    protected byte nature_sex(DataPacketNiuniu dp, byte length) {
        byte sex = 1;
        // Only lengths 1 and 4 are consumed: length 1 reads the byte, and length 4 skips four
        // bytes. For any other length nothing is read and 1 is returned.
        if (length == 1) {
            sex = dp.readByte(); // 玩家性别
            LogUtil.d("famle", " 属性类型:玩家性别 nature_sex:" + sex);
        } else if (length == 4) {
            // 长度为4时跳过该字段，保留默认性别
            dp.readString(length);
            LogUtil.d("famle", " 属性类型:玩家性别  nature_sex:" + sex);
        }
        return sex;
    }

    protected String nature_name(DataPacketNiuniu dp, byte length) {

        String nickName = dp.readString(length); // 存储昵称
        LogUtil.d("famle", " 属性类型:名字   nature_name :" + nickName);
        return nickName;
    }

    protected byte nature_level(DataPacketNiuniu dp, byte length) {
        byte level = dp.readByte(); // 玩家级别
        LogUtil.d("famle", "玩家级别  nature_level:" + level);
        return level;
    }

    protected String nature_icon(DataPacketNiuniu dp, byte length) {

        String icon_url = dp.readString(length); // icon_url
        LogUtil.d("famle", " 玩家头像地址icon_url:" + icon_url);
        return icon_url;
    }

    protected byte nature_car(DataPacketNiuniu dp, byte length) {
        byte carID = dp.readByte(); // 座驾
        LogUtil.d("famle", " 属性类型：座驾:" + carID);

        return carID;
    }

    protected int nature_game_top(DataPacketNiuniu dp, byte length) {
        int gameTop = dp.readInt();  // 游戏封顶
        LogUtil.d("famle", " 游戏桌顶注:" + gameTop);
        return gameTop;
    }

    protected void nature_game_max_nums(DataPacketNiuniu dp, byte length) {
        byte gameTop = dp.readByte();  // 桌最多轮数
        LogUtil.d("famle", " 游戏最多轮数 :" + gameTop);
    }

    protected void nature_game_max_money(DataPacketNiuniu dp, byte length) {
        int gameTop = dp.readInt();  // 游戏桌最大注池限制
        LogUtil.d("famle", " 游戏桌最大注池限制:" + gameTop);
    }

    protected void nature_game_bottom(DataPacketNiuniu dp, byte length) {
        int gameTop = dp.readInt();   // 游戏桌底注
        LogUtil.d("famle", " 游戏桌底注:" + gameTop);
    }

    protected void nature_pour_card_time(DataPacketNiuniu dp) {
        byte time = dp.readByte();

        LogUtil.d("famle", " 等待玩家出牌时长:" + time);
    }


    /**
     * 通知更新数据
     */
    protected void notify_update_data(DataPacketNiuniu dp) {
        // 四门的总下注，然后是自己在四门的下注
        final int[] all = new int[4];
        // The body is eight ints, 32 bytes in all: the four totals, then this player's four bets
        // in the same order.
        final int[] self = new int[4];
        for (int i = 0; i < 4; i++)
            all[i] = dp.readInt();
        for (int i = 0; i < 4; i++)
            self[i] = dp.readInt();
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                act.updatePour(all, self);
            }
        });
    }

    /**
     * 游戏结束
     */
    protected void notify_game_over(DataPacketNiuniu dp) {
        // 庄家、自己、四门(门号,牌型,胜负,自己的下注,自己的输赢)、排行榜前十、到下一局的秒数
        final MPeopleResultEntity banker = readResult(dp);
        final MPeopleResultEntity self = readResult(dp);
        final MpSeatCoinsEntity[] seats = new MpSeatCoinsEntity[4];
        final byte[] wins = new byte[4];
        // Each of the four entries is 3 bytes plus 2 ints, 11 bytes in all, so the seat block is
        // 44 bytes. The win flag goes into the separate wins array at the same index.
        for (int i = 0; i < 4; i++) {
            seats[i] = new MpSeatCoinsEntity();
            seats[i].index = dp.readByte();
            seats[i].cardType = dp.readByte();
            wins[i] = dp.readByte();
            seats[i].pourCoins = dp.readInt();
            seats[i].winCoins = dp.readInt();
        }
        final ArrayList<MPeopleResultEntity> ranking = new ArrayList<>();
        // The ranking count byte comes after the seat block. Each ranking entry uses the
        // readResult layout, and the final wait byte follows the last entry.
        byte n = dp.readByte();
        for (int i = 0; i < n; i++)
            ranking.add(readResult(dp));
        final byte wait = dp.readByte();
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                act.gameOver(ranking, banker, self, seats, wins, wait);
            }
        });
    }

    /**
     * 庄家数据
     */
    protected void notify_banker_data_all(DataPacketNiuniu dp) {
        // 进入时的房间配置：筹码、个人每局下注上限等
        continueRead(dp);
        // The fields are captured right after continueRead. Only chips and gameTop are passed on;
        // other room values in the list are read and dropped.
        final ArrayList<Integer> list = chips;
        final int top = gameTop;
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                act.setRoomConfig(list, top);
            }
        });
    }

    /**
     * 庄家数据
     */
    protected void notify_banker_data(DataPacketNiuniu dp) {
        continueRead(dp);
        final PlayerEnterInfo banker = playerInfo;
        // No new object is created here, so the banker properties land in the current playerInfo.
        // That same instance is flagged and passed to setBanker.
        banker.isBanker = true;
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                act.setBanker(banker);
            }
        });
    }

    /**
     * 通知发牌
     */
    protected void notify_send_card(DataPacketNiuniu dp) {
        // 开局：房间状态和下注倒计时
        continueRead(dp);
        // countDown keeps its previous value if this list lacks a countdown property.
        final byte time = countDown;
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                act.startPour(time);
            }
        });
    }

    /**
     * 用户注销
     */
    protected void notify_logout(DataPacketNiuniu dataPacketNiuniu) {
        byte code = dataPacketNiuniu.readByte();
        String rsMsg = null;
        // Codes 1, 4 and 7 produce a message, and every other code leaves rsMsg null.
        switch (code) {
            case 1:
                rsMsg = "重复登录";
                break;
            case 4:
                rsMsg = "被玩家踢掉线";
                break;
            case 7:
                rsMsg = "余额不足";
                break;
        }

        if (rsMsg != null) {
            // The socket is closed and the reference cleared before the popup is shown. The
            // activity finishes only when the popup's callback runs.
            act.socketPro.close();
            act.socketPro = null;
            // 提示属性， 需要关闭socket链接
            final String s = rsMsg;
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new CommTipPop(act, s, false, new Runnable() {
                        @Override
                        public void run() {
                            act.finish();
                        }
                    }).show();
                }
            });
        } else {
            // Unrecognised codes finish the activity directly, with no popup and without closing
            // socketPro here.
            act.finish();
        }

        LogUtil.d("famle", "收到的消息类型是通知。。。用户注销");
    }

    protected void notify_out_card(DataPacketNiuniu dp) {
        // 庄家和四门各两张牌
        final byte[] cards = new byte[10];
        // The body is ten single bytes, two for each of the five hands, in wire order.
        for (int i = 0; i < 10; i++)
            cards[i] = dp.readByte();
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                act.showCards(cards);
            }
        });
    }

    protected void notify_room_type(DataPacketNiuniu dp) {
        judge_room_type(dp);
    }

    /**
     * 接受更新用户信息
     */
    protected void notify_update(DataPacketNiuniu dp) {
        playerInfo = new PlayerEnterInfo();
        continueRead(dp);
        final PlayerEnterInfo info = playerInfo;
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                act.updatePlayer(info);
            }
        });
    }


    /**
     * 历史记录
     */
    protected void notify_history_data(DataPacketNiuniu dp) {
        // [局数]，然后四门各 nums 个结果(1胜 -1负 2平)
        final int nums = dp.readByte();
        final ArrayList<Byte> list = new ArrayList<>();
        for (int i = 0; i < nums * 4; i++)
            list.add(dp.readByte());
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                act.showHistory(nums, list);
            }
        });
    }

    protected void respondPase(DataPacketNiuniu dp) {
        final ArrayList<PlayerEnterInfo> list = new ArrayList<>();
        // Only GAME_PLAY_LOOK has a body parsed here. For any other command, respond receives the
        // command with an empty list.
        if (command == GAME_PLAY_LOOK) {
            // 庄家列表：[人数]，每人一个属性列表
            byte n = dp.readByte();
            for (int i = 0; i < n; i++) {
                // Each entry gets its own object because continueRead fills playerInfo in place.
                // Reusing one instance would make every list element the same player.
                playerInfo = new PlayerEnterInfo();
                continueRead(dp);
                list.add(playerInfo);
            }
        }
        final byte cmd = command;
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                act.respond(cmd, list);
            }
        });
    }

    /**
     * 请求失败：错误码
     */
    protected void respondError(final byte result) {
        // The result byte is passed to showError unchanged; no further bytes are read.
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                act.showError(result);
            }
        });
    }
}
