/*
 * Exposes the inherited RankPop.NewstarEntity fields through bean-style accessors, mapping nuid,
 * nname, nicon and nvip to uid, name, icon and vip; ywinning keeps its name. No setter checks its
 * value.
 */
package com.miletro.zjh.bean;

import com.miletro.zjh.pop.hall.RankPop;

/**
 * 新星榜一项（大厅左侧排行），数据即 RankPop.NewstarEntity
 */
public class Newstar extends RankPop.NewstarEntity {

	public int getUid() {
		return nuid;
	}

	public void setUid(int uid) {
		nuid = uid;
	}

	public String getName() {
		return nname;
	}

	public void setName(String name) {
		nname = name;
	}

	public String getIcon() {
		return nicon;
	}

	public void setIcon(String icon) {
		nicon = icon;
	}

	public String getVip() {
		return nvip;
	}

	public void setVip(String vip) {
		nvip = vip;
	}

	public int getYwinning() {
		return ywinning;
	}

	public void setYwinning(int ywinning) {
		this.ywinning = ywinning;
	}
}
