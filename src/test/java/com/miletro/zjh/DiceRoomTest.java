/*
 * Runs the dice room in the app under Robolectric against a StandInServer and checks both the
 * screen and the server's account for this player. Each test starts from a cleared site list and a
 * server whose betting phase lasts two minutes, walks the app to the hall, and then enters the
 * room through enter(). Actions go through click(), which performs the click and steps the run
 * twice, and popup texts are read from every window that run.windows() returns. Balances are set
 * and read only inside synchronized (server.store), the lock every account access in these tests
 * holds.
 */
package com.miletro.zjh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.utils.Common;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AppRun;
import standin.StandInServer;

/** The dice room from the hall's amusement menu, against the stand-in dice server. */
@RunWith(RobolectricTestRunner.class)
public class DiceRoomTest {
	private StandInServer server;
	private AppRun run;
	private ActMain hall;
	private int uid;

	@Before
	public void toHall() throws Exception {
		// the site list is kept for the process: forget the last test's servers
		forgetSiteList();
		// The site list is cleared before the server starts, so the app fetches this server's
		// sites and not a list left from another test.
		server = StandInServer.start();
		// a long betting phase, so that the room is open for bets while the test plays
		server.dice.betMs = 120000;
		run = new AppRun(server);
		hall = run.toHall(server, 20000);
		assertNotNull("hall reached", hall);
		// The uid is read only once the hall is reached, and it keys every later account lookup on
		// the server.
		uid = SelfInfo.instance().getUID();
	}

	@After
	public void stop() {
		// A room still on top is closed before the server stops. Tests that leave through the back
		// button are already back in the hall and skip this.
		if (run.top() instanceof DiceActivity)
			run.top().finish();
		server.stop();
	}

	private static void forgetSiteList() throws Exception {
		// The private static Common.addr is nulled by reflection. Because the field is static,
		// Field.set ignores its first argument.
		Field addr = Common.class.getDeclaredField("addr");
		addr.setAccessible(true);
		addr.set(null, null);
	}

	/**
	 * Sets this player's balance on the server under the store lock. Tests call it before enter(),
	 * so the room's entry data carries the new balance.
	 */
	private void setCoins(int coins) {
		synchronized (server.store) {
			server.account(uid).coins = coins;
		}
	}

	private int storeCoins() {
		synchronized (server.store) {
			return server.account(uid).coins;
		}
	}

	/** The hall's amusement menu, then its dice button; waits until the room has shown the entry data. */
	private DiceActivity enter() {
		hall.findViewById(R.id.main_amuse).performClick();
		hall.findViewById(R.id.shaiziwang).performClick();
		// The room counts as entered only when it is on top, has built its views, and is in status
		// 1. The tests treat status 1 as betting, 2 as shaking and 3 as the result shown.
		assertTrue("dice room entered", run.waitFor(() -> run.top() instanceof DiceActivity
				&& ((DiceActivity) run.top()).isInitview && ((DiceActivity) run.top()).status == 1, 10000));
		return (DiceActivity) run.top();
	}

	/**
	 * Used on a bet area such as dice_da, whose my_pour and total_pour children repeat in every
	 * area, so the lookup must start from that area.
	 */
	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static String text(DiceActivity room, int id) {
		return ((TextView) room.findViewById(id)).getText().toString();
	}

	/** All texts shown in the dialogs and popups over the screen. */
	private String popTexts() {
		StringBuilder sb = new StringBuilder();
		for (View w : run.windows())
			collect(w, sb);
		return sb.toString();
	}

	/**
	 * Walks the tree depth first and adds each TextView's text followed by a bar, with no
	 * visibility filter. This lets a test match neighbouring texts joined with bars.
	 */
	private static void collect(View v, StringBuilder sb) {
		if (v instanceof TextView)
			sb.append(((TextView) v).getText()).append('|');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), sb);
	}

	/** A click, then time for the program to act on it (bets closer than 100 ms are ignored). */
	private void click(View v) {
		v.performClick();
		run.step();
		run.step();
	}

	@Test
	public void enterShowsHistoryTotalsAndCoins() {
		setCoins(500000);
		synchronized (server.store) {
			server.dice.history.clear();
			// History is listed newest first, so index 0 (3+4=7) becomes history1, 1+2=3 becomes
			// history2, and 6+6=12 becomes history3.
			server.dice.history.add(new int[] { 3, 4 });
			server.dice.history.add(new int[] { 1, 2 });
			server.dice.history.add(new int[] { 6, 6 });
		}
		DiceActivity room = enter();
		// history rows, newest first: a sum over 6 is big
		assertEquals("7点", text(room, R.id.history1_dian));
		assertEquals("大", text(room, R.id.history1_daxiao));
		assertEquals("3点", text(room, R.id.history2_dian));
		assertEquals("小", text(room, R.id.history2_daxiao));
		assertEquals("12点", text(room, R.id.history3_dian));
		assertEquals("大", text(room, R.id.history3_daxiao));
		assertEquals("500000", text(room, R.id.user_coins));
		// The cap comes from the server's dice settings. The betting tests lower it through
		// server.dice.top before entering.
		assertEquals("当前封顶：1000000", text(room, R.id.current_top));
		assertEquals("1", text(room, R.id.room_pour));
		assertEquals("0.0万", text(room, R.id.total_pour));
		// the room told the hall socket where the player is
		synchronized (server.store) {
			// 21 is also the site key the events page uses to open the dice room.
			assertEquals(21, server.account(uid).pg);
		}
	}

	@Test
	public void hallOpensTheDiceRoomBeforeTheSiteListHasLoaded() throws Exception {
		setCoins(500000);
		// The list is cleared again after the hall is up, so the room has to reach its server
		// without it.
		forgetSiteList();
		DiceActivity room = enter();
		assertTrue(server.dice.inRoom(uid));
		assertEquals("500000", text(room, R.id.user_coins));
	}

	@Test
	public void chipAndBetMoveCoinsAndShowOnTheArea() {
		setCoins(500000);
		DiceActivity room = enter();
		click(room.chouma_1w);
		assertNotNull("chosen chip marked", room.chouma_1w.getBackground());
		click(room.dice_da);
		// The 1w chip stakes 10000, so 500000 drops to 490000 on the server.
		assertTrue(run.waitFor(() -> storeCoins() == 490000, 5000));
		// The same 10000 is written differently: the area's total ends in W, while the room's
		// totals at 163 and 164 use the other suffix, each with one decimal.
		assertTrue(run.waitFor(() -> "10000".equals(text(room.dice_da, R.id.my_pour))
				&& "1.0W".equals(text(room.dice_da, R.id.total_pour)), 5000));
		assertEquals("490000", text(room, R.id.user_coins));
		assertEquals("1.0万", text(room, R.id.total_pour));
		assertEquals("当前下注：1.0万", text(room, R.id.current_pour));
	}

	@Test
	public void betChecksRefuseWithTheirPops() {
		setCoins(15000);
		DiceActivity room = enter();
		click(room.dice_xiao);
		// 15000 is under the room's 20000 minimum, so the first bet is refused and the store
		// balance stays at 15000.
		assertTrue(popTexts().contains("您的金币少于2万"));
		clickInPop(R.id.notice_cancel);
		// The test leaves and enters again so that the new balance and the lowered cap reach the
		// room in fresh entry data.
		click(room.backbtn);
		assertTrue(run.waitFor(() -> run.top() == hall, 5000));
		assertEquals(15000, storeCoins());

		setCoins(45000);
		server.dice.top = 10000;
		DiceActivity again = enter();
		// The 10w chip stakes 100000, which is more than 45000, so this bet is refused for lack of
		// coins.
		click(again.chouma_10w);
		click(again.dice_xiao);
		assertTrue(popTexts().contains("您的金币不足"));
		clickInPop(R.id.notice_cancel);
		assertEquals(45000, storeCoins());
		// the bet that crosses the cap still goes; the next one is refused
		click(again.chouma_1w);
		click(again.dice_xiao);
		click(again.dice_xiao);
		click(again.dice_xiao);
		assertTrue(popTexts().contains("已经达到封顶"));
		// The first 10000 reaches the cap and the second takes the total to 20000. The third is
		// refused, leaving 45000 - 20000 = 25000.
		assertTrue(run.waitFor(() -> storeCoins() == 25000, 5000));
	}

	private void clickInPop(int id) {
		for (View w : run.windows()) {
			View b = w.findViewById(id);
			if (b != null) {
				b.performClick();
				run.step();
				return;
			}
		}
		throw new AssertionError("no pop with that button");
	}

	@Test
	public void clearGivesTheBetsBack() {
		setCoins(500000);
		DiceActivity room = enter();
		click(room.chouma_2w);
		// The 2w chip staked on two areas takes 40000, so 500000 becomes 460000.
		click(room.dice_shuangyi);
		click(room.dice_san);
		assertTrue(run.waitFor(() -> storeCoins() == 460000 && "20000".equals(text(room.dice_san, R.id.my_pour)), 5000));
		click(room.clean);
		// After the clear, both areas show empty strings rather than zero, and the stakes come
		// back in full to the store and to the screen.
		assertTrue(run.waitFor(() -> storeCoins() == 500000 && "".equals(text(room.dice_san, R.id.my_pour))
				&& "".equals(text(room.dice_shuangyi, R.id.my_pour)) && "500000".equals(text(room, R.id.user_coins)), 5000));
		assertEquals(0, room.havepour);
	}

	@Test
	public void rollShakesThenShowsTheResultAndHistory() {
		setCoins(500000);
		DiceActivity room = enter();
		click(room.chouma_1w);
		click(room.dice_da);
		assertTrue(run.waitFor(() -> storeCoins() == 490000, 5000));
		server.dice.shakeMs = 2000;
		server.dice.restMs = 1000;
		server.dice.nextRoll = new int[] { 3, 4 };
		// A betMs of 0 ends the current betting phase at once. It is set back to the long phase
		// once shaking starts, so the following round stays open.
		server.dice.betMs = 0;
		// The shaker drawable is captured before the roll, so the same animation is checked first
		// to be running and later to have stopped.
		AnimationDrawable shaker = (AnimationDrawable) room.mm_anim.getBackground();
		assertTrue(run.waitFor(() -> room.status == 2 && shaker.isRunning()
				&& room.dice_maiding.getVisibility() == View.VISIBLE, 5000));
		server.dice.betMs = 120000;
		assertTrue(run.waitFor(() -> room.status == 3 && popTexts().contains("本局共赢得"), 8000));
		// big pays 1:0.6 at the stand-in: the stake and 6000 back
		String pop = popTexts();
		// 3+4=7 is big, so the 10000 stake comes back with 0.6 × 10000 = 6000, giving 16000, and
		// 490000 + 16000 = 506000.
		assertTrue(pop, pop.contains("7点|大|本局共赢得16000金币"));
		assertTrue(pop, pop.contains("大|1:0.6|10000|16000|"));
		assertEquals(506000, storeCoins());
		assertEquals("7点", text(room, R.id.history1_dian));
		assertEquals("大", text(room, R.id.history1_daxiao));
		// the next round shows the new balance and stops the shaker
		assertTrue(run.waitFor(() -> room.status == 1 && "506000".equals(text(room, R.id.user_coins))
				&& !shaker.isRunning(), 5000));
	}

	@Test
	public void backLeavesTheRoom() {
		setCoins(500000);
		DiceActivity room = enter();
		click(room.backbtn);
		// Leaving succeeds only when the hall is on top again and the server no longer counts the
		// player in the room.
		assertTrue(run.waitFor(() -> run.top() == hall && !server.dice.inRoom(uid), 5000));
		assertTrue(room.isFinishing());
		// the hall socket is told the player left the room
		assertTrue(run.waitFor(() -> {
			synchronized (server.store) {
				// pg drops from 21, set on entering, back to 0.
				return server.account(uid).pg == 0;
			}
		}, 5000));
	}

	@Test
	public void disconnectShowsTheBannerAndEntersAgain() {
		setCoins(500000);
		DiceActivity room = enter();
		// dropAll cuts the room's connection from the server side, and the banner must show and
		// then hide once the room has re-entered by itself.
		server.dice.dropAll();
		assertTrue(run.waitFor(() -> room.socket_break.getVisibility() == View.VISIBLE, 5000));
		assertTrue(room.socket_break.getText().toString().startsWith("与服务器的连接断开，正在尝试重新连接"));
		assertTrue(run.waitFor(() -> room.socket_break.getVisibility() == View.GONE && server.dice.inRoom(uid), 10000));
		// a quiet minute later the socket sends its keep-alive
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertTrue(run.waitFor(() -> server.dice.heartbeats > 0, 5000));
		// and again after the next quiet minute
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertTrue(run.waitFor(() -> server.dice.heartbeats > 1, 5000));
	}
}
