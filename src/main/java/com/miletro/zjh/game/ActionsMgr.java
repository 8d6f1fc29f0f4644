/*
 * Runs the player's row of room buttons. Between hands it shows a ready and change-room pair.
 * During a turn it shows six actions (all-in, follow, add, look, give up, compare) and a pop-up of
 * five chip amounts for adding. setActionStatus, setGameStart and setDealEnd switch between the
 * pair and the action row, and they enable buttons from room fields such as currMoney, tpour,
 * compare and can_look_round. Every click goes through onCLick, which finds the button by its
 * asset path and calls room.event. checkAction must be called each frame to drive the timed
 * auto-follow, and joinRoom must run before the add pop-up opens because it creates the chip
 * buttons.
 */
package com.miletro.zjh.game;

import com.miletro.zjh.ActGameLand;
import com.miletro.zjh.game.data.ChipData;
import com.miletro.zjh.game.data.RoomPos;
import com.miletro.zjh.game.widget.Self;
import com.miletro.zjh.game.widget.User;
import com.tortator.surface.BaseRenender;
import com.tortator.surface.interfaces.IClickListener;
import com.tortator.surface.scene.Group;
import com.tortator.surface.scene.PaintButton;
import com.tortator.surface.scene.Sprite;
import com.tortator.surface.scene.SurfacePop;

public class ActionsMgr extends Group implements IClickListener{
	public PaintButton atnAllin, atnFollow, atnAdd, atnLook, atnGiveUp, atnCmp;
	private PaintButton ready, change, add1, add2, add3, add4, add5;
	private SurfacePop addGroup;
	private ActGameLand room;
	/**
	 * Seconds counted by checkAction while the player is in turn. It goes back to zero only when
	 * it passes followTime.
	 */
	private float inActionTime = 0;
	/**
	 * Auto-follow threshold in seconds. At 0.016 s per frame, the counter passes it after 63
	 * frames (1.008 s).
	 */
	private float followTime = 1;
	
	public ActionsMgr(ActGameLand room) {
		super(true);
		this.room = room;
		init();
	}

	/**
	 * The chip buttons are built from the room's bpour and tpour at this call, so the offered
	 * amounts match those values at join time.
	 */
	public void joinRoom(boolean canReady){
		showReady(true, canReady);
		initAdds();
	}
	
	/**
	 * The ready pair and the action row are exclusive: showing one hides the other. canReady both
	 * enables ready and chooses its raised or lowered position.
	 */
	public void showReady(boolean isShow, boolean canReady) {
		ready.visiable = isShow;
		change.visiable = isShow;
		ready.setDisable(!canReady);
		setReadyPos(canReady);
		showAction(!isShow);
	}
	
	/**
	 * Acts only while a hand is playing. setGameStart runs first because its endAction disables
	 * everything, and only then is the all-in set (curAllinSeat 0 or more) or the normal set
	 * enabled. A player who is not in turn but can still act just gets the disabled action row.
	 */
	public void setActionStatus(boolean isPlaying, int currInAction, int curAllinSeat){
		if(isPlaying){ 
			User self = room.manager.seats.getSelf();
			if(self.seat == currInAction){
			    room.manager.actions.setGameStart(isPlaying);
			    self.inAction = true;
				if(curAllinSeat >= 0){
					room.manager.actions.allInAction();
				}else{
					room.manager.actions.inAction();
				}
			}else if(self.canAction){
				room.manager.actions.setGameStart(isPlaying);
			}
		}
	}
	
	public void setGameStart(boolean inGame) {
		if(inGame){
			showReady(false, false);
		}else{
			showReady(true, false);
		}
		// Clears self.inAction and disables every action except give up, so any enabling must come
		// after this call.
		endAction();
	}
	
	public void setDealEnd(boolean inGame){
		if(inGame){
			showAction(inGame);
		}
		// A player who can no longer act goes straight back to the disabled ready pair.
		if(!room.manager.seats.getSelf().canAction){
			actionOver(false);
		}
	}
	
	public void actionOver(boolean gameOver){	
		showAction(false);
		showReady(true, false);
	}
	
	public void inAction() {
		// All-in needs both room.canAllIn above zero and seats.canAllin().
		if(room.canAllIn>0){
			atnAllin.setDisable(!room.manager.seats.canAllin());
		}else{
			atnAllin.setDisable(true);
		}
		
		atnFollow.setDisable(false);
		// Add is disabled once currMoney has reached tpour.
		atnAdd.setDisable(room.currMoney>=room.tpour);
		setLookBtn();
		// For example, with compare 3, compare is disabled in turns 1 and 2 and enabled from turn
		// 3.
		boolean beforeCompare = room.manager.table.getCurrTurn()<room.compare;
		atnCmp.setDisable(beforeCompare);
		atnGiveUp.setDisable(false);
	}

	/**
	 * Only all-in and give up are enabled here; look still depends on setLookBtn.
	 */
	public void allInAction() {
		atnAllin.setDisable(false);
		atnFollow.setDisable(true);
		atnAdd.setDisable(true);
		setLookBtn();
		atnCmp.setDisable(true);
		atnGiveUp.setDisable(false);
	}

	/**
	 * Give up stays enabled, so folding is possible outside the player's turn. Clearing inAction
	 * stops checkAction from counting.
	 */
	public void endAction() {
		Self self = room.manager.seats.getSelf();
		self.inAction = false;
		atnAllin.setDisable(true);
		atnFollow.setDisable(true);
		atnAdd.setDisable(true);
		setLookBtn();
		atnCmp.setDisable(true);
		atnGiveUp.setDisable(false);
	}

	public void setLookBtn() {
		Self self = room.manager.seats.getSelf();
		// Look needs room.currTurn to be past can_look_round and the cards not already in state 1.
		// For example, with can_look_round 1 it is disabled in turns 0 and 1.
		if(room.currTurn > room.can_look_round){
			if(self.cards.state == 1){
				atnLook.setDisable(true);
			}else{
				atnLook.setDisable(false);
			}
		}else{
			atnLook.setDisable(true);
		}
	}

	@Override
	public void onCLick(Sprite s) {
		// Every click first resets auto-ready and closes the compare target choice.
		room.setAutoReady();
		room.manager.seats.dismissCmp();
		// Buttons are matched by asset path in chain order, so two buttons with the same image
		// would resolve to the earlier branch.
		String asset = s.getAsset();
		if(ready.getAsset().equals(asset)){
			clickReady();
		}else if(change.getAsset().equals(asset)){
			if(!room.isMatch()){
				room.event.changeRoom();
				// Outside match rooms, ready is disabled once the change is requested.
				ready.setDisable(true);
			}
		}else if(atnFollow.getAsset().equals(asset)){
			followAction();
		}else if(atnAdd.getAsset().equals(asset)){
			setAddsVisiable(true);
		}else if(atnCmp.getAsset().equals(asset)){
			//比牌按钮去掉机器人
			room.manager.table.robot.reset();
			room.manager.seats.showCmp();
		}else if(atnGiveUp.getAsset().equals(asset)){
			// Disabled before sending, so a second tap does not send giveUp again.
			atnGiveUp.setDisable(true);
			room.event.giveUp();
		}else if(atnLook.getAsset().equals(asset)){
			room.event.cardLook();
			atnLook.setDisable(true);
			// State 1 marks the cards as looked, and setLookBtn reads it to keep look disabled.
			room.manager.seats.getSelf().cards.setCardState(1);
		}else if(atnAllin.getAsset().equals(asset)){
			room.event.allIn();
			endAction();
		}else if(add1.getAsset().equals(asset)){
			addOk(add1.getAsset());
		}else if(add2.getAsset().equals(asset)){
			addOk(add2.getAsset());
		}else if(add3.getAsset().equals(asset)){
			addOk(add3.getAsset());
		}else if(add4.getAsset().equals(asset)){
			addOk(add4.getAsset());
		}else if(add5.getAsset().equals(asset)){
			addOk(add5.getAsset());
		}
	}
	
	public void clickReady(){
		// Ready is sent only when canFollow accepts room.multipy. Otherwise the click does nothing
		// and the button stays enabled.
		if(room.manager.seats.getSelf().canFollow(room.multipy)){
			ready.setDisable(true);
			setReadyPos(false);
			room.event.sendReady();
		}
	}


	private void addOk(String asset) {
		setAddsVisiable(false);
		Self user = room.manager.seats.getSelf();
		// The amount comes from the chip image path, and it doubles once the cards are looked at,
		// e.g. a 50 chip sends 100.
		int money = ChipData.getChipMoney(asset);
		if(user.cards.isLook()){
			money *= 2;
		}
		// If canFollow rejects the amount nothing is sent, but the pop-up still closes and the
		// turn still ends.
		if(user.canFollow(money)){
			room.event.chipAdd(money);
		}
		addGroup.visiable = false;
		endAction();
	}
	

	private void followAction(){
		room.event.chipIFollow();
		endAction();
	}
	
	//定时自动跟注
	public void autofollowAction(){
		Self self = room.manager.seats.getSelf();
		// Follows only when the player is in the game, in turn, not all-in and still able to act.
		boolean can = self.inGame & self.inAction & !self.inAllIn;
		if(can  & self.canAction){
			followAction();
		}
		
	}
	
	public void checkAction(float deltaTime){
		Self self = room.manager.seats.getSelf();
		// The counter is not reset when a turn ends, so leftover time carries into the player's
		// next turn.
		boolean can = self.inAction & !self.inAllIn;  
		if(can){
			inActionTime += deltaTime;
			if(inActionTime>followTime){
				inActionTime = 0;
				//自动跟注....
				autofollowAction();
			}
		}
	}

	private void setReadyPos(boolean isUp) {
		int deltaX = 0;
		// Match rooms shift both buttons 60 to the right. Room types 41 and 42 shift ready 50 to
		// the left instead of 100. For example, a match room of type 41 puts ready at
		// ACTION_READY_X + 10.
		if(room.isMatch()){
			deltaX = 60;
		}
		if(isUp){
			ready.setPosition(RoomPos.ACTION_READY_X + deltaX - ((ActGameLand.roomType == 41 || ActGameLand.roomType == 42) ? 50 : 100), RoomPos.ACTION_READY_Y);
			change.setPosition(RoomPos.ACTION_CHANGE_X + deltaX + 30, RoomPos.ACTION_READY_Y);
		}else{
			ready.setPosition(RoomPos.ACTION_READY_X + deltaX - ((ActGameLand.roomType == 41 || ActGameLand.roomType == 42) ? 50 : 100), RoomPos.ACTION_READY_DOWN_Y);
			change.setPosition(RoomPos.ACTION_CHANGE_X + deltaX + 30, RoomPos.ACTION_READY_DOWN_Y);
		}
	}

	private String getChipSpirte(int index) {
		// Index 1 uses bpour. Indexes 2 to 5 use tpour with offsets -3, -2, -1 and none passed to
		// ChipData. Any other index returns null.
		int b = room.bpour;
		int t = room.tpour;
		String res = null;
		switch (index) {
		case 1:
			res = ChipData.getChipRes(b);
			break;
		case 2:
			res = ChipData.getChipRes(t, -3);
			break;
		case 3:
			res = ChipData.getChipRes(t, -2);
			break;
		case 4:
			res = ChipData.getChipRes(t, -1);
			break;
		case 5:
			res = ChipData.getChipRes(t);
			break;
		default:
			break;
		}
		return res;
	}

	public void showAction(boolean flag) {
		this.atnAllin.visiable = flag;
		this.atnFollow.visiable = flag;
		this.atnAdd.visiable = flag;
		this.atnLook.visiable = flag;
		this.atnGiveUp.visiable = flag;
		this.atnCmp.visiable = flag;
	}

	private void init() {
		ready = new PaintButton("room/button_ready_n.png");
		change = new PaintButton("room/action_change.png");
		atnFollow = new PaintButton("room/action_follow.png");
		atnAdd = new PaintButton("room/action_add.png");
		atnLook = new PaintButton("room/action_look.png");
		atnGiveUp = new PaintButton("room/action_giveup.png");
		atnCmp = new PaintButton("room/action_cmp.png");
		atnAllin = new PaintButton("room/action_allin.png");
		addGroup = new SurfacePop("room/adds_bg.png", true);
		addSprite(ready);
		// The change button is drawn only outside match rooms.
		if(!room.isMatch()){
			addSprite(change);
		}
		addSprite(atnAdd);
		addSprite(atnCmp);
		addSprite(atnFollow);
		addSprite(atnGiveUp);
		addSprite(atnLook);
		addSprite(addGroup);
		float actionsY = RoomPos.ACTIONS_Y+BaseRenender.dY;
		// All-in is added and given its listener only outside private rooms. In private rooms
		// atnAllin exists but is never drawn or clicked.
		if(!room.isPrivate()){
			addSprite(atnAllin);
			atnAllin.setPosition(RoomPos.ACTION_ALLIN_X, actionsY);
			atnAllin.setClickListener(this);
		}

		atnAdd.setPosition(RoomPos.ACTION_ADD_X, actionsY);
		atnLook.setPosition(RoomPos.ACTION_LOOK_X, actionsY);
		atnGiveUp.setPosition(RoomPos.ACTION_GU_X, actionsY);
		atnCmp.setPosition(RoomPos.ACTION_CMP_X, actionsY);
		atnFollow.setPosition(RoomPos.ACTION_FOLLOW_X, actionsY);

		addGroup.setPosition(RoomPos.ADD_ACTION_S_X, RoomPos.ADD_ACTION_S_Y - 20);
		ready.setClickListener(this);
		change.setClickListener(this);
		atnAdd.setClickListener(this);
		atnCmp.setClickListener(this);
		atnFollow.setClickListener(this);
		atnGiveUp.setClickListener(this);
		atnLook.setClickListener(this);
		
		showAction(false);
		showReady(true, false);
		addGroup.visiable = false;
	}

	private void initAdds() {
		addGroup.visiable = false;
		add1 = new PaintButton(getChipSpirte(1));
		add2 = new PaintButton(getChipSpirte(2));
		add3 = new PaintButton(getChipSpirte(3));
		add4 = new PaintButton(getChipSpirte(4));
		add5 = new PaintButton(getChipSpirte(5));
		// The chips are children of addGroup, so their positions are relative to the pop-up
		// background.
		addGroup.addSprite(add1);
		addGroup.addSprite(add2);
		addGroup.addSprite(add3);
		addGroup.addSprite(add4);
		addGroup.addSprite(add5);
		final int deltaX = 20;
		final int deltaY = 15;
		add1.setPosition(RoomPos.ADD_ACTION_1 + deltaX, deltaY);
		add2.setPosition(RoomPos.ADD_ACTION_2 + deltaX, deltaY);
		add3.setPosition(RoomPos.ADD_ACTION_3 + deltaX, deltaY);
		add4.setPosition(RoomPos.ADD_ACTION_4 + deltaX, deltaY);
		add5.setPosition(RoomPos.ADD_ACTION_5 + deltaX, deltaY);
		
		add1.setClickListener(this);
		add2.setClickListener(this);
		add3.setClickListener(this);
		add4.setClickListener(this);
		add5.setClickListener(this);
	}

	protected void setAddsVisiable(boolean visiable) {
		addGroup.visiable = visiable;
		if (visiable) {
			int m1 = ChipData.getChipMoney(add1.getAsset());
			int m2 = ChipData.getChipMoney(add2.getAsset());
			int m3 = ChipData.getChipMoney(add3.getAsset());
			int m4 = ChipData.getChipMoney(add4.getAsset());
			int m5 = ChipData.getChipMoney(add5.getAsset());
			
			// A chip is disabled when currMoney already reaches its value. For example, currMoney
			// 200 disables every chip worth 200 or less.
			add1.setDisable(room.currMoney >= m1);
			add2.setDisable(room.currMoney >= m2);
			add3.setDisable(room.currMoney >= m3);
			add4.setDisable(room.currMoney >= m4);
			add5.setDisable(room.currMoney >= m5);
		}
	}

}
