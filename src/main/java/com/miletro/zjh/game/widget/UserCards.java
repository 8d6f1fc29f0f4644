/*
 * Groups a seat's three face-down card sprites and a status badge into one hideable scene group.
 * init must run before any other method, since it builds the sprites and lays them out relative to
 * the group origin. setCardState keeps the status bitmap and the card values in step with the
 * player's state. reset and gameOver return everything to hidden with unset values. Seat 4 gets
 * its own layout and badge rules.
 */
package com.miletro.zjh.game.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.miletro.zjh.game.data.RoomPos;
import com.tortator.surface.scene.Group;
import com.tortator.surface.scene.Sprite;

/**
 * 手牌
 */
public class UserCards extends Group{
	/**
	 * Held both in these fields and in the group's children list at indexes 0 to 2, so setCard
	 * must keep the two in step.
	 */
	private Card card1,card2,card3;// 用户手牌
	private Sprite stateSprite;
	private int cid;
	
	/**
	 * Holds one of the STATE_ constants below, and is written only by setCardState and reset.
	 */
	public int state = 0;//0无状态  1看牌了   2已比弃    3已弃
	public static final int STATE_NORMAL = 0;//0无状态  1看牌了   2已比弃    3已弃
	public static final int STATE_LOOK = 1;//0无状态  1看牌了   2已比弃    3已弃
	public static final int STATE_LOSE = 2;//0无状态  1看牌了   2已比弃    3已弃
	public static final int STATE_GU = 3;//0无状态  1看牌了   2已比弃    3已弃
	
	/**
	 * The group starts hidden; showUserCards makes it visible.
	 */
	public UserCards(int chairid) {
		super(false);
		cid = chairid;
		visiable = false;
	}
	
	/**
	 * Child order matters: the cards go in at indexes 0, 1 and 2 and the badge at 3, which setCard
	 * relies on when it swaps a card in place.
	 */
	public void init(){
		stateSprite = new Sprite();
		card1 = new Card(-1);
		card2 = new Card(-1);
		card3 = new Card(-1);
		addSprite(card1);
		addSprite(card2);
		addSprite(card3);
		addSprite(stateSprite);
		// 座位4为自己
		if(cid == 4){
			card1.setPosition(0,0);
			// Card n sits at (n-1) times the per-card delta from the first card, except that the
			// self seat's second card takes the y delta twice.
			card2.setPosition(RoomPos.deal_delta_self_x*1, RoomPos.deal_delta_self_y*2);
			card3.setPosition(RoomPos.deal_delta_self_x*2, RoomPos.deal_delta_self_y*2);
			stateSprite.setPosition(RoomPos.self_card_state_x, RoomPos.self_card_state_y);
		}else{
			card1.setPosition(0,0);
			card2.setPosition(RoomPos.deal_delta_user_x, RoomPos.deal_delta_user_y);
			card3.setPosition(RoomPos.deal_delta_user_x*2, RoomPos.deal_delta_user_y*2);
			stateSprite.setPosition(RoomPos.user_card_state_x, RoomPos.user_card_state_y);
		}
		// Clears the badge, since STATE_NORMAL maps to no bitmap.
		setCardState(UserCards.STATE_NORMAL);
	}
	
	/**
	 * set卡的值和对应的card卡背
	 * @param cardid 1-3
	 * @param card
	 */
	public void setCard(int cardid,Card card){
		// cardid 1 to 3 replaces child index 0 to 2, so the new card keeps its draw slot in front
		// of the badge. Any other value is ignored.
		switch(cardid){
			case 1:
				card1 = card;
				children.set(0, card1);
			break;
			case 2:
				card2 = card;
				children.set(1, card2);
			break;
			case 3:
				card3 = card;
				children.set(2, card3);
			break;
		}
	}
	
	public void showUserCards(){
		this.visiable = true;
	}
	
	/**
	 * get相对应的牌
	 * @param cardid 0-2
	 * @return
	 */
	public Card getCard(int cardid){
		Card card = null;
		// Unlike setCard, this takes indexes 0 to 2. Other values give null.
		switch(cardid){
			case 0:
				card = card1;
			break;
			case 1:
				card = card2;
			break;
			case 2:
				card = card3;
			break;
		}
		return card;
	}
	
	/**
	 * 设置牌值
	 * @param c1
	 * @param c2
	 * @param c3
	 */
	public void setCardValue(int c1,int c2,int c3){
		card1.setCardValue(c1);
		card2.setCardValue(c2);
		card3.setCardValue(c3);
	}
	
	/**
	 * 获取自己的手牌数组
	 * @return
	 */
	public int[] getSelfCards(){
		// Reads the values in card order; a card not yet set reports -1 after reset.
		int[] cards = {card1.getCardValue(),card2.getCardValue(),card3.getCardValue()};
		return cards;
	}
	
	/**
	 * 0无状态  1看牌了   2已比弃    3已弃
	 * @param cardState
	 */
	public void setCardState(final int cardState){
		this.state = cardState;
		// Both the lose and give-up states count as out of the hand.
		boolean isabandon = (cardState == 2 || cardState == 3);
		// Other seats always refresh the badge, and a null bitmap clears it on normal. When out,
		// their values become -2.
		if(cid != 4){
			stateSprite.setBitmap(getStateBmp(cardState));
			if(isabandon){
				setCardValue(-2, -2, -2);
			}
		}else{
			// The own seat shows a badge only when out. It overwrites values with -2 only if the
			// first card holds no dealt value above 0, so cards already seen stay face up.
			if(isabandon){
				stateSprite.setBitmap(getStateBmp(cardState));
				if(card1.getCardValue() <= 0){
					setCardValue(-2, -2, -2);
				}
			}
		}
	}
	
	/**
	 * 是否已看牌
	 * @return
	 */
	public boolean isLook(){
		return state == UserCards.STATE_LOOK;
	}
	
	public void gameOver(){
		reset();
	}
	
	public void reset(){
		this.state = 0;
		stateSprite.setBitmap(null);
		card1.setCardValue(-1);
		card2.setCardValue(-1);
		card3.setCardValue(-1);
		visiable = false;
	}
	
	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		super.drawFrame(canvas, deltaTime);
	}
	
	private Bitmap statLook,staLose,staGu;//0无状态  1看牌了   2已比弃    3已弃
	/**
	 * Loads each badge once on first use and caches it in the fields above. STATE_NORMAL and
	 * unknown values return null.
	 */
	private Bitmap getStateBmp(int state){
		Bitmap bmpstate = null;
		switch (state) {
			case UserCards.STATE_LOOK:
				if(statLook == null) statLook = getBitmap("room/card_user_look.png");
				bmpstate = statLook;
			break;
			case UserCards.STATE_LOSE:
				if(staLose == null) staLose = getBitmap("room/card_user_lose.png");
				bmpstate = staLose;
			break;
			case UserCards.STATE_GU:
				if(staGu == null) staGu = getBitmap("room/card_user_giveup.png");
				bmpstate = staGu;
			break;
		}
		return bmpstate;
	}
	
}
