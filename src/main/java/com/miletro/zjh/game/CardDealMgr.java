/*
 * Animates dealing three face-down cards to each seated player in a given order, and tells the
 * action layer when the deal is over. dealCard resets state, works out how long the deal lasts,
 * shows the source card, and hands off to setDealTime, which builds each player's cards with a
 * staggered start delay. drawFrame adds up elapsed time while visible; once that passes
 * dismissTime it hides the group and calls setDealEnd with whether the local player was dealt in.
 */
package com.miletro.zjh.game;

import android.graphics.Canvas;

import com.miletro.zjh.game.data.RoomPos;
import com.miletro.zjh.game.widget.Card;
import com.miletro.zjh.game.widget.User;
import com.miletro.zjh.game.widget.UserCards;
import com.miletro.zjh.sound.SoundManager;
import com.tortator.surface.scene.Group;

import java.util.ArrayList;

public class CardDealMgr extends Group
{
	ManagerSurface mgr;
	Card card;	
	
	private int initCardX = 370;
	private int initCardY = 0;
	private int moveCardY = 100;
	private float dealTime = 0;
	/**
	 * Seconds the group stays visible; dealCard recomputes it from the player count.
	 */
	private float dismissTime = 5;	
	private ArrayList<Integer> serverSid;
	private final float downTime = 1;
	/**
	 * Seconds between the start delays of two successive cards.
	 */
	private final float dealTimeDeta = 0.15f;
	private boolean selfInGame = false;		
	
	public CardDealMgr(ManagerSurface mgr, boolean touchAble)
	{
		super(touchAble);
		this.mgr = mgr;
		
		card = new Card(-1);
		this.addSprite(card);
		
		reset();
	}

	@Override
	public void drawFrame(Canvas canvas,float deltaTime)
	{
		if(this.visiable)
		{
			// Time only advances while visible, so the end of the deal is signalled once per
			// dealCard call.
			dealTime += deltaTime;		
			if(dealTime > this.dismissTime)
			{
				this.visiable = false;
				mgr.actions.setDealEnd(selfInGame);
			}
		}
		super.drawFrame(canvas, deltaTime);
	}
	
	/**
	 * @param serverSidArr 发牌顺序
	 */
	public void dealCard(ArrayList<Integer> serverSidArr)
	{
		this.reset();
		// Example with 4 players: 4 * 0.15 * 3 + 1 = 2.8 s, while the last card starts at 1 + 0.15
		// * 11 = 2.65 s, leaving a short margin before setDealEnd.
		this.dismissTime = serverSidArr.size() * dealTimeDeta * 3 + downTime;
		this.visiable = true;
		serverSid = serverSidArr;
		card.visiable = true;
		card.move(this.initCardX,moveCardY,0);
		setDealTime();
	}
	
	private void setDealTime()
	{
		int len = serverSid.size();
		for(int i = 0; i < len; ++i)
		{
			User u = mgr.seats.getUserByServerId(serverSid.get(i));
			if(u.isSelf())
				selfInGame = true;
			
			UserCards uCards = u.cards;
			uCards.visiable = true;

			// Round-major order: with 4 players, player 1 gets cards 1, 5 and 9, so every player
			// receives a first card before anyone gets a second.
			final int index0 = i + len * 0;
			final int index1 = i + len * 1;
			final int index2 = i + len * 2;

			final Card cs0 = new Card(-1);
			final Card cs1 = new Card(-1);
			final Card cs2 = new Card(-1);
			
			cs0.setPosition(initCardX, moveCardY);
			cs1.setPosition(initCardX, moveCardY);
			cs2.setPosition(initCardX, moveCardY);
			
			cs0.visiable = false;
			cs1.visiable = false;
			cs2.visiable = false;

			// Cards start hidden at the deal point; each one appears and plays the deal sound only
			// when its onMove callback runs.
			cs0.setOnMove(new Runnable()
			{
				@Override
				public void run()
				{
					cs0.visiable = true;
					SoundManager.play("audio/game/g_deal.ogg");
				}
			});
			cs1.setOnMove(new Runnable()
			{
				@Override
				public void run()
				{
					cs1.visiable = true;
					SoundManager.play("audio/game/g_deal.ogg");
				}
			});
			cs2.setOnMove(new Runnable()
			{

				@Override
				public void run()
				{
					cs2.visiable = true;
					SoundManager.play("audio/game/g_deal.ogg");
				}
			});

			uCards.setCard(1, cs0);
			uCards.setCard(2, cs1);
			uCards.setCard(3, cs2);

			// The first card lands at the seat plus its deal offset, and the next two step by a
			// fixed delta; the local player uses its own spacing.
			int x_init = RoomPos.seat_x[u.uIndex] + RoomPos.deal_x[u.uIndex];
			int y = RoomPos.seat_y[u.uIndex] + RoomPos.deal_y[u.uIndex];
			cs0.move(x_init, y, downTime + dealTimeDeta * index0);
			int deltaX = RoomPos.deal_delta_user_x;
			int deltaY = RoomPos.deal_delta_user_y;
			if (u.isSelf())
			{
				deltaX = RoomPos.deal_delta_self_x;
				deltaY = RoomPos.deal_delta_self_y;
			}
			cs1.move(x_init + deltaX, y + deltaY, downTime + dealTimeDeta * index1);
			cs2.move(x_init + deltaX * 2, y + deltaY * 2, downTime+ dealTimeDeta * index2);
		}
	}
	
	/**
	 * Also called at the start of every deal, so visibility, the elapsed time and selfInGame from
	 * the last round do not carry over.
	 */
	public void reset()
	{
		this.visiable = false;
		card.visiable = false;
		selfInGame = false;
		card.setPosition(initCardX, initCardY);
		dealTime = 0;
	}
}
