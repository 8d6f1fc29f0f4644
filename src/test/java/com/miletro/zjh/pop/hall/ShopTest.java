/*
 * Buys through the hall's shop popup (coins for gems, tools, VIP cards, vehicles, voucher
 * exchange) and checks that each tab button shows only its own panel. Each purchase clicks the
 * goods_item view of a grid child, then compares the server-side account `me`, SelfInfo and the
 * labels. Refusals are checked by the tip each one shows, and a last test checks what a tap on a
 * gems item leads to.
 */
package com.miletro.zjh.pop.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.miletro.zjh.HallEconomyTest;
import com.miletro.zjh.R;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.task.TaskSystemActivity;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopTest extends HallEconomyTest {
	/**
	 * TABS and PANELS run in parallel: index i in one belongs with index i in the other, and
	 * assertPanel takes that index.
	 */
	private static final int[] TABS = { R.id.shop_gems, R.id.shop_coins, R.id.shop_vip, R.id.shop_trans, R.id.shop_tools,
			R.id.shop_convert };
	private static final int[] PANELS = { R.id.shop_gems_grid, R.id.shop_coins_grid, R.id.shop_vip_view,
			R.id.shop_trans_grid, R.id.shop_tools_grid, R.id.shop_convert_grid };

	/** The item at position of a shop grid, as shown. */
	private View item(int gridId, int position) {
		GridView grid = (GridView) view(gridId);
		// Grid children exist only after layout, so this waits until the position exists.
		// Positions count from 0 among the children created.
		assertTrue(run.waitFor(() -> grid.getChildCount() > position, 3000));
		return grid.getChildAt(position).findViewById(R.id.goods_item);
	}

	private void openTab(int tab) {
		((RadioButton) view(tab)).setChecked(true);
		run.step();
	}

	private void assertPanel(int tab) {
		for (int i = 0; i < PANELS.length; i++)
			assertEquals("panel " + i + " for tab " + tab, i == tab, view(PANELS[i]).isShown());
		assertTrue(((RadioButton) view(TABS[tab])).isChecked());
	}

	@Test
	public void coinsForGems() {
		me.gems = 100;
		toHall();
		click(R.id.main_shop);
		openTab(R.id.shop_coins);
		item(R.id.shop_coins_grid, 0).performClick(); // 10万金币 for 10 gems
		assertTrue(waitShown("购买成功，获得10万金币", 5000));
		// 100 − 10 = 90 gems, and 5000 + 100000 coins.
		assertEquals(90, me.gems);
		assertEquals(5000 + 100000, me.coins);
		assertEquals("90", ((TextView) view(R.id.shop_gems_text)).getText().toString());
		assertEquals(105000, SelfInfo.instance().coin);
		assertEquals("105000", ((TextView) hall.findViewById(R.id.money)).getText().toString());
	}

	@Test
	public void toolVipCardAndVehicle() {
		me.gems = 1000;
		me.coins = 500000;
		toHall();
		click(R.id.main_shop);
		openTab(R.id.shop_tools);
		item(R.id.shop_tools_grid, 3).performClick(); // 喇叭, 2 gems
		assertTrue(waitShown("购买成功，获得喇叭", 5000));
		// Item 3, the horn, is counted as tool 4.
		assertEquals(1, SelfInfo.instance().getToolNum(4));
		assertEquals(998, SelfInfo.instance().zuan);
		// The task counter reads "0" where the default "-1" would mean it was never written.
		assertEquals("0", TaskSystemActivity.getTaskValue(TaskSystemActivity.system_9, "-1"));

		openTab(R.id.shop_vip);
		item(R.id.shop_vip_grid, 0).performClick(); // 铜卡贵族, 100 gems
		assertTrue(waitShown("恭喜您成为铜卡贵族", 5000));
		assertEquals(1, me.vip);
		assertEquals(1, SelfInfo.instance().vip);
		assertEquals("1", ((TextView) view(R.id.vip_start)).getText().toString());
		// 1000 − 2 − 100 = 898 gems.
		assertEquals(898, me.gems);

		openTab(R.id.shop_trans);
		item(R.id.shop_trans_grid, 0).performClick(); // 逐浪, 100000 coins
		assertTrue(run.waitFor(() -> SelfInfo.instance().coin == 400000, 5000));
		// 500000 − 100000 = 400000 coins.
		assertEquals(400000, me.coins);
		assertEquals(400000, SelfInfo.instance().coin);
		// The vehicle is stored under key "13" of me.trans.
		assertEquals("30:0:0", me.trans.optString("13"));
	}

	@Test
	public void exchangeFromTheMoreMenu() {
		me.accu = 100;
		toHall();
		click(R.id.main_more);
		click(R.id.app_convert);
		assertPanel(5);
		// The tab shows the catalogue the hall downloaded, not the default asset.
		assertTrue(waitShown("10元话费卡", 3000));
		item(R.id.shop_convert_grid, 8).performClick(); // 20万金币 for 20 vouchers
		assertTrue(waitShown("兑换成功，获得20万金币", 5000));
		// 100 − 20 = 80 vouchers, and 5000 + 200000 coins.
		assertEquals(80, me.accu);
		assertEquals(80, SelfInfo.instance().accu);
		assertEquals(205000, SelfInfo.instance().coin);
		assertEquals("0", TaskSystemActivity.getTaskValue(TaskSystemActivity.system_6, "-1"));
	}

	@Test
	public void tabsFollowTheirButtons() {
		toHall();
		click(R.id.main_shop);
		assertPanel(0);
		for (int tab = 0; tab < TABS.length; tab++) {
			openTab(TABS[tab]);
			assertPanel(tab);
		}
		click(R.id.shop_close);
		click(R.id.hall_vip); // toMarket(3): 1-based
		assertPanel(2);
		click(R.id.shop_close);
		click(R.id.reward_up_btn); // daily reward's "upgrade VIP": new MarketPop(hall, 2), 0-based
		assertPanel(2);
	}

	@Test
	public void priceChecksRefuseWithTheirTip() {
		// No gems, vouchers or VIP, and 600000 coins, so each purchase below meets a different
		// refusal.
		me.coins = 600000;
		toHall();
		click(R.id.main_shop);
		openTab(R.id.shop_coins);
		item(R.id.shop_coins_grid, 0).performClick();
		assertTrue(waitShown("您的钻石不足，请先充值", 2000));
		openTab(R.id.shop_vip);
		item(R.id.shop_vip_grid, 0).performClick();
		assertTrue(waitShown("您钻石余额不足，是否充值？", 2000));
		openTab(R.id.shop_convert);
		item(R.id.shop_convert_grid, 0).performClick();
		assertTrue(waitShown("您当前兑换卷数量为0,不足以兑换此商品！", 2000));
		openTab(R.id.shop_trans);
		item(R.id.shop_trans_grid, 3).performClick(); // 飞翼, 1000000 coins
		assertTrue(waitShown("您的金币不足，不能购买", 2000));
		// 火狐 costs 500000 and needs VIP1: the client lets it through, the server refuses.
		item(R.id.shop_trans_grid, 2).performClick();
		assertTrue(waitShown("VIP1以上才能购买火狐", 5000));
		assertEquals(600000, me.coins);
		assertEquals(0, me.gems);
		// No refused purchase changed anything on the account.
		assertTrue(me.trans.length() == 0 && me.props.length() == 0 && me.vip == 0);
	}

	@Test
	public void gemsOpenTheRechargeScreen() {
		toHall();
		click(R.id.main_shop);
		GridView grid = (GridView) view(R.id.shop_gems_grid);
		assertTrue(run.waitFor(() -> grid.getChildCount() > 0, 3000));
		// The window count is taken first, so a new window after the tap proves a screen opened.
		int windows = run.windows().size();
		try {
			grid.getChildAt(0).findViewById(R.id.gems_item).performClick();
			run.step();
		} catch (RuntimeException e) {
			// The recharge screen belongs to the payment part; without its layout it fails as it is built.
			StringWriter trace = new StringWriter();
			e.printStackTrace(new PrintWriter(trace));
			// The trace is the assertion message. Any other exception must name the recharge
			// screen's constructor to pass.
			assertTrue(trace.toString(), trace.toString().contains("RechargeCenterPop.<init>"));
			return;
		}
		assertTrue(run.windows().size() > windows);
		// Opening the recharge screen grants no gems by itself.
		assertFalse(me.gems > 0);
	}
}
