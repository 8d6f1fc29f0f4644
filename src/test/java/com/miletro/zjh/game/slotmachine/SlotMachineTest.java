/*
 * Plays the fruit slot machine from the hall's entertainment menu: pick a lucky fruit, raise the
 * bet, queue the three fruits the server is to answer with, then check where each wheel stops and
 * the coin totals. text and wheel read whichever view view() finds for an id. A second test checks
 * that a bet above the coins held is refused, leaving the wheels and coins unchanged and the
 * payout table reachable.
 */
package com.miletro.zjh.game.slotmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.miletro.zjh.HallEconomyTest;
import com.miletro.zjh.R;
import com.miletro.zjh.entity.SelfInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SlotMachineTest extends HallEconomyTest {

	private String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	private int wheel(int id) {
		return ((WheelView) view(id)).getCurrentItem();
	}

	private void openSlots() {
		me.bountyDay = standin.Store.today();
		toHall();
		click(R.id.main_amuse);
		assertTrue(run.waitFor(() -> view(R.id.shuiguoji).isShown(), 5000));
		click(R.id.shuiguoji);
		// The start button is null until the slot popup is built, so it is checked for null before
		// asking whether it is shown.
		assertTrue(run.waitFor(() -> view(R.id.slot_mac_start) != null && view(R.id.slot_mac_start).isShown(), 3000));
	}

	@Test
	public void theWheelsStopOnTheServersFruits() {
		me.coins = 10000;
		openSlots();
		assertEquals("我的金币：10000", text(R.id.slot_mac_win));
		click(R.id.slotmac_furitclick);
		GridView grid = (GridView) view(R.id.slotmac_grid);
		assertTrue(run.waitFor(() -> grid.getChildCount() > 4, 3000));
		// Grid position 4 is fruit 4, which the lucky-fruit slot then shows as tigermachine_p4.
		grid.getChildAt(4).performClick(); // lucky fruit 4
		run.step();
		// Choosing a fruit hides the grid.
		assertEquals(View.GONE, grid.getVisibility());
		assertEquals(R.drawable.tigermachine_p4, shadowOf(view(R.id.slotamc_luckfruit).getBackground()).getCreatedFromResId());
		// One click raises the bet count from 1 to 2; each unit is 1000 coins.
		click(R.id.slot_mac_betn);
		assertEquals("2", text(R.id.wheel_betnums));

		// Queued before start, so the server's result is 4, 4, 7 and each wheel must stop on that
		// item.
		server.economy.nextFruits.add(new int[] { 4, 4, 7 });
		click(R.id.slot_mac_start);
		// Two alike (x1) and the lucky fruit (x1) on a bet of 2 x 1000.
		assertTrue(waitShown("恭喜您赢得4000金币", 8000));
		assertEquals(4, wheel(R.id.slot_1));
		assertEquals(4, wheel(R.id.slot_2));
		assertEquals(7, wheel(R.id.slot_3));
		// 10000 − 2000 staked + 4000 won = 12000.
		assertEquals(10000 - 2000 + 4000, me.coins);
		assertEquals(12000, SelfInfo.instance().coin);
		assertEquals("我的金币：12000", text(R.id.slot_mac_win));
		assertEquals("12000", ((TextView) hall.findViewById(R.id.money)).getText().toString());
	}

	@Test
	public void aBetBeyondTheCoinsIsRefusedAndTheWheelsStay() {
		me.coins = 1500;
		openSlots();
		click(R.id.slot_mac_betn); // 2 x 1000
		click(R.id.slot_mac_start);
		assertTrue(waitShown("您的金币不足2000，不能押注", 5000));
		// Wheel 1 still on item 0 shows that the wheels never turned.
		assertEquals(0, wheel(R.id.slot_1));
		assertEquals(1500, me.coins);
		click(R.id.slot_mac_details);
		// The details popup lists the payouts, including the ×30 line.
		assertTrue(waitShown("三个棕色 ×30", 3000));
	}
}
