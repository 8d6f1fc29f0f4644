/*
 * Holds byte constants for card suits and ranks, and String asset paths for card images, with no
 * methods. Each of the four suit values sets a different single bit among the upper four bits of a
 * byte. The ranks run from 0x01 to 0x0e in the lower four bits, so no suit value shares a bit with
 * any rank value. The image paths follow room/card/card_<suit>_<rank>.png, with thirteen ranks per
 * suit (a, 2 to 10, j, q, k) for four suits, plus a card back and a CARD_LOSE image. The ace is
 * CARD_14 among the bytes but "a" in the paths, and this class holds no mapping between the two.
 */
package com.miletro.zjh.yaya.data;

/**
 * @ClassName: CardRes
 * @Description: 卡牌资源
 * 
 */
public class CardRes {

	/**
	 * Suit constants use the bits 0x10, 0x20, 0x40 and 0x80, one each. An added suit would need an
	 * unused upper bit to stay clear of these and of the rank values, which stay at or below 0x0f.
	 */
	public static final byte CARD_FLOWER = 0x20;
	/** 红芯 */
	public static final byte CARD_RED_HEARTS = 0x40;
	/**
	 * 0x10 is the lowest suit bit. CARD_BLACK_HEARTS below needs a (byte) cast because 0x80 is
	 * 128, above the byte maximum of 127, so the stored value is -128. A comparison against the
	 * int literal 0x80 widens the byte to -128 and does not match it unless the other side is also
	 * cast to byte.
	 */
	public static final byte CARD_DIAMOND = 0x10;
	/** 黑芯 */
	public static final byte CARD_BLACK_HEARTS = (byte) 0x80;

	/** 1 */
	public static final byte CARD_1 = 0x01;
	/** 2 */
	public static final byte CARD_2 = 0x02;
	/** 3 */
	public static final byte CARD_3 = 0x03;
	/** 4 */
	public static final byte CARD_4 = 0x04;
	/** 5 */
	public static final byte CARD_5 = 0x05;
	/** 6 */
	public static final byte CARD_6 = 0x06;
	/** 7 */
	public static final byte CARD_7 = 0x07;
	/** 8 */
	public static final byte CARD_8 = 0x08;
	/** 9 */
	public static final byte CARD_9 = 0x09;
	/** 10 */
	public static final byte CARD_10 = 0x0a;
	/** J */
	public static final byte CARD_11 = 0x0b;
	/** Q */
	public static final byte CARD_12 = 0x0c;
	/** K */
	public static final byte CARD_13 = 0x0d;
	/** A */
	public static final byte CARD_14 = 0x0e;


	/** 扑克牌背面 */
	public static final String CARD_BACK = "room/card/card_back.png";


    /** a 洋花 */
	public static final String CARD_A_DIAM = "room/card/card_diamonds_a.png";
    /** 2 洋花 */
	public static final String CARD_2_DIAM = "room/card/card_diamonds_2.png";
    /** 3 洋花 */
	public static final String CARD_3_DIAM = "room/card/card_diamonds_3.png";
    /** 4 洋花 */
	public static final String CARD_4_DIAM = "room/card/card_diamonds_4.png";
    /** 5 洋花 */
	public static final String CARD_5_DIAM = "room/card/card_diamonds_5.png";
    /** 6 洋花 */
	public static final String CARD_6_DIAM = "room/card/card_diamonds_6.png";
    /** 7 洋花 */
	public static final String CARD_7_DIAM = "room/card/card_diamonds_7.png";
    /** 8 洋花 */
	public static final String CARD_8_DIAM = "room/card/card_diamonds_8.png";
    /** 9 洋花 */
	public static final String CARD_9_DIAM = "room/card/card_diamonds_9.png";
    /** 10 洋花 */
	public static final String CARD_10_DIAM = "room/card/card_diamonds_10.png";
    /** j 洋花 */
	public static final String CARD_J_DIAM = "room/card/card_diamonds_j.png";
    /** q 洋花 */
	public static final String CARD_Q_DIAM = "room/card/card_diamonds_q.png";
    /** k 洋花 */
	public static final String CARD_K_DIAM = "room/card/card_diamonds_k.png";

    /** a 黑桃 */
	public static final String CARD_A_SPADE = "room/card/card_spades_a.png";
    /** 2 黑桃 */
	public static final String CARD_2_SPADE = "room/card/card_spades_2.png";
    /** 3 黑桃 */
	public static final String CARD_3_SPADE = "room/card/card_spades_3.png";
    /** 4 黑桃 */
	public static final String CARD_4_SPADE = "room/card/card_spades_4.png";
    /** 5 黑桃 */
	public static final String CARD_5_SPADE = "room/card/card_spades_5.png";
    /** 6 黑桃 */
	public static final String CARD_6_SPADE = "room/card/card_spades_6.png";
    /** 7 黑桃 */
	public static final String CARD_7_SPADE = "room/card/card_spades_7.png";
    /** 8 黑桃 */
	public static final String CARD_8_SPADE = "room/card/card_spades_8.png";
    /** 9 黑桃 */
	public static final String CARD_9_SPADE = "room/card/card_spades_9.png";
    /** 10 黑桃 */
	public static final String CARD_10_SPADE = "room/card/card_spades_10.png";
    /** j 黑桃 */
	public static final String CARD_J_SPADE = "room/card/card_spades_j.png";
    /** q 黑桃 */
	public static final String CARD_Q_SPADE = "room/card/card_spades_q.png";
    /** k 黑桃 */
	public static final String CARD_K_SPADE = "room/card/card_spades_k.png";

    /** a 红桃 */
	public static final String CARD_A_HEART = "room/card/card_hearts_a.png";
    /** 2 红桃 */
	public static final String CARD_2_HEART = "room/card/card_hearts_2.png";
    /** 3 红桃 */
	public static final String CARD_3_HEART = "room/card/card_hearts_3.png";
    /** 4 红桃 */
	public static final String CARD_4_HEART = "room/card/card_hearts_4.png";
    /** 5 红桃 */
	public static final String CARD_5_HEART = "room/card/card_hearts_5.png";
    /** 6 红桃 */
	public static final String CARD_6_HEART = "room/card/card_hearts_6.png";
    /** 7 红桃 */
	public static final String CARD_7_HEART = "room/card/card_hearts_7.png";
    /** 8 红桃 */
	public static final String CARD_8_HEART = "room/card/card_hearts_8.png";
    /** 9 红桃 */
	public static final String CARD_9_HEART = "room/card/card_hearts_9.png";
    /** 10 红桃 */
	public static final String CARD_10_HEART = "room/card/card_hearts_10.png";
    /** j 红桃 */
	public static final String CARD_J_HEART = "room/card/card_hearts_j.png";
    /** q 红桃 */
	public static final String CARD_Q_HEART = "room/card/card_hearts_q.png";
    /** k 红桃 */
	public static final String CARD_K_HEART = "room/card/card_hearts_k.png";

    /** a 梅花 */
	public static final String CARD_A_CLUBS = "room/card/card_clubs_a.png";
    /** 2 梅花 */
	public static final String CARD_2_CLUBS = "room/card/card_clubs_2.png";
    /** 3 梅花 */
	public static final String CARD_3_CLUBS = "room/card/card_clubs_3.png";
    /** 4 梅花 */
	public static final String CARD_4_CLUBS = "room/card/card_clubs_4.png";
    /** 5 梅花 */
	public static final String CARD_5_CLUBS = "room/card/card_clubs_5.png";
    /** 6 梅花 */
	public static final String CARD_6_CLUBS = "room/card/card_clubs_6.png";
    /** 7 梅花 */
	public static final String CARD_7_CLUBS = "room/card/card_clubs_7.png";
    /** 8 梅花 */
	public static final String CARD_8_CLUBS = "room/card/card_clubs_8.png";
    /** 9 梅花 */
	public static final String CARD_9_CLUBS = "room/card/card_clubs_9.png";
    /** 10 梅花 */
	public static final String CARD_10_CLUBS = "room/card/card_clubs_10.png";
    /** j 梅花 */
	public static final String CARD_J_CLUBS = "room/card/card_clubs_j.png";
    /** q 梅花 */
	public static final String CARD_Q_CLUBS = "room/card/card_clubs_q.png";
    /** k 梅花 */
	public static final String CARD_K_CLUBS = "room/card/card_clubs_k.png";
    /** 输 */
    public static final String CARD_LOSE = "room/card/card_lose.png";

}
