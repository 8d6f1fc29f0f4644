/*
 * Gray popup that keeps its room activity; room is still null while initView runs, because it is
 * assigned after super.
 */
package com.miletro.zjh.pop.base;

import com.miletro.zjh.BaseRoomActivity;

public abstract class BaseRoomGrayPop extends BaseGrayPop
{
	protected BaseRoomActivity room;

	public BaseRoomGrayPop(BaseRoomActivity room, boolean isOut, boolean touchAble)
	{
		super(isOut, touchAble);
		this.room = room;
	}
}
