/*
 * Walks through the hall's banker room against the famle server that StandInServer starts. It
 * covers entering from the amusement menu, betting chips on doors, taking and leaving the banker
 * seat, the history and help windows, leaving, and reconnecting. Every test builds a fresh server
 * and AppRun and enters through enter(coins), which sets the account's coins on the server first.
 * It then clicks views in the room's decor view and polls with run.waitFor. Dialogs and popups are
 * searched through run.windows(), and account coins are read and written while holding the store's
 * monitor.
 */
package com.miletro.zjh.yayaview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.miletro.zjh.ActMain;
import com.miletro.zjh.GameConfig;
import com.miletro.zjh.R;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.utils.Common;
import com.miletro.zjh.utils.MoneyToType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.AppRun;
import standin.StandInFamle;
import standin.StandInServer;
import standin.Store;

/** The banker room (万人场) entered from the hall's amusement menu, against the stand-in famle server. */
@RunWith(RobolectricTestRunner.class)
public class FamleRoomTest {
	private StandInServer server;
	private AppRun run;
	private ActFamle act;
	private View room;
	private int uid;

	@Before
	public void setUp() throws Exception {
		// Round phase lengths are set before AppRun connects. The 8 to 10 second waits below count
		// on rounds this short.
		server = StandInServer.start();
		server.famle.betMs = 3000;
		server.famle.showMs = 1000;
		server.famle.restMs = 1000;
		run = new AppRun(server);
	}

	@After
	public void tearDown() {
		// Finishes the foreground activity unless it is already finishing, then steps so its
		// teardown runs while the server is still up.
		if (run.top() != null && !run.top().isFinishing())
			run.top().finish();
		run.step();
		server.stop();
	}

	/** A view in the dialogs and popups shown over the foreground activity. */
	private View window(int id) {
		// Only a shown match counts, so a hidden view with the same id in another window is
		// skipped.
		for (View w : run.windows()) {
			View v = w.findViewById(id);
			if (v != null && v.isShown())
				return v;
		}
		return null;
	}

	/** True when a dialog or popup over the foreground activity shows this text. */
	private boolean windowShows(String text) {
		for (View w : run.windows())
			if (shows(w, text))
				return true;
		return false;
	}

	/**
	 * Depth-first search for a shown text view whose whole text equals the given text.
	 */
	private static boolean shows(View v, String text) {
		if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text))
			return true;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				if (shows(((ViewGroup) v).getChildAt(i), text))
					return true;
		return false;
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private Store.Account self() {
		return server.account(uid);
	}

	/**
	 * Reads and writes hold the store's monitor so they do not interleave with other code
	 * synchronized on it.
	 */
	private void setCoins(int coins) {
		synchronized (server.store) {
			self().coins = coins;
		}
	}

	private int coins() {
		synchronized (server.store) {
			return self().coins;
		}
	}

	@Test
	public void hallOffersTheBankerRoomBeforeTheSiteListHasLoaded() throws Exception {
		ActMain hall = run.toHall(server, 20000);
		assertNotNull(hall);
		// Clearing Common's static addr field by reflection puts the hall back in its state before
		// the site list arrives. The banker room's dialog must still appear, and the hall must
		// stay in front.
		java.lang.reflect.Field addr = Common.class.getDeclaredField("addr");
		addr.setAccessible(true);
		addr.set(null, null);
		hall.findViewById(R.id.main_amuse).performClick();
		hall.findViewById(R.id.wanrenchang).performClick();
		assertTrue(run.waitFor(() -> window(R.id.one_btn) != null, 5000));
		assertTrue(run.top() instanceof ActMain);
	}

	/** Hall -> amusement menu -> 万人场 -> "不开启" (no video) -> the room, authenticated; coins set first. */
	private void enter(int coins) {
		ActMain hall = run.toHall(server, 20000);
		assertNotNull(hall);
		// The uid comes from SelfInfo after login, so self() and the coin helpers find this test's
		// account.
		uid = SelfInfo.instance().getUID();
		setCoins(coins);
		// the hall's site list of this run's stand-in (an earlier test's list stays in Common until then)
		assertTrue(run.waitFor(() -> Common.getRoomPort(GameConfig.ROOM_MP) == server.famle.port(), 5000));
		hall.findViewById(R.id.main_amuse).performClick();
		hall.findViewById(R.id.wanrenchang).performClick();
		assertTrue(run.waitFor(() -> window(R.id.one_btn) != null, 5000));
		window(R.id.one_btn).performClick();
		assertTrue(run.waitFor(() -> run.top() instanceof ActFamle, 5000));
		act = (ActFamle) run.top();
		room = act.getWindow().getDecorView();
		// The room counts as ready once the player's name has been filled in.
		assertTrue(run.waitFor(() -> text(room, R.id.self_name).length() > 0, 5000));
	}

	/** Waits for a betting phase with at least two seconds left. */
	private void waitForBetting() {
		// mp_time must be exactly one digit from 2 to 9, so 0, 1 and two-digit values fail.
		// Requiring two seconds left lets the bet reach the server before betting closes.
		assertTrue(run.waitFor(() -> room.findViewById(R.id.mp_down_time).isShown()
				&& text(room, R.id.mp_time).matches("[2-9]"), 10000));
	}

	/** The text of the last toast (ToastUtil shows its own view). */
	private static String toast() {
		Toast t = ShadowToast.getLatestToast();
		// Returns null when no toast has been shown since the last reset.
		return t == null ? null : ((TextView) t.getView().findViewById(R.id.message)).getText().toString();
	}

	private void click(int id) {
		room.findViewById(id).performClick();
	}

	@Test
	public void entersTheRoomFromTheHall() {
		enter(5000);
		assertEquals(self().name, text(room, R.id.self_name));
		assertEquals("5000", text(room, R.id.self_coins));
		assertEquals(BaseFamleAct.SYS_BANKER_NAME, text(room, R.id.banker_name));
		// the room's chips and bet cap from the server
		assertEquals("100", text(room, R.id.mp_btn_pournum_1));
		assertEquals(MoneyToType.money2W(StandInFamle.TOP), text(room, R.id.selfPourMax));
		assertTrue(server.famle.online(uid));
	}

	@Test
	public void betsTheChosenChipOnADoor() {
		enter(5000);
		waitForBetting();
		// Chip 2 is worth 1000 here: 5000 - 1000 = 4000 on the server and on screen. Door 3 shows
		// 1000/1000 while door 1 stays 0/0.
		click(R.id.mp_btn_pournum_2);
		click(R.id.mp_num_3);
		assertTrue(run.waitFor(() -> text(room, R.id.self_pour_3).equals("1000/1000"), 3000));
		assertEquals(4000, coins());
		assertEquals("4000", text(room, R.id.self_coins));
		assertEquals("0/0", text(room, R.id.self_pour_1));
	}

	@Test
	public void refusalsShowTheServersReason() {
		// With 500 coins, the 1000 chip is refused. The server's reason arrives as a toast, and
		// neither the coins nor the door's total change.
		enter(500);
		waitForBetting();
		click(R.id.mp_btn_pournum_2);
		click(R.id.mp_num_1);
		assertTrue(run.waitFor(() -> "您当前的金币不够,请使用更小的筹码进行下注！！".equals(toast()), 3000));
		assertEquals(500, coins());
		assertEquals("0/0", text(room, R.id.self_pour_1));

		// too few coins to be banker
		ShadowToast.reset();
		click(R.id.up_banker);
		assertTrue(run.waitFor(() -> "您当前的金币不够,请使用更小的筹码进行下注！！".equals(toast()), 3000));
		assertFalse(server.famle.queued(uid));
	}

	@Test
	public void becomesBankerAndLeavesAgain() {
		// Exactly BANKER_MIN coins are enough to take the seat. Both the banker name on screen and
		// the server's banker() must switch to this player.
		enter(StandInFamle.BANKER_MIN);
		click(R.id.up_banker);
		assertTrue(run.waitFor(() -> text(room, R.id.banker_name).equals(self().name), 10000));
		assertEquals(uid, server.famle.banker());
		// a banker does not bet
		assertFalse(room.findViewById(R.id.mp_pour_how).isShown());

		click(R.id.down_banker);
		assertTrue(run.waitFor(() -> text(room, R.id.banker_name).equals(BaseFamleAct.SYS_BANKER_NAME), 10000));
		// Leaving sets the server's banker back to 0. The room shows the system banker again, and
		// the bet panel returns.
		assertEquals(0, server.famle.banker());
		assertTrue(room.findViewById(R.id.mp_pour_how).isShown());
	}

	@Test
	public void showsTheBankerList() {
		enter(StandInFamle.BANKER_MIN);
		click(R.id.up_banker);
		// Either state is accepted, since the player may be queued or already seated when the list
		// opens. The first list row must show the player's name and BANKER_MIN coins.
		assertTrue(run.waitFor(() -> server.famle.queued(uid) || server.famle.banker() == uid, 3000));
		click(R.id.look_all);
		assertTrue(run.waitFor(() -> window(R.id.name1) != null, 3000));
		assertEquals(self().name, ((TextView) window(R.id.name1)).getText().toString());
		assertEquals(String.valueOf(StandInFamle.BANKER_MIN), ((TextView) window(R.id.coins1)).getText().toString());
	}

	@Test
	public void showsTheRoundsCardsAndResult() {
		enter(5000);
		waitForBetting();
		click(R.id.mp_btn_pournum_2);
		click(R.id.mp_num_1);
		assertTrue(run.waitFor(() -> coins() == 4000, 3000));
		// the cards are turned over before the result
		ImageView card = (ImageView) room.findViewById(R.id.card_2_1);
		// A pixel of the card's bitmap is sampled while the back is showing. A change at the same
		// spot means the face has been drawn.
		int back = ((BitmapDrawable) card.getDrawable()).getBitmap().getPixel(18, 25);
		assertTrue(run.waitFor(() -> ((BitmapDrawable) card.getDrawable()).getBitmap().getPixel(18, 25) != back, 8000));
		assertTrue(run.waitFor(() -> window(R.id.self_wincoins) != null, 5000));
		// Door 1's result from the server is 1 for a win, -1 for a loss and anything else a draw.
		// On the 1000 bet that gives a net of +1000, -1000 or 0.
		byte won = server.famle.lastResult()[0];
		int net = won == 1 ? 1000 : won == -1 ? -1000 : 0;
		View pop = window(R.id.self_wincoins).getRootView();
		assertEquals(MoneyToType.money2W(net), text(pop, R.id.self_wincoins));
		assertEquals("1000", text(pop, R.id.mp_1_pour));
		assertEquals(MoneyToType.money2W(net), text(pop, R.id.mp_1_wincoins));
		assertEquals("0", text(pop, R.id.mp_2_pour));
		assertTrue(text(pop, R.id.mp_1_cardtype).matches("[一两三四五六七八九十]点|对[二三四五六七八九十]"));
		// The stake comes back together with the net: a win leaves 4000 + 1000 + 1000 = 6000, a
		// loss 4000 and a draw 5000.
		assertEquals(4000 + 1000 + net, coins());
		assertTrue(run.waitFor(() -> text(room, R.id.self_coins).equals(String.valueOf(coins())), 3000));
		// the doors that beat the banker flash
		assertEquals(won == 1, room.findViewById(R.id.mp_btn_bg_img_1).isShown());
	}

	@Test
	public void showsTheHistory() {
		enter(5000);
		// Waits for a finished round so the history has an entry to compare with the server's last
		// result.
		assertTrue(run.waitFor(() -> server.famle.lastResult() != null, 10000));
		byte[] last = server.famle.lastResult();
		click(R.id.mp_btn_history);
		assertTrue(run.waitFor(() -> window(R.id.history_1) != null, 3000));
		int[] rows = { R.id.history_1, R.id.history_2, R.id.history_3, R.id.history_4 };
		for (int door = 1; door <= 4; door++) {
			LinearLayout row = (LinearLayout) window(rows[door - 1]);
			// the door's label, then one result per round
			TextView newest = (TextView) row.getChildAt(row.getChildCount() - 1);
			byte r = last[door - 1];
			// Per door, 1 reads 胜, -1 reads 负 and anything else reads 平.
			assertEquals(r == 1 ? "胜" : r == -1 ? "负" : "平", newest.getText().toString());
		}
	}

	@Test
	public void showsTheHelp() {
		enter(5000);
		// The help is first checked as hidden, so the later check proves the query button opened
		// it.
		assertFalse(windowShows("万人场规则"));
		click(R.id.query);
		assertTrue(run.waitFor(() -> windowShows("万人场规则"), 3000));
	}

	@Test
	public void exitsBackToTheHall() {
		enter(5000);
		// Closing asks for confirmation. After sure, the hall comes to the front and the server
		// counts the player offline.
		click(R.id.mp_btn_close);
		assertTrue(run.waitFor(() -> window(R.id.sure) != null, 3000));
		window(R.id.sure).performClick();
		assertTrue(run.waitFor(() -> run.top() instanceof ActMain, 3000));
		assertTrue(run.waitFor(() -> !server.famle.online(uid), 3000));
	}

	@Test
	public void showsALostConnectionUntilItIsBack() {
		enter(5000);
		// dropAll cuts the connection. A dialog with a cancel button appears, then goes once the
		// client is back online, and the room still shows the player.
		server.famle.dropAll();
		assertTrue(run.waitFor(() -> window(R.id.cancel) != null, 3000));
		assertTrue(run.waitFor(() -> window(R.id.cancel) == null && server.famle.online(uid), 8000));
		assertEquals(self().name, text(room, R.id.self_name));
	}
}
