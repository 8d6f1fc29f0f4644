/*
 * Routes each incoming dice-room packet, by its command number, to a handler inherited from
 * DiceReaderPro. handCMD takes the command, calls readBegin, then switches. Commands not listed
 * fall to default and are dropped without reading the body.
 */
package com.miletro.zjh.net.socket.dice;

import com.miletro.zjh.DiceActivity;
import com.miletro.zjh.net.share.DiceCommand;
import com.tortator.net.socket.coder.DataPacket;

public class DiceReader extends DiceReaderPro implements DiceCommand{
    public static final String TAG = DiceReader.class.getSimpleName();
    DiceActivity actBaseDic;

    public DiceReader(DiceActivity actBaseDic) {
        super(actBaseDic);

        this.actBaseDic = actBaseDic;
    }

    public void handCMD(DataPacket dp) {
        int cmd = dp.getCmd();
        // readBegin runs once here, before dispatch, so every handler reads its fields after it.
        dp.readBegin();

        switch(cmd) {
        case SERVER_RESP_UPDATE:
            //0.摇骰子
            diceUpdate(dp);
            break;
        case SERVER_RESP_IN_ROOM:
            diceRoomLoginResult(dp);
            break;
        case SERVER_RESP_POUR:    // 2. 下注结果返回
            bettingResp(dp);
            break;
        case SERVER_RESP_DICE_CLEAR:    // 2. 清除注
            clearPourResp(dp);
            break;
        // Forced exit and betting start read nothing from the body; they only change room state.
        case DICE_EXIT_QIANGZHI:
            forceExit();
            break;
        case SERVER_RESP_BETTING:  //1.玩家下注
            startBetting();
            break;
        case SERVER_RESP_DTOP:  // 5.// 通知客户端开始停止下注
            stopBetting(dp);
            break;
        case SERVER_RESP_RESULT:
            overResult(dp);
            break;
        default:
            break;
        }
    }

}
