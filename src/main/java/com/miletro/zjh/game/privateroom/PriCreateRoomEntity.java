/*
 * Mutable holder for the settings of a private room being created. The create-room popup fills it
 * and reads it back through its getters when the request is built.
 */
package com.miletro.zjh.game.privateroom;

public class PriCreateRoomEntity
{
	/**
	 * PriCreateRoomPop does not fill the name and password; it sends them straight from its text
	 * fields.
	 */
	public String roomname;
	public int roompwd;
	public int model;	//类型
    /**
     * Entry fee in full units: the popup stores the picked list value times 10000, so 500 becomes
     * 5,000,000.
     */
    public int worth;// 入场额
    /**
     * Cut as a whole percent, 0 to 10 in the popup.
     */
    public int push;//庄抽水
    /**
     * Hours, 1 to 24 in the popup; the gem price is this times a rate set by the fee.
     */
    public int roomtime;//允许时间
    /**
     * The popup always sets min and max bet together from one list index, e.g. 100 with 1000.
     */
    public int tonote;//最小下注
    public int topnote;//最大下注
    public int roundnumber;
    public int maxround;//最大局数
	
	public String getRoomname()
	{
		return roomname;
	}

	public void setRoomname(String roomname)
	{
		this.roomname = roomname;
	}

	public int getRoompwd()
	{
		return roompwd;
	}

	public void setRoompwd(int roompwd)
	{
		this.roompwd = roompwd;
	}

	public int getModel()
	{
		return model;
	}

	public void setModel(int model)
	{
		this.model = model;
	}

	public int getWorth()
	{
		return worth;
	}

	public void setWorth(int worth)
	{
		this.worth = worth;
	}

	public int getPush()
	{
		return push;
	}

	public void setPush(int push)
	{
		this.push = push;
	}

	public int getRoomtime()
	{
		return roomtime;
	}

	public void setRoomtime(int roomtime)
	{
		this.roomtime = roomtime;
	}

	public int getTonote()
	{
		return tonote;
	}

	public void setTonote(int tonote)
	{
		this.tonote = tonote;
	}

	public int getTopnote()
	{
		return topnote;
	}

	public void setTopnote(int topnote)
	{
		this.topnote = topnote;
	}

	public int getRoundnumber()
	{
		return roundnumber;
	}

	public void setRoundnumber(int roundnumber)
	{
		this.roundnumber = roundnumber;
	}

	public int getMaxround()
	{
		return maxround;
	}

	public void setMaxround(int maxround)
	{
		this.maxround = maxround;
	}
	
}
