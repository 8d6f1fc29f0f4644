/*
 * Holds one private room's record from the room-list response. The fields are package-private, so
 * PriRoomPop.parseItem writes them directly and skips the setters. Other code reads and writes
 * them through the getters and setters or the full constructor.
 */
package com.miletro.zjh.game.privateroom;

public class PriRoomEntity
{
	int supre;
	int vip;
	int bp;
	String username;
	int expense;
	int rid;
	int status;
	String name;
	String addr;
	int number;
	int carry;
	/**
	 * Filled from the response key "pw", not "password".
	 */
	String password;
	int wlook;
	
	public int getSupre() {
		return supre;
	}
	public void setSupre(int supre) {
		this.supre = supre;
	}
	public int getVip() {
		return vip;
	}
	public void setVip(int vip) {
		this.vip = vip;
	}
	public int getBp() {
		return bp;
	}
	public void setBp(int bp) {
		this.bp = bp;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public int getExpense() {
		return expense;
	}
	public void setExpense(int expense) {
		this.expense = expense;
	}
	public int getRid() {
		return rid;
	}
	public void setRid(int rid) {
		this.rid = rid;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getAddr() {
		return addr;
	}
	public void setAddr(String addr) {
		this.addr = addr;
	}
	public int getNumber() {
		return number;
	}
	public void setNumber(int number) {
		this.number = number;
	}
	public int getCarry() {
		return carry;
	}
	public void setCarry(int carry) {
		this.carry = carry;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public int getWlook() {
		return wlook;
	}
	public void setWlook(int wlook) {
		this.wlook = wlook;
	}
	/**
	 * Several int parameters sit next to each other, such as expense, rid and status, so passing
	 * them in the wrong order still compiles; the order matches the field declarations.
	 */
	public PriRoomEntity(int supre, int vip, int bp, String username,
			int expense, int rid, int status, String name, String addr,
			int number, int carry, String password, int wlook) {
		super();
		this.supre = supre;
		this.vip = vip;
		this.bp = bp;
		this.username = username;
		this.expense = expense;
		this.rid = rid;
		this.status = status;
		this.name = name;
		this.addr = addr;
		this.number = number;
		this.carry = carry;
		this.password = password;
		this.wlook = wlook;
	}
	
	/**
	 * Leaves the ints at 0 and the strings null until parseItem fills every field, using 0 or ""
	 * for absent keys, so a parsed entity never holds a null string.
	 */
	public PriRoomEntity()
	{
		
	}
	
	

}
