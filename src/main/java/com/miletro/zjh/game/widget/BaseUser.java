/*
 * Builds and updates one seat at the card table. A seat shows a background, avatar, VIP frame,
 * nickname, money, dealt cards, ready, all-in and dealer marks, a trans button image, a tool icon
 * and a strip of swapped-out mini cards. Positions come from RoomPos tables indexed by the seat
 * index, and seat 4 uses its own self layout. The tool methods set toolInfo flags, change the icon
 * and play a voice. Only when isSelf returns true do they also decrement the stock in SelfInfo and
 * refresh the table's tool bar.
 */
package com.miletro.zjh.game.widget;

import android.graphics.Bitmap;

import com.miletro.zjh.ActGameLand;
import com.miletro.zjh.R;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.entity.UserToolInfo;
import com.miletro.zjh.game.SeatMgr;
import com.miletro.zjh.game.TransMgr;
import com.miletro.zjh.game.data.ResConst;
import com.miletro.zjh.game.data.RoomPos;
import com.miletro.zjh.sound.SoundManager;
import com.tortator.surface.interfaces.IClickListener;
import com.tortator.surface.scene.PaintButton;
import com.tortator.surface.scene.Sprite;

import java.util.ArrayList;

public abstract class BaseUser extends UserGroup implements IClickListener
{
	protected Sprite bg;
	protected IconSprite iconSprite;
	protected Sprite vipSprite;
	protected TextSprite money;
	protected TextSprite nick;
	public UserCards cards;
	protected Sprite allin;
	protected Sprite ready;
	protected PaintButton cmp_choose;
	public PaintButton trans;
	protected Sprite zhuang;
	protected Sprite cmps;
	protected ChangeCardGroup changes;
	private AlphaTextSprite alphaNotice;
	public UserToolInfo toolInfo = new UserToolInfo();
	public TransMgr transGif;
	protected SeatMgr seatMgr;
	public int uIndex;

	public BaseUser(SeatMgr seat, int uIndex)
	{
		super(true);
		// seatMgr must be assigned before init runs, because init calls seatMgr.getRoom() to build
		// the TransMgr.
		this.seatMgr = seat;
		visiable = false;
		this.uIndex = uIndex;
		setPosition(RoomPos.seat_x[uIndex], RoomPos.seat_y[uIndex]);
		init();
	}

	protected void init()
	{
		// Seat 4 gets the larger self background at 210 by 104 and an icon 88 wide instead of 92.
		if (uIndex == 4)
		{
			bg = new Sprite("room/userselfseat.png", 210, 104);
			iconSprite = new IconSprite(uIndex, R.drawable.user_icon_default_w, 88, 88);
		}
		else
		{
			bg = new Sprite("room/userseat.png");
			iconSprite = new IconSprite(uIndex, R.drawable.user_icon_default_w, 92, 88);
		}
		money = new TextSprite("money", 16, 0xffffffff);
		nick = new TextSprite("nick", 15, 0xffffffff);
		cards = new UserCards(uIndex);
		ready = new Sprite("room/prepare_user.png");
		cmp_choose = new PaintButton("room/cmp_choose.png");
		trans = new PaintButton(R.drawable.motoring1);
		changes = new ChangeCardGroup(false);
		cmps = new Sprite(-1);
		zhuang = new Sprite("room/game_zhuang.png");
		vipSprite = new Sprite(-1);
		allin = new Sprite("room/allin_text.png");
		transGif = new TransMgr(seatMgr.getRoom());
		addSprite(transGif);
		addSprite(bg);
		addSprite(iconSprite);
		addSprite(vipSprite);
		addSprite(nick);
		addSprite(money);
		addSprite(cmp_choose);
		addSprite(cards);
		addSprite(ready);
		addSprite(changes);
		addSprite(cmps);
		addSprite(zhuang);
		addSprite(allin);
		addSprite(trans);
		trans.setPosition(RoomPos.user_card_change_x[uIndex], RoomPos.user_card_change_y[uIndex]);
		trans.visiable = false;
		changes.setPosition(RoomPos.user_card_change_x[uIndex],RoomPos.user_card_change_y[uIndex]);
		// Creates the three empty mini-card slots that addMiniCard later fills.
		changes.initChild();
		cmp_choose.visiable = false;
		cmp_choose.setClickListener(this);
		iconSprite.setClickListener(this);
		if (uIndex == 4)
		{
			nick.setPosition(RoomPos.self_nick_x, RoomPos.self_nick_y);
			money.setPosition(RoomPos.self_money_x, RoomPos.self_money_y);
			iconSprite.setPosition(RoomPos.self_icon_x, RoomPos.self_icon_y);
			vipSprite.setPosition(RoomPos.self_icon_x - 3, RoomPos.self_icon_y - 3);
			cmp_choose.setPosition(RoomPos.self_icon_x, RoomPos.self_icon_y);
		}
		else
		{
			nick.setPosition(RoomPos.user_nick_x, RoomPos.user_nick_y);
			money.setPosition(RoomPos.user_money_x, RoomPos.user_money_y);
			iconSprite.setPosition(RoomPos.user_icon_x, RoomPos.user_icon_y);
			vipSprite.setPosition(RoomPos.user_icon_x - 3, RoomPos.user_icon_y - 3);
			cmp_choose.setPosition(RoomPos.user_icon_x, RoomPos.user_icon_y);
		}
		cards.setPosition(RoomPos.deal_x[uIndex], RoomPos.deal_y[uIndex]);
		cards.init();
		allin.setPosition(RoomPos.allin_x[uIndex], RoomPos.allin_y[uIndex]);
		// The ready mark sits 20 pixels below its table position.
		ready.setPosition(RoomPos.ready_x[uIndex], RoomPos.ready_y[uIndex] + 20);
		allin.visiable = false;
		ready.visiable = false;
		vipSprite.visiable = false;
		zhuang.setPosition(RoomPos.user_zhuang_x[uIndex], RoomPos.user_zhuang_y[uIndex]);

		changes.setPosition(RoomPos.user_card_change_x[uIndex], RoomPos.user_card_change_y[uIndex]);
		cmps.setPosition(RoomPos.user_tool_cmp_x[uIndex], RoomPos.user_tool_cmp_y[uIndex]);
	}

	public void setZhuang(boolean flag)
	{
		this.zhuang.visiable = flag;
	}

	public boolean getIsAllin()
	{
		return allin.visiable;
	}

	public void showUserSelf(boolean isshow)
	{
		iconSprite.visiable = isshow;
		bg.visiable = isshow;
		nick.visiable = isshow;
		money.visiable = isshow;
		// The VIP frame shows only for a positive vip level, whatever isshow is.
		if (vip <= 0)
			vipSprite.visiable = false;
		else
			vipSprite.visiable = isshow;
		// In tool rooms the trans image stays hidden even when the seat is shown.
		if (seatMgr.getRoom().isTool())
		{
			trans.visiable = false;
		}
		else
		{
			trans.visiable = isshow;
		}
	}

	public void setTrans(int tranId)
	{
		System.out.println("base setTrans:" + tranId);
		// Ignores negative ids, ids not below TRANS_TING_ASSETS.length, tool rooms and room types
		// 41 and 42. Otherwise it shows the chosen image at 89 by 57.
		if (tranId < 0)
			return;
		if (seatMgr.getRoom().isTool())
			return;
		if (tranId > ResConst.TRANS_TING_ASSETS.length)
			return;
		if (tranId == ResConst.TRANS_TING_ASSETS.length)
			return;
		if (ActGameLand.roomType == 41)
			return;
		if (ActGameLand.roomType == 42)
			return;
		
		if (vip <= 0)
			vipSprite.visiable = false;
		trans.setDrableId(ResConst.TRANS_TING_ASSETS[tranId],89, 57);
		trans.visiable = true;
	}

	public void setReady(boolean isready)
	{
		ready.visiable = isready;
	}

	public boolean canBeCmp(boolean maxFlag)
	{
		// maxFlag lets the seat be compared even when toolInfo.canBeCMP() returns false.
		return visiable && canAction && (toolInfo.canBeCMP() || maxFlag);
	}

	public void showCmp(boolean isShow)
	{
		this.cmp_choose.visiable = isShow;
	}

	public void toolNoCMP()
	{
		// sex 0 picks the "m" sound file and any other value picks the "f" one.
		SoundManager.play(sex == 0 ? "audio/game/tool_m_no.ogg" : "audio/game/tool_f_no.ogg");
		// Sets both flags; jinbiOver later clears only useCMPNO, so usedCMPNO stays set.
		toolInfo.usedCMPNO = true;
		toolInfo.useCMPNO = true;
		cmps.setAsset("room/tools/card_cmp_no.png");
		if (isSelf())
		{
			// Drops the tool 3 count by one, then has the tool bar redraw its numbers.
			SelfInfo.instance().addToolNum(3, -1);
			seatMgr.getRoom().manager.table.tools.setToolNumber();
		}
	}

	public void jinbiOver()
	{
		SoundManager.play("audio/game/chest_tip.ogg");
		toolInfo.useCMPNO = false;
		// Clears the tool icon while usedCMPNO stays set.
		cmps.setDrableId(-1);
	}

	public void toolCMP6()
	{
		toolInfo.usedCMP6 = true;
		cmps.setAsset("room/tools/card_cmp_6.png");
		SoundManager.play(sex == 0 ? "audio/game/tool_m_5.ogg" : "audio/game/tool_f_5.ogg");
		if (isSelf())
		{
			SelfInfo.instance().addToolNum(5, -1);
			seatMgr.getRoom().manager.table.tools.setToolNumber();
		}
	}

	public void toolChange(int value)
	{
		SoundManager.play(sex == 0 ? "audio/game/tool_m_change.ogg" : "audio/game/tool_f_change.ogg");
		if (isSelf())
		{
			// Finds the first of the three cards whose value equals changes.lastValue. Its old
			// value goes to the mini-card strip and the card takes the new value. If no card
			// matches, nothing is swapped but the tool 1 count still drops.
			int i = -1;
			if(cards.getCard(0).getCardValue() == changes.lastValue)
				i=0;
			else if(cards.getCard(1).getCardValue() == changes.lastValue)
				i=1;
			else if(cards.getCard(2).getCardValue() == changes.lastValue)
				i=2;
			if(i>=0)
			{
				addMiniCard(cards.getCard(i).getCardValue());
				cards.getCard(i).setCardValue(value);
			}
			SelfInfo.instance().addToolNum(1, -1);
			seatMgr.getRoom().manager.table.tools.setToolNumber();
		}
		else
		{
			// Other seats only add the new value to their strip.
			addMiniCard(value);
		}
	}

	public Bitmap getIconBmp()
	{
		return iconSprite.getBitmap();
	}

	/**
	 * Fills the first slot with no bitmap; when all three slots are full, the value is dropped.
	 */
	private void addMiniCard(int value)
	{
		ArrayList<Sprite> ccards = changes.getChildren();
		for (Sprite s : ccards)
		{
			if (s.getBitmap() == null)
			{
				s.setAsset(Card.getCardAsset(value));
				break;
			}
		}
	}

	/**
	 * The base returns false, so the self-only stock updates above run only where a subclass
	 * returns true.
	 */
	public boolean isSelf()
	{
		return false;
	}
}
