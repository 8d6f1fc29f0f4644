/*
 * Drives the lucky wheel screen from the hall's entertainment menu and checks each spin on the
 * account record `me`, on SelfInfo and on the screen's labels. Before each click, spin queues the
 * sector the server is to answer with, so the wheel's stopping angle and the coins won are known
 * in advance. openWheel has to run first, because text and stopAngle read their views from the
 * activity at the top. The wheel's end angle is read from its RotateAnimation.
 */
package com.miletro.zjh.game.lucky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.miletro.zjh.HallEconomyTest;
import com.miletro.zjh.R;
import com.miletro.zjh.coin.drop.DropCoin;
import com.miletro.zjh.entity.SelfInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LuckyWheelTest extends HallEconomyTest {

	private CircleActivity openWheel() {
		me.bountyDay = standin.Store.today(); // today's login reward already taken: no reward pop
		toHall();
		click(R.id.main_amuse);
		// The wheel's entry button is only in the tree once the entertainment menu is shown, so
		// the test waits for it before clicking.
		assertTrue(run.waitFor(() -> view(R.id.dalunpan).isShown(), 5000));
		click(R.id.dalunpan);
		assertTrue(run.waitFor(() -> run.top() instanceof CircleActivity, 5000));
		return (CircleActivity) run.top();
	}

	private String text(int id) {
		return ((TextView) run.top().findViewById(id)).getText().toString();
	}

	/** Where the wheel stopped: the end angle of its rotation. */
	private float stopAngle(CircleActivity wheel) {
		Animation a = wheel.findViewById(R.id.lucky_wheel).getAnimation();
		// RotateAnimation keeps its target angle in a private field, so it is read by reflection.
		// This depends on the field being named mToDegrees in the Android classes Robolectric
		// runs.
		return ReflectionHelpers.getField((RotateAnimation) a, "mToDegrees");
	}

	private void spin(int sector) {
		// The sector is queued before the click, so the server's reply to this spin names it.
		server.economy.nextSectors.add(sector);
		click(R.id.luckbtn);
	}

	@Test
	public void freeTurnStopsOnTheSectorTheServerNames() {
		me.free = 1;
		CircleActivity wheel = openWheel();
		assertTrue(run.waitFor(() -> text(R.id.lucky_time).equals("1次"), 5000));
		assertEquals("5000", text(R.id.money));
		spin(5); // 2000 coins
		assertTrue(waitShown("恭喜您获得2000金币", 8000));
		// Three turns, then sector 5: bid n stops 22.5 degrees for each sector before it back from 0.
		assertEquals(1080f + 270f, stopAngle(wheel), 0.01f);
		// The free turn costs nothing: 5000 starting coins plus 2000 won gives 7000.
		assertEquals(7000, me.coins);
		assertEquals("7000", text(R.id.money));
		assertEquals("0次", text(R.id.lucky_time));
		// Waiting for the DropCoin view to be destroyed lets the win's coin effect finish before
		// the second spin, which is paid now that the free turn is spent.
		assertTrue(run.waitFor(() -> destroyed.contains(DropCoin.class), 5000));
		spin(1); // 1000 coins, at a cost of 2000
		assertTrue(waitShown("恭喜您获得1000金币", 8000));
		assertEquals(1080f, stopAngle(wheel), 0.01f);
		// The paid spin gives 7000 − 2000 + 1000 = 6000, on the account and in the client's
		// SelfInfo alike.
		assertEquals(6000, me.coins);
		assertEquals(6000, SelfInfo.instance().coin);
	}

	@Test
	public void backLeavesWithoutASpin() {
		me.free = 1;
		CircleActivity wheel = openWheel();
		assertTrue(run.waitFor(() -> text(R.id.lucky_time).equals("1次"), 5000));
		click(R.id.backBtn);
		// finish() has only been requested at this point. step lets it complete, so the hall can
		// return to the top.
		assertTrue(wheel.isFinishing());
		run.step();
		assertTrue(run.waitFor(() -> run.top() == hall, 3000));
		// The free turn and the coins are unchanged, so leaving without spinning cost nothing.
		assertEquals(1, me.free);
		assertEquals(5000, me.coins);
	}

	@Test
	public void withoutFreeTurnsOrCoinsTheServerRefuses() {
		// This test grants no free turn, and 1500 coins is below the 2000 a paid turn needs.
		me.coins = 1500;
		openWheel();
		assertTrue(run.waitFor(() -> text(R.id.money).equals("1500"), 5000));
		click(R.id.luckbtn);
		assertTrue(waitShown("免费次数已用完，再抽一次需要2000金币", 5000));
		// The refusal leaves the coins as they were.
		assertEquals(1500, me.coins);
	}
}
