/*
 * Runs the end-of-round sequence on a frame clock. start builds the GameResult, either at once or
 * after wait seconds, and sends the pot chips to the winner. It also schedules chipEnd 1.2 s
 * later, which clears seat chips and then either plays the win animation for the local player or
 * records the winner and shows the result popup. The timers are checked in drawFrame against an
 * accumulated delta while startFlag is set; showPopRes and reset stop that clock.
 */
package com.miletro.zjh.game;

import android.graphics.Canvas;

import com.miletro.zjh.entity.GameResult;
import com.miletro.zjh.game.anim.GameWinAnim;
import com.miletro.zjh.game.widget.User;
import com.miletro.zjh.recode.EmyRecode;
import com.miletro.zjh.task.TaskEveryDayActivity;
import com.tortator.overide.TimerRunnable;
import com.tortator.surface.scene.Group;

import java.util.ArrayList;

public class GameResultMgr extends Group
{
	private ManagerSurface gm;
	private GameResult result; 
	private ArrayList<TimerRunnable> timers;
	/**
	 * Gates timer processing in drawFrame; set by start and cleared by showPopRes and reset.
	 */
	private boolean startFlag = false;
	private float delta = 0;
	
	private GameWinAnim winAnim ;
	
	private int roomType;
	
	public GameResultMgr(ManagerSurface gm)
	{
		super(true);
		this.gm = gm;
		
		timers = new ArrayList<TimerRunnable>();
		
		winAnim = new GameWinAnim(this);
		addSprite(winAnim);
	}
	
	@Override
	public void drawFrame(Canvas g,float deltaTime)
	{
		super.drawFrame(g, deltaTime);
		
		// Timers are kept in wait order; going forwards runs due entries in that order, and the index
		// steps back after each removal while the loop is still running.
		if(startFlag)
		{
			delta += deltaTime;
			int size = timers.size();
			for(int i = 0; i < size; i++)
			{
				TimerRunnable time = timers.get(i);
				if(time != null && delta >= time.time)
				{
					time.run();
					timers.remove(i);
					i--;
					size--;
				}
					
			}
		}
	}
	
	public void start(String game_result, final int roomType, float wait)
	{
		this.result = null;
		this.roomType = roomType;
		// Dropping old timers keeps entries from a previous round from firing against the new
		// result.
		this.timers.clear();
		if(wait > 0)
		{
			timers.add(new TimerRunnable(wait) {
				
				@Override
				public void run()
				{
					result = new GameResult(game_result,gm.seats);
					overBegin();
				}
			});
		}
		else
		{
			result = new GameResult(game_result,gm.seats);
			overBegin();
		}
		// chipEnd always follows the result by 1.2 s. Example: wait 0.5 builds the result at 0.5 s
		// and runs chipEnd at 1.7 s.
		timers.add(new TimerRunnable(1.2f + wait) {
			
			@Override
			public void run()
			{
				chipEnd();
			}
		});
		startFlag = true;
		delta = 0;
	}
	private void overBegin()
	{
		int sid = result.getWinnerSid();
		// A winner sid of -1 means no winner, so the chips stay where they are.
		if(sid != -1)
		{
			gm.chips.gameOver(sid);
		}
	}
	
	private void chipEnd()
	{
		int winSerId = result.getWinnerSid();
		User[] us = gm.seats.users;
		for(User u : us)
		{
			u.resetOverChips();
		}
		
		User u = gm.seats.getSelf();
		// The local seat is compared with the winner's server id to decide win or loss.
		boolean win = u.seat == winSerId ;
		if(win)
		{
			winAnim.start(result.accu, result.propid,ManagerSurface.windowWidth,ManagerSurface.windowHigh);
		}
		else
		{
			addEmyRecode(winSerId, u);
			showPopRes();
		}
		if(result.selfPlayFlag)
		{
			// The daily task gets 1 for a win and 0 for a loss, along with the round's card type.
			TaskEveryDayActivity.setDayTask(roomType,win?1:0,result.cardType);
		}
	} 
	
	private void addEmyRecode(int winSerId, User u)
	{
		// This records only when a winner id is positive and the local player took part. It stores
		// the winner's uid with the absolute winMoney found at the local seat index. Any
		// exception, such as a failed lookup, is printed rather than breaking chipEnd.
		if((u != null) & winSerId > 0)
		{
			try
			{
				if(result.selfPlayFlag)
				{
					int uid = gm.seats.getUserByServerId(winSerId).uid;
					if(uid > 0)
					{
						ArrayList<GameResult.UserGameResult> rlist = result.getResultList();
						if((u != null) & (rlist.get(u.seat) != null))
						{
							int money = Math.abs(rlist.get(u.seat).winMoney);
							EmyRecode.emyPut(String.valueOf(uid), money);
						}
					}
				}
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}
	
	public void showPopRes()
	{
		// The clock stops here; any timers still queued stay idle until the next start clears
		// them.
		startFlag = false;
		
		gm.chips.clear();
		gm.actions.showReady(true,true);
		User[] users = gm.seats.users;
		for(User u : users)
			u.resetOverPop();
		gm.room.showResultPop(result);
	}
	
	public void reset()
	{
		startFlag = false;
		delta = 0;
	}
}
