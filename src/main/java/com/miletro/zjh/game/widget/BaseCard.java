/*
 * Turns an encoded card byte into the asset path of its face image and classifies three-card
 * hands. getCardAsset splits the byte into suit and rank and hands the rank to one lookup per
 * suit. Each lookup falls back to the card back for ranks outside 2 to 14. BaseCard keeps the
 * encoded value and loads the matching image through setAsset; CARD_BACK and CARD_LOSE select
 * fixed images instead.
 */
package com.miletro.zjh.game.widget;

import com.tortator.surface.scene.Sprite;

public class BaseCard extends Sprite
{

	public static final int CARD_BACK = -1;
	public static final int CARD_LOSE = -2;

	public BaseCard(int value)
	{
		super();
		// Stored before setCardValue runs, so getCardValue returns -1 or -2 for the special
		// values. setCardValue itself does not record them.
		card_value = (byte) value;
		setCardValue(value);
	}

	/**
	 * A special value only swaps the image and leaves card_value at whatever it held before.
	 */
	public void setCardValue(int value)
	{
		if (value == CARD_BACK)
		{
			setAsset("room/card/card_back.png");
		}
		else if (value == CARD_LOSE)
		{
			setAsset("room/card/card_lose.png");
		}
		else
		{
			card_value = (byte) value;
			setAsset(getCardAsset(card_value));
		}
	}

	@Override
	public void setPosition(float x, float y)
	{
		super.setPosition(x, y);
	}

	public byte getCardValue()
	{
		return card_value;
	}

	/**
	 * Example: 0x1E gives suit 1 and rank 14, the hearts ace image, and 0x2B gives the spades
	 * jack. Suit 0, suits above 4 and negative values yield the card back, because the shift keeps
	 * the sign of -1.
	 */
	public static String getCardAsset(int full_value)
	{
		// high nibble is the suit, low nibble the rank
		int card_type = full_value >> 4;
		byte value = (byte) (full_value & 0X000F);
		String str = "room/card/card_back.png";
		switch (card_type)
		{
		case 0:
			str = getKings(value);
			break;
		case 1:
			str = getHearts(value);
			break;
		case 2:
			str = getSpades(value);
			break;
		case 3:
			str = getDiamonds(value);
			break;
		case 4:
			str = getClubs(value);
			break;
		}
		return str;
	}

	protected byte card_value;

	/**
	 * Reads only the first three entries, so a shorter array throws. Returns 2 when all three
	 * share a suit and the ranks rise by exactly one in array order (0x13, 0x14, 0x15). Returns 1
	 * for a shared suit otherwise, including consecutive ranks given out of order. Returns 3 when
	 * the suits differ and all three ranks are equal, and 0 in every other case.
	 */
	public static byte getCardType(int[] value)
	{
		int card_f1 = value[0] >> 4;
		int card_f2 = value[1] >> 4;
		int card_f3 = value[2] >> 4;
		int card_value1 = (byte) value[0] & 0X000F;
		int card_value2 = (byte) value[1] & 0X000F;
		int card_value3 = (byte) value[2] & 0X000F;
		byte type = 0;
		if (card_f1 == card_f2 && card_f2 == card_f3)
		{
			type = 2;
			if (card_value2 - card_value1 != 1 || card_value3 - card_value2 != 1)
			{
				type = 1;
			}
		}
		else if (card_value2 - card_value1 == 0 && card_value3 - card_value2 == 0)
		{
			type = 3;
		}
		return type;
	}

	/**
	 * Suit 0 has no face images, so every rank maps to the card back.
	 */
	private static String getKings(byte card_value)
	{
		return "room/card/card_back.png";
	}

	/**
	 * The ace is rank 14 and rank 1 has no case, so ranks 0, 1 and 15 keep the card back.
	 */
	private static String getHearts(byte card_value)
	{
		String str = "room/card/card_back.png";
		switch (card_value)
		{
		case 14:
			str = "room/card/card_hearts_a.png";
			break;
		case 2:
			str = "room/card/card_hearts_2.png";
			break;
		case 3:
			str = "room/card/card_hearts_3.png";
			break;
		case 4:
			str = "room/card/card_hearts_4.png";
			break;
		case 5:
			str = "room/card/card_hearts_5.png";
			break;
		case 6:
			str = "room/card/card_hearts_6.png";
			break;
		case 7:
			str = "room/card/card_hearts_7.png";
			break;
		case 8:
			str = "room/card/card_hearts_8.png";
			break;
		case 9:
			str = "room/card/card_hearts_9.png";
			break;
		case 10:
			str = "room/card/card_hearts_10.png";
			break;
		case 11:
			str = "room/card/card_hearts_j.png";
			break;
		case 12:
			str = "room/card/card_hearts_q.png";
			break;
		case 13:
			str = "room/card/card_hearts_k.png";
			break;
		}
		return str;
	}

	private static String getSpades(byte card_value)
	{
		String str = "room/card/card_back.png";
		switch (card_value)
		{
		case 14:
			str = "room/card/card_spades_a.png";
			break;
		case 2:
			str = "room/card/card_spades_2.png";
			break;
		case 3:
			str = "room/card/card_spades_3.png";
			break;
		case 4:
			str = "room/card/card_spades_4.png";
			break;
		case 5:
			str = "room/card/card_spades_5.png";
			break;
		case 6:
			str = "room/card/card_spades_6.png";
			break;
		case 7:
			str = "room/card/card_spades_7.png";
			break;
		case 8:
			str = "room/card/card_spades_8.png";
			break;
		case 9:
			str = "room/card/card_spades_9.png";
			break;
		case 10:
			str = "room/card/card_spades_10.png";
			break;
		case 11:
			str = "room/card/card_spades_j.png";
			break;
		case 12:
			str = "room/card/card_spades_q.png";
			break;
		case 13:
			str = "room/card/card_spades_k.png";
			break;
		}
		return str;
	}

	private static String getDiamonds(byte card_value)
	{
		String str = "room/card/card_back.png";
		switch (card_value)
		{
		case 14:
			str = "room/card/card_diamonds_a.png";
			break;
		case 2:
			str = "room/card/card_diamonds_2.png";
			break;
		case 3:
			str = "room/card/card_diamonds_3.png";
			break;
		case 4:
			str = "room/card/card_diamonds_4.png";
			break;
		case 5:
			str = "room/card/card_diamonds_5.png";
			break;
		case 6:
			str = "room/card/card_diamonds_6.png";
			break;
		case 7:
			str = "room/card/card_diamonds_7.png";
			break;
		case 8:
			str = "room/card/card_diamonds_8.png";
			break;
		case 9:
			str = "room/card/card_diamonds_9.png";
			break;
		case 10:
			str = "room/card/card_diamonds_10.png";
			break;
		case 11:
			str = "room/card/card_diamonds_j.png";
			break;
		case 12:
			str = "room/card/card_diamonds_q.png";
			break;
		case 13:
			str = "room/card/card_diamonds_k.png";
			break;
		}
		return str;
	}

	private static String getClubs(byte card_value)
	{
		String str = "room/card/card_back.png";
		switch (card_value)
		{
		case 14:
			str = "room/card/card_clubs_a.png";
			break;
		case 2:

			str = "room/card/card_clubs_2.png";
			break;
		case 3:
			str = "room/card/card_clubs_3.png";
			break;
		case 4:
			str = "room/card/card_clubs_4.png";
			break;
		case 5:
			str = "room/card/card_clubs_5.png";
			break;
		case 6:
			str = "room/card/card_clubs_6.png";
			break;
		case 7:
			str = "room/card/card_clubs_7.png";
			break;
		case 8:
			str = "room/card/card_clubs_8.png";
			break;
		case 9:
			str = "room/card/card_clubs_9.png";
			break;
		case 10:
			str = "room/card/card_clubs_10.png";
			break;
		case 11:
			str = "room/card/card_clubs_j.png";
			break;
		case 12:
			str = "room/card/card_clubs_q.png";
			break;
		case 13:
			str = "room/card/card_clubs_k.png";
			break;
		}
		return str;
	}

}
