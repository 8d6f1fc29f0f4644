/*
 * Plain holder for one room chat log line, with sender uid and name, vip level, text and a status
 * flag, filled by the setters or the full constructor.
 */
package com.miletro.zjh.pop.chat;

public class RoomChatEntity {
	private int croomuid;
	private String croomuname;
	private int vip;
	private String croomutext;
	private int croomistatus;// 1 自己

	public RoomChatEntity() {
		super();
	}

	/**
	 * The argument order differs from the field order: vip comes last, after text and status.
	 */
	public RoomChatEntity(int croomuid,
						  String croomuname, String croomutext, int croomistatus, int vip) {
		super();
		this.croomuid = croomuid;
		this.croomuname = croomuname;
		this.croomutext = croomutext;
		this.croomistatus = croomistatus;
        this.vip = vip;
	}

	public int getCroomuid() {
		return croomuid;
	}

	public void setCroomuid(int croomuid) {
		this.croomuid = croomuid;
	}

	public String getCroomuname() {
		return croomuname;
	}
	
	public int getVip() {
		return vip;
	}
	public void setVip(int vip) {
		this.vip = vip;
	}

	public void setCroomuname(String croomuname) {
		this.croomuname = croomuname;
	}

	public String getCroomutext() {
		return croomutext;
	}

	public void setCroomutext(String croomutext) {
		this.croomutext = croomutext;
	}

	public int getCroomistatus() {
		return croomistatus;
	}

	public void setCroomistatus(int croomistatus) {
		this.croomistatus = croomistatus;
	}

}
