/*
 * Exercises the money tree screen with an account whose tree has grown for just over five hours.
 * The tests harvest it, harvest again with nothing left, and follow the upgrade tip into the shop.
 * The account record `me` is written before toHall, so the hall and the tree load the prepared
 * values. After each step the server-side account, SelfInfo and the shown labels are compared.
 */
package com.miletro.zjh.game.moneytree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.miletro.zjh.HallEconomyTest;
import com.miletro.zjh.R;
import com.miletro.zjh.entity.SelfInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoneyTreeTest extends HallEconomyTest {

	private String text(int id) {
		return ((TextView) run.top().findViewById(id)).getText().toString();
	}

	/** The tree's own harvest button (a tip's confirm button has the same id). */
	private void harvest() {
		// The button is looked up on the top activity only. A tip window that reuses the id
		// therefore does not take this click.
		run.top().findViewById(R.id.sure).performClick();
		run.step();
	}

	private void openTree() {
		me.bountyDay = standin.Store.today();
		// The extra minute puts the elapsed time at 5 h 1 min, safely past five full hours. The
		// label then reads 5 of 24 instead of rounding down to 4.
		me.treeSince = System.currentTimeMillis() - 5 * 3600000L - 60000; // grown for 5 hours
		toHall();
		click(R.id.hall_moneytreebtn);
		assertTrue(run.waitFor(() -> run.top() instanceof MoneytreeAct, 5000));
	}

	@Test
	public void harvestTheTree() {
		openTree();
		assertTrue(run.waitFor(() -> text(R.id.how_money).equals("2500金币"), 5000));
		assertEquals(me.name, text(R.id.name));
		assertEquals("可以收获了（5/24）", text(R.id.time));
		// The progress bar counts grown hours out of 24, matching the 5/24 in the time label.
		assertEquals(5, ((ProgressBar) run.top().findViewById(R.id.vip_pb)).getProgress());
		harvest();
		assertTrue(waitShown("收获成功，获得金币：2500", 5000));
		// 5000 starting coins plus the 2500 harvested.
		assertEquals(7500, me.coins);
		assertEquals(7500, SelfInfo.instance().coin);
		assertEquals("0金币", text(R.id.how_money));
		assertEquals("7500", text(R.id.money));
		// A second harvest right away finds the tree empty, and the coins stay at 7500.
		harvest();
		assertTrue(waitShown("摇钱树上还没有金币，过一会儿再来吧", 5000));
		assertEquals(7500, me.coins);
		click(R.id.back);
		assertTrue(run.waitFor(() -> run.top() == hall, 3000));
		// After going back, the hall's own money label shows the harvested total.
		assertEquals("7500", ((TextView) hall.findViewById(R.id.money)).getText().toString());
	}

	@Test
	public void upgradeLeadsToTheShopsVipCards() {
		// 100 vouchers, so the exchange below can pay its 20.
		me.accu = 100;
		openTree();
		click(R.id.upgradebtnid);
		// With no VIP level set, the upgrade tip describes VIP1.
		assertTrue(waitShown("VIP1：每小时长1000金币，最多长24小时", 3000));
		// Closing the tip (the back key here) opens the shop on its VIP cards.
		for (View w : run.windows())
			if (w.findViewById(R.id.upgradeid) != null) {
				// The key is sent to the tip's own window, found by its upgradeid view. Both down
				// and up are sent, as a real key press delivers them.
				w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			}
		run.step();
		// The shop opens as a popup over the tree, which stays the top activity.
		assertTrue(run.top() instanceof MoneytreeAct);
		assertTrue(view(R.id.shop_vip_view).isShown());

		// the shop's exchange works over the tree as well
		((RadioButton) view(R.id.shop_convert)).setChecked(true);
		run.step();
		GridView grid = (GridView) view(R.id.shop_convert_grid);
		// The grid creates its children during layout, so the test waits until a ninth child
		// exists before using index 8.
		assertTrue(run.waitFor(() -> grid.getChildCount() > 8, 3000));
		grid.getChildAt(8).findViewById(R.id.goods_item).performClick(); // 20万金币 for 20 vouchers
		assertTrue(waitShown("兑换成功，获得20万金币", 5000));
		// 5000 + 200000 = 205000 after the exchange.
		assertEquals(205000, SelfInfo.instance().coin);
	}
}
