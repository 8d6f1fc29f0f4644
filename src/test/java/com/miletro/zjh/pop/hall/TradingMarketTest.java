/*
 * Drives the hall's trading market end to end against the server held by HallEconomyTest. Offers
 * are put up directly through the server's sell_coins service, then the market screen is opened
 * and its rows are read and clicked. Rows are found by the seller name they show, so the tests do
 * not depend on row order except where a price is read by index. Account coins and gems are set
 * directly and read back after each action, so every check covers both the server's books and what
 * the hall displays.
 */
package com.miletro.zjh.pop.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.miletro.zjh.HallEconomyTest;
import com.miletro.zjh.R;
import com.miletro.zjh.entity.SelfInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

import standin.Store;

@RunWith(RobolectricTestRunner.class)
public class TradingMarketTest extends HallEconomyTest {

	/** An offer put up through the stand-in's own service, as the seller's client would. */
	private void offer(Store.Account seller, int coins, int gems) {
		// Runs through store(...) like the other account edits. A seller with no token gets one
		// first, because the request carries uid and token as a client's would. Checked exceptions
		// are rethrown unchecked so the lambda compiles, and a nonzero result fails the test here
		// rather than later.
		store(() -> {
			try {
				if (seller.token.isEmpty())
					server.store.newToken(seller);
				JSONObject r = (JSONObject) server.http.services.get("/service/trading/sell_coins").answer(new JSONObject()
						.put("uid", seller.uid).put("token", seller.token).put("coins", coins).put("gems", gems));
				assertEquals(0, r.getInt("result"));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	private ListView list() {
		return (ListView) view(R.id.market_gold);
	}

	/** The button of the row whose seller has the name. */
	private Button rowButton(String name) {
		ListView list = list();
		for (int i = 0; i < list.getChildCount(); i++)
			if (((TextView) list.getChildAt(i).findViewById(R.id.trading_goldsell_name)).getText().toString().equals(name))
				return (Button) list.getChildAt(i).findViewById(R.id.trading_gold_btn);
		throw new AssertionError("no row of " + name);
	}

	@Test
	public void buyAnOfferAndTakeOneBack() {
		me.coins = 300000;
		me.gems = 20;
		Store.Account seller = server.store.create(null, "654321", true, "卖家");
		seller.coins = 200000;
		offer(seller, 100000, 8);
		toHall();
		// My own offer of 100000 coins for 30 gems takes those coins from me and leaves 200000.
		// SelfInfo is set to match because this sale bypassed the hall's UI.
		offer(me, 100000, 30);
		SelfInfo.instance().coin = me.coins; // what the hall shows after its own sale
		click(R.id.main_deal);
		// Waits for both rows to be laid out, then steps once more so any second load has run
		// before the adapter count is checked for duplicates.
		assertTrue(run.waitFor(() -> list().getChildCount() == 2, 5000));
		run.step();
		assertEquals("each offer shown once", 2, list().getAdapter().getCount());
		assertEquals("1钻=12500金币", ((TextView) list().getChildAt(1).findViewById(R.id.trading_gold_onezuan)).getText().toString());

		Button buy = rowButton("卖家");
		assertEquals("购买", buy.getText().toString());
		// Buying pays 8 gems for the seller's 100000 coins: my gems go 20 - 8 = 12, my coins
		// 200000 + 100000 = 300000, and the seller gains 8 gems. The bought row then leaves the
		// list.
		buy.performClick();
		assertTrue(run.waitFor(() -> list().getAdapter().getCount() == 1, 5000));
		assertEquals(12, me.gems);
		assertEquals(300000, me.coins);
		assertEquals(8, seller.gems);
		assertEquals("12", ((TextView) view(R.id.shop_number_zuan)).getText().toString());

		Button back = rowButton(me.name);
		assertEquals("下架", back.getText().toString());
		// Taking my offer back returns its 100000 coins, 300000 + 100000 = 400000, both on the
		// server and in SelfInfo, and leaves the list empty.
		back.performClick();
		assertTrue(waitShown("下架成功，金币已退回", 5000));
		assertEquals(400000, me.coins);
		assertEquals(400000, SelfInfo.instance().coin);
		assertEquals(0, list().getAdapter().getCount());
	}

	/**
	 * Opens the amount menu and picks an item by position. It steps so the dialog closes and the
	 * form updates, then types the gem price and confirms. Each call starts a fresh sale.
	 */
	private void sell(int menuItem, String gems) {
		click(R.id.select_golds);
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(menu).clickOnItem(menuItem);
		run.step();
		((EditText) view(R.id.zuan)).setText(gems);
		click(R.id.notice_rbutton);
	}

	@Test
	public void sellCoinsForGems() {
		me.coins = 300000;
		toHall();
		click(R.id.main_deal);
		click(R.id.sell_btn_gold);
		// Item 2 asks for more coins than the 300000 owned, so the sale is refused before any
		// offer is stored.
		sell(2, "40"); // 50万: more than the player has
		assertTrue(waitShown("您的金币不足", 5000));
		assertEquals(0, server.economy.offers.size());
		// A price too large for an int is rejected with the same message as an incomplete form,
		// and no offer is stored.
		sell(0, "99999999999"); // a price too large to count
		assertTrue(waitShown("请选择金币并填写钻石价格", 5000));
		assertEquals(0, server.economy.offers.size());
		// Item 0 is 100000 coins: 300000 - 100000 = 200000 remain, and the offer appears as my own
		// row with the take-back button.
		sell(0, "8"); // 10万 for 8 gems
		assertTrue(waitShown("挂单成功，金币已从您身上扣除", 5000));
		assertEquals(200000, me.coins);
		assertEquals(200000, SelfInfo.instance().coin);
		assertEquals(1, server.economy.offers.size());
		assertTrue(run.waitFor(() -> list().getAdapter().getCount() == 1 && list().getChildCount() == 1, 5000));
		assertEquals("下架", rowButton(me.name).getText().toString());
	}
}
