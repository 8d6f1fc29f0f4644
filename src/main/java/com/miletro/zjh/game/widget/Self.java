/*
 * Seat of the local player. It can never be picked for a comparison, clears its seat state on
 * logout, and copies coin changes into SelfInfo outside match rooms. canFollow checks the balance
 * and, when it is short, resets the robot, calls payMMS and restores the action controls on the UI
 * thread.
 */
package com.miletro.zjh.game.widget;

import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.game.SeatMgr;

public class Self extends User {

	public Self(SeatMgr sm, int uIndex) {
		super(sm, uIndex);
	}

	@Override
	public boolean isSelf() {
		return true;
	}

	@Override
	public void userLogout() {
		// The turn timer is hidden only if it is currently on this seat.
		if (seatMgr.timer.getCurrSeatIndex() == uIndex) {
			seatMgr.timer.visiable = false;
		}
		cards.reset();
		changes.reset();
		cmps.setDrableId(-1);
		setReady(false);
		setZhuang(false);
		allin.visiable = false;// 全下为false
		// The stake put in is rebuilt from the next login's havepour, so it must not count twice.
		outMoney = 0;
	}

	public void selfUseChange(int money) {
		changes.lastValue = money;
	}

	@Override
	public boolean canBeCmp(boolean isJoker) {
		return false;
	}

	// 自己跟注
	public boolean canFollow(int roundPay) {
		// Example: with 500 coins a round pay of 500 passes and 501 fails.
		if (this.coin >= roundPay) {
			return true;
		} else {
			// 钱不够，提示充值
			seatMgr.getRoom().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					seatMgr.getRoom().manager.table.robot.reset();
					seatMgr.getRoom().payMMS();
					seatMgr.getRoom().manager.actions.inAction();
				}
			});
			return false;
		}
	}

	@Override
	public void setUserMoney(int money) {
		super.setUserMoney(money);
		// In match rooms the balance is not copied, so SelfInfo keeps the account's coin value.
		if (!seatMgr.getRoom().isMatch()) {
			SelfInfo.instance().coin = this.coin;
		}
	}

	@Override
	public void outMoney(int outMoney) {
		super.outMoney(outMoney);
		if (!seatMgr.getRoom().isMatch()) {
			SelfInfo.instance().coin = this.coin;
		}
	}

	@Override
	public void showCmp(boolean isMax) {
		this.cmp_choose.visiable = false;
	}

}
