/*
 * Holds three mini-card slots, 24 pixels apart, that BaseUser fills with swapped-out cards.
 * lastValue is the card value BaseUser.toolChange looks for among the seat's cards.
 */
package com.miletro.zjh.game.widget;

import com.tortator.surface.scene.Group;
import com.tortator.surface.scene.Sprite;

public class ChangeCardGroup extends Group
{
	public int lastValue;
    public ChangeCardGroup(boolean touchAble)
    {
    	super(touchAble);
    }
    public void initChild()
    {
    	for(int i=0;i<3;i++)
    	{
    		MinicardSprite cc = new MinicardSprite(-1); 
            this.addSprite(cc);
            cc.setPosition(i*24, 0);
    	}
    }
    public void reset()
    {
    	for(Sprite sprite:children)
    	{
    		sprite.setDrableId(-1);
    	}
    }
}
