/*
 * Decodes DataPacketNiuniu packets for the ActFamle room. handCMD copies the header's message
 * type, child type, command and body length into fields on this reader; later handlers read those
 * fields instead of taking them as arguments. A NOTIFY message goes to isNotify, which switches on
 * the command. A RESPOND message reads a result byte first and then branches on the child type.
 * Other message types are logged and dropped. The notify_ and respond handlers it calls are
 * inherited from FamleReaderPro.
 */
package com.miletro.zjh.net.socket.famle;

import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.utils.ByteTo16;
import com.miletro.zjh.yaya.entity.PlayerEnterInfo;
import com.miletro.zjh.yayaview.ActFamle;
import com.tortator.net.socket.coder.DataPacketNiuniu;
import com.tortator.surface.interfaces.IClickListener;
import com.tortator.surface.scene.Sprite;
import com.tortator.util.LogUtil;

public class FamleReader extends FamleReaderPro implements IClickListener{

    public FamleReader(ActFamle act) {
        super(act);
    }
    /**
     * 数据处理
     */
    public void handCMD(DataPacketNiuniu dp) {
        // Each packet overwrites these fields, so they describe only the packet being handled.
        msgType = dp.getMsgType();
        child_msgType = dp.getChild_msgType();
        command = dp.getCommand();
        msgLength = dp.getMsgLength();
        dp.readBegin();

        LogUtil.i(FamleCommand.TAG,"FamleReader  消息类型:"+ByteTo16.toHex(msgType)+"---"+msgType+
                "    子消息类型:"+ByteTo16.toHex(child_msgType)+"-"+child_msgType+
                "   命令字:"+ByteTo16.toHex(command)+"-"+command+" 包体长度:"+msgLength);

        switch (msgType) {
            case FamleCommand.NOTIFY:
                /**  通知  */
                isNotify(dp);
                break;
            case FamleCommand.RESPOND:
                /**  响应  */
                byte result = dp.readByte();
                // Only result 1 is handled. Zero and other positive values are ignored, and
                // negative values log the rest of the body as an error string and show the code.
                if(result ==1) {
                    // With result 1, child type 1 goes to the authentication or heartbeat handling
                    // and child type 2 goes to respondPase. Any other child type is ignored.
                    if(child_msgType == FamleCommand.CHILD_MSG_1) {
                        isRespondAuthentication(dp);
                    }else if(child_msgType == FamleCommand.CHILD_MSG_2) {
                        respondPase(dp);
                    }
                }else if(result <0){
                    // msgLength counts the result byte, so one is taken off: a 10-byte body gives
                    // a 9-byte message. It is read from the offset returned by getLength and
                    // decoded with the platform default charset.
                    String err = new String(dp.getBuffer(),dp.getLength(),msgLength-1);
                    LogUtil.e(FamleCommand.TAG," 有错误消息:"+err+"  result:"+result);
                    respondError(result);
                }
                break;
        }


    }

    /**  通知 */
    protected void isNotify(DataPacketNiuniu dp) {
        LogUtil.d("room", "收到的消息类型是通知。。。。。command："+command);
        switch (command) {
            // A room-type notice is handled on its own and does not go on to notify_send_card.
            case FamleCommand.NOTIFY_ROOM_TYPE:
                //  服务器通知房间实际数据
                notify_room_type(dp);
                break;
            case FamleCommand.NOTIFY_START_CARD:
                /**  开局    */
                notify_send_card(dp);
                break;
            case FamleCommand.NOTIFY_GAME_OVER:
                /**  结束    */
                notify_game_over(dp);
                break;
            case FamleCommand.NOTIFY_LOGOUT:
                /**  注销    */
                notify_logout(dp);
                break;
            case FamleCommand.NOTIFY_SEND_CARD:
                /**  出牌    */
                notify_out_card(dp);
                break;
            case FamleCommand.NOTIFY_ROOM_UPDATE:
                /**  房间更新    */
                notify_update(dp);
                break;
            case FamleCommand.NOTIFY_UPDATE_DATA:
                /**  房间数据    */
                notify_update_data(dp);
                break;
            case FamleCommand.NOTIFY_BANKER_DATA:
                /**  跳过三个字节后重建玩家信息    */
                dp.readByte();
                dp.readByte();
                dp.readByte();
                if(playerInfo != null) {
                    playerInfo =null;
                }
                // Each banker-data notice starts from a fresh PlayerEnterInfo marked
                // unauthenticated before notify_banker_data fills it.
                playerInfo =new PlayerEnterInfo();
                playerInfo.authentication = false;
                notify_banker_data(dp);
                break;
            case FamleCommand.NOTIFY_BANKER_DATA_ALL:
                /**  进入时的配置信息    */
                notify_banker_data_all(dp);
                break;
            case FamleCommand.NOTIFY_HISTORY_DATA:
                /**  历史记录    */
                notify_history_data(dp);
                break;
        }
    }

    /**
     * 哪个子命令字
     */
    protected void isRespondAuthentication(DataPacketNiuniu dp) {
        /**  请求认证  */
        if(command ==1) {
            // The order matters: tokenId is read and stored in SelfInfo first, then the type byte,
            // and then howRespond reads the rest of the body. The position logged afterwards shows
            // how far it read.
            int tokenId = dp.readInt();
            SelfInfo.instance().tokenId =tokenId;
            byte type = dp.readByte();
            LogUtil.d(FamleCommand.TAG," 响应    子消息类型:请求认证/心跳/握手   "+type);
            howRespond(type,dp);
            LogUtil.d(FamleCommand.TAG,"tokenId:"+tokenId+" position:"+dp.getLength());
        }else if(command ==2) {
            /**  心跳  */
            LogUtil.d(FamleCommand.TAG,"---------》收到心跳响应");
        }
    }
    /**
     * Empty, so clicks routed through this reader have no effect.
     */
    @Override
    public void onCLick(Sprite s) {}
}
