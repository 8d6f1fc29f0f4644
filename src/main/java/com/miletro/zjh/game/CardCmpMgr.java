/*
 * Plays the compare-cards animation between two players. startCompare stores both users, loads
 * their names and avatars, puts three face-down cards at each seat, moves them to the compare
 * slots, and makes the group visible. drawFrame runs the timeline from animTimes. After DEAL_TIME
 * the versus panel and flash frames show. After FLASH_TIME overDeal sends the cards back, marks
 * the loser and plays a sound, and after DEAL_TIME plus FLASH_TIME the group hides. On the next
 * hidden frame onAnimFishDelay passes the turn to next and gives each user its compare result.
 */
package com.miletro.zjh.game;

import android.graphics.Canvas;

import com.miletro.zjh.R;
import com.miletro.zjh.game.data.ResConst;
import com.miletro.zjh.game.data.RoomPos;
import com.miletro.zjh.game.widget.Card;
import com.miletro.zjh.game.widget.TextSprite;
import com.miletro.zjh.game.widget.User;
import com.miletro.zjh.net.http.HttpConfig;
import com.miletro.zjh.sound.SoundManager;
import com.tortator.surface.scene.Group;
import com.tortator.surface.scene.Sprite;
import com.tortator.util.FileUtils;
import com.tortator.widget.WebTextView;

import java.io.File;
import java.util.ArrayList;

public class CardCmpMgr extends Group {
	private float animTimes;
	private int winnerId;
	private ManagerSurface gm;
	private ArrayList<Card> cards_com, cards_be_com;
	private Sprite cmp_bg;
	private Sprite com_icon, beCom_icon;
	private TextSprite com_text, beCom_text;
	private User next, u_com, u_be_com;
	private float delayTimes;
	private boolean delayFlag;
	/**
	 * Seconds before the versus panel appears. The field is not final, so changing it moves every
	 * later stage.
	 */
	public static float DEAL_TIME = 0.45f;
	public static final float FLASH_TIME = 2.0f;
	
	public CardCmpMgr(ManagerSurface gm) {
		super(false);
		this.gm = gm;
		this.cards_com = new ArrayList<Card>();
		this.cards_be_com = new ArrayList<Card>();
		this.visiable = false;
		addFlashes();
		for (int i = 0; i < 3; i++) {
			Card card = new Card(-1);
			cards_com.add(card);
			Card beCom = new Card(-1);
			cards_be_com.add(beCom);
			addSprite(card);
			addSprite(beCom);
		}
		cmp_bg = new Sprite("room/anim/cmp_vs_bg.png");
		cmp_bg.setPosition(RoomPos.cmp_bg_x_y[0], RoomPos.cmp_bg_x_y[1]);
		com_icon = new Sprite(-1);
		beCom_icon = new Sprite(-1);
		com_text = new TextSprite("", 18, -1);
		beCom_text = new TextSprite("", 18, -1);
		
		com_icon.setPosition(RoomPos.cmp_bg_x_y[0] + 56, RoomPos.cmp_bg_x_y[1] + 30);
		com_text.setPosition(RoomPos.cmp_bg_x_y[0] + 56, RoomPos.cmp_bg_x_y[1] + 135);
		
		beCom_icon.setPosition(RoomPos.cmp_bg_x_y[0] + 404, RoomPos.cmp_bg_x_y[1] + 30);
		beCom_text.setPosition(RoomPos.cmp_bg_x_y[0] + 404, RoomPos.cmp_bg_x_y[1] + 135);
	}

	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		if (visiable) {
			animTimes += deltaTime;
			if(animTimes >= DEAL_TIME){
				cmp_bg.drawFrame(canvas, deltaTime);
				com_icon.drawFrame(canvas, deltaTime);
				com_text.drawFrame(canvas, deltaTime);
				beCom_icon.drawFrame(canvas, deltaTime);
				beCom_text.drawFrame(canvas, deltaTime);
			}
			
			// The compare cards are children, so they draw every frame, including while they move
			// during the first DEAL_TIME.
			super.drawFrame(canvas, deltaTime);
			if (animTimes >= DEAL_TIME && animTimes <= FLASH_TIME) {
				flash.setAsset(getFlashId(deltaTime));
				flash.drawFrame(canvas, deltaTime);
			} else if (animTimes > FLASH_TIME && !overDeal) {
				overDeal = true;
				overDeal();
			} else if (animTimes > DEAL_TIME + FLASH_TIME) {
				setVisiableFlag(false);
				delayFlag = true;
			}
		} else {
			delayTimes += deltaTime;
			if (delayFlag) {
				onAnimFishDelay();
				delayFlag = false;
			}
		}
		
	}
	
	public float getLeftCmpTime(){
		// Gives FLASH_TIME + 2.5 × DEAL_TIME = 3.125 s in total, so at animTimes 1.0 it returns
		// 2.125. It returns 0 while hidden.
		return visiable ? (FLASH_TIME+DEAL_TIME*2.5f) - animTimes : 0;
	}

	public void setNextUser(User next) {
		this.next = next;
	}
	
	private void setUserIcon(Sprite iconSprite, User user){
		// A default avatar by sex is set first. An icon longer than 4 characters is downloaded to
		// its local icon path into the sprite, and on an exception the default stays.
		iconSprite.setDrableId(user.sex == 0 ? R.drawable.user_icon_default_m : R.drawable.user_icon_default_w);
		try {
			if(user.icon != null && user.icon.length() > 4) {
				String fullPath = FileUtils.getIconPath(user.icon);
				WebTextView.getNetImage(HttpConfig.iconPre + user.icon, new File(fullPath), iconSprite);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void startCompare(int winnerSid, User u_com, User u_be_com, User next) {
		if (u_com == null || u_be_com == null) {
			return;
		}
		this.winnerId = winnerSid;
		this.u_com = u_com;
		this.u_be_com = u_be_com;
		this.next = next;
		setUserIcon(com_icon, u_com);
		setUserIcon(beCom_icon, u_be_com);
		
		String com_nick = u_com.name;
		// Names longer than 10 characters are cut to 10 and end with "..".
		com_text.setText(com_nick.length() > 10 ? com_nick.substring(0, 10) + ".." : com_nick);
		String beCom_nick = u_be_com.name;
		beCom_text.setText(beCom_nick.length() > 10 ? beCom_nick.substring(0, 10) + ".." : beCom_nick);
		// A null user has already been skipped at the start of this method.
		if (u_com != null && u_be_com != null) {
			overDeal = false;
			setCmpCardPos(u_com, true);
			setCmpCardPos(u_be_com, false);
			for (int i = 0; i < 3; i++) {
				// Each card starts face down at its seat and moves to its compare slot; card i is
				// offset by deal_delta_user_x times i.
				cards_com.get(i).setAsset("room/card/card_back.png");
				cards_be_com.get(i).setAsset("room/card/card_back.png");
				cards_com.get(i).move(RoomPos.is_compare[0] + RoomPos.deal_delta_user_x * i,
						RoomPos.is_compare[1], 0);
				cards_be_com.get(i).move(RoomPos.be_compared[0] + RoomPos.deal_delta_user_x * i,
						RoomPos.is_compare[1], 0);
			}
			setVisiableFlag(true);
			animTimes = 0;
		}
	}

	private void setCmpCardPos(User user, boolean isCmp) {
		// uIndex indexes the RoomPos seat tables, and the player's own seat uses the self card
		// spacing.
		int x_init = RoomPos.seat_x[user.uIndex] + RoomPos.deal_x[user.uIndex];
		int y = RoomPos.seat_y[user.uIndex] + RoomPos.deal_y[user.uIndex];
		int deltaX = RoomPos.deal_delta_user_x;
		if (user.isSelf()) {
			deltaX = RoomPos.deal_delta_self_x;
		}
		for (int i = 0; i < 3; i++) {
			if(isCmp){
				cards_com.get(i).setPosition(deltaX * i + x_init, y);
			}else{
				cards_be_com.get(i).setPosition(deltaX * i + x_init, y);
			}
		}
	}

	private void setVisiableFlag(boolean thisVisiable) {
		// Hides both users' own hand sprites while the compare cards are shown, and shows them
		// again when hiding. It needs u_com and u_be_com, so it only works after startCompare has
		// set them.
		u_com.cards.visiable = !thisVisiable;
		u_be_com.cards.visiable = !thisVisiable;
		this.visiable = thisVisiable;
		flashId = 0;
		soundFlag = false;
		delayTimes = 0;
	}

	private boolean overDeal = false;

	/**
	 * Hides the group without showing the users' hand sprites again and without setting delayFlag,
	 * so onAnimFishDelay does not run.
	 */
	public void reset() {
		this.visiable = false;
		flashId = 0;
		soundFlag = false;
		delayTimes = 0;
	}

	private void onAnimFishDelay() {
		// The turn passes only while the room is still playing. The user whose seat equals
		// winnerId gets setCmp(true).
		if (next != null && gm.room.isPlaying()) {
			next.inAction();
		}
		u_com.setCmp(winnerId == u_com.seat);
		u_be_com.setCmp(winnerId == u_be_com.seat);
	}

	public void onConnect() {
		visiable = false;
	}

	private void backToSeat(User user, boolean isCmp) {
		int x_init = RoomPos.seat_x[user.uIndex] + RoomPos.deal_x[user.uIndex];
		int y = RoomPos.seat_y[user.uIndex] + RoomPos.deal_y[user.uIndex];
		int deltaX = RoomPos.deal_delta_user_x;
		if (user.isSelf()) {
			deltaX = RoomPos.deal_delta_self_x;
		}
		for (int i = 0; i < 3; i++) {
			if(isCmp){
				cards_com.get(i).move(deltaX * i + x_init, y, 0);
			}else{
				cards_be_com.get(i).move(deltaX * i + x_init, y, 0);
			}
		}
	}
	
	private void overDeal() {
		backToSeat(u_com, true);
		backToSeat(u_be_com, false);
		
		// The loser is found by seat: if u_com's seat is not winnerId, u_com lost; otherwise
		// u_be_com lost. The loser's cards get the lose image and state 2. If the loser is this
		// player, canAction is cleared, so ActionsMgr stops offering actions to them.
		if(u_com.seat != winnerId){
			for (int i = 0; i < 3; i++) {
				cards_com.get(i).setAsset("room/card/card_lose.png");
			}
			u_com.cards.state = 2;
			if(u_com.isSelf()){
				u_com.canAction = false;
				SoundManager.play("audio/game/cmp_lose_tip.ogg");
			}else{
				SoundManager.play("audio/game/wrc_s_win.ogg");
			}
		}else{
			u_be_com.cards.state = 2;
			for (int i = 0; i < 3; i++) {
				cards_be_com.get(i).setAsset("room/card/card_lose.png");
			}
			if(u_be_com.isSelf()){
				u_be_com.canAction = false;
				SoundManager.play("audio/game/cmp_lose_tip.ogg");
			}else{
				SoundManager.play("audio/game/wrc_s_win.ogg");
			}
		}
		
		
	}
	
	private Sprite flash;
	
	private void addFlashes() {
		flash = new Sprite(-1);
		flash.setPosition(RoomPos.flash_x_y[0], RoomPos.flash_x_y[1]);
	}

	private float detaFlash = 0;
	private int flashId = 0;
	private boolean soundFlag = false;

	private String getFlashId(float deltaTime) {
		// Moves one frame each time 0.1 s has built up and loops over five frames. setVisiableFlag
		// resets flashId to 0 for each compare.
		detaFlash += deltaTime;
		if(detaFlash >= 0.1f){
			detaFlash = 0;
			flashId++;
		}
		if(!soundFlag){
			soundFlag = true;
		}
		return ResConst.COMPARE_FLASH[flashId%5];
	}
}
