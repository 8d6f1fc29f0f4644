/*
 * Covers what the hall opens beyond its own screen: the events page in LanceBrower and the
 * JavaScript interface its links call, the forum in BBSActivity with back navigation inside the
 * page, leaving the game through the exit pop, and the hall's coin and notice refreshes. Page
 * contents are read by opening the loaded URL directly with java.net.URL. Activities started by
 * the interface are taken in order from the shadow application's queue of started intents.
 */
package com.miletro.zjh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.net.http.HttpConfig;
import com.miletro.zjh.utils.Common;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** The events page (LanceBrower), leaving the game (GameExitPop), and the hall's own refreshes. */
public class HallEventsExitTest extends HallTest {

	@Test
	public void theEventsPageLeadsToTheDiceAndCardRooms() throws Exception {
		click(R.id.hall_huodong);
		assertTrue(run.waitFor(() -> run.top() instanceof LanceBrower, WAIT));
		WebView web = (WebView) run.view(R.id.brower);
		String url = shadowOf(web).getLastLoadedUrl();
		// The URL must carry this player's uid followed by '&', so further parameters come after
		// it.
		assertTrue(url, url.startsWith(HttpConfig.WEB_ADDR + "/service/activity?uid=" + me.uid + "&"));
		String page;
		try (InputStream in = new URL(url).openStream()) {
			page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		assertTrue(page.contains("browerInterface.goDice()"));
		assertTrue(page.contains("browerInterface.goRoom(1)"));

		// What the page's links call.
		LanceBrower.JavaScriptInterface js = (LanceBrower.JavaScriptInterface) shadowOf(web).getJavascriptInterface("browerInterface");
		// The interface methods are called directly, as the page's links would call them, and each
		// one leaves one started intent to inspect.
		js.goDice();
		Intent dice = shadowOf(run.app).getNextStartedActivity();
		assertEquals(DiceActivity.class.getName(), dice.getComponent().getClassName());
		assertEquals(Common.getRoomIp(hall, 21), dice.getStringExtra("ip"));
		assertEquals(server.store.sites.get("21"), "127.0.0.1:" + dice.getIntExtra("port", 0));
		js.goRoom(1);
		Intent room = shadowOf(run.app).getNextStartedActivity();
		assertEquals(ActGameLand.class.getName(), room.getComponent().getClassName());
		assertEquals(1, room.getIntExtra("roomType", 0));
		// A card room uses the site keyed by its room type, here 1, and its intent carries both ip
		// and port.
		assertEquals(server.store.sites.get("1"), room.getStringExtra("ip") + ":" + room.getIntExtra("port", 0));

		click(R.id.back);
		assertTrue(run.waitFor(() -> run.top() == hall, WAIT));
	}

	@Test
	public void theForumShowsTheForumPageAndBackGoesBackInIt() throws Exception {
		ActBaseHall.toBBS(hall);
		assertTrue(run.waitFor(() -> run.top() instanceof BBSActivity, WAIT));
		WebView web = (WebView) ((ViewGroup) run.top().findViewById(android.R.id.content)).getChildAt(0);
		String url = shadowOf(web).getLastLoadedUrl();
		assertEquals(HttpConfig.WEB_ADDR + HttpConfig.bbs, url);
		assertTrue(url, url.startsWith("http://127.0.0.1:"));
		try (InputStream in = new URL(url).openStream()) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("论坛"));
		}
		// Back goes back in the page's history first, then closes.
		shadowOf(web).setCanGoBack(true);
		run.top().onBackPressed();
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		shadowOf(web).setCanGoBack(false);
		run.top().onBackPressed();
		assertTrue(run.waitFor(() -> run.top() == hall, WAIT));
	}

	@Test
	public void leavingTheGameTellsTheHallAndClosesUp() {
		hall.onBackPressed();
		run.step();
		// The first back only opens the exit pop, and cancelling it leaves the hall connection
		// open.
		click(R.id.notice_cancel);
		assertTrue(server.hallOnline(me.uid));
		hall.onBackPressed();
		run.step();
		SecurityManager before = System.getSecurityManager();
		// checkExit throws instead of letting System.exit end the test JVM, so the exit status is
		// captured as the message. checkPermission allows everything, so that restoring the
		// previous manager is permitted.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(java.security.Permission perm) {
			}
		});
		String exited = null;
		try {
			run.view(R.id.sure).performClick();
		} catch (SecurityException e) {
			exited = e.getMessage();
		} finally {
			System.setSecurityManager(before);
		}
		// The exit status must be 0, and the hall must be finishing and offline on the server.
		assertEquals("exit 0", exited);
		assertTrue(hall.isFinishing());
		assertTrue(run.waitFor(() -> !server.hallOnline(me.uid), WAIT));
	}

	@Test
	public void theHallRefreshesCoinsAndShowsNotices() {
		me.coins = 123456;
		hall.updateUserCoins();
		// The refresh must fetch the new server balance into SelfInfo, not just redraw the old
		// one.
		assertTrue(run.waitFor(() -> SelfInfo.instance().coin == 123456, WAIT));

		hall.getSysMsgContent();
		assertTrue(run.waitFor(() -> shows("欢迎来到游戏大厅"), WAIT));
	}
}
