/*
 * Drives the lottery pop from a card room. enter() runs the program to the hall, waits until the
 * site list points at the test server's room and lottery ports, and takes a seat in a primary
 * room. The pop is then opened from the table's lottery icon. Tests change the lottery server's
 * restMs, pourMs and nextCards to force a draw or start a new betting round. They read the outcome
 * from server accounts, LotteryInfo, the pop's views and the table's countdown sprite. play()
 * replaces run.waitFor so that the room's frames are drawn while waiting, which is what moves the
 * table's countdown.
 */
package com.miletro.zjh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miletro.zjh.entity.LotteryInfo;
import com.miletro.zjh.game.widget.BaseCard;
import com.miletro.zjh.game.widget.TextSprite;
import com.miletro.zjh.net.http.HttpConfig;
import com.miletro.zjh.pop.room.RoomLotteryPop;
import com.miletro.zjh.utils.Common;
import com.tortator.GameApp;
import com.tortator.surface.scene.SurfaceDrawable;

import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.AppRun;
import standin.StandInLottery;

/** The room lottery from a card room: its own socket to the stand-in lottery, bets through the room socket. */
@RunWith(RobolectricTestRunner.class)
public class RoomLotteryTest extends CardRoomRun {
	/** A pair of tens: the draw names area 6 (对子). */
	private static final int[] PAIR = { 0x1A, 0x2A, 0x33 };

	@Before
	public void setUp() throws Exception {
		// The multiplier is kept for the process, as the program starts it.
		RoomLotteryPop.nums = 0;
	}

	@After
	public void tearDown() {
		// The room's own teardown (both sockets, out of the room), so that later tests find the player in the hall.
		if (room != null)
			room.close();
	}

	@Test
	public void opensWithTheRoundOfTheLotteryServer() throws Exception {
		room = enter();
		// The lottery socket entered with the room (enter() waits for it); its message starts the table's countdown.
		assertTrue(play(() -> table().matches("00:[0-3]\\d"), 5000));

		tap(room.manager.table.lottery);
		RoomLotteryPop pop = open();
		// The pop names the area of the server's most recent draw.
		assertEquals(last(), popText(R.id.lottery_old));
		assertTrue(popText(R.id.lottery_time).matches(" [1-3]?\\d秒"));
		// A fresh round has no players and no stakes yet.
		assertEquals("0人", popText(R.id.lottery_peoples));
		assertEquals("0万", popText(R.id.lottery_all));
		assertEquals("0万", popText(R.id.lottery_reward));
		assertEquals("X 1注", popText(R.id.lottery_btn_num));
		assertEquals(View.VISIBLE, view(R.id.lottery_daojishi).getVisibility());
		assertEquals(View.GONE, view(R.id.lottery_result).getVisibility());
		// assertSame: the digit view is expected to hold the very bitmap that getBitmapNum
		// returns, not an equal copy.
		assertSame(pop.getBitmapNum(0), digit(R.id.lottery_now_6_1));
	}

	@Test
	public void betsOnAnAreaWithTheMultiplier() throws Exception {
		room = enter();
		RoomLotteryPop pop = openPop();
		int coins = server.account(me()).coins;
		// One click moves the multiplier from ×1 to ×5.
		view(R.id.lottery_btn_num).performClick();
		assertEquals("X 5注", popText(R.id.lottery_btn_num));

		// The room takes the coins, then the lottery holds the bet and answers with the round.
		view(R.id.lottery_bg_6).performClick();
		assertTrue(play(() -> server.lottery.bets(me())[6] == 5, 5000));
		// The room socket takes 5 units before the lottery records the bet.
		assertEquals(coins - 5 * StandInLottery.UNIT, server.account(me()).coins);
		assertTrue(play(() -> "1人".equals(popText(R.id.lottery_peoples)), 3000));
		// Five units show as "10万"; the 15 units below show as "30万".
		assertEquals("10万", popText(R.id.lottery_all));
		// The stake digit for area 6 shows 5, and the total's digits read 1 and 0.
		assertSame(pop.getBitmapNum(5), digit(R.id.lottery_now_6_1));
		assertSame(pop.getBitmapNum(1), digit(R.id.lottery_money2));
		assertSame(pop.getBitmapNum(0), digit(R.id.lottery_money1));
		// The seat's coins follow the server's balance once the room reports it.
		assertTrue(play(() -> room.manager.seats.getSelf().coin == server.account(me()).coins, 3000));

		// The answer opens the next bet: ×10 on area 1.
		view(R.id.lottery_btn_num).performClick();
		view(R.id.lottery_bg_1).performClick();
		assertTrue(play(() -> server.lottery.bets(me())[1] == 10, 5000));
		assertEquals(coins - 15 * StandInLottery.UNIT, server.account(me()).coins);
		assertTrue(play(() -> "30万".equals(popText(R.id.lottery_all)), 3000));
	}

	@Test
	public void refusesTheBetsTheRulesForbid() throws Exception {
		room = enter();
		openPop();
		LotteryInfo info = GameApp.instance().lotteryInfo;
		int coins = server.account(me()).coins;
		int self = room.manager.seats.getSelf().coin;

		// Coins below one unit are refused on the client; the real value is put back straight
		// after.
		room.manager.seats.getSelf().coin = StandInLottery.UNIT - 1;
		refused(R.id.lottery_bg_1, "您的金币小于您的投注额,不能进行投注");
		room.manager.seats.getSelf().coin = self;

		// Each down_list edit makes the client's own checks refuse; refused() confirms that no bet
		// reached the server.
		info.down_list = new JSONArray("[98,0,0,0,0,0]");
		refused(R.id.lottery_bg_1, "当前投注会超过封顶,请选择更小的投注数或下一轮再进行投注");
		info.down_list = new JSONArray("[81,81,81,81,81,81]");
		refused(R.id.lottery_bg_2, "当前投注额度已经达到最高,请下轮再进行投注...");
		info.down_list = new JSONArray("[0,0,0,0,0,0]");

		info.isAllIn = true;
		refused(R.id.lottery_bg_1, "全压状态下,不能进行投注");
		info.isAllIn = false;

		// The result status set locally is enough to block the click.
		info.now_status = LotteryInfo.NOW_STATUS_RESULT;
		refused(R.id.lottery_bg_1, "当前不能投注,请稍后再试");
		// None of the refusals took coins.
		assertEquals(coins, server.account(me()).coins);

		// Closed on the server only (the draw came first): the lottery gives the coins back.
		server.lottery.restMs = 60000;
		server.lottery.pourMs = 0;
		assertTrue(play(() -> info.now_status == LotteryInfo.NOW_STATUS_RESULT && info.win_area > 0, 5000));
		// Set back to betting on the client only, so the bet is sent and the server refuses it.
		info.now_status = LotteryInfo.NOW_STATUS_POUR;
		view(R.id.lottery_bg_1).performClick();
		assertTrue(play(() -> "投注失败".equals(toast()), 5000));
		assertEquals(coins, server.account(me()).coins);
		// Coins and bets are back to where they were, so the room's charge was returned.
		assertArrayEquals(new int[7], server.lottery.bets(me()));
	}

	@Test
	public void theDrawPaysTheWinningArea() throws Exception {
		room = enter();
		openPop();
		int coins = server.account(me()).coins;
		view(R.id.lottery_bg_6).performClick();
		assertTrue(play(() -> server.lottery.bets(me())[6] == 1, 5000));

		// A pair: the bet on area 6 pays five times; the pop turns the cards and tells the win.
		server.lottery.nextCards = PAIR;
		server.lottery.restMs = 60000;
		server.lottery.pourMs = 0;
		// Coins were read before the one-unit stake, so the net gain is ODDS[6] − 1 units; with
		// odds of 5, the balance ends 4 units up.
		int won = coins + (StandInLottery.ODDS[6] - 1) * StandInLottery.UNIT;
		assertTrue(play(() -> server.account(me()).coins == won, 5000));
		assertTrue(play(() -> "喜中10.0万金币".equals(popText(R.id.lottery_win_text)), 3000));
		assertEquals("对子", popText(R.id.lottery_old));
		assertEquals(View.VISIBLE, view(R.id.lottery_result).getVisibility());
		// The winning area blinks; no other area does.
		int[] areas = { R.id.lottery_bg_1, R.id.lottery_bg_2, R.id.lottery_bg_3, R.id.lottery_bg_4, R.id.lottery_bg_5, R.id.lottery_bg_6 };
		for (int i = 0; i < areas.length; i++)
			assertEquals(i == 5, view(areas[i]).getBackground() instanceof AnimationDrawable);
		// The card views must hold the same bitmaps the card assets resolve to.
		assertTrue(play(() -> cardsShow(PAIR), 3000));
		assertTrue(play(() -> room.manager.seats.getSelf().coin == won, 3000));

		// The next round counts down its betting time in the pop and on the table.
		server.lottery.pourMs = 40000;
		server.lottery.restMs = 0;
		assertTrue(play(() -> view(R.id.lottery_daojishi).getVisibility() == View.VISIBLE, 5000));
		assertTrue(play(() -> popText(R.id.lottery_time).matches(" (3\\d|40)秒") && table().matches("00:(3\\d|40)"), 3000));
		assertEquals(View.GONE, view(R.id.lottery_result).getVisibility());
		// The new round clears the per-area stakes.
		assertEquals("[0,0,0,0,0,0]", GameApp.instance().lotteryInfo.down_list.toString());
	}

	@Test
	public void aWinWithThePopClosedShowsItsOwnPop() throws Exception {
		room = enter();
		openPop();
		int coins = server.account(me()).coins;
		view(R.id.lottery_bg_6).performClick();
		assertTrue(play(() -> server.lottery.bets(me())[6] == 1, 5000));
		view(R.id.lottery_close).performClick();
		run.step();
		// Closing the pop clears the room's reference, so the win below has to show in a pop of
		// its own.
		assertNull(room.lotteryPop);
		server.lottery.nextCards = PAIR;
		server.lottery.restMs = 60000;
		server.lottery.pourMs = 0;
		int won = coins + (StandInLottery.ODDS[6] - 1) * StandInLottery.UNIT;
		// The separate win pop shows the amount without the prefix of the lottery pop's text.
		assertTrue(play(() -> "10.0万金币".equals(popText(R.id.lottery_win_num)), 5000));
		assertEquals(won, server.account(me()).coins);
		assertTrue(play(() -> room.manager.seats.getSelf().coin == won, 3000));
		view(R.id.lottery_close).performClick();
		run.step();

		// Opened during the result, the pop shows the draw at once.
		openPop();
		assertEquals("对子", popText(R.id.lottery_old));
		assertEquals("喜中10.0万金币", popText(R.id.lottery_win_text));
		assertTrue(cardsShow(PAIR));
	}

	@Test
	public void historyChartMarksEachWinningArea() throws Exception {
		server.lottery.nextCards = PAIR;
		server.lottery.restMs = 60000;
		server.lottery.pourMs = 0;
		// Two draws happen before entering the room, so the chart starts with history; there is no
		// room yet, so plain run.waitFor is used.
		assertTrue(run.waitFor(() -> server.lottery.history.size() == 2, 3000));
		room = enter();
		openPop();
		view(R.id.lottery_history).performClick();
		assertTrue(play(() -> shows("走势图"), 3000));
		LinearLayout chart = (LinearLayout) view(R.id.scroll_lay);
		// One header row and one row per draw.
		assertEquals(3, chart.getChildCount());
		assertEquals("豹子", cell(chart, 0, 2));
		for (int row = 1; row <= 2; row++)
			for (int area = 1; area <= 7; area++) {
				// A cell shows the lotterycurve name only in the column of that row's winning area
				// and is empty elsewhere.
				String mark = area == server.lottery.history.get(row - 1) ? room.getResources().getStringArray(R.array.lotterycurve)[area - 1] : "";
				assertEquals(mark, cell(chart, row, area));
			}
		// The newest draw, with the fixed pair, marks column 6.
		assertEquals("对子", cell(chart, 2, 6));
		view(R.id.lottery_close).performClick();
		run.step();
		// Closing the chart leaves the lottery pop showing.
		assertTrue(shows("幸运时时彩"));
	}

	// ---- helpers ----

	/** Clicks an area: the tip shows and no bet goes out. */
	private void refused(int area, String tip) {
		view(area).performClick();
		run.step();
		assertEquals(tip, toast());
		// The server holds no stake on any of its seven slots.
		assertArrayEquals(new int[7], server.lottery.bets(me()));
	}

	/** A card room from the hall with a million coins, once the hall's site list names this stand-in's room and lottery. */
	private ActGameLand enter() {
		ActMain hall = run.toHall(server, 20000);
		assertNotNull(hall);
		// The server's threads read and change accounts, so the change is made under the store's
		// lock.
		synchronized (server.store) {
			server.account(me()).coins = 1_000_000;
		}
		// The room port and lottery address must come from the server's site list, entries "1" and
		// "51", before a room is chosen.
		assertTrue(run.waitFor(() -> Common.getRoomPort(1) == port("1") && HttpConfig.LOTTERY_ADDR.endsWith(":" + port("51")), 5000));
		hall.findViewById(R.id.chuji).performClick();
		assertTrue(run.waitFor(() -> run.top() instanceof ActGameLand, 5000));
		room = (ActGameLand) run.top();
		// Both the seat and the lottery's room list must hold the player before bets can go
		// through.
		assertTrue(play(() -> room.manager.seats.getSelf().uid == me() && server.lottery.inRoom(me()), 8000));
		return room;
	}

	/** The lottery icon on the table opens the pop; open() waits for its data. */
	private RoomLotteryPop openPop() throws Exception {
		tap(room.manager.table.lottery);
		return open();
	}

	private RoomLotteryPop open() {
		// The last-draw text being filled shows that the pop has its data, not just that it is
		// open.
		assertTrue(play(() -> room.lotteryPop != null && !popText(R.id.lottery_old).isEmpty(), 5000));
		return room.lotteryPop;
	}

	/** The name of the last draw's area. */
	private String last() {
		// History holds area numbers from 1, while last_area is indexed from 0.
		return RoomLotteryPop.last_area[server.lottery.history.get(server.lottery.history.size() - 1) - 1];
	}

	private int port(String site) {
		// Sites are kept as "host:port".
		return Integer.parseInt(server.store.sites.get(site).split(":")[1]);
	}

	/** The table's lottery countdown. */
	private String table() {
		try {
			// lotteryTime is read reflectively through field(); any failure becomes an
			// AssertionError so the lambdas need no throws clause.
			return ((TextSprite) field(room.manager.table, "lotteryTime")).getText();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private static String toast() {
		// Returns null before any toast, so polling conditions can compare without failing.
		return ShadowToast.getLatestToast() == null ? null
				: ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
	}

	private View view(int id) {
		View v = run.view(id);
		assertNotNull(v);
		return v;
	}

	/** The pop's three cards show these faces. */
	private boolean cardsShow(int[] cards) {
		int[] ids = { R.id.lottery_card_1, R.id.lottery_card_2, R.id.lottery_card_3 };
		for (int i = 0; i < 3; i++)
			if (SurfaceDrawable.getBitmap(BaseCard.getCardAsset(cards[i])) != ((BitmapDrawable) ((ImageView) view(ids[i])).getDrawable()).getBitmap())
				return false;
		return true;
	}

	private Bitmap digit(int id) {
		return ((BitmapDrawable) ((ImageView) view(id)).getDrawable()).getBitmap();
	}

	private static String cell(LinearLayout chart, int row, int column) {
		return ((TextView) ((LinearLayout) chart.getChildAt(row)).getChildAt(column)).getText().toString();
	}

	/** Steps the program as AppRun does, drawing the room's frames as its surface thread would. */
	@Override
	protected boolean play(BooleanSupplier cond, long ms) {
		return run.waitFor(() -> {
			if (!room.isFinishing()) {
				// Advances the room's scene by 0.05 s per poll and stops drawing once the activity
				// is finishing.
				room.manager.drawFrame(canvas, 0.05f);
			}
			return cond.getAsBoolean();
		}, ms);
	}

	/** The text of a TextView in a dialog or popup, by id; "" when none shows. */
	private String popText(int id) {
		// Returns the first shown TextView with this id across all windows.
		for (View w : run.windows()) {
			View v = w.findViewById(id);
			if (v instanceof TextView && v.isShown())
				return ((TextView) v).getText().toString();
		}
		return "";
	}
}
