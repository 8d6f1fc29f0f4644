/*
 * Sends a periodic heartbeat from the room activity. A 15-second countdown finishes, posts a
 * certification call with byte 2 to the activity's socket handler on the UI thread, and then
 * restarts itself, so the cycle repeats until stopHeartbeat cancels it. Only one timer is held at
 * a time.
 */
package com.miletro.zjh.game.mp;

import android.os.CountDownTimer;

import com.miletro.zjh.yayaview.ActFamle;

public class MpHeartbeat
{
	private MyCount count;
	ActFamle act;
	public MpHeartbeat(ActFamle act)
	{
		this.act=act;
	}
	
	public void startHeartbeat()
	{
		// Cancels any running timer first, so repeated starts never leave two heartbeats running.
		if(count!=null)
		{
			count.cancel();
           	count = null;
		}
		
		// 15 s in total with 1 s ticks; the ticks do nothing, and only the finish sends.
		count= new MyCount(15*1000, 1000);
		count.start();
	}
	public void stopHeartbeat()
	{
		if(count!=null)
		{
			count.cancel();
           	count = null;
		}
	}
	
	class MyCount extends CountDownTimer
	{
		public MyCount(long millisInFuture, long countDownInterval)
		{
			super(millisInFuture, countDownInterval);
		}
		
		@Override
		public void onFinish()
		{
        	act.runOnUiThread(new Runnable()
        	{
        		
        		@Override
        		public void run()
        		{
		        	// socketPro is null once a logout notice closed the socket
		        	if (act.socketPro != null)
		        		act.socketPro.startCertification((byte) 2);
        		}
			});

        	// restart so the heartbeat repeats every 15 seconds
        	startHeartbeat();
		}
		
		@Override
		public void onTick(long millisUntilFinished)
		{
		}
	}
}
