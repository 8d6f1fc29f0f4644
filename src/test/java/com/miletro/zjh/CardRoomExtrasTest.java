/*
 * Robolectric tests of the card room's extra features, driving the client against the server
 * through CardRoomRun's helpers. Peer opens a raw socket as a second player at the table. Its
 * reader thread queues each frame's command number and body, and take, body, json, seen and has
 * consume or inspect that queue. Tests set coins, gems, gifts and props both on the server account
 * and on SelfInfo, because the client checks its own copy before it sends anything. Every peer and
 * the room socket are closed in tearDown.
 */
package com.miletro.zjh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.game.widget.Self;
import com.miletro.zjh.game.widget.TextSprite;
import com.miletro.zjh.game.widget.User;
import com.miletro.zjh.game.widget.table.Chest;
import com.miletro.zjh.pop.hall.FriendsPop;
import com.tortator.net.socket.coder.DataPacket;
import com.tortator.surface.scene.Sprite;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInRoom;
import standin.Store;

/** The card room's extras (chat, gifts, tools, private and match rooms, coins, friends, horn) against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class CardRoomExtrasTest extends CardRoomRun {
	/**
	 * Every peer a test opens is kept here, so tearDown closes it even when an assertion fails
	 * first.
	 */
	private final List<Peer> peers = new ArrayList<Peer>();

	@Before
	public void setUp() throws Exception {
		// server comes from CardRoomRun; the bot delay is set before any room is entered.
		server.room.botDelayMs = 200;
	}

	@After
	public void tearDown() throws Exception {
		// Closing each socket ends that peer's reader thread through an IOException.
		for (Peer p : peers)
			p.close();
		// room stays null in tests that never reach the table.
		if (room != null)
			room.socket.close();
	}

	@Test
	public void chatReachesTheTableAsBubbleGifAndHistory() throws Exception {
		room = enter(R.id.chuji);
		Peer peer = peer("小美", 1);
		// The chat button is a scene sprite, not a view, so it is tapped through the scene instead
		// of clicked.
		tap((Sprite) field(room.manager.table, "chat"));
		run.step();
		assertNotNull(run.view(R.id.chat_msg_edit));
		AdapterView<?> history = (AdapterView<?>) run.view(R.id.chat_msg_list);

		// Typed text goes to the others, shows as the player's bubble and in the history tab.
		((EditText) run.view(R.id.chat_msg_edit)).setText("大家好");
		run.view(R.id.chat_send_bt).performClick();
		// The peer receives a JSON array of type, text and the sender's 1-based seat. The player's
		// own bubble is slot 4 of the chat manager's list.
		assertEquals("[3,\"大家好\"," + mySeat() + "]", peer.json(1550));
		assertEquals("大家好", bubble(4));
		assertEquals(1, history.getAdapter().getCount());
		// Within 5 s nothing more is sent; an empty text is refused.
		((EditText) run.view(R.id.chat_msg_edit)).setText("再来");
		run.view(R.id.chat_send_bt).performClick();
		assertEquals(run.app.getString(R.string.sendtoo_frequently), toast());
		// has consumes frames, so waiting 500 ms and finding none proves the throttled message was
		// never sent.
		assertFalse(peer.has(1550, 500));
		// Zeroing the last send time by reflection lifts the throttle without waiting.
		setLastChat(0);
		((EditText) run.view(R.id.chat_msg_edit)).setText("");
		run.view(R.id.chat_send_bt).performClick();
		assertEquals(run.app.getString(R.string.msg_notnull), toast());

		// A set phrase goes by its index.
		((RadioButton) run.view(R.id.radio_comm)).setChecked(true);
		AdapterView<?> phrases = (AdapterView<?>) run.view(R.id.chat_list);
		// Position 1 goes out as the text "1" with type 2, and the bubble shows the local phrase
		// at that index.
		phrases.performItemClick(null, 1, 1);
		assertEquals("[2,\"1\"," + mySeat() + "]", peer.json(1550));
		String[] common = run.app.getResources().getStringArray(R.array.common_language);
		assertEquals(common[1], bubble(4));

		// VIP gifs are for VIPs only; a normal gif is shown here and sent as 1000 + its place.
		setLastChat(0);
		// The chat pop is shown again before the VIP tab is used.
		room.manager.table.getChatPop().showAtLocation(0, 0, 0);
		((RadioButton) run.view(R.id.radio_vip)).setChecked(true);
		((AdapterView<?>) run.view(R.id.chat_grid)).performItemClick(null, 0, 0);
		assertEquals(run.app.getString(R.string.sorry_vipentitled), toast());
		// A refused VIP gif sends nothing, so again no frame arrives within 500 ms.
		assertFalse(peer.has(1550, 500));
		((RadioButton) run.view(R.id.radio_gif)).setChecked(true);
		((AdapterView<?>) run.view(R.id.chat_grid)).performItemClick(null, 2, 2);
		// Grid position 2 goes out as "1002", and one gif sprite is added on the player's side.
		assertEquals("[1,\"1002\"," + mySeat() + "]", peer.json(1550));
		assertEquals(1, ((List<?>) field(room.manager.gifs, "sprites")).size());

		// What the other player sends: a text bubble with a history line, a phrase, a gif.
		int slot = room.manager.seats.getUserByUId(peer.uid).uIndex;
		// The peer sends only type and text, two elements where the player's own message had
		// three.
		peer.sendJson(1550, "[3,\"你好呀\"]");
		assertTrue(play(() -> "你好呀".equals(bubble(slot)), 5000));
		// History went from 1 to 2, so the phrase and gif the player sent earlier added no history
		// line.
		assertEquals(2, history.getAdapter().getCount());
		peer.sendJson(1550, "[2,\"0\"]");
		assertTrue(play(() -> common[0].equals(bubble(slot)), 5000));
		peer.sendJson(1550, "[1,\"2003\"]");
		assertTrue(play(() -> {
			try {
				for (Object g : (List<?>) field(room.manager.gifs, "sprites"))
					if (((Sprite) g).getAsset().equals("gif/gif_baobei_4.png"))
						return true;
			} catch (ConcurrentModificationException e) {
				// the room's socket thread adds the gif while the list is read: read it again
			}
			// Returning false after a ConcurrentModificationException lets the list be checked
			// again on the next try.
			return false;
		}, 5000));
	}

	@Test
	public void giftToASeatedPlayerIsPaidAndFlies() throws Exception {
		room = enter(R.id.chuji);
		Peer peer = peer("小美", 1);
		User target = room.manager.seats.getUserByUId(peer.uid);
		// Too few coins for a flower: refused before anything is asked.
		SelfInfo.instance().coin = 100;
		// With 100 coins on the client the gift is refused locally; the server balance below still
		// equals a new account's.
		openGiftPop(target);
		((AdapterView<?>) run.view(R.id.gifts)).performItemClick(null, 0, 0);
		assertEquals(run.app.getString(R.string.givegifts_nomoney), toast());
		assertEquals(Store.NEW_COINS, server.account(me()).coins);

		SelfInfo.instance().coin = Store.NEW_COINS;
		openGiftPop(target);
		((AdapterView<?>) run.view(R.id.gifts)).performItemClick(null, 0, 0);
		// seen checks without taking the frame, so body can read the same frame afterwards.
		assertTrue(play(() -> peer.seen(1574), 5000));
		byte[] gift = peer.body(1574);
		assertEquals(1, gift[0]);
		assertEquals(mySeat(), gift[1]);
		// The gift frame's body is gift id, sender seat, receiver seat. Grid position 0 is gift 1,
		// charged at GIFT_PRICE[1].
		assertEquals(peer.seat, gift[2]);
		assertEquals(Store.NEW_COINS - Store.GIFT_PRICE[1], server.account(me()).coins);
		assertEquals(1, server.account(peer.uid).gifts.optInt("1"));
		assertTrue(play(() -> room.manager.gifts.getChildren().size() > 0, 5000));
		// The gift also adds one line to the chat pop's message list.
		assertTrue(play(() -> ((List<?>) field(room.manager.table.getChatPop(), "mDataArrays")).size() == 1, 5000));
		// The player's seat shows the balance after the server's deduction.
		assertEquals(Store.NEW_COINS - Store.GIFT_PRICE[1], room.manager.seats.getSelf().coin);
	}

	@Test
	public void toolsChangeACardStopComparesDoubleAndKick() throws Exception {
		ActMain hall = hall();
		Store.Account me = server.account(me());
		// The server's threads use the same store, so changes are made under its lock. SelfInfo is
		// set to match because the client reads its own counts.
		synchronized (server.store) {
			me.vip = 1;
			for (String t : new String[] { "1", "2", "3", "5" })
				me.props.put(t, 1);
		}
		for (int t : new int[] { 1, 2, 3, 5 })
			SelfInfo.instance().addToolNum(t, 1);
		hall.findViewById(R.id.qianwang).performClick();
		room = inRoom();
		assertEquals(11, ActGameLand.roomType);
		// numbers[0] is the first tool counter on the table; it shows "1" here and "0" once every
		// card has been spent.
		assertEquals("1", ((TextSprite) ((Sprite[]) field(room.manager.table.tools, "numbers"))[0]).getText());

		// Kicking needs a higher VIP than the target's and a kick card; the kicked opponent leaves.
		User bot = room.manager.seats.users[3];
		int botUid = bot.uid;
		Self self = room.manager.seats.getSelf();
		self.vip = 0;
		// With vip 0 the kick is refused for grade even though a kick card is held.
		kick(bot);
		assertEquals(run.app.getString(R.string.vip_nograde), toast());
		self.vip = 1;
		kick(bot);
		assertTrue(play(() -> shows("踢出了房间"), 5000));
		// The card is spent on both sides, and the bot's uid no longer appears among the table's
		// seats.
		assertEquals(0, SelfInfo.instance().getToolNum(2));
		assertEquals(0, me.props.optInt("2"));
		for (int uid : server.room.tableUids(me()))
			assertNotEquals(botUid, uid);
		click("确定");
		User other = room.manager.seats.getUserByUId(server.room.tableUids(me())[0]);
		// Now with vip 1 but no kick card left, the refusal names the missing tool.
		kick(other);
		assertEquals(run.app.getString(R.string.tool_no), toast());

		// On the player's turn: changing a card needs the cards looked at first.
		readyForFirstTurn();
		tap(room.manager.table.tool_change);
		assertEquals(run.app.getString(R.string.qw_look_pook), toast());
		tap(room.manager.actions.atnLook);
		assertTrue(play(() -> faceUp(self), 5000));
		// Cloned so the check below compares against the values from before the change, whether or
		// not the array is updated in place.
		int[] before = self.cards.getSelfCards().clone();
		tap(room.manager.table.tool_change);
		run.step();
		run.view(R.id.card_1).performClick();
		assertTrue(play(() -> self.cards.getSelfCards()[0] != before[0], 5000));
		// Choosing card_1 replaces only the first card; the second stays the same.
		assertEquals(before[1], self.cards.getSelfCards()[1]);
		assertEquals(0, me.props.optInt("1"));
		// the socket's thread counts the tool off just after it sets the new card
		assertTrue(play(() -> SelfInfo.instance().getToolNum(1) == 0, 5000));

		// No-compare and double: each spends its card; the no-compare ends when the turn comes round.
		tap(room.manager.table.tool_jinbi);
		assertTrue(play(() -> self.toolInfo.useCMPNO, 5000));
		tap(room.manager.table.tool_fanbei);
		assertTrue(play(() -> self.toolInfo.usedCMP6, 5000));
		assertEquals(0, me.props.optInt("3"));
		assertEquals(0, me.props.optInt("5"));
		assertEquals("0", ((TextSprite) ((Sprite[]) field(room.manager.table.tools, "numbers"))[0]).getText());
		// Following ends the turn; the 15-second wait below covers the other seats acting before
		// the turn comes back.
		tap(room.manager.actions.atnFollow);
		assertTrue(play(() -> !myTurn(), 5000));
		assertTrue(play(this::myTurn, 15000));
		assertTrue(play(() -> !self.toolInfo.useCMPNO, 3000));
	}

	@Test
	public void aKickedPlayerLeavesTheRoom() throws Exception {
		ActMain hall = hall();
		hall.findViewById(R.id.qianwang).performClick();
		room = inRoom();
		// A second account with a higher VIP and a kick card. It joins with type 11, the same
		// number the room reports as its type.
		Store.Account other = server.store.create(null, "pw", false, "大哥");
		synchronized (server.store) {
			other.vip = 2;
			other.props.put("2", 1);
		}
		Peer peer = peer(other, 11);
		// The body is a single byte: the player's 1-based seat, the kick target.
		peer.send(1548, mySeat());
		assertEquals(0, peer.body(50700)[0]);
		// The notice names the kicker in brackets; confirming it takes the client back to the
		// hall.
		assertTrue(play(() -> shows("[大哥]"), 5000));
		click("确定");
		assertTrue(run.waitFor(() -> run.top() instanceof ActMain, 5000));
		// tableUids returns null once the player has no seat.
		assertNull(server.room.tableUids(me()));
		assertEquals(0, other.props.optInt("2"));
	}

	@Test
	public void privateRoomIsCreatedListedEnteredWithItsPasswordAndDissolved() throws Exception {
		// A short room hour lets the private room run out during the test.
		server.room.hourMs = 12000;
		ActMain hall = hall();
		synchronized (server.store) {
			server.account(me()).gems = 5;
		}
		SelfInfo.instance().zuan = 5;
		hall.findViewById(R.id.siren).performClick();
		run.step();
		run.view(R.id.prifield_creroom).performClick();
		run.step();
		((EditText) run.view(R.id.priroom_pwd)).setText("123456");
		run.view(R.id.prifield_zuanpay).performClick();
		assertTrue(run.waitFor(() -> shows(run.app.getString(R.string.priroom_createroom_success)), 5000));
		// Creating the room with gems costs one: 5 becomes 4.
		assertEquals(4, server.account(me()).gems);
		click("确定");
		run.view(R.id.prifield_refreshroom).performClick();
		AdapterView<?> grid = (AdapterView<?>) run.view(R.id.priroom_grid);
		assertTrue(run.waitFor(() -> grid.getAdapter().getCount() == 1, 5000));

		// The entry amount is checked against the player's coins, the password on the client.
		grid.getAdapter().getView(0, null, grid).performClick();
		// A new account's coins are too few for the entry amount, so entry is refused before any
		// password is asked.
		assertTrue(run.waitFor(() -> shows(run.app.getString(R.string.priroom_sorry_noin)), 3000));
		click("确定");
		synchronized (server.store) {
			server.account(me()).coins = 20000;
		}
		// Raised both on the server and on the client copy, which the client checks before asking.
		SelfInfo.instance().coin = 20000;
		grid.getAdapter().getView(0, null, grid).performClick();
		run.step();
		((EditText) run.view(R.id.intputpwd_edit)).setText("654321");
		run.view(R.id.sure_pwd).performClick();
		assertTrue(run.waitFor(() -> shows(run.app.getString(R.string.password_mistake)), 3000));
		click("确定");
		grid.getAdapter().getView(0, null, grid).performClick();
		run.step();
		((EditText) run.view(R.id.intputpwd_edit)).setText("123456");
		run.view(R.id.sure_pwd).performClick();
		room = inRoom();
		assertEquals(31, ActGameLand.roomType);
		// suprTime must be positive and at most 12, which matches the shortened hour.
		assertTrue(room.suprTime > 0 && room.suprTime <= 12);
		assertTrue(play(() -> ((TextSprite) field(room.manager.table, "ptime")).getText().startsWith("00:00:"), 3000));

		// When its time is up the room is dissolved and the player is back in the hall.
		assertTrue(play(() -> run.top() instanceof ActMain, 20000));
		// After dissolution the player holds no seat on the server.
		assertNull(server.room.tableUids(me()));
	}

	@Test
	public void privateRoomOwnerCollectsTheRent() throws Exception {
		ActMain hall = hall();
		synchronized (server.store) {
			// Rent is set only on the server; the label below must show it once the private field
			// screen loads.
			server.account(me()).rent = 300;
		}
		hall.findViewById(R.id.siren).performClick();
		assertTrue(run.waitFor(() -> "300".equals(((TextView) run.view(R.id.prifield_rent)).getText().toString()), 5000));
		run.view(R.id.prifield_myrent).performClick();
		// Collecting moves the rent into coins, giving NEW_COINS + 300 and leaving the rent at 0.
		assertTrue(run.waitFor(() -> server.account(me()).coins == Store.NEW_COINS + 300, 5000));
		assertEquals(0, server.account(me()).rent);
		assertTrue(run.waitFor(() -> SelfInfo.instance().coin == Store.NEW_COINS + 300, 5000));
		click("确定");
		// Nothing more to collect.
		run.view(R.id.prifield_myrent).performClick();
		// The no-rent notice is asserted straight away, without any waiting.
		assertTrue(shows(run.app.getString(R.string.priroom_norent)));
	}

	@Test
	public void coinsFromTheQuickStorePawnAndChestUpdateTheSeat() throws Exception {
		room = enter(R.id.chuji);
		Self self = room.manager.seats.getSelf();
		Store.Account me = server.account(me());
		synchronized (server.store) {
			// Gems and rings are set under the store lock, and the client's counts are set to
			// match below.
			me.gems = 50;
			me.gifts.put("4", 2);
		}
		SelfInfo.instance().zuan = 50;
		SelfInfo.instance().gifts.put("4", 2);

		// Quick store: coins for gems over HTTP; the seat shows the new balance (1568).
		tap((Sprite) field(room.manager.table, "shop"));
		run.step();
		AdapterView<?> gemGrid = (AdapterView<?>) run.view(R.id.quick_gem_grid);
		gemGrid.getAdapter().getView(0, null, gemGrid).findViewById(R.id.goods_item).performClick();
		// One quick-store item costs 10 gems for 100000 coins: gems go from 50 to 40 and coins to
		// NEW_COINS + 100000.
		assertTrue(play(() -> self.coin == Store.NEW_COINS + 100000, 5000));
		assertEquals(40, me.gems);
		click("确定");
		// Coins for money go to the recharge screen.
		((RadioButton) run.view(R.id.buy_coin)).setChecked(true);
		AdapterView<?> coinGrid = (AdapterView<?>) run.view(R.id.quick_coin_grid);
		coinGrid.getAdapter().getView(0, null, coinGrid).findViewById(R.id.goods_item).performClick();
		run.step();
		assertNotNull(run.view(R.id.payment_grid));
		// The money grid only opens the recharge screen; the server balance is unchanged.
		assertEquals(Store.NEW_COINS + 100000, me.coins);

		// Pawn: two rings for coins.
		tap(room.manager.table.diandangBtn);
		run.step();
		run.view(R.id.shop_jiezhi_diandang).performClick();
		// With nothing selected yet, the pawn button only shows a toast.
		assertEquals(run.app.getString(R.string.pawn_select_nums), toast());
		run.view(R.id.shop_jiezhi_add).performClick();
		run.view(R.id.shop_jiezhi_add).performClick();
		run.view(R.id.shop_jiezhi_add).performClick();
		// Three presses stop at "2", the number of rings held.
		assertEquals("2", ((TextView) run.view(R.id.shop_jiezhi_diandangnum)).getText().toString());
		run.view(R.id.shop_jiezhi_diandang).performClick();
		// Each ring pays 80 percent of its gift price in integer arithmetic; at a price of 1000,
		// two rings would add 1600.
		int pawned = Store.NEW_COINS + 100000 + 2 * Store.GIFT_PRICE[4] * 8 / 10;
		assertTrue(play(() -> self.coin == pawned, 5000));
		assertEquals(0, me.gifts.optInt("4"));
		assertEquals("0", ((TextView) run.view(R.id.shop_jiezhi_number)).getText().toString());

		// The online chest opens after its wait (5 minutes).
		Chest chest = (Chest) field(room.manager.table, "chest");
		tap(chest);
		run.step();
		// Before its wait is over, tapping the chest shows the waiting text as a toast.
		assertTrue(toast().startsWith(run.app.getString(R.string.room_treasurechests)));
		// Drawing one frame with a step of 301 pushes the chest's timer past its wait without real
		// time passing.
		chest.drawFrame(canvas, 301);
		tap(chest);
		// The reward is 5 * 100 = 500 coins on top of the pawned balance, and the chest cannot be
		// opened again.
		assertTrue(play(() -> self.coin == pawned + 5 * 100, 5000));
		assertFalse(chest.canReward());
	}

	@Test
	public void friendRequestsBetweenSeats() throws Exception {
		room = enter(R.id.chuji);
		Peer peer = peer("小美", 1);
		User other = room.manager.seats.getUserByUId(peer.uid);
		// The player asks; the other accepts: both are friends through the hall.
		room.showUserPop(other);
		run.step();
		// The add-friend button is on the other player's profile pop.
		run.view(R.id.friends_add).performClick();
		// The request goes once the flying icon arrives.
		assertTrue(play(() -> peer.seen(1593), 8000));
		JSONObject req = new JSONObject(peer.json(1593));
		// The request carries the sender's uid, which is the player's.
		assertEquals(me(), req.getInt("uid"));
		// The peer answers with status 1 for the player's uid; the server then records the
		// friendship in both directions.
		peer.sendJson(1600, new JSONObject().put("status", 1).put("uid", me()).toString());
		assertTrue(play(() -> shows("[小美]" + run.app.getString(R.string.agree_addfriend)), 8000));
		assertTrue(run.waitFor(() -> server.account(me()).friends.contains(peer.uid), 5000));
		assertTrue(server.account(peer.uid).friends.contains(me()));
		click("确定");

		// The other asks; the player refuses.
		peer.sendJson(1593, new JSONObject().put("uid", me()).put("name", "小美").toString());
		// The peer's own request arrives with its name and shows as a dialog.
		assertTrue(play(() -> shows("[小美]" + run.app.getString(R.string.request_addfriend)), 5000));
		click(run.app.getString(R.string.reject));
		JSONObject answer = new JSONObject(peer.json(1600));
		// The rejection reaches the peer as status 0, addressed with the player's uid.
		assertEquals(0, answer.getInt("status"));
		assertEquals(me(), answer.getInt("uid"));

		// A stand-in opponent refuses.
		room.showUserPop(room.manager.seats.getUserByUId(server.room.tableUids(me())[0]));
		run.step();
		run.view(R.id.friends_add).performClick();
		// A table opponent that is not a peer answers with a refusal.
		assertTrue(play(() -> shows(run.app.getString(R.string.refuse_addfriend)), 8000));
	}

	@Test
	public void aReportFromAnotherSeatsProfileReachesTheServer() throws Exception {
		room = enter(R.id.chuji);
		User other = room.manager.seats.getUserByUId(peer("小美", 1).uid);
		// Tapping the seat's icon sprite opens the profile, where the report button appears.
		tap((Sprite) field(other, "iconSprite"));
		assertTrue(play(() -> run.view(R.id.user_report) != null && run.view(R.id.user_report).isShown(), 5000));
		press(R.id.user_report);
		// The reason box "other" needs a text.
		press(R.id.informant_sure);
		assertEquals("请输入举报内容", ShadowToast.getTextOfLatestToast());
		((EditText) run.view(R.id.other_text)).setText("辱骂他人");
		press(R.id.informant_sure);
		assertTrue(play(() -> shows(run.app.getString(R.string.report_succ)), 5000));
		// The server records the complaint against the other uid, with cmpid "4".
		assertEquals(other.uid, server.store.complaints.get(0).optInt("cpuid"));
		assertEquals("4", server.store.complaints.get(0).optString("cmpid"));
	}

	@Test
	public void followsAFriendIntoHisRoom() throws Exception {
		ActMain hall = hall();
		Peer friend = peer("阿强", 1);
		synchronized (server.store) {
			// The friendship is set in both directions so each side's list shows the other.
			server.account(me()).friends.add(friend.uid);
			server.account(friend.uid).friends.add(me());
		}
		// The friend's own hall tells where he plays.
		HallTest.OtherClient friendHall = new HallTest.OtherClient(server.account(friend.uid));
		// The server must count the friend's hall connection as online before the address is sent
		// over it.
		assertTrue(run.waitFor(() -> server.hallOnline(friend.uid), 5000));
		// The friend reports the room server's address over the hall connection, and the server
		// stores it on his account.
		friendHall.send(1550, new JSONObject().put("addr", server.room.addr).put("pg", 1).toString());
		assertTrue(run.waitFor(() -> server.room.addr.equals(server.account(friend.uid).addr), 5000));
		hall.findViewById(R.id.main_friend).performClick();
		AdapterView<?> list = (AdapterView<?>) run.view(R.id.friend_list);
		// The friend list loads asynchronously, so the row is looked up by uid until it appears.
		assertTrue(run.waitFor(() -> row(list, friend.uid) != null, 5000));
		row(list, friend.uid).findViewById(R.id.join_room).performClick();
		room = inRoom();
		int[] uids = server.room.tableUids(me());
		// Any of the five seats may hold the friend.
		assertTrue(uids[0] == friend.uid || uids[1] == friend.uid || uids[2] == friend.uid || uids[3] == friend.uid
				|| uids[4] == friend.uid);
		assertNotNull(room.manager.seats.getUserByUId(friend.uid));
		// The friend's hall connection is not in peers, so it is closed here.
		friendHall.close();
	}

	@Test
	public void matchRoomChargesTheFeeStakesEachHandAndEndsWithTheResult() throws Exception {
		// One bot leaves two of the five seats taken; matchHands limits the match to one hand.
		server.room.bots = 1;
		server.room.matchHands = 1;
		ActMain hall = hall();
		gameMenu(hall, R.id.bisaichang);
		// The first press only shows a hint, and the balance is raised before the second press.
		assertTrue(shows(run.app.getString(R.string.bs_hint1)));
		click("确定");
		synchronized (server.store) {
			server.account(me()).coins = 400000;
		}
		SelfInfo.instance().coin = 400000;
		hall.findViewById(R.id.bisaichang).performClick();
		room = inRoom();
		assertEquals(41, ActGameLand.roomType);
		// Two of five seats taken: three to wait for.
		Sprite wait = (Sprite) field(room.manager.table, "match_tip");
		assertTrue(wait.visiable);
		assertEquals("3", ((TextSprite) wait).getText());

		// The first hand: fee and the system's stake; giving up leaves the match to the opponent.
		readyForFirstTurn();
		assertFalse(wait.visiable);
		assertTrue(room.matchStart);
		// From 400000 the server takes MATCH_FEE plus room.bpour. The pot text is MATCH_STAKE plus
		// 2 * bpour, matching the two seated players.
		assertEquals(400000 - StandInRoom.MATCH_FEE - room.bpour, server.account(me()).coins);
		assertEquals("总注:" + (StandInRoom.MATCH_STAKE + 2 * room.bpour), ((TextSprite) field(room.manager.table, "total")).getText());
		tap(room.manager.actions.atnGiveUp);
		assertTrue(play(() -> shows(run.app.getString(R.string.match_lose_1)), 15000));
		// Giving up ends the match flag before the result dialog is confirmed.
		assertFalse(room.matchStart);
		click("确定");
		assertTrue(play(() -> run.top() instanceof ActMain, 10000));
	}

	@Test
	public void theGrandPrixRefusesFewVouchers() throws Exception {
		gameMenu(hall(), R.id.dajiangsai); // a new player holds no vouchers
		assertTrue(shows(run.app.getString(R.string.bs_hint2)));
		// The hint appears, and the client never opens the game screen.
		assertFalse(run.top() instanceof ActGameLand);
	}

	@Test
	public void hornOpensTheBroadcastAndAPushedOneShowsOnTheTable() throws Exception {
		room = enter(R.id.chuji);
		synchronized (server.store) {
			// Tool 4 is given on both the server and the client copy; the broadcast spends it.
			server.account(me()).props.put("4", 1);
		}
		SelfInfo.instance().addToolNum(4, 1);
		tap((Sprite) field(room.manager.table, "horn1"));
		run.step();
		((EditText) run.view(R.id.broad_edit)).setText("今晚一起打牌");
		run.view(R.id.send_bt).performClick();
		Object text = field(room.manager.table, "broadCastText");
		// The table's broadcast text sprite and its own text field are both read by reflection.
		assertTrue(play(() -> String.valueOf(field(text, "text")).contains("今晚一起打牌"), 5000));
		assertTrue(((Sprite) text).visiable);
		assertEquals(0, server.account(me()).props.optInt("4"));
	}

	// ---- helpers ----

	/** A second player on a raw socket at the player's table (following the player in). */
	private Peer peer(String name, int type) throws Exception {
		// Each peer is a new account with a fixed password.
		return peer(server.store.create(null, "pw", false, name), type);
	}

	private Peer peer(Store.Account a, int type) throws Exception {
		// A fresh token is made before connecting, because the join message sends it.
		server.store.newToken(a);
		Peer p = new Peer(a, port(), type, me());
		// Added to the list before the wait, so tearDown closes it even if the seat never shows.
		// With no room the wait ends at once.
		peers.add(p);
		// userEnter sets the uid on the socket's thread before it shows the seat
		assertTrue(play(() -> room == null || room.manager.seats.getUserByUId(a.uid) != null
				&& room.manager.seats.getUserByUId(a.uid).visiable, 5000));
		return p;
	}

	/** The room socket's frames as a plain client sees them. */
	static class Peer implements Closeable {
		final int uid;
		int seat;
		private final Socket socket;
		/**
		 * Pairs of command and body in arrival order, guarded by the list's own monitor. The
		 * reader adds and notifies, and take waits on it.
		 */
		private final List<Object[]> frames = new ArrayList<Object[]>();

		Peer(Store.Account a, int port, int type, int follow) throws Exception {
			uid = a.uid;
			socket = new Socket("127.0.0.1", port);
			// The reader starts before the join message, so the reply cannot be missed.
			Thread reader = new Thread(this::read);
			reader.setDaemon(true);
			reader.start();
			sendJson(1537, new JSONObject().put("uid", a.uid).put("token", a.token).put("name", a.name).put("pg", type)
					.put("fuid", follow).toString());
			// Reads the join reply's "seat" field; json blocks for up to 5 seconds.
			seat = new JSONObject(json(50689)).getInt("seat");
		}

		private void read() {
			try {
				DataInputStream in = new DataInputStream(socket.getInputStream());
				while (true) {
					byte[] frame = new byte[1024];
					// The header is five bytes, and bytes 3 and 4 hold the body length big-endian;
					// for example, 0x00 0x12 gives 18.
					in.readFully(frame, 0, 5);
					int len = ((frame[3] & 0xFF) << 8) | (frame[4] & 0xFF);
					in.readFully(frame, 5, len);
					DataPacket dp = DataPacket.allocPacket();
					System.arraycopy(frame, 0, dp.getBuffer(), 0, 5 + len);
					dp.setReadLength(5 + len);
					dp.readBegin();
					byte[] body = new byte[len];
					System.arraycopy(dp.getBuffer(), 5, body, 0, len);
					dp.Recycle();
					// Byte 1 is the command's low byte and byte 2 picks the high one. 0x0E with 1
					// gives 0x060E = 1550; any other value gives 0xC6xx, such as 50689.
					int cmd = frame[2] == 1 ? 0x0600 | (frame[1] & 0xFF) : 0xC600 | (frame[1] & 0xFF);
					synchronized (frames) {
						frames.add(new Object[] { cmd, body });
						frames.notifyAll();
					}
				}
			} catch (IOException e) {
				// closed
			}
		}

		/** The next frame of cmd (waiting up to ms), taken off the list; null when none came. */
		byte[] take(int cmd, long ms) throws InterruptedException {
			long end = System.currentTimeMillis() + ms;
			synchronized (frames) {
				while (true) {
					// The first matching frame is removed and returned at once, so the loop never
					// goes on after a removal.
					for (Object[] f : frames)
						if ((int) f[0] == cmd) {
							frames.remove(f);
							return (byte[]) f[1];
						}
					long left = end - System.currentTimeMillis();
					if (left <= 0)
						return null;
					// wait can return early; the loop then rescans the list and recomputes the
					// time left.
					frames.wait(left);
				}
			}
		}

		byte[] body(int cmd) throws InterruptedException {
			byte[] b = take(cmd, 5000);
			assertNotNull("no frame " + cmd, b);
			return b;
		}

		String json(int cmd) throws InterruptedException {
			byte[] b = body(cmd);
			int n = 0;
			// The body is read up to its first zero byte, so any terminator is left out of the
			// string.
			while (n < b.length && b[n] != 0)
				n++;
			return new String(b, 0, n, StandardCharsets.UTF_8);
		}

		/** A frame of cmd has come and not been taken. */
		boolean seen(int cmd) {
			synchronized (frames) {
				for (Object[] f : frames)
					if ((int) f[0] == cmd)
						return true;
				return false;
			}
		}

		boolean has(int cmd, long ms) throws InterruptedException {
			// Unlike seen, this takes the frame off the list.
			return take(cmd, ms) != null;
		}

		void send(int cmd, byte... body) throws IOException {
			DataPacket dp = DataPacket.allocPacket();
			dp.writeBegin(cmd, (byte) 1);
			for (byte x : body)
				dp.writeByte(x);
			dp.writeEnd();
			OutputStream out = socket.getOutputStream();
			out.write(dp.getBuffer(), 0, dp.getLength());
			out.flush();
			// Recycled only after the write, because the stream reads the packet's buffer.
			dp.Recycle();
		}

		void sendJson(int cmd, String json) throws IOException {
			DataPacket dp = DataPacket.allocPacket();
			dp.writeBegin(cmd, (byte) 1);
			dp.writeStringContent(json);
			dp.writeEnd();
			OutputStream out = socket.getOutputStream();
			out.write(dp.getBuffer(), 0, dp.getLength());
			out.flush();
			dp.Recycle();
		}

		@Override
		public void close() throws IOException {
			socket.close();
		}
	}

	private byte mySeat() {
		// Self.seat counts from zero, while messages carry it plus one; seat 0 is sent as byte 1.
		return (byte) (room.manager.seats.getSelf().seat + 1);
	}

	private String bubble(int slot) {
		// chats is indexed by screen slot; the player's own slot is 4.
		return ((TextSprite) ((List<?>) field(room.manager.chatMgr, "chats")).get(slot)).getText();
	}

	private void setLastChat(long t) throws Exception {
		// Reflection on the chat pop's lastChatTime; 0 places the last send far enough in the
		// past.
		Field f = room.manager.table.getChatPop().getClass().getDeclaredField("lastChatTime");
		f.setAccessible(true);
		f.setLong(room.manager.table.getChatPop(), t);
	}

	private void openGiftPop(User target) throws Exception {
		room.showUserPop(target);
		run.step();
		run.view(R.id.gift_send).performClick();
		run.step();
	}

	/** A click on a view that is shown. */
	private void press(int id) {
		// Checking visibility first makes a hidden button fail the test instead of being clicked
		// silently.
		assertTrue("view " + id + " shown", run.view(id).isShown());
		run.view(id).performClick();
		run.step();
	}

	/** The hall's game menu, then one of its buttons once shown. */
	private void gameMenu(ActMain hall, int button) {
		hall.findViewById(R.id.main_game).performClick();
		// The menu's buttons show only after the menu opens, so the test waits for them.
		assertTrue(run.waitFor(() -> hall.findViewById(button).isShown(), 5000));
		hall.findViewById(button).performClick();
		run.step();
	}

	private void kick(User target) throws Exception {
		room.showUserPop(target);
		run.step();
		run.view(R.id.kick_user).performClick();
		run.step();
	}

	private static View row(AdapterView<?> list, int uid) {
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
			if (((FriendsPop.FriendEntity) list.getAdapter().getItem(i)).uid == uid)
				return list.getAdapter().getView(i, null, (ViewGroup) list);
		return null;
	}

	/** The text of the latest toast (ToastUtil shows its own view, Toast.makeText a text). */
	private static String toast() {
		View v = ShadowToast.getLatestToast().getView();
		return v == null ? ShadowToast.getTextOfLatestToast() : ((TextView) v.findViewById(R.id.message)).getText().toString();
	}
}
