/*
 * Drives the bet countdown display. startDownTime replaces any running timer with one lasting the
 * given seconds. Each one-second tick pushes the whole seconds left to the activity, and
 * completion pushes 0.
 */
package com.miletro.zjh.game.mp;

import android.os.CountDownTimer;

import com.miletro.zjh.yayaview.ActFamle;

/**
 * Counts down a given number of whole seconds and shows the seconds left in the room.
 */
public class MpPourCountDownTime
{
	ActFamle act;
	MyCount count;
	
	public MpPourCountDownTime(ActFamle act)
	{
		this.act=act;
	}
	
	public void startDownTime(int time)
	{
		// Cancelling first keeps a restart from leaving an older timer still writing to the
		// display.
		if(count!=null)
		{
			count.cancel();
           	count = null;
		}
		
		count= new MyCount(time*1000, 1000);
		count.start();
	}
	public void stopDownTime()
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
			// Sends 0 explicitly so the display ends at zero when the timer completes.
			act.showDownTime(0);
		}
		
		@Override
		public void onTick(long millisUntilFinished)
		{
			// Integer division truncates, so 9,600 ms left shows 9.
			int t=(int)(millisUntilFinished/1000);
			act.showDownTime(t);
		}
	}
}
