/*
 * Checks what reaches the hall over the socket: a broadcast paid for with one horn and delivered
 * to a second logged-in client, a coin update pushed after an invite reward, a system message, and
 * a kick when the same account logs in again. A second client, OtherClient, listens on the hall
 * socket for the broadcast. Server-side effects are triggered either through HTTP or by
 * server.hallPush, and the test then waits for the hall's views or SelfInfo to follow.
 */
package com.miletro.zjh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.net.http.HttpConfig;
import com.miletro.zjh.net.socket.hall.HallReader;
import com.miletro.zjh.net.socket.hall.HallSockerPro;
import com.tortator.GameApp;
import com.tortator.net.http.HttpSender;

import org.json.JSONObject;
import org.junit.Test;

import standin.Store;

/** The broadcast (BroadPop) and what the hall socket pushes: broadcasts, value updates, system messages, a second login. */
public class HallPushTest extends HallTest {

	@Test
	public void aBroadcastCostsAHornAndScrollsInEveryHall() throws Exception {
		// A second player logged in on the hall socket, so the broadcast has someone else to
		// reach.
		Store.Account other = other("路人", 5000);
		OtherClient client = new OtherClient(other);
		try {
			// Without waiting until the server lists the client as online, the broadcast could go
			// out before it is listed and never reach it.
			assertTrue(run.waitFor(() -> server.hallOnline(other.uid), WAIT));
			// A horn bought in the shop.
			me.props.put("4", 1);
			SelfInfo.instance().addToolNum(4, 1);
			click(R.id.main_broad_line);
			type(R.id.broad_edit, "今晚八点比赛");
			click(R.id.send_bt);
			assertEquals(run.app.getString(R.string.send_broad_succ), toast());
			String line = SelfInfo.instance().name + ": 今晚八点比赛";
			// The hall's marquee takes the pushed line as it goes into the broadcast history.
			assertTrue(run.waitFor(() -> line.equals(ActMain.broads.get(ActMain.broads.size() - 1).msg), WAIT));
			// The other client receives the same line, which shows that the broadcast is sent to
			// every hall and not only echoed back.
			assertTrue(client.got(line));
			assertEquals(0, me.props.optInt("4"));
			assertEquals(0, SelfInfo.instance().getToolNum(4));

			// With no horn left, the pop still lists the earlier line, but sending is refused with
			// you_not_trumpetcard.
			click(R.id.main_broad_line);
			assertTrue(shows(line));
			type(R.id.broad_edit, "再来一条");
			click(R.id.send_bt);
			assertEquals(run.app.getString(R.string.you_not_trumpetcard), toast());
		} finally {
			client.close();
		}
	}

	@Test
	public void valueUpdatesAndSystemMessagesShow() throws Exception {
		// A player gives this player's invite code: the hall is told of the reward (1551).
		Store.Account newcomer = other("新人", 0);
		// Read before the reward, so the expected balance is this value plus INVITE_COINS.
		int coins = SelfInfo.instance().coin;
		// Posted as the newcomer, naming this player's uid as the recommender; the server credits
		// this player and pushes the change to the hall.
		String res = HttpSender.post(HttpConfig.WEB_ADDR + HttpConfig.GET_USER_SHARE_REWARD, null,
				new JSONObject().put("uid", newcomer.uid).put("token", newcomer.token).put("recommend", "" + me.uid).toString());
		assertEquals(0, new JSONObject(res).optInt("result"));
		TextView money = (TextView) hall.findViewById(R.id.money);
		String shown = SelfInfo.money2Thround(coins + Store.INVITE_COINS);
		assertTrue(run.waitFor(() -> shown.equals(money.getText().toString()), WAIT));
		assertEquals(coins + Store.INVITE_COINS, SelfInfo.instance().coin);

		// A push with uid 0 and a text, which the hall is expected to show and file as a message
		// that is already read.
		server.hallPush(me.uid, 1547, new JSONObject().put("uid", 0).put("msg", "系统维护将于今晚进行").toString());
		assertTrue(run.waitFor(() -> shows("系统维护将于今晚进行"), WAIT));
		assertEquals(0, GameApp.instance().chatMsgDB.getIsReadCount(0));
	}

	@Test
	public void aSecondLoginElsewhereEndsThisOne() {
		// The same account logs in to the hall from another device.
		HallSockerPro elsewhere = new HallSockerPro("127.0.0.1", HttpConfig.IM_SOCKET_PORT, new HallReader(hall));
		try {
			HallSockerPro mine = GameApp.instance().hallSoc;
			elsewhere.open();
			assertTrue(run.waitFor(() -> shows(run.app.getString(R.string.acc_dump)), WAIT));
			// The dropped socket must not try to reconnect, since that would knock the other login
			// out again.
			assertFalse(mine.isReconnect);
		} finally {
			// Closed in finally, so the extra socket does not outlive a failing test.
			elsewhere.close();
		}
	}
}
