/*
 * Robolectric test that launches the demo list activity against a server started for each test,
 * then drives three purchase entries through the pay screens. It expects the cashier and the
 * second flow to end with a failed-payment toast, and the third to open the bank web page with the
 * configured ids. It also checks that two orders reached the server. first() is the depth-first
 * view search that every step uses.
 */
package com.evvador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavazo.androidsdk.ui.ESPayCenterActivity;
import com.quavazo.androidsdk.ui.EbanksViewPayActivity;
import com.quavazo.androidsdk.webview.EasouWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.AppRun;
import standin.PayServices;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainListActivityTest {
	private StandInServer server;
	private AppRun run;

	@Before
	public void setUp() throws Exception {
		// A fresh server per test, stopped in tearDown, keeps order counts from carrying over
		// between tests.
		server = StandInServer.start();
		run = new AppRun(server);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void threePurchasesReachThePayScreensUnpaid() {
		MainListActivity demo = run.launch(MainListActivity.class);
		server.pay.pointSdk();
		ListView list = first(demo.getWindow().getDecorView(), ListView.class);
		// Checking the first row's label confirms the list is bound before any row is clicked.
		assertEquals("购买商品(0.01，收银台)", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());

		// 1: the cashier, paid by WeChat: unpaid
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertTrue(run.waitFor(() -> run.top() instanceof ESPayCenterActivity
				&& first(run.top().getWindow().getDecorView(), GridView.class) != null, 10000));
		GridView cards = first(run.top().getWindow().getDecorView(), GridView.class);
		// Picks the first payment card in the cashier's grid.
		cards.performItemClick(cards.getChildAt(0), 0, 0);
		assertTrue(run.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 10000));
		// Saved so the second purchase can wait for a toast newer than this one.
		int toasts = ShadowToast.shownToastCount();
		// the cashier's title bar (first in its frame): the close area on its right
		ViewGroup frame = (ViewGroup) ((ViewGroup) run.top().findViewById(android.R.id.content)).getChildAt(0);
		((ViewGroup) frame.getChildAt(0)).getChildAt(2).performClick();
		// Closing the cashier must bring the demo list back on top before the next row is used.
		assertTrue(run.waitFor(() -> run.top() == demo, 5000));

		// 2: no-view WeChat: unpaid
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertTrue(run.waitFor(() -> ShadowToast.shownToastCount() > toasts && run.top() == demo, 10000));
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

		// 3: the bank page
		list.performItemClick(list.getChildAt(2), 2, 2);
		assertTrue(run.waitFor(() -> run.top() instanceof EbanksViewPayActivity
				&& first(run.top().getWindow().getDecorView(), EasouWebView.class) != null, 10000));
		String url = shadowOf(first(run.top().getWindow().getDecorView(), EasouWebView.class)).getLastLoadedUrl();
		// The URL is passed as the assertion message, so a mismatch shows what was actually
		// loaded.
		assertTrue(url, url.startsWith(server.gatewayUrl() + "/sdk/ebanks/only/hc?appId=" + PayServices.APP_ID + "&merId="
				+ PayServices.MER_ID));
		// Three flows leave exactly two orders recorded on the server.
		assertEquals(2, server.pay.sdkOrders.size());
	}

	static <T extends View> T first(View v, Class<T> cls) {
		// Preorder search: the root itself counts, children are tried in order and the first match
		// wins; it returns null when nothing matches.
		if (cls.isInstance(v))
			return cls.cast(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T t = first(((ViewGroup) v).getChildAt(i), cls);
				if (t != null)
					return t;
			}
		return null;
	}
}
