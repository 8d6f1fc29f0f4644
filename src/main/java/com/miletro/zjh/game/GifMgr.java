/*
 * Draws five per-seat GifViews plus short-lived animated emotes placed above seats. addGif maps an
 * id range to an asset table: ids 1000 to 1999 index the normal table, and 2000 and up index the
 * VIP table. Ids outside a table are ignored. drawFrame draws every emote, then drops the ones
 * that have turned invisible.
 */
package com.miletro.zjh.game;

import android.graphics.Canvas;

import com.miletro.zjh.game.data.ResConst;
import com.miletro.zjh.game.data.RoomPos;
import com.miletro.zjh.game.widget.GifView;
import com.tortator.surface.scene.GifSprite;
import com.tortator.surface.scene.Sprite;

import java.util.ArrayList;
import java.util.LinkedList;

public class GifMgr extends Sprite
{
	ArrayList<GifView> normal = new ArrayList<GifView>();
	
	private LinkedList<GifSprite> sprites = new LinkedList<GifSprite>();

	public GifMgr()
	{
		for(int i =0;i < 5; ++i)
		{
			// Seats 0 to 4 each get one view, placed at the seat position plus its deal offset.
			normal.add(new GifView(RoomPos.seat_x[i] + RoomPos.deal_x[i], RoomPos.seat_y[i] + RoomPos.deal_y[i]));
		}
	}
	
	@Override
	public void drawFrame(Canvas canvas, float deltaTime)
	{
		for(GifView g : normal)
		{
			g.drawSelf(canvas, deltaTime);
		}
		if(sprites.size() > 0)
		{
			for(int i = 0; i < sprites.size();i++)
			{
				sprites.get(i).drawFrame(canvas,deltaTime);
			}
		}
		else
			return;
		// Pruning runs only on frames where at least one emote existed.
		remove();
	}
	
	public void addGif(int gifId, int clientId)
	{
		addGif(gifId, RoomPos.seat_x[clientId] + RoomPos.gif_x[clientId], RoomPos.seat_y[clientId] + RoomPos.gif_y[clientId], clientId);
	}
	
	private void addGif(int gifId,float x,float y, int clientId)
	{
		GifSprite gif = null;
		// Example: 2003 selects VIP entry 3, 1002 selects normal entry 2, and 999 selects nothing.
		if(gifId >= 2000)
		{
			int _id = gifId - 2000;
			if(_id >= 0 && _id < ResConst.GIF_ASSETS_VIP.length)
				gif = new GifSprite(ResConst.GIF_ASSETS_VIP[_id],ResConst.GIF_DATA_VIP[_id]);
		}
		else if(gifId >= 1000)
		{
			int _id = gifId - 1000;
			if(_id >= 0 && _id < ResConst.GIF_ASSETS_NORMAL.length)
				gif = new GifSprite(ResConst.GIF_ASSETS_NORMAL[_id],ResConst.GIF_DATA_NORMAL[_id]);
		}
		if(gif != null)
		{
			sprites.add(gif);
			gif.setPosition(x, y);
		}
	}
	private void remove()
	{
		// Walking backwards keeps removals from shifting entries that have not been checked yet.
		for(int i = sprites.size() - 1; i >= 0;i--)
		{
			if(!sprites.get(i).visiable)
			{
				sprites.remove(i);
			}		
		}
	}
}
