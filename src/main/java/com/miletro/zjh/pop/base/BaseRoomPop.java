/*
 * BasePop variant holding its room activity, which is assigned after super and so is null during
 * initView.
 */
package com.miletro.zjh.pop.base;

import com.miletro.zjh.BaseRoomActivity;

public abstract class BaseRoomPop extends BasePop
{
	protected BaseRoomActivity room;
	public BaseRoomPop(BaseRoomActivity room,boolean isOut, boolean touchAble) {
		super(isOut, touchAble);
		this.room=room;
	}
	
}
