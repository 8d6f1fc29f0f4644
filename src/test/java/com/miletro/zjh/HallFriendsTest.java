/*
 * Drives the friends pop and chat against the server, using OtherClient as a second logged-in
 * player; client.send with code 1547 delivers a chat line to this player. row() binds a list row
 * the way the adapter does, so its texts and counters can be checked and the row can be clicked.
 * The tests check every side of each action: the hall's badge and row counts, the local ChatMsgDB
 * and FriendRecode caches, and both accounts in the server's store.
 */
package com.miletro.zjh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.miletro.zjh.chatMsg.ChatActivity;
import com.miletro.zjh.chatMsg.db.ChatMsgDB;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.recode.EmyRecode;
import com.miletro.zjh.recode.FriendRecode;
import com.tortator.GameApp;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.Store;

/** Friends (FriendsPop): adding with a gift, the list, chat with a friend, unread counts, deleting. */
public class HallFriendsTest extends HallTest {

	private ListView friends() {
		return (ListView) run.view(R.id.friend_list);
	}

	/** The friend list's row for uid, bound as the list shows it. */
	private android.view.View row(int uid) {
		ListView l = friends();
		// The loop stops early when the list or its adapter is missing, and returns null so
		// waitFor can try again.
		for (int i = 0; l != null && l.getAdapter() != null && i < l.getAdapter().getCount(); i++)
			if (((com.miletro.zjh.pop.hall.FriendsPop.FriendEntity) l.getAdapter().getItem(i)).uid == uid)
				return l.getAdapter().getView(i, null, l);
		return null;
	}

	@Test
	public void addAFriendChatAndDelete() throws Exception {
		Store.Account friend = other("小美", 5000);
		OtherClient client = new OtherClient(friend);
		try {
			assertTrue(run.waitFor(() -> server.hallOnline(friend.uid), WAIT));
			// Coins won before: the gift of three flowers costs 9000.
			me.coins = SelfInfo.instance().coin = 50000;
			int coins = SelfInfo.instance().coin;
			click(R.id.main_friend);
			click(R.id.add_fri);
			type(R.id.uid_edit, String.valueOf(friend.uid));
			click(R.id.friend_sure);
			assertTrue(run.waitFor(() -> shows(run.app.getString(R.string.friend_add_success)), WAIT));
			assertEquals(coins - 9000, SelfInfo.instance().coin);
			assertEquals(coins - 9000, me.coins);
			// The gift lands on the friend as three of item 1, the same item that costs 3000 each
			// from a profile's gift grid.
			assertEquals(3, friend.gifts.optInt("1"));
			assertTrue(run.waitFor(() -> client.got("加您为好友"), WAIT));
			assertTrue(run.waitFor(() -> row(friend.uid) != null && holds(row(friend.uid), "小美"), WAIT));
			assertEquals("小美", FriendRecode.Get(friend.uid).optString("name"));

			// The friend writes: the message is kept, counted in the hall and on the friend's row.
			client.send(1547, new JSONObject().put("uid", me.uid).put("msg", "你好呀").put("type", 2).toString());
			TextView badge = (TextView) hall.findViewById(R.id.msg_read);
			// One unread line from the friend shows as 1 both on the hall badge and on that
			// friend's row.
			assertTrue(run.waitFor(() -> "1".equals(badge.getText().toString()), WAIT));
			assertEquals("1", ((TextView) row(friend.uid).findViewById(R.id.friends_msg_num)).getText().toString());

			row(friend.uid).performClick();
			assertTrue(run.waitFor(() -> run.top() instanceof ChatActivity, WAIT));
			assertTrue(shows("你好呀"));
			// Opening the chat marks this friend's lines as read in ChatMsgDB.
			assertEquals(0, GameApp.instance().chatMsgDB.getNotReadCount(0, friend.uid));
			type(R.id.chat_msg_edit, "收到");
			click(R.id.chat_send_bt);
			assertTrue(run.waitFor(() -> client.got("\"msg\":\"收到\""), WAIT));
			assertTrue(shows("收到"));
			// After sending, the edit field is cleared and the line appears in the open chat.
			assertEquals("", ((TextView) run.view(R.id.chat_msg_edit)).getText().toString());
			// A line while the chat is open shows at once.
			client.send(1547, new JSONObject().put("uid", me.uid).put("msg", "晚上一起玩").toString());
			assertTrue(run.waitFor(() -> shows("晚上一起玩"), WAIT));
			click(R.id.back);
			assertTrue(run.waitFor(() -> run.top() == hall, WAIT));
			// With nothing unread, the badge shows an empty string, not 0.
			assertEquals("", badge.getText().toString());

			// Holding the row offers to delete the friend.
			row(friend.uid).performLongClick();
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			assertTrue(run.waitFor(() -> !me.friends.contains(friend.uid) && !friend.friends.contains(me.uid), WAIT));
		} finally {
			client.close();
		}
	}

	@Test
	public void messagesForAnAbsentPlayerWaitForTheirLogin() throws Exception {
		Store.Account friend = other("阿强", 5000);
		me.friends.add(friend.uid);
		friend.friends.add(me.uid);
		click(R.id.main_friend);
		assertTrue(run.waitFor(() -> row(friend.uid) != null, WAIT));
		row(friend.uid).performClick();
		assertTrue(run.waitFor(() -> run.top() instanceof ChatActivity, WAIT));
		type(R.id.chat_msg_edit, "在吗");
		click(R.id.chat_send_bt);
		// The friend has no client connected, so the line is kept in the friend's offline list
		// with this player's uid as the sender.
		assertTrue(run.waitFor(() -> friend.offline.size() == 1, WAIT));
		assertEquals(me.uid, friend.offline.get(0).optInt("uid"));
		click(R.id.back);

		// A message kept for this player reaches the hall with the next hall login.
		synchronized (server.store) {
			me.offline.add(new JSONObject().put("uid", friend.uid).put("msg", "刚才不在").put("dateline", "2026-01-01 10:00:00"));
		}
		// A new IM connection collects the offline line: it raises the badge to 1 and empties
		// me.offline on the server.
		hall.connectImSocket();
		TextView badge = (TextView) hall.findViewById(R.id.msg_read);
		assertTrue(run.waitFor(() -> "1".equals(badge.getText().toString()), WAIT));
		assertTrue(me.offline.isEmpty());
	}

	@Test
	public void addingRefusesAFriendTwiceAndAnUnknownPlayer() throws Exception {
		Store.Account friend = other("老李", 5000);
		me.friends.add(friend.uid);
		friend.friends.add(me.uid);
		click(R.id.main_friend);
		click(R.id.add_fri);
		type(R.id.uid_edit, String.valueOf(friend.uid));
		click(R.id.friend_sure);
		assertTrue(run.waitFor(() -> shows(run.app.getString(R.string.friend_isfriend)), WAIT));
		click(R.id.sure);
		click(R.id.add_fri);
		type(R.id.uid_edit, "99999");
		click(R.id.friend_sure);
		assertTrue(run.waitFor(() -> shows(run.app.getString(R.string.friend_add_fail)), WAIT));
		assertEquals(1, me.friends.size());
		assertFalse(friend.gifts.has("1"));
	}

	@Test
	public void unreadCountsLeaveOutOwnLinesAndReadOnes() {
		ChatMsgDB db = GameApp.instance().chatMsgDB;
		db.addmsg(20001, "一");
		db.addmsg(20001, "二", "2026-01-01 10:00:00");
		db.addmsg(20002, "三");
		db.addSelfMsg(20001, "我说的");
		// Three incoming lines count as unread: two from 20001 and one from 20002. The player's
		// own line is left out.
		assertEquals(3, db.getIsReadCount(0));
		assertEquals(2, db.getNotReadCount(0, 20001));
		db.updateIsRead(1, 20001);
		// Marking 20001 as read leaves only 20002's single line unread. getMsgs still returns all
		// four lines, the player's own included.
		assertEquals(1, db.getIsReadCount(0));
		assertEquals(4, db.getMsgs(20001).size() + db.getMsgs(20002).size());
		for (int i = 0; i < 99; i++)
			db.addmsg(20002, "多");
		hall.sethallFriendMsg();
		// 20002 now has 100 unread lines, and anything over 99 shows as 99+.
		assertEquals("99+", ((TextView) hall.findViewById(R.id.msg_read)).getText().toString());
	}

	@Test
	public void friendInfoIsKeptTenHours() throws Exception {
		Store.Account friend = other("阿强", 5000);
		me.friends.add(friend.uid);
		// A fresh entry's cached name is shown as it is, without the server's name.
		FriendRecode.Put(friend.uid, new JSONObject().put("name", "旧名字").put("timestape", (int) System.currentTimeMillis()));
		click(R.id.main_friend);
		assertTrue(run.waitFor(() -> row(friend.uid) != null && holds(row(friend.uid), "旧名字"), WAIT));
		click(R.id.closebtn);

		FriendRecode.Put(friend.uid, new JSONObject().put("name", "旧名字")
				.put("timestape", (int) (System.currentTimeMillis() - 11 * 3600 * 1000L)));
		click(R.id.main_friend);
		assertTrue(run.waitFor(() -> row(friend.uid) != null && holds(row(friend.uid), "阿强"), WAIT));
		assertEquals("阿强", FriendRecode.Get(friend.uid).optString("name"));
	}

	@Test
	public void enemiesListThoseWhoWonAndCanBeDropped() {
		Store.Account winner = other("赌神", 80000);
		EmyRecode.emyPut(String.valueOf(winner.uid), 3000);
		// Two entries for the same uid add up to one row: 3000 + 2000 = 5000.
		EmyRecode.emyPut(String.valueOf(winner.uid), 2000);
		click(R.id.main_friend);
		((RadioButton) run.view(R.id.enemyid)).setChecked(true);
		ListView enemies = (ListView) run.view(R.id.emy_list);
		assertTrue(run.waitFor(() -> enemies.getAdapter() != null && enemies.getAdapter().getCount() == 1
				&& holds(enemies.getAdapter().getView(0, null, enemies), "赌神"), WAIT));
		android.view.View row = enemies.getAdapter().getView(0, null, enemies);
		assertEquals("5000", ((TextView) row.findViewById(R.id.debtenemy)).getText().toString());
		row.findViewById(R.id.delete_friend).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// After the confirm, one step lets the list redraw; the entry is gone from EmyRecode and
		// from the adapter.
		run.step();
		assertTrue(EmyRecode.emyGet().isEmpty());
		assertEquals(0, enemies.getAdapter().getCount());
	}
}
