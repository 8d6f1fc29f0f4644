/*
 * Creates five chat bubbles and routes a message to the bubble for the given index; cid must be 0
 * to 4, or get throws.
 */
package com.miletro.zjh.game;

import com.miletro.zjh.game.widget.ChatSprite;
import com.tortator.surface.scene.Group;

import java.util.ArrayList;

public class ChatMgr extends Group
{
	
	private ArrayList<ChatSprite> chats;
	
	public ChatMgr()
	{
		super(false);
		chats = new ArrayList<ChatSprite>();
		for(int i = 0; i < 5; i++)
		{
			ChatSprite chat = new ChatSprite(i);
			chats.add(chat);
			this.addSprite(chat);
			chat.setPosition();
		}
	}	
	
	public void showChat(int cid,String msg)
	{
		chats.get(cid).showChat(msg);
	}
	
}
