/*
 * Carries one store item's fields as returned by XmlUtil.readGoods; the fields are public and each
 * also has a plain getter and setter.
 */
package com.miletro.zjh.bean;

/***
 * @Description:商品Bean
 */
public class Goods {
	public int itemid;//物品ID
	public String itemname;//道具名称
	public int itemnum;//商品购买数量
	/**
	 * Adapters use this as both an icon index and a JSON key. Tools take toolsDrawIDs[gainitem-1]
	 * and vehicles take zuojiaImg[gainitem-TRAN_INDEX], and both look up owned counts or remaining
	 * time under the number as a string.
	 */
	public int gainitem;//获得物品序号（座驾ID/道具序号）
	public int itemtype;//商城商品类型
	/**
	 * The vehicle list shows a VIP banner with this number when it is above 0 and hides the banner
	 * otherwise.
	 */
	public int condit;//商品使用条件（座驾VIP等级）
	public int showtype;//是否在商城显示
	public int currencytype;//货币类型
	public double itemprice;//商品金额
	public int effectivetime;//有效时间（座驾）
	public String iteminfo;
	public String itemdescribe;
	public int getItemid() {
		return itemid;
	}
	public void setItemid(int itemid) {
		this.itemid = itemid;
	}
	public String getItemname() {
		return itemname;
	}
	public void setItemname(String itemname) {
		this.itemname = itemname;
	}
	public int getItemnum() {
		return itemnum;
	}
	public void setItemnum(int itemnum) {
		this.itemnum = itemnum;
	}
	public int getGainitem() {
		return gainitem;
	}
	public void setGainitem(int gainitem) {
		this.gainitem = gainitem;
	}
	public int getItemtype() {
		return itemtype;
	}
	public void setItemtype(int itemtype) {
		this.itemtype = itemtype;
	}
	public int getCondit() {
		return condit;
	}
	public void setCondit(int condit) {
		this.condit = condit;
	}
	public int getShowtype() {
		return showtype;
	}
	public void setShowtype(int showtype) {
		this.showtype = showtype;
	}
	public int getCurrencytype() {
		return currencytype;
	}
	public void setCurrencytype(int currencytype) {
		this.currencytype = currencytype;
	}
	public double getItemprice() {
		return itemprice;
	}
	public void setItemprice(double itemprice) {
		this.itemprice = itemprice;
	}
	public int getEffectivetime() {
		return effectivetime;
	}
	public void setEffectivetime(int effectivetime) {
		this.effectivetime = effectivetime;
	}
	public String getIteminfo() {
		return iteminfo;
	}
	public void setIteminfo(String iteminfo) {
		this.iteminfo = iteminfo;
	}
	public String getItemdescribe() {
		return itemdescribe;
	}
	public void setItemdescribe(String itemdescribe) {
		this.itemdescribe = itemdescribe;
	}
	
	
}
