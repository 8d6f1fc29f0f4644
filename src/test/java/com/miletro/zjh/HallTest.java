/*
 * Gives the hall tests a common base. Before each test a server is started, the program is run
 * through login to the hall, and me is bound to the server's account for the logged-in uid, so
 * tests can change and check both sides. Helpers click, type and read views, search every window
 * for a text, and read the custom toast. OtherClient logs in a second player on the hall socket
 * and records each packet it gets.
 */
package com.miletro.zjh;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.net.http.HttpConfig;
import com.tortator.GameApp;
import com.tortator.net.socket.MinaSocket;
import com.tortator.net.socket.coder.DataPacket;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.AppRun;
import standin.StandInServer;
import standin.Store;

/** Shared set-up of the hall's tests: the stand-in servers, the program run to the hall, helpers. */
@RunWith(RobolectricTestRunner.class)
public abstract class HallTest {
	/**
	 * Upper bound in milliseconds (20 s) for each run.waitFor; the waits return as soon as their
	 * condition holds.
	 */
	static final long WAIT = 20000;
	StandInServer server;
	AppRun run;
	ActMain hall;
	Store.Account me;

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start();
		run = new AppRun(server);
		hall = run.toHall(server, WAIT);
		assertNotNull(hall);
		// The server's record for the logged-in player, so that tests can seed values before a
		// fetch and check what was stored afterwards.
		me = server.account(SelfInfo.instance().getUID());
	}

	@After
	public void tearDown() {
		// The hall socket is closed only if one was opened, and before the server stops.
		if (GameApp.instance().hallSoc != null)
			GameApp.instance().hallSoc.close();
		server.stop();
	}

	/** Another player with a session token, as after their own login. */
	Store.Account other(String name, int coins) {
		Store.Account a = server.store.create(null, "pw", true, name);
		a.coins = coins;
		// A fresh token lets this account authenticate its own HTTP calls and socket login.
		server.store.newToken(a);
		return a;
	}

	void click(int id) {
		View v = run.view(id);
		// Asserting presence and visibility makes a hidden or missing button fail with its id,
		// instead of a silent click.
		assertNotNull("no view " + id, v);
		assertTrue("view " + id + " not shown", v.isShown());
		v.performClick();
		// Lets the work posted by the click run before the next step.
		run.step();
	}

	void type(int id, String text) {
		((EditText) run.view(id)).setText(text);
	}

	String text(int id) {
		return ((TextView) run.view(id)).getText().toString();
	}

	boolean shows(String text) {
		// Dialogs and popups are searched first, then the top activity's own views.
		for (View w : run.windows())
			if (holds(w, text))
				return true;
		return holds(run.top().getWindow().getDecorView(), text);
	}

	static boolean holds(View v, String text) {
		// A hidden view hides its whole subtree, so text behind a GONE parent does not count.
		if (v.getVisibility() != View.VISIBLE)
			return false;
		// Matches on contains, so a line within a longer text is found.
		if (v instanceof TextView && ((TextView) v).getText().toString().contains(text))
			return true;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				if (holds(((ViewGroup) v).getChildAt(i), text))
					return true;
		return false;
	}

	/** The text of the latest toast (ToastUtil shows its own view). */
	static String toast() {
		// ToastUtil's view carries the text in R.id.message, not in the standard toast layout.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
	}

	/** Another player's hall client on the stand-in's hall socket: logs in and keeps what it is sent. */
	static class OtherClient extends MinaSocket {
		final Store.Account who;
		/**
		 * Filled on the socket's thread and read from the test thread, hence a copy-on-write list.
		 */
		final List<String> got = new CopyOnWriteArrayList<String>();

		OtherClient(Store.Account who) {
			super("127.0.0.1", HttpConfig.IM_SOCKET_PORT);
			this.who = who;
			// Connecting in the constructor means the client starts logging in as soon as it
			// exists.
			connect();
		}

		void send(int cmd, String json) {
			DataPacket dp = DataPacket.allocPacket();
			dp.writeBegin(cmd, (byte) 1);
			dp.writeStringContent(json);
			dp.writeEnd();
			write(dp);
		}

		boolean got(String part) {
			for (String s : got)
				if (s.contains(part))
					return true;
			return false;
		}

		@Override
		protected void onConnected() {
			// The first packet after connecting, carrying the uid and token as JSON, is what lets
			// the server count this client as online.
			send(1537, "{\"uid\":" + who.uid + ",\"token\":\"" + who.token + "\"}");
		}

		@Override
		protected void onDisconnected() {
		}

		@Override
		protected void handCMD(DataPacket dp) {
			dp.readBegin();
			// Each packet is kept as "cmd content", so got(part) can match on the text of a
			// message.
			got.add(dp.getCmd() + " " + dp.readContentString());
		}
	}
}
