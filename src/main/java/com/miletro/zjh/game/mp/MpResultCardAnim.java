/*
 * Shows result cards in ten ImageViews, two per hand. All faces are first reset to the card back,
 * then each pair is revealed on a timer. Card bytes are turned into asset paths through the suit
 * tables and decoded from the host activity's assets. One Handler holds every pending reveal, so
 * stopAnim or a new startAnim cancels the rest.
 */
package com.miletro.zjh.game.mp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import com.miletro.zjh.yaya.data.CardRes;
import com.miletro.zjh.yayaview.ActFamle;

import java.io.IOException;
import java.io.InputStream;

/**
 * 开牌结果动画：五手牌(庄家、一门到四门，每手两张)先显示牌背，再依次翻开
 */
public class MpResultCardAnim
{
	/** 每手牌翻开的间隔(毫秒) */
	private static final long STEP_TIME = 400;

	private static final String[] DIAMONDS = { CardRes.CARD_A_DIAM, CardRes.CARD_2_DIAM, CardRes.CARD_3_DIAM,
			CardRes.CARD_4_DIAM, CardRes.CARD_5_DIAM, CardRes.CARD_6_DIAM, CardRes.CARD_7_DIAM, CardRes.CARD_8_DIAM,
			CardRes.CARD_9_DIAM, CardRes.CARD_10_DIAM, CardRes.CARD_J_DIAM, CardRes.CARD_Q_DIAM, CardRes.CARD_K_DIAM };
	private static final String[] CLUBS = { CardRes.CARD_A_CLUBS, CardRes.CARD_2_CLUBS, CardRes.CARD_3_CLUBS,
			CardRes.CARD_4_CLUBS, CardRes.CARD_5_CLUBS, CardRes.CARD_6_CLUBS, CardRes.CARD_7_CLUBS,
			CardRes.CARD_8_CLUBS, CardRes.CARD_9_CLUBS, CardRes.CARD_10_CLUBS, CardRes.CARD_J_CLUBS,
			CardRes.CARD_Q_CLUBS, CardRes.CARD_K_CLUBS };
	private static final String[] HEARTS = { CardRes.CARD_A_HEART, CardRes.CARD_2_HEART, CardRes.CARD_3_HEART,
			CardRes.CARD_4_HEART, CardRes.CARD_5_HEART, CardRes.CARD_6_HEART, CardRes.CARD_7_HEART,
			CardRes.CARD_8_HEART, CardRes.CARD_9_HEART, CardRes.CARD_10_HEART, CardRes.CARD_J_HEART,
			CardRes.CARD_Q_HEART, CardRes.CARD_K_HEART };
	private static final String[] SPADES = { CardRes.CARD_A_SPADE, CardRes.CARD_2_SPADE, CardRes.CARD_3_SPADE,
			CardRes.CARD_4_SPADE, CardRes.CARD_5_SPADE, CardRes.CARD_6_SPADE, CardRes.CARD_7_SPADE,
			CardRes.CARD_8_SPADE, CardRes.CARD_9_SPADE, CardRes.CARD_10_SPADE, CardRes.CARD_J_SPADE,
			CardRes.CARD_Q_SPADE, CardRes.CARD_K_SPADE };

	ActFamle act;
	/**
	 * Created without a Looper argument, this Handler runs reveals on the thread that built this
	 * object, which must have a Looper.
	 */
	private Handler handler = new Handler();

	public MpResultCardAnim(ActFamle act)
	{
		this.act = act;
	}

	/**
	 * views 和 cards 一一对应(10张)，每 STEP_TIME 翻开一手
	 */
	public void startAnim(final ImageView[] views, final byte[] cards)
	{
		// Clearing first stops reveals left over from an earlier round from landing on this one.
		stopAnim(views);
		// Pairs are taken while both arrays have two more entries: ten of each gives hands 0 to 4,
		// and a trailing odd card stays face down.
		for (int hand = 0; hand * 2 + 1 < views.length && hand * 2 + 1 < cards.length; hand++)
		{
			final int i = hand * 2;
			// Hand n shows after STEP_TIME*(n+1): hand 0 at 400 ms and hand 4 at 2000 ms.
			handler.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					views[i].setImageBitmap(loadCard(getCardPath(cards[i])));
					views[i + 1].setImageBitmap(loadCard(getCardPath(cards[i + 1])));
				}
			}, STEP_TIME * (hand + 1));
		}
	}

	/**
	 * 取消未翻开的牌，全部显示牌背
	 */
	public void stopAnim(ImageView[] views)
	{
		// A null token removes every callback and message this handler holds.
		handler.removeCallbacksAndMessages(null);
		// The back bitmap is decoded once and shared by all the views.
		Bitmap back = loadCard(CardRes.CARD_BACK);
		for (ImageView v : views)
			v.setImageBitmap(back);
	}

	/**
	 * 牌值：高四位花色(0x10方块 0x20梅花 0x40红桃 0x80黑桃)，低四位点数(1或14为A，11-13为JQK)
	 */
	private static String getCardPath(byte card)
	{
		String[] suit;
		switch (card & 0xF0)
		{
			case CardRes.CARD_DIAMOND: suit = DIAMONDS; break;
			case CardRes.CARD_FLOWER: suit = CLUBS; break;
			case CardRes.CARD_RED_HEARTS: suit = HEARTS; break;
			// card & 0xF0 always lies in 0 to 240, so this label is masked to the same unsigned
			// range before comparing.
			case CardRes.CARD_BLACK_HEARTS & 0xFF: suit = SPADES; break;
			// An unknown suit nibble shows the card back.
			default: return CardRes.CARD_BACK;
		}
		int num = card & 0x0F;
		if (num < CardRes.CARD_1 || num > CardRes.CARD_14)
			return CardRes.CARD_BACK;
		// CARD_14 maps to index 0, and any other in-range value v maps to v - 1; for example, 13
		// gives index 12, the last entry.
		return suit[num == CardRes.CARD_14 ? 0 : num - 1];
	}

	private Bitmap loadCard(String path)
	{
		InputStream in = null;
		try
		{
			in = act.getAssets().open(path);
			return BitmapFactory.decodeStream(in);
		} catch (IOException e)
		{
			// A missing asset gives null, which setImageBitmap shows as an empty image.
			return null;
		} finally
		{
			if (in != null)
			{
				try
				{
					in.close();
				} catch (IOException e)
				{
				}
			}
		}
	}
}
