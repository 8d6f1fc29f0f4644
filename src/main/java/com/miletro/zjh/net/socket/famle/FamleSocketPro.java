/*
 * Holds the socket connection for this room and builds its outgoing packets. It delegates every
 * incoming packet to a FamleReader and reports disconnection to ActFamle on the UI thread. After
 * connecting it sends a certification packet of type 1. Every packet starts with writeBegin using
 * 16, a message byte, the UID and the tokenId, and ends with writeEnd before write.
 */
package com.miletro.zjh.net.socket.famle;

import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.yayaview.ActFamle;
import com.tortator.net.socket.NIOSocketNiuniu;
import com.tortator.net.socket.coder.DataPacketNiuniu;
import com.tortator.util.LogUtil;

public class FamleSocketPro extends NIOSocketNiuniu implements FamleCommand {


    public Object object = new Object();
    ActFamle act;
    FamleReader reader;

    public FamleSocketPro(ActFamle act, String ip, int port, FamleReader reader) {
        super(ip, port);
        this.act = act;
        this.reader = reader;
        LogUtil.d("room", "开始连接万人场.ip:" + ip + " port:" + port);
    }

    @Override
    protected void handCMD(DataPacketNiuniu dp) {

        // Parsing is serialized on object, so packets passed in through this method are never
        // parsed by the reader at the same time.
        synchronized (object) {

            reader.handCMD(dp);
        }

    }

    /**
     * 连接服务器成功后回调
     */
    @Override
    protected void onConnected() throws Exception {

        // Certification is sent as soon as the connection is up, before any room action.
        startCertification((byte) 1);  // 开始鉴权
    }

    public void open(){
        super.connect();
    }

    @Override
    protected void onDisconnected() {
        LogUtil.d("famle", " 万人场断开连接");
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                act.onCutNet();
            }
        });
    }

    /**
     * 鉴权（心跳）
     *
     * @param beartType 鉴权类型
     */
    public void startCertification(byte beartType) {
        DataPacketNiuniu dp = DataPacketNiuniu.allocPacket();
        dp.writeBegin((byte) 16, (byte) 1, SelfInfo.instance().getUID(), SelfInfo.instance().tokenId);
        dp.writeByte(beartType);
        dp.writeByte((byte) 16);
        // The login token, sent as its first 32 bytes.
        SelfInfo.instance().tokenByte32 = SelfInfo.instance().token.getBytes();
        dp.write32Byte(SelfInfo.instance().tokenByte32);
        dp.writeEnd();
        write(dp);
        LogUtil.w("famle", "发送鉴权消(心跳)" + beartType +
                "  ---------》" + SelfInfo.instance().tokenId + "roomType:16");
    }



    /**
     * 房间操作
     *
     * @param nature
     */
    public void gamePlay(byte nature) {
        DataPacketNiuniu dp = DataPacketNiuniu.allocPacket();
        dp.writeBegin((byte) 16, (byte) 2,
                SelfInfo.instance().getUID(), SelfInfo.instance().tokenId);
        dp.writeByte(nature);
        dp.writeEnd();
        write(dp);
        LogUtil.d("yaya", "游戏内操作：" + nature);
    }

    /**
     * 下注
     * @param chipIndex
     * @param seatIndex
     */
    public void gamePlayPour(byte chipIndex,byte seatIndex) {
        // 发送下注消息
        DataPacketNiuniu dp = DataPacketNiuniu.allocPacket();
        dp.writeBegin((byte) 16, (byte) 2,
                SelfInfo.instance().getUID(), SelfInfo.instance().tokenId);
        // Bets use message byte 2 with the bytes 10 and 2, then the chip index and the seat index,
        // one byte each.
        dp.writeByte((byte) 10);
        dp.writeByte((byte) 2);
        dp.writeByte(chipIndex);
        dp.writeByte(seatIndex);
        dp.writeEnd();
        write(dp);
        LogUtil.d("room", " 发送了加注消息： chipIndex:"+chipIndex+" seatIndex:"+seatIndex);
    }

     /**
     * 点击查看历史记录
     */
    public void playerActionHookHistory() {
        // History is requested as a gamePlay packet with the single byte 11.
        gamePlay((byte) 11);
    }

}
