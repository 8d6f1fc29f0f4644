/*
 * Plain holder for one card: its suit byte, point byte, position index and raw card byte, plus a
 * select flag that starts false; toString leaves out the raw card.
 */
package com.miletro.zjh.yaya.entity;

public class CardEntity {
	public byte cardType; // 牌花色， 默认0
	public byte cardNum; // 牌点数， 默认0
	public int index;
	public byte card;
	
	public boolean select = false;

	
	@Override
	public String toString() {
		return "CardEntity [cardNum=" + cardNum + ", cardType=" + cardType
				+ ", index=" + index + ", select=" + select + "]";
	}
	
	
}
