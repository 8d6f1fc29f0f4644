/*
 * Checks the rank pop's three tabs, and a player's profile opened from a rank row, against
 * accounts added to the server's store. Each tab is switched by checking its RadioButton, and
 * rows() then polls that list's adapter for the expected count. Ranks are kept in
 * SharedPreferenceUtil along with a version number, and a tab whose version has not changed is
 * drawn from that kept copy.
 */
package com.miletro.zjh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.miletro.zjh.entity.SelfInfo;
import com.tortator.util.SharedPreferenceUtil;

import org.junit.Test;

import standin.Store;

/** Ranks (RankPop and the hall's new-star list) and other players' profiles reached from them: gifts. */
public class HallPlayersTest extends HallTest {

	private ListView list(int id) {
		return (ListView) run.view(id);
	}

	private boolean rows(int id, int n) {
		ListView l = list(id);
		return l != null && l.getAdapter() != null && l.getAdapter().getCount() == n;
	}

	@Test
	public void rankTabsShowTheServersRanksAndKeepCopies() throws Exception {
		Store.Account rich = other("富豪", 900000);
		rich.gifts.put("5", 1);
		Store.Account star = other("新星", 100);
		star.winnings = 50000;
		click(R.id.main_rank);
		// The three rows are the two added accounts and this player, with the richest first.
		assertTrue(run.waitFor(() -> rows(R.id.rankcoinlist, 3), WAIT));
		assertTrue(holds(list(R.id.rankcoinlist).getAdapter().getView(0, null, list(R.id.rankcoinlist)), "富豪"));

		((RadioButton) run.view(R.id.rankmoral)).setChecked(true);
		assertTrue(run.waitFor(() -> rows(R.id.rankmorallist, 3), WAIT));
		assertTrue(holds(list(R.id.rankmorallist).getAdapter().getView(0, null, list(R.id.rankmorallist)), "+300"));

		((RadioButton) run.view(R.id.ranknewstar)).setChecked(true);
		assertTrue(run.waitFor(() -> rows(R.id.ranknewstarlist, 3), WAIT));
		assertTrue(holds(list(R.id.ranknewstarlist).getAdapter().getView(0, null, list(R.id.ranknewstarlist)), "新星"));

		// Unchanged ranks come back as a version only: the list is shown from the kept copy.
		int version = SharedPreferenceUtil.getRankVersion("coinrank");
		SharedPreferenceUtil.setGoldRanking(SharedPreferenceUtil.getGoldRanking().replace("富豪", "旧富豪"));
		((RadioButton) run.view(R.id.rankcoin)).setChecked(true);
		assertTrue(run.waitFor(() -> holds(list(R.id.rankcoinlist).getAdapter().getView(0, null, list(R.id.rankcoinlist)), "旧富豪"), WAIT));
		assertEquals(version, SharedPreferenceUtil.getRankVersion("coinrank"));
	}

	@Test
	public void anotherPlayersProfileTakesAGift() {
		Store.Account rich = other("富豪", 900000);
		int coins = SelfInfo.instance().coin;
		click(R.id.main_rank);
		// Only the added account and this player are in the store, so the coin rank has two rows.
		assertTrue(run.waitFor(() -> rows(R.id.rankcoinlist, 2), WAIT));
		ListView ranks = list(R.id.rankcoinlist);
		ranks.getAdapter().getView(0, null, ranks).performClick();
		run.step();
		// The profile shows the other player's coins, 900000, in the same format as
		// SelfInfo.money2Thround.
		assertTrue(run.waitFor(() -> text(R.id.money).equals(SelfInfo.money2Thround(900000)), WAIT));
		// Viewing another player leaves one's own coins as they were.
		assertEquals(coins, SelfInfo.instance().coin);

		click(R.id.gift_send);
		GridView gifts = (GridView) run.view(R.id.gifts);
		gifts.performItemClick(gifts.getAdapter().getView(4, null, gifts), 4, 4);
		// Gift item 4 costs more than this player has, so it is refused with the givegifts_nomoney
		// toast and nothing is sent.
		assertEquals(run.app.getString(R.string.givegifts_nomoney), toast());
		// The profile is opened again from the rank row before the second try.
		ranks.getAdapter().getView(0, null, ranks).performClick();
		run.step();
		click(R.id.gift_send);
		gifts = (GridView) run.view(R.id.gifts);
		gifts.performItemClick(gifts.getAdapter().getView(0, null, gifts), 0, 0);
		assertTrue(run.waitFor(() -> rich.gifts.optInt("1") == 1, WAIT));
		// Item 0 arrives as one of gift 1 on the other account and costs 3000, both locally and on
		// the server.
		assertTrue(run.waitFor(() -> SelfInfo.instance().coin == coins - 3000, WAIT));
		assertEquals(coins - 3000, me.coins);
		assertEquals(run.app.getString(R.string.givegifts_success), toast());
	}
}
