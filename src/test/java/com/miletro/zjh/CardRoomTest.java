package com.miletro.zjh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.game.ActionsMgr;
import com.miletro.zjh.game.widget.Self;
import com.miletro.zjh.game.widget.TextSprite;
import com.miletro.zjh.game.widget.UserCards;
import com.miletro.zjh.game.widget.table.Robot;
import com.tortator.GameApp;
import com.tortator.net.socket.coder.DataPacket;
import com.tortator.surface.scene.PaintButton;
import com.tortator.surface.scene.Sprite;

import java.io.OutputStream;
import java.net.Socket;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Store;

/** The card room from the hall against the stand-in room server, drawing frames as the surface would. */
@RunWith(RobolectricTestRunner.class)
public class CardRoomTest extends CardRoomRun {

	@Before
	public void setUp() throws Exception {
		server.room.botDelayMs = 200;
	}

	@After
	public void tearDown() {
		if (room != null)
			room.socket.close();
		// Every room opens the lottery's socket too.
		if (GameApp.instance().lotterySoc != null)
			GameApp.instance().lotterySoc.close();
	}

	@Test
	public void levelButtonsKeepTheirCoinBoundsAndQuickStartEnters() throws Exception {
		ActMain hall = hall();
		SelfInfo.instance().coin = 50;
		hall.findViewById(R.id.chuji).performClick();
		assertTrue(shows("初级场需要100金币"));
		SelfInfo.instance().coin = 5000;
		hall.findViewById(R.id.zhongji).performClick();
		assertTrue(shows("您现在有5000金币，中级场"));
		assertFalse(run.top() instanceof ActGameLand);

		hall.findViewById(R.id.main_quick_start).performClick();
		room = inRoom();
		assertEquals(1, ActGameLand.roomType);
		// The player sits at server seat 2 between opponents at 1 and 3; their own seat is always slot 4.
		int[] uids = server.room.tableUids(me());
		assertEquals(me(), uids[1]);
		assertEquals(uids[0], room.manager.seats.users[3].uid);
		assertEquals(uids[2], room.manager.seats.users[0].uid);
		assertEquals("总注:0", ((TextSprite) field(room.manager.table, "total")).getText());
		assertFalse(((Sprite) field(room.manager, "loading")).visiable);
		assertTrue(run.waitFor(() -> server.account(me()).addr.endsWith(":" + port()), 3000));
	}

	@Test
	public void playsAHandToItsEnd() throws Exception {
		server.room.bots = 1;
		room = enter(R.id.chuji);
		Self self = room.manager.seats.getSelf();
		ActionsMgr bar = room.manager.actions;
		readyForFirstTurn();
		// Round 1: following and looking are open, comparing is not yet; the timer runs on this seat.
		assertEquals(PaintButton.DISABLE, bar.atnCmp.state);
		assertEquals(4, room.manager.seats.timer.getCurrSeatIndex());
		assertTrue(room.manager.seats.timer.visiable);
		tap(bar.atnLook);
		assertTrue(play(() -> faceUp(self), 5000));
		assertEquals(PaintButton.DISABLE, bar.atnLook.state);

		// A looked player's follow costs twice the stake.
		int coins = server.account(me()).coins;
		tap(bar.atnFollow);
		assertTrue(play(() -> server.account(me()).coins < coins, 5000));
		assertEquals(coins - 2 * room.bpour, server.account(me()).coins);

		// Round 2: a raise from the chip pop; the chip's value is doubled for a looked player.
		assertTrue(play(this::myTurn, 15000));
		assertEquals(PaintButton.NORMAL, bar.atnCmp.state);
		tap(bar.atnAdd);
		assertTrue(((Sprite) field(bar, "addGroup")).visiable);
		int before = server.account(me()).coins;
		tap((Sprite) field(bar, "add2"));
		assertTrue(play(() -> room.currMoney == 20, 5000));
		assertEquals(before - 40, server.account(me()).coins);

		// Round 3: compare with the only other player (the robot stops); the VS animation, then
		// the result: the win animation for a winner, and the result pop with its countdown.
		assertTrue(play(this::myTurn, 15000));
		room.manager.table.robot.setAutoFollow();
		tap(bar.atnCmp);
		assertFalse(room.manager.table.robot.isAuto());
		assertTrue(play(() -> room.manager.cmp.visiable, 5000));
		Sprite win = (Sprite) field(room.manager.over, "winAnim");
		assertTrue(play(() -> win.visiable || room.resultPop != null, 15000));
		assertEquals(server.account(me()).coins > Store.NEW_COINS, win.visiable);
		assertTrue(play(() -> room.resultPop != null && shows("准备"), 10000));
		assertEquals(server.account(me()).coins, SelfInfo.instance().coin);
		assertEquals(server.account(me()).coins, self.coin);
		assertEquals("总注:0", ((TextSprite) field(room.manager.table, "total")).getText());
		// The pop counts down to an automatic ready; its Ready starts the next hand at once.
		assertTrue(play(() -> "5".equals(popText(R.id.result_pop_countdowntimer)), 4000));
		click("准备");
		assertTrue(play(() -> room.manager.deal.visiable, 8000));
	}

	@Test
	public void allInIsOnlyOpenHeadsUpAndEndsTheHand() throws Exception {
		server.room.bots = 2;
		room = enter(R.id.chuji);
		ActionsMgr bar = room.manager.actions;
		readyForFirstTurn();
		assertEquals(PaintButton.DISABLE, bar.atnAllin.state);
		// Giving up leaves the hand to the two opponents; the player's loss is the ante.
		int coins = server.account(me()).coins;
		tap(bar.atnGiveUp);
		// the socket's thread marks the cards given up, then shows the ready button
		Sprite ready = (Sprite) field(bar, "ready");
		assertTrue(play(() -> room.manager.seats.getSelf().cards.state == UserCards.STATE_GU && ready.visiable, 5000));
		assertTrue(play(() -> room.resultPop != null, 30000));
		assertEquals(coins, server.account(me()).coins);
		assertEquals(coins, SelfInfo.instance().coin);
		run.step();
		room.resultPop.dismiss();

		// At a new table with one opponent, all-in is open, stops the robot and settles the hand.
		server.room.bots = 1;
		tap((Sprite) field(bar, "change"));
		assertTrue(play(() -> room.manager.seats.users[3].visiable && !room.manager.seats.users[0].visiable, 8000));
		room.resultPop = null;
		readyForFirstTurn();
		assertEquals(PaintButton.NORMAL, bar.atnAllin.state);
		room.manager.table.robot.setAutoFollow();
		tap(bar.atnAllin);
		assertTrue(play(() -> room.manager.seats.getSelf().getIsAllin() && !room.manager.table.robot.isAuto(), 5000));
		assertTrue(play(() -> room.resultPop != null, 15000));
		assertEquals(server.account(me()).coins, SelfInfo.instance().coin);
	}

	@Test
	public void changesTable() throws Exception {
		room = enter(R.id.chuji);
		int[] first = server.room.tableUids(me());
		int opponent = room.manager.seats.users[3].uid;
		tap((Sprite) field(room.manager.actions, "change"));
		assertTrue(play(() -> room.manager.seats.users[3].uid != opponent && room.manager.seats.users[3].uid != 0, 8000));
		int[] second = server.room.tableUids(me());
		assertNotEquals(first[0], second[0]);
		assertTrue(room.manager.seats.getSelf().visiable);
	}

	@Test
	public void leavesFromTheMenu() throws Exception {
		room = enter(R.id.chuji);
		assertTrue(run.waitFor(() -> !server.account(me()).addr.isEmpty(), 3000));
		tap((Sprite) field(room.manager.table, "back"));
		run.step();
		click("返回大厅");
		assertTrue(run.waitFor(() -> run.top() instanceof ActMain, 5000));
		assertTrue(run.waitFor(() -> server.account(me()).addr.isEmpty(), 5000));
		assertNull(server.room.tableUids(me()));
	}

	@Test
	public void leavingDuringAHandWaitsOnTheExitPop() throws Exception {
		server.room.bots = 2;
		room = enter(R.id.chuji);
		readyForFirstTurn();
		int coins = server.account(me()).coins;
		room.onBackPressed();
		run.step();
		click("返回大厅");
		assertTrue(shows("正在退出房间"));
		assertTrue(run.waitFor(() -> run.top() instanceof ActMain, 8000));
		assertNull(server.room.tableUids(me()));
		assertEquals(coins, server.account(me()).coins);
		assertFalse(SelfInfo.instance().getInGameRoom());
	}

	@Test
	public void reconnectsAndRebuildsTheTable() throws Exception {
		server.room.bots = 2;
		server.room.wtimes = 30;
		room = enter(R.id.chuji);
		Self self = room.manager.seats.getSelf();
		// On the player's turn the others wait, so the table stays as it is while the line is down.
		readyForFirstTurn();
		tap(room.manager.actions.atnLook);
		assertTrue(play(() -> faceUp(self), 5000));
		int[] cards = self.cards.getSelfCards();
		String pot = ((TextSprite) field(room.manager.table, "total")).getText();

		server.room.drop(me());
		assertTrue(play(() -> room.manager.table.disconnect.visiable, 5000));
		// Only the answer to the look the rebuilt table asks for turns the cards up again.
		self.cards.setCardValue(-1, -1, -1);
		assertTrue(play(() -> !room.manager.table.disconnect.visiable && faceUp(self), 8000));
		assertArrayEquals(cards, self.cards.getSelfCards());
		assertEquals(pot, ((TextSprite) field(room.manager.table, "total")).getText());
		assertEquals(PaintButton.NORMAL, room.manager.actions.atnFollow.state);
		assertEquals(4, room.manager.seats.timer.getCurrSeatIndex());
		// The rebuilt turn is the player's: the robot, turned on, follows for him.
		int coins = server.account(me()).coins;
		tap(room.manager.table.robot);
		assertTrue(play(() -> server.account(me()).coins == coins - 2 * room.bpour, 5000));
	}

	@Test
	public void robotFollowsEachTurnUntilTurnedOff() throws Exception {
		server.room.bots = 1;
		room = enter(R.id.chuji);
		Robot robot = room.manager.table.robot;
		readyForFirstTurn();
		tap(robot);
		assertTrue(robot.isAuto());
		// Rounds 1 and 2 are followed with no hand on the bar (the ante and two stakes).
		assertTrue(play(() -> room.currTurn >= 3, 20000));
		assertTrue(robot.isAuto());
		assertEquals(3 * room.bpour, room.manager.seats.getSelf().outMoney);
		tap(robot);
		assertFalse(robot.isAuto());
		assertTrue(play(this::myTurn, 5000));
		assertFalse(play(() -> !myTurn(), 2000));
	}

	@Test
	public void timeOutPutsThePlayerOut() throws Exception {
		server.room.bots = 1;
		server.room.wtimes = 1;
		room = enter(R.id.chuji);
		tap((Sprite) field(room.manager.actions, "ready"));
		assertTrue(play(() -> shows("长时间未操作"), 15000));
		assertNull(server.room.tableUids(me()));
		click("确定");
		assertTrue(run.waitFor(() -> run.top() instanceof ActMain, 5000));
	}

	@Test
	public void exceptionExits() throws Exception {
		// The same account logging in elsewhere puts this room out (1551): back to the hall.
		room = enter(R.id.chuji);
		try (Socket other = new Socket("127.0.0.1", port())) {
			DataPacket dp = DataPacket.allocPacket();
			dp.writeBegin(1537, (byte) 1);
			dp.writeStringContent(new JSONObject().put("uid", me()).put("token", SelfInfo.instance().token).put("pg", 1).toString());
			dp.writeEnd();
			OutputStream out = other.getOutputStream();
			out.write(dp.getBuffer(), 0, dp.getLength());
			dp.Recycle();
			assertTrue(play(() -> run.top() instanceof ActMain, 8000));
		}
		assertFalse(SelfInfo.instance().getInGameRoom());

		// A refused login shows the server's message, then leaves.
		room = null;
		SelfInfo.instance().token = "stale";
		((ActMain) run.top()).findViewById(R.id.chuji).performClick();
		assertTrue(run.waitFor(() -> run.top() instanceof ActGameLand && shows("登录已失效"), 8000));
		room = (ActGameLand) run.top();
		click("确定");
		assertTrue(run.waitFor(() -> run.top() instanceof ActMain, 5000));
	}

	// ---- helpers ----

	/** The text of a TextView in a dialog or popup, by id; null when none shows. */
	private String popText(int id) {
		for (View w : run.windows()) {
			View v = w.findViewById(id);
			if (v instanceof TextView && v.isShown())
				return ((TextView) v).getText().toString();
		}
		return null;
	}


}
