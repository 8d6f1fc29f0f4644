/*
 * Holds one seated player's profile, money and round flags as public fields, on a scene group that
 * the seat widgets build on. reset clears seat, identity, money and round flags and hides the
 * group. It leaves the profile text, the ready state and inMatch as they were. A private in-game
 * flag is kept apart from the public inGame field.
 */
package com.miletro.zjh.game.widget;

import com.miletro.zjh.entity.UserExtendInfo;
import com.tortator.surface.scene.Group;

/**
 * 用户Group抽象
 */
public class UserGroup extends Group {
	public String icon;
	public String name = "";
	public int uid;
	public int sex;
	public int vip;
	public String glevel;
	public int acct;
	public int mlevel;
	public int coin;
	public int seat;
	/**
	 * isReady treats the value 1 as ready.
	 */
	public int state;//准备状态
	public int outMoney;//coin与m币的兑换数额
	public UserExtendInfo uExtendInfo;
	
	public boolean inGame;
	public boolean inAction;
	public boolean inAllIn = false;
	public boolean canAction;
	public boolean inMatch = false;
	
	public UserGroup(boolean drawByArc) {
		super(drawByArc);
	}
	
	/**复原成初始状态*/
	protected void reset() {
		seat = 0;
		uid = 0;
		coin = 0;
		outMoney = 0;
		visiable = false;
		inGame = false;
		inAction = false;
		inAllIn = false;
		canAction = false;
	}
	
	
	public void setUserMoney(int money) {
		this.coin = money;
	}
	
	public boolean isReady(){
		return state == 1;
	}
	
	@Override
	public String toString() {
		return "UserGroup [icon=" + icon + ", name=" + name + ", uid=" + uid
				+ ", sex=" + sex + ", vip=" + vip + ", glevel=" + glevel
				+ ", acct=" + acct + ", mlevel=" + mlevel + ", coin=" + coin
				+ ", seat=" + seat + ", state=" + state + ", outMoney="
				+ outMoney + ", uExtendInfo=" + uExtendInfo + ", inGame="
				+ inGame + ", inAction=" + inAction + ", inAllIn=" + inAllIn
				+ ", canAction=" + canAction + "]";
	}
	
	/**当前玩家是否处理这局游戏的游戏状态下*/
	private boolean slefInGame = false;
	/**
	 * Writes only the private flag; the public inGame field and reset do not touch it.
	 */
	public void setInGame(boolean inGame){
		this.slefInGame = inGame;
	}
	
	public boolean getInGame(){
		return this.slefInGame;
	}
}
