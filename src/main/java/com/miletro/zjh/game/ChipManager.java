/*
 * Animates betting chips. Each bet is split into chip images by denomination, spawned at the
 * betting seat, and sent to a random spot in the pot area. At game end, gameOver sends every child
 * sprite toward the winner's seat. nextChips refills a shared list that chipIn reads right after,
 * so the two calls must stay paired. gameOver casts every child to ChipSprite.
 */
package com.miletro.zjh.game;

import android.graphics.Canvas;

import com.miletro.zjh.ActGameLand;
import com.miletro.zjh.game.data.RoomPos;
import com.miletro.zjh.game.widget.ChipSprite;
import com.miletro.zjh.game.widget.User;
import com.tortator.surface.scene.Group;
import com.tortator.surface.scene.Sprite;
import com.tortator.util.LogUtil;

import java.util.ArrayList;

public class ChipManager extends Group
{
	public static final String TAG = ChipManager.class.getSimpleName();
	private ManagerSurface gm;
	private ActGameLand room;
	
	private ArrayList<String> nextChips ;

	public ChipManager(ManagerSurface gm)
	{
		super(false);
		
		nextChips = new ArrayList<String>();
		
		this.gm = gm;
		this.room = gm.room;
	}
	
	@Override
	public void drawFrame(Canvas g,float deltaTime)
	{
		super.drawFrame(g, deltaTime);
	}
	
	//开始下底
	public void addBaseChip(ArrayList<Integer> clientIDs)
	{
		// With fewer than two players there is no ante. Otherwise each listed player adds
		// room.multipy to the table total and to their own chip animation.
		if(clientIDs == null || clientIDs.size() <= 1)
			return;
		int bpour = room.bpour;
		for(int i =0; i< clientIDs.size(); ++i)
		{
			User u =gm.seats.getUserByServerId(clientIDs.get(i));
			
			gm.table.addTotal(room.multipy);
			
			// uIndex is the client seat index, the same index the RoomPos arrays use.
			chipIn(u.uIndex, room.multipy);
		}
	}
	
	public void addSysBaseChip(int money)
	{
	}

	public void chipIn(int cid,int money)
	{
		LogUtil.d(TAG, "chip in " + cid);
		nextChips(money);
		// The seat's money display is reduced by the full amount, even when part of it yields no
		// chip image.
		room.manager.seats.users[cid].outMoney(money);
		for(int i = 0;i < nextChips.size();i++)
		{
			String tmp = nextChips.get(i);
			if (tmp != null)
			{
				ChipSprite cs = new ChipSprite(nextChips.get(i));
				cs.resetPosition(RoomPos.seat_x[cid], RoomPos.seat_y[cid]);
				this.addSprite(cs);
				// Chips scatter around a base point, so repeated bets do not stack on one pixel.
				cs.setDealAnim(getChipX(), getChipY(), false);
			}
		}
	}
	
	public void gameOver(int winId)
	{
		User u = gm.seats.getUserByServerId(winId);
		int cid = u.uIndex;
		for(Sprite s : this.children)
		{
			ChipSprite child = (ChipSprite) s;
			child.setDealAnim(
					RoomPos.seat_x[cid] + RoomPos.over_chip_x[cid],
					RoomPos.seat_y[cid] + RoomPos.over_chip_y[cid],
					true);
		}
	}
	
	public void reset()
	{
		clear();
	}
	
	private float getChipX()
	{
		// The random term lies in [0, CHIP_IN_X_RADOM), so the chip x is never left of the base.
		return RoomPos.CHIP_IN_X_BASE + (float)(RoomPos.CHIP_IN_X_RADOM * Math.random());
	}
	
	private float getChipY()
	{
		return RoomPos.CHIP_IN_Y_BASE + (float)(RoomPos.CHIP_IN_Y_RADOM * Math.random());
	}
	
	// splits the amount into at most 16 chip images, largest first
	private void nextChips(int num)
	{
		// Greedy example: 1,650 gives 1000, 500 and 100, and the leftover 50 yields no image.
		// 20,000,000 stops after 16 images of 1,000,000.
		nextChips.clear();
		for(int i = 0; i < 16; i++)
		{
			if(num >=  1000000)
			{
				num -= 1000000;
				nextChips.add("room/chips/chip_1000000.png");
			}
			else if(num >= 500000)
			{
				num -= 500000;
				nextChips.add("room/chips/chip_500000.png");
			}
			else if(num >= 100000)
			{
				num -= 100000;
				nextChips.add("room/chips/chip_100000.png");
			}
			else if(num >= 50000)
			{
				num -= 50000;
				nextChips.add("room/chips/chip_50000.png");
			}
			else if(num >= 20000)
			{
				num -= 20000;
				nextChips.add("room/chips/chip_20000.png");
			}
			else if(num >= 10000)
			{
				num -= 10000;
				nextChips.add("room/chips/chip_10000.png");
			}
			else if(num >= 5000)
			{
				num -= 5000;
				nextChips.add("room/chips/chip_5000.png");
			}
			else if(num >= 1000)
			{
				num -= 1000;
				nextChips.add("room/chips/chip_1000.png");
			}
			else if(num >= 500)
			{
				num -= 500;
				nextChips.add("room/chips/chip_500.png");
			}
			else if(num >= 100)
			{
				num -= 100;
				nextChips.add("room/chips/chip_100.png");
			}
			else
				break;
		}
	}
}
