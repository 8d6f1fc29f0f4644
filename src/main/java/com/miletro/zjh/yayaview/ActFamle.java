package com.miletro.zjh.yayaview;

import android.content.Intent;
import android.os.Bundle;

import com.miletro.zjh.game.mp.MpErrorCodeResult;
import com.miletro.zjh.game.mp.MpHeartbeat;
import com.miletro.zjh.game.mp.MpPourCountDownTime;
import com.miletro.zjh.game.mp.MpResultCardAnim;
import com.miletro.zjh.game.mp.MpWinAnim;
import com.miletro.zjh.net.socket.famle.FamleReader;
import com.miletro.zjh.net.socket.famle.FamleSocketPro;
import com.miletro.zjh.sound.MusicMgr;
import com.tortator.GameApp;

public class ActFamle extends BaseFamleAct  {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        countDownTime = new MpPourCountDownTime(this);
        mpWinAnim = new MpWinAnim(this);
        mpErrorCodeResult = new MpErrorCodeResult(this);
        mpHeartbeat = new MpHeartbeat(this);
        mpResultCardAnim = new MpResultCardAnim(this);
        initSocket(getIntent());
    }

      /**
    	 * 初始化Socket 并打开连接
    	 */
    	public void initSocket(Intent intent) {
    		ip = intent.getStringExtra("ip");
    		port = intent.getIntExtra("port", 18701);
    		openVideo = intent.getBooleanExtra("openvideo", true);
    		if (!openVideo) {
    			// 如果没有打开视频
    			GameApp.instance().currentAct = this;
    			MusicMgr.playRoom();
    		}

    		reader = new FamleReader(this);
    		socketPro = new FamleSocketPro(this, ip, port, reader);

    		socketPro.open();
    	}

}
