/*
 * A MinaSocket for the dice room. open connects; onConnected sends the login packet and starts a
 * 60-second countdown; each packet received goes to DiceReader. When the countdown ends it sends a
 * heartbeat and restarts. pour, sendUpdateMoney and clearAll restart it, so a heartbeat goes out
 * only after 60 seconds without one of those sends. onDisconnected tells the reader, clears the
 * hall socket's local state and drops the timer. exitRoom sends the exit request and then stops
 * the timer.
 */
package com.miletro.zjh.net.socket.dice;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.miletro.zjh.ActGameLand;
import com.miletro.zjh.net.share.DiceCommand;
import com.tortator.GameApp;
import com.tortator.net.socket.MinaSocket;
import com.tortator.net.socket.coder.DataPacket;
import com.tortator.util.LogUtil;

public class DiceSockerPro extends MinaSocket {
    public static final String TAG = DiceSockerPro.class.getSimpleName();

    private DiceReader reader;

    public DiceSockerPro(String ip, int port,DiceReader reader) {
        super(ip, port);
        this.reader = reader;
    }

    public void open() {
        super.connect();
    }
    /**
     * 处理从服务器那里发回来的消息
     */
    protected void handCMD(DataPacket dp) {
        reader.handCMD(dp);
    }
    protected void onConnected() {
        Log.d("socket", "onConnected...");
        room_login();
    }
    protected void onDisconnected() {
        Log.d("socket", "onDisconnected...");
        reader.brokenSocket();

        // hallSoc is checked for null and for canUse before updateLocal is called on it.
        final boolean canUse = GameApp.instance().hallSoc != null && GameApp.instance().hallSoc.canUse();
        if(canUse) {
            GameApp.instance().hallSoc.updateLocal(0, "");
        }
        // Setting timeCount to null also stops later sends from restarting the countdown, since
        // they only restart a non-null timer.
        if(timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }

    public void room_login() {
        DataPacket dp = CMDSend.getEnterRoomPacket((short)ActGameLand.roomType, 0, 0);
        write(dp);
        // The keep-alive counts from the login as from every other send. This runs on the
        // connecting thread, which has no looper, so the timer is made on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if(timeCount != null) {
                    timeCount.cancel();
                }
                // The 10-second tick interval has no effect, because onTick is empty; only
                // onFinish at 60 seconds acts.
                timeCount = new TimeCount(SEND_HEART_TIME, 10000);
                timeCount.start();
            }
        });
    }
    private TimeCount timeCount = null;
    private static final int SEND_HEART_TIME = 60 * 1000;
    class TimeCount extends CountDownTimer {public TimeCount(long millisInFuture, long countDownInterval) {super(millisInFuture, countDownInterval);}

        @Override
        public void onFinish() {// 计时结束时通知服务器
            final int cmd = DiceCommand.DICE_SEND_HEARTBEAT;
            DataPacket dp = DataPacket.allocPacket();
            dp.writeBegin(cmd, (byte)1);
            dp.writeEnd();
            write(dp);
            // Restarting the same timer repeats the heartbeat every 60 seconds of idle time.
            start();
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }
    public void pour(int chip, int region) {
        // Every send restarts the countdown that the login started.
        if(timeCount != null) {
            timeCount.cancel();
            timeCount = new TimeCount(SEND_HEART_TIME, 10000);
            timeCount.start();
        }

        LogUtil.d("dice", "摇骰子投注: chip:" + chip +"  region:" + region);

        final int cmd = DiceCommand.DICE_POUR;
        DataPacket dp = DataPacket.allocPacket();
        dp.writeBegin(cmd, (byte)1);
        dp.writeInt(chip);
        // region is narrowed to a byte, so only values from -128 to 127 go out unchanged; chip
        // goes out as a full int.
        dp.writeByte((byte) region);
        dp.writeEnd();
        write(dp);
    }
    public void sendUpdateMoney(int delta) {
        if(timeCount != null) {
            timeCount.cancel();
            timeCount = new TimeCount(SEND_HEART_TIME, 10000);
            timeCount.start();
        }

        final int cmd = 1568;
        DataPacket dp = DataPacket.allocPacket();
        dp.writeBegin(cmd, (byte)1);
        dp.writeInt(delta);
        dp.writeEnd();

        write(dp);
    }
    public void clearAll() {
        if(timeCount != null) {
            timeCount.cancel();
            timeCount = new TimeCount(SEND_HEART_TIME, 10000);
            timeCount.start();
        }

        final int cmd = DiceCommand.DICE_CLEAR;
        DataPacket dp = DataPacket.allocPacket();
        dp.writeBegin(cmd, (byte)1);
        dp.writeEnd();
        write(dp);
    }
    public void exitRoom() {
        /*** C -> S 玩家请求退出房间
         * Data 为空*/
        final int cmd = DiceCommand.DICE_EXIT_ROOM;
        DataPacket dp = DataPacket.allocPacket();
        dp.writeBegin(cmd, (byte)1);
        dp.writeEnd();
        write(dp);
        // The timer is cancelled but not nulled, so a later pour, sendUpdateMoney or clearAll
        // would start a new countdown.
        if(timeCount != null) {
            timeCount.cancel();
        }
    }
}
