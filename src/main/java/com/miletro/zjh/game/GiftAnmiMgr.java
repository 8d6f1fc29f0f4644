/*
 * Plays gift animations. A GiftSprite flies from the sender's seat to the receiver's seat, and
 * when it is dismissed, showGif places a GifSprite at the receiver's seat and plays a sound chosen
 * by gift id. drawFrame draws the group's children under the group lock, then draws the separate
 * GifSprite list and drops invisible entries. getDrawId and getMoneyValue find the index of a gift
 * id in GameConfig.GiftIds and read the parallel array at that index.
 */
package com.miletro.zjh.game;

import android.graphics.Canvas;

import com.miletro.zjh.GameConfig;
import com.miletro.zjh.game.data.ResConst;
import com.miletro.zjh.game.data.RoomPos;
import com.miletro.zjh.game.widget.GiftSprite;
import com.miletro.zjh.sound.SoundManager;
import com.miletro.zjh.task.TaskSystemActivity;
import com.tortator.surface.scene.GifSprite;
import com.tortator.surface.scene.Group;
import com.tortator.surface.scene.Sprite;

import java.util.LinkedList;

public class GiftAnmiMgr extends Group
{
	private ManagerSurface gm;
	private LinkedList<GifSprite> sprites;
	
	public GiftAnmiMgr(ManagerSurface gm)
	{
		super(false);
		this.gm = gm;
		sprites = new LinkedList<GifSprite>();
	}
	
	@Override
	public void drawFrame(Canvas canvas, float deltaTime)
	{
		if(visiable)
		{
			// Children are drawn last to first, so the earliest-added gift ends up on top.
			synchronized (lock)
			{
				int size = children.size();
				for(int i = size-1; i >=0; i--)
				{
					Sprite spr = children.get(i);
					spr.drawFrame(canvas, deltaTime);
				}
			}
		}
		// Gif sprites are drawn even when the group is hidden, and always after the children.
		if(sprites.size() > 0)
		{
			for(int i = 0; i < sprites.size();i++)
			{
				sprites.get(i).drawFrame(canvas,deltaTime);
			}
		}
		else
			return;
		remove();
	}
	
	private void remove()
	{
		for(int i = sprites.size() - 1; i >= 0;i--)
		{
			if(!sprites.get(i).visiable)
			{
				sprites.remove(i);
			}		
		}
	}
	
	/**
	 * 显示礼物发送动画
	 * @param giftId	礼物ID
	 * @param seatId	接受方
	 */
	public void addGift(final int giftId, final int seatId)
	{
		GiftSprite gift;
		gift = new GiftSprite(getDrawId(giftId));
		this.addSprite(gift);
		// In this form the sender is always seat 4.
		gift.resetPosition(RoomPos.seat_x[4], RoomPos.seat_y[4]);
		gift.setDealAnim(RoomPos.seat_x[seatId], RoomPos.seat_y[seatId]);
		addGiftOndismiss(gift,giftId,seatId);
	}
	
	public void addGift(final int giftId, final int sendSeadId,final int seatId)
	{
		GiftSprite gift;
		gift = new GiftSprite(getDrawId(giftId,sendSeadId,seatId));
		this.addSprite(gift);
		gift.resetPosition(RoomPos.seat_x[sendSeadId], RoomPos.seat_y[sendSeadId]);
		gift.setDealAnim(RoomPos.seat_x[seatId], RoomPos.seat_y[seatId]);
		addGiftOndismiss(gift,giftId,seatId);
	}
	
	private void addGiftOndismiss(GiftSprite gift,final int giftId,final int seatId )
	{
		// Chains the landing effect: the receiver-seat animation starts only once the flying gift
		// is dismissed.
		gift.onDismiss = new Runnable()
		{
			public void run()
			{
				showGif(giftId,seatId);
			}
		};
	}
	
	public void showGif(int gifId, int clientId)
	{
		showGif(gifId,RoomPos.seat_x[clientId],RoomPos.seat_y[clientId]);
	}
	
	private void showGif(int giftId, float x,float y)
	{
		GifSprite gif = null;
		if(giftId > 0)
		{
			// Gift ids start at 1, so 1 maps to GIFT_ASSETS[0]. An id of 0 or below, or one past
			// the table, shows no animation, but showGifSound still runs.
			int _id = giftId - 1;			
			if(_id >= 0 && _id < ResConst.GIFT_ASSETS.length)
				gif = new GifSprite(ResConst.GIFT_ASSETS[_id],ResConst.GIFT_DATA[_id]);
		}
		if(gif != null)
		{
			sprites.add(gif);
			gif.setPosition(x, y);
		}
		showGifSound(giftId);
	}
	

	private void showGifSound(int giftId)
	{
		switch(giftId)
		{
		case 1:
			// Gift 1 also updates the system task each time it is shown.
			TaskSystemActivity.setSystem2();
			SoundManager.play("audio/gift/othergifts.ogg");
			break;
		case 2:
			SoundManager.play("audio/gift/egg.ogg");	//鸡蛋语音
			break;
		case 3:
			SoundManager.play("audio/gift/explosion.ogg");	//炸弹语音
			break;
		case 4:
			SoundManager.play("audio/gift/othergifts.ogg");
			break;
		case 5:
			SoundManager.play("audio/gift/othergifts.ogg");
			break;
		}
	}
	
	public int getDrawId(int giftId )
	{
		// An unknown id returns -1, which is passed straight into the GiftSprite constructor.
		int[] ids = GameConfig.GiftIds;
		for(int i = 0;i < ids.length;i++)
		{
			if(giftId == ids[i])
			{
				return GameConfig.GiftDrawIDs[i];
			}
		}
		return -1;
	}

	/**
	 * Performs the same lookup as the one-argument form; sendId and beSendId do not change the
	 * result.
	 */
	public int getDrawId(int giftId, int sendId, int beSendId )
	{
		int[] ids = GameConfig.GiftIds;
		
		for(int i = 0;i < ids.length;i++)
		{
			if(giftId == ids[i])
			{
				return GameConfig.GiftDrawIDs[i];
			}
		}
		return -1;
	}
	
	/**
	 * Returns 0 for a gift id that is not in GameConfig.GiftIds.
	 */
	public static int getMoneyValue(int giftId)
	{
		int[] ids = GameConfig.GiftIds;
		for(int i = 0;i < ids.length;i++)
		{
			if(giftId == ids[i])
			{
				return GameConfig.GiftMoneys[i];
			}
		}
		return 0;
	}
}
