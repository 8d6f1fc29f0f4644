/*
 * Hall subsidy tests built on HallEconomyTest's account, hall and run helpers. A balance below the
 * limit is topped up when the hall opens; a balance just above it is left alone.
 */
package com.miletro.zjh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.miletro.zjh.entity.SelfInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BankSubsidyTest extends HallEconomyTest {

	@Test
	public void aPoorPlayerGetsTheSubsidyInTheHall() {
		me.coins = 500;
		toHall();
		// the hall shows the coins; its tip may be covered by the day's reward pop, which opens at the same time
		TextView money = (TextView) hall.findViewById(R.id.money);
		// Starting from 500, the hall label, the server account and SelfInfo must all end at 2500.
		assertTrue(run.waitFor(() -> "2500".equals(money.getText().toString()), 15000));
		assertEquals(2500, me.coins);
		assertEquals(2500, SelfInfo.instance().coin);
	}

	@Test
	public void noSubsidyAbove1000Coins() {
		me.coins = 1001;
		toHall();
		// Ten steps give the hall time to act; the subsidy counter staying at 0 shows that nothing
		// was granted.
		for (int i = 0; i < 10; i++)
			run.step();
		assertEquals(0, me.subsidyCount);
		assertEquals(1001, me.coins);
	}
}
