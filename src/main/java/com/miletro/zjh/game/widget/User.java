/*
 * Manages one player's seat at the table. It fills the nickname, money, avatar and card state from
 * server room data, follows the round through ready, deal, turn, compare, give-up, all-in and
 * end-of-round calls, and handles clicks on its sprites. Money is held in coin and outMoney, and
 * outMoney and updateMoney rewrite the money label from coin. Calls for the local player (isSelf)
 * also drive the room's action buttons, reached through seatMgr.getRoom(), and a seat taking a
 * turn shows the shared timer.
 */
package com.miletro.zjh.game.widget;

import android.graphics.Color;

import com.miletro.zjh.ActGameLand;
import com.miletro.zjh.R;
import com.miletro.zjh.entity.EnterRoomParse;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.game.SeatMgr;
import com.miletro.zjh.net.http.HttpConfig;
import com.miletro.zjh.sound.SoundManager;
import com.miletro.zjh.utils.UserUtil;
import com.tortator.surface.interfaces.IClickListener;
import com.tortator.surface.scene.Sprite;
import com.tortator.util.FileUtils;
import com.tortator.util.LogUtil;
import com.tortator.widget.WebTextView;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class User extends BaseUser implements IClickListener {
	public User(SeatMgr seat, int uIndex) {
		super(seat, uIndex);

	}

	@Override
	public void setUserMoney(int f) {
		super.setUserMoney(f);
		String mTxt = "" + f;
		// The local player's label may be 105 px wide and is not shifted; other seats get 100 px
		// centred by tDelta, so a 60 px label is shifted (100 - 60) / 2 = 20.
		if (isSelf())
			money.setMesureText(mTxt, 91 + 14);
		else {
			money.setMesureText(mTxt, 100);
			float deta = (100 - money.getTextWidth()) / 2f;
			money.setTDelta(deta);
		}
		money.setColor(Color.parseColor("#ffcc00"));

	}

	public void setUserNick(String name) {
		this.name = name;
		if (isSelf())
			nick.setMesureText(name, 91 + 14);
		else {
			// Uses the same width limits and centring as the money label.
			nick.setMesureText(name, 100);
			float deta = (100 - nick.getTextWidth()) / 2f;
			nick.setTDelta(deta);
		}
		if (vip > 0) {
			vipSprite.visiable = true;
			vipSprite.setDrableId(UserUtil.getBigVipDrawId(vip));
			nick.setColor(0xffffffff);

		} else {
			vipSprite.visiable = false;
			nick.setColor(Color.WHITE);
		}
	}

	private void setUserIcon() {
		if (!isSelf()) {
			// A default avatar chosen by sex (0 picks the _m drawable) is shown first, 92 by 88
			// for other seats and 88 by 88 for self; other seats also drop any earlier bitmap.
			iconSprite.setBitmap(null);
			iconSprite.setDrableId((sex == 0 ? R.drawable.user_icon_default_m : R.drawable.user_icon_default_w), 92, 88);
		} else {
			iconSprite.setDrableId((sex == 0 ? R.drawable.user_icon_default_m : R.drawable.user_icon_default_w), 88, 88);
		}
		try {
			// Only icon names longer than four characters are fetched, from HttpConfig.iconPre
			// plus the name into the file given by FileUtils.getIconPath; exceptions are printed
			// and the default avatar stays.
			if (icon != null && icon.length() > 4) {
				String path = FileUtils.getIconPath(icon);
				File nf = new File(path);
				WebTextView.getNetImage(HttpConfig.iconPre + icon, nf, iconSprite);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Restores a user's seat from room data, including the all-in mark and the turn timer.
	 */
	public void userEnter(EnterRoomParse.UserEnterInfo info, int currInAction, int currAllinSeat) {
		boolean isready = false;
		if (1 == info.isready)
			isready = true;
		this.seat = info.serverSeatId;
		icon = info.photo;
		vip = info.is_vip;
		this.uid = info.uid;
		sex = info.sex;
		this.setUserNick(info.name);
		// Money is set to balance plus havepour; outMoney(havepour) below moves the part already
		// bet into outMoney and takes it off coin.
		this.setUserMoney(info.balance + info.havepour);


		setUserIcon();

		canAction = false;

		LogUtil.d("actmain", "info.havepour:" + info.havepour + " name=" + info.name);

		// A positive havepour means the user has already bet this round, so the seat goes back
		// into play instead of into the ready state.
		if (info.havepour > 0) {
			canAction = true;
			inGame = true;
			cards.showUserCards();
			outMoney(info.havepour);

			LogUtil.d("actmain", "1");
			if (info.is_look == 1) {
				// Card state 1 marks cards already looked at; for the local player the room's look
				// event also runs.
				cards.setCardState(1);

				if (isSelf()) {
					seatMgr.getRoom().event.cardLook();
				}
			}
			if (info.is_giveup == 1) {
				canAction = false;
				cards.setCardState(3);
			}
			LogUtil.d("actmain", " currAllinSeat:" + currAllinSeat + " seat:" + seat + " uid:" + uid);
			// When this is the all-in seat, its user is looked up by uid and marked all-in.
			if (currAllinSeat == seat) {

				User u = seatMgr.getRoom().manager.seats.getUserByUId(uid);
				LogUtil.d("actmain", " user:" + u.toString());
				u.allIn(0);
			}

			if (this.seat == currInAction) {
				LogUtil.d("actmain", "7");
				this.seatMgr.showTimer(uIndex);
			}
		} else {
			LogUtil.d("actmain", "5");
			this.setReady(isready);
		}
		this.visiable = true;
		showUserSelf(true);
		this.trans.visiable = false;
		this.setZhuang(false);
	}

	/**
	 * Like the three-argument form, but it does not set inGame, the all-in mark or the turn timer.
	 */
	public void userEnter(EnterRoomParse.UserEnterInfo info) {
		boolean isready = false;
		if (1 == info.isready)
			isready = true;
		this.seat = info.serverSeatId;
		icon = info.photo;
		vip = info.is_vip;
		this.uid = info.uid;
		sex = info.sex;
		this.setUserNick(info.name);

		this.setUserMoney(info.balance + info.havepour);
		setUserIcon();

		canAction = false;

		LogUtil.d("actmain", "info.havepour:" + info.havepour + " name=" + info.name);

		if (info.havepour > 0) {
			canAction = true;
			cards.showUserCards();
			outMoney(info.havepour);

			LogUtil.d("actmain", "1");
			if (info.is_look == 1) {
				cards.setCardState(1);
				
				if (isSelf()) {
					seatMgr.getRoom().event.cardLook();
				}
			}
			if (info.is_giveup == 1) {
				canAction = false;
				cards.setCardState(3);
			}
			

		} else {
			LogUtil.d("actmain", "5");
			this.setReady(isready);
		}
		this.visiable = true;
		showUserSelf(true);
		this.trans.visiable = false;
		this.setZhuang(false);

	}

	public void userLogout() {
		ActGameLand room = seatMgr.getRoom();
		// In a match that is over the seat is left unchanged; before the match starts, the table's
		// waiting state is cleared.
		if (room.isMatch()) {
			if (room.matchOver()) {
				return;
			}
			if (room.matchNotStart()) {
				room.manager.table.setMatchWaiting(false);
			}

		}
		// The timer is hidden only when it is running for this seat.
		if (seatMgr.timer.getCurrSeatIndex() == this.uIndex) {
			seatMgr.timer.visiable = false;
		}
		this.reset();
		this.trans.visiable = false;
		this.cards.reset();
		this.changes.reset();
		this.cmps.setDrableId(-1);
		setReady(false);
		this.setZhuang(false);
		this.allin.visiable = false;
		this.vipSprite.visiable = false;

	}

	@Override
	public void setReady(boolean ready) {
		// state is 1 when ready and 0 when not; the ready sound is chosen by sex.
		if (ready) {
			state = 1;
			this.ready.visiable = true;
			SoundManager.play(sex == 0 ? "audio/game/m_ready.ogg" : "audio/game/f_ready.ogg");
			if (isSelf()) {
			}
		} else {
			state = 0;
			this.ready.visiable = false;
			if (isSelf()) {
			}
		}
	}

	public void setDeal(boolean p) {
		resetDeal();
		if (p)
			inAction();
	}


	public void inAction() {
		inAction = true;
		if (isSelf()) {
			Self self = seatMgr.getRoom().manager.seats.getSelf();
			// The cost to follow is currMoney, doubled once the local player has looked at the
			// cards; e.g. 100 becomes 200.
			int fmoney = seatMgr.getRoom().currMoney;
			if (self.cards.isLook()) {
				fmoney *= 2;
			}
			// When coins don't cover the follow cost, payMMS is called first. The follow button is
			// then disabled if coins are still short after that call.
			if (this.coin < fmoney)
			{
				seatMgr.getRoom().manager.table.robot.reset();
				seatMgr.getRoom().payMMS();
				seatMgr.getRoom().manager.actions.inAction();

				if (this.coin < fmoney) {
					seatMgr.getRoom().manager.actions.atnFollow.setDisable(true);
				}

			} else {
				seatMgr.getRoom().manager.actions.inAction();
			}

		}
		// The timer is shown for any seat that takes the turn, local or not.
		this.seatMgr.showTimer(uIndex);
	}

	public void allInAction() {
		inAction = true;
		if (isSelf()) {
			seatMgr.getRoom().manager.actions.allInAction();
		}
		this.seatMgr.showTimer(uIndex);
	}

	public void setCmp(boolean p) {
		this.canAction = p;
		this.cards.visiable = true;
		if (!p) {
			// p false means this seat lost a compare; card state 2 marks this, and for the local
			// player the action buttons end the turn.
			this.cards.setCardState(2);
			if (isSelf()) {
				seatMgr.getRoom().manager.actions.actionOver(false);
			}
		}
	}

	public void setGiveUp() {
		this.canAction = false;
		this.cards.setCardState(3);
		if (isSelf()) {
			seatMgr.getRoom().manager.actions.actionOver(false);
		}
	}

	public void resetDeal() {
		// Only visible seats join a new deal; they leave the ready state and may act.
		if (visiable) {

			inGame = true;
			state = 0;
			ready.visiable = false;
			canAction = true;
			if (isSelf()) {
				seatMgr.getRoom().manager.actions.setGameStart(inGame);
			}
		}

	}

	public void resetOver() {
		this.canAction = false;

	}

	public void resetOverChips() {
		this.outMoney = 0;
		// Setting outMoney to 0 first and then calling outMoney(0) rewrites the money label from
		// coin without changing coin.
		outMoney(0);
		cards.gameOver();
		this.changes.reset();
		this.toolInfo.reset();
		this.cmps.setDrableId(-1);
		this.setZhuang(false);
		this.allin.visiable = false;
		seatMgr.getRoom().manager.table.reset();

	}

	public void resetOverPop() {
		cards.state = 0;
	}

	public void allIn(int cardType) {
		this.allin.visiable = true;
	}

	public void outMoney(int m) {
		// outMoney counts the chips put in this round; updateMoney lowers coin alone.
		this.outMoney += m;
		this.coin -= m;
		this.money.setText("" + this.coin);
	}

	public void updateMoney(int m) {
		this.coin -= m;
		this.money.setText("" + this.coin);
	}

	public void addGiftNum(int id, int num) {
		if (null != uExtendInfo) {
			uExtendInfo.addGiftNum(id, num);
		}
		if (isSelf()) {
			JSONObject rgifts = SelfInfo.instance().gifts;
			if (null != rgifts && rgifts instanceof JSONObject) {
				// A missing gift id counts as 0; e.g. a stored 2 plus num 3 saves 5 under the id
				// as a string key.
				int pre = rgifts.optInt(id + "", 0);
				try {
					rgifts.put(id + "", pre + num);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onCLick(Sprite s) {
		// The clicked sprite is matched by asset: the compare marker sends a compare against this
		// seat, cast to byte, then calls dismissCmp; the avatar opens the user popup.
		String asset = s.getAsset();
		if(cmp_choose.getAsset().equals(asset)){
			seatMgr.getEventMgr().actCmp((byte) this.seat);
			seatMgr.dismissCmp();
		}else if(iconSprite.getAsset().equals(asset)){
			seatMgr.getRoom().showUserPop(this);
		}
	}

}
