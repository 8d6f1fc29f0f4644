/*
 * Builds the client's request to enter a dice room. It opens a DataPacket with the room-entry
 * command and writes the player's uid, name and token from SelfInfo as one JSON string. It then
 * closes the packet and returns it for the caller to write to the socket.
 */
package com.miletro.zjh.net.socket.dice;

import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.net.share.DiceCommand;
import com.tortator.net.socket.coder.DataPacket;
import com.tortator.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CMDSend {

    /** C -> S 请求进入房间 **/
    public static DataPacket getEnterRoomPacket(short roomType, int roomId, int fid) {
        int cmd = DiceCommand.DICE_IN_ROOM;
        DataPacket dp = DataPacket.allocPacket();
        dp.writeBegin(cmd, (byte)1);

        JSONObject jb = new JSONObject();
        try {
            jb.put("uid", SelfInfo.instance().getUID());
            jb.put("name", SelfInfo.instance().name);
            jb.put("token", SelfInfo.instance().token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jb.toString();
        LogUtil.d("getEnterRoomPacket", data);
        dp.writeStringContent(data);
        dp.writeEnd();
        return dp;
    }
}
