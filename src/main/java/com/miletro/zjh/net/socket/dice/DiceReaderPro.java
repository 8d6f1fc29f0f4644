/*
 * Applies dice-room server messages to the DiceActivity held in room and to DiceActivity's static
 * fields. Those fields are shared by every instance, so the last packet handled wins. A round runs
 * as follows: startBetting resets counters and sets the betting status, and diceUpdate refreshes
 * the per-area totals. bettingResp and clearPourResp handle replies to the player's own bets,
 * stopBetting reads the close-of-betting numbers, and overResult passes the result JSON to
 * EnterDiceParse. The socket class calls brokenSocket and connectSocket to report connection
 * changes.
 */
package com.miletro.zjh.net.socket.dice;

import com.miletro.zjh.DiceActivity;
import com.miletro.zjh.entity.EnterDiceParse;
import com.miletro.zjh.net.share.DiceCommand;
import com.miletro.zjh.sound.SoundManager;
import com.miletro.zjh.task.TaskSystemActivity;
import com.tortator.net.socket.coder.DataPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class DiceReaderPro {
    /**
     * Uses DiceReader's simple name, so log lines from both classes share one tag.
     */
    public static final String TAG = DiceReader.class.getSimpleName();
    private DiceActivity room;

    public DiceReaderPro(DiceActivity actBaseDic) {
        room = actBaseDic;
    }

    /** 服务器返回进入房间的数据(JSON) */
    public void diceRoomLoginResult(DataPacket dp) {
        // The login JSON is parsed and applied to the room inside the EnterDiceParse constructor;
        // nothing is kept here.
        String json = dp.readContentString();
        new EnterDiceParse(room, json);
    }

    /**每次下注*/
    public void startBetting() {
       // Each new round re-enables betting and resets the round counters to 1 before the status
       // changes.
       room.pourOk = true;
        room.isOneShowTime=true;
        room.countDiceTiem=1;
        DiceActivity.countMaiDing=1;
        DiceActivity.diceResultCountGold =1;

        room.status = DiceCommand.DICE_ROOMSTYTLE_BETTING;

        // These offsets go back to the same fixed starting values at every round start.
        DiceActivity.yidongweizhi  = 200;
        DiceActivity.yidongweizhi1 = 210;
        DiceActivity.yidongweizhi2 = 230;
        DiceActivity.yidongweizhi3 = 210;
        DiceActivity.yidongweizhi4 = 220;
        DiceActivity.yidongweizhi5 = 230;
        DiceActivity.yidongweizhi6 = 240;

        //***下注开始声音 和音乐

        SoundManager.play("audio/dice/lottery_xz_start.ogg");
        //音乐
        SoundManager.play("audio/dice/dnc_start.mp3");
    }
    /* 停止投注*/
    public void stopBetting(DataPacket dp) {
        room.pourOk = false;
        room.isResultPop=true;
        DiceActivity.countTouzhu=1;

        room.status = DiceCommand.DICE_ROOMSTYTLE_REMOVE;
        // The reads must follow the packet layout: int, int, byte, byte, int. Reordering them
        // would misread every later field.
        room.number = dp.readInt();
        room.total = dp.readInt();
        room.firstPour= dp.readByte();
        room.secondPour = dp.readByte();
        room.allcoins = dp.readInt();        //总金币
    }
    public void overResult(DataPacket dp) {
        room.pourOk = false;
        String jsStr = dp.readContentString();
        // Results use the three-argument EnterDiceParse constructor, unlike the two-argument call
        // on room login.
        new EnterDiceParse(room, jsStr,3);
        //金币获得
        SoundManager.play("audio/dice/pkwin.mp3");

    }

    /**更新各区域的下注数据 */
    public void diceUpdate(DataPacket dp) {
        String jsStr = dp.readContentString();
        JSONObject js;

        try {
            js = new JSONObject(jsStr);
            // optInt gives 0 for a missing or non-numeric key, so absent totals reset to 0 instead
            // of keeping the old value.
            room.number = js.optInt("number", 0);
            room.total = js.optInt("total", 0);

            room.allcoins = js.optInt("allcoins", 0);
            String strArea = js.optString("area");

            // 房间内所有人的注;
            JSONObject jsobj = new JSONObject(strArea);
            // Area keys map in order: "1"-"5" go to three through sevent, then "8"-"20" go to
            // eight through twenty. Keys "6" and "7" are not read; for example, "8" fills eight,
            // not a sixth field.
            DiceActivity.three= jsobj.optInt("1", 0);
            DiceActivity.four= jsobj.optInt("2", 0);
            DiceActivity.five= jsobj.optInt("3", 0);
            DiceActivity.six= jsobj.optInt("4", 0);
            DiceActivity.sevent= jsobj.optInt("5", 0);
            DiceActivity.eight= jsobj.optInt("8", 0);
            DiceActivity.nine= jsobj.optInt("9", 0);
            DiceActivity.ten= jsobj.optInt("10", 0);
            DiceActivity.eleven= jsobj.optInt("11", 0);
            DiceActivity.twelve= jsobj.optInt("12", 0);
            DiceActivity.thirteen= jsobj.optInt("13", 0);
            DiceActivity.fourteen= jsobj.optInt("14", 0);
            DiceActivity.fifteen= jsobj.optInt("15", 0);
            DiceActivity.sixteen= jsobj.optInt("16", 0);
            DiceActivity.seventeen= jsobj.optInt("17", 0);
            DiceActivity.eighteen= jsobj.optInt("18", 0);
            DiceActivity.nineteen= jsobj.optInt("19", 0);
            DiceActivity.twenty= jsobj.optInt("20", 0);

            // 房间内自己个人的注;
            String myArea = js.optString("u_area");
            // Own bets use the same key mapping. A parse failure here leaves the my_ fields
            // unchanged, while the room-wide area fields are already updated.
            JSONObject myobj = new JSONObject(myArea);
            DiceActivity.my_three= myobj.optInt("1", 0);
            DiceActivity.my_four= myobj.optInt("2", 0);
            DiceActivity.my_five= myobj.optInt("3", 0);
            DiceActivity.my_six= myobj.optInt("4", 0);
            DiceActivity.my_sevent= myobj.optInt("5", 0);
            DiceActivity.my_eight= myobj.optInt("8", 0);
            DiceActivity.my_nine= myobj.optInt("9", 0);
            DiceActivity.my_ten= myobj.optInt("10", 0);
            DiceActivity.my_eleven= myobj.optInt("11", 0);
            DiceActivity.my_twelve= myobj.optInt("12", 0);
            DiceActivity.my_thirteen= myobj.optInt("13", 0);
            DiceActivity.my_fourteen= myobj.optInt("14", 0);
            DiceActivity.my_fifteen= myobj.optInt("15", 0);
            DiceActivity.my_sixteen= myobj.optInt("16", 0);
            DiceActivity.my_seventeen= myobj.optInt("17", 0);
            DiceActivity.my_eighteen= myobj.optInt("18", 0);
            DiceActivity.my_nineteen= myobj.optInt("19", 0);
            DiceActivity.my_twenty= myobj.optInt("20", 0);
        }catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 2. 下注结果返回
     *
     * 结果 (byte) 0 表示成功
     */
    public void bettingResp(DataPacket dp) {
        // Set on every bet reply, before the result byte is checked.
        room.isBrokenPop = true;

        // A result of 0 means success: the chip sound plays and betting stays allowed. Any
        // exception from the task system is swallowed, so it cannot stop pourOk from being set.
        if(dp.readByte() == 0) {
            SoundManager.play("audio/game/g_addchip.ogg");
            // 获取系统任务
            try{
                TaskSystemActivity.setSystem5();
            }catch(Exception e){}
            room.pourOk = true;
        }
    }
    public void clearPourResp(DataPacket dp) {
        final int result = dp.readByte();
        if(result == 0) {
            // Coins are read only on success; on failure the rest of the body is not read, and
            // havepour stays as it was.
            room.coins = dp.readInt();
            room.havepour = 0;
        }
    }

    public void forceExit(){
        room.status = DiceCommand.DICE_EXIT_QIANGZHI;
    }
    public void brokenSocket(){
        // Only this handler checks room for null; the others assume the constructor was given a
        // non-null activity.
        if(room != null) {
            room.status = DiceCommand.DICE_ROOMTYTLE_BROKENSOCKET;
        }
    }
    public void connectSocket(){
        room.connectSucc();
    }


}
