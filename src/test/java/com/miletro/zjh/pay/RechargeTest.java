/*
 * Follows a recharge from the hall into each payment channel against a server started for each
 * test. It then checks the order the server recorded, the toast the game showed, and whether coins
 * or gems moved. openChannel reaches a channel through the first-recharge offer, its recharge
 * button and the channel's icon. find, text and holds search every window, and first searches a
 * view tree for the payment SDK's web view.
 */
package com.miletro.zjh.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.miletro.zjh.ActMain;
import com.miletro.zjh.R;
import com.miletro.zjh.WapActivity;
import com.miletro.zjh.bean.Payment;
import com.miletro.zjh.entity.SelfInfo;
import com.quavazo.androidsdk.ui.EbanksViewPayActivity;
import com.quavazo.androidsdk.webview.EasouWebView;
import com.switfpass.pay.activity.PayPlugin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.AppRun;
import standin.PayServices;
import standin.StandInServer;
import standin.Store;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
	private StandInServer server;
	private AppRun run;

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start();
		run = new AppRun(server);
	}

	@After
	public void tearDown() {
		// PayPlugin.answer is static, so it is reset here; otherwise one test's answer would carry
		// into the next.
		PayPlugin.answer = "fail";
		server.stop();
	}

	@Test
	public void weixinUnpaidComesBackAsFailedPayment() {
		ActMain hall = run.toHall(server, 30000);
		assertNotNull(hall);
		server.pay.pointSdk();
		Store.Account a = server.account(SelfInfo.instance().getUID());
		// The balances are copied before paying, so equal totals afterwards prove nothing was
		// credited.
		int coins = a.coins, gems = a.gems;

		openChannel(hall, "weixin");
		assertTrue(run.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 15000));

		// Only one channel was tapped, so the first order is the only order.
		PayServices.Order order = server.pay.orders.values().iterator().next();
		assertEquals("weixin", order.ptype);
		assertEquals(51, order.goods);
		assertFalse(order.paid);
		// The SDK's order carries the game's order id as merOrderId, which ties the two records
		// together.
		assertEquals(order.id, server.pay.sdkOrders.values().iterator().next().merOrderId);
		assertTrue(run.waitFor(() -> run.top() == hall, 3000));
		assertEquals(coins, a.coins);
		assertEquals(gems, a.gems);
		assertEquals(coins, SelfInfo.instance().coin);
	}

	@Test
	public void weixinPaidReadsAsSuccess() {
		// the SDK's no-view pay screen answered 100 for paid, which the game took for a failure
		ActMain hall = run.toHall(server, 30000);
		server.pay.pointSdk();
		// Set before the tap, so the pay plugin answers success for this purchase.
		PayPlugin.answer = "success";
		openChannel(hall, "weixin");
		assertTrue(run.waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()), 15000));
	}

	@Test
	public void yinlianOpensTheBankPageAndBackCancels() {
		ActMain hall = run.toHall(server, 30000);
		server.pay.pointSdk();
		openChannel(hall, "yinlian");
		// The activity can be on top before its web view is in the tree, so both are waited for.
		assertTrue(run.waitFor(() -> run.top() instanceof EbanksViewPayActivity && webView(run.top()) != null, 15000));
		String url = shadowOf(webView(run.top())).getLastLoadedUrl();
		PayServices.Order order = server.pay.orders.values().iterator().next();
		// url doubles as the assertion message, so a failure prints the whole address.
		assertTrue(url, url.startsWith(server.gatewayUrl() + "/sdk/ebanks/only/hc?"));
		assertTrue(url, url.contains("merOrderId=" + order.id));
		assertEquals("yinlian", order.ptype);

		// the title bar above the page: its back area cancels the payment
		ViewGroup bar = (ViewGroup) ((ViewGroup) webView(run.top()).getParent()).getChildAt(0);
		bar.getChildAt(0).performClick();
		assertTrue(run.waitFor(() -> run.top() == hall, 5000));
		assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
		assertFalse(order.paid);
	}

	@Test
	public void firstRechargeTakenShowsItsTip() {
		ActMain hall = run.toHall(server, 30000);
		// The flag is written while holding server.store's monitor, the same lock other code
		// synchronised on the store uses.
		synchronized (server.store) {
			server.account(SelfInfo.instance().getUID()).recharged = true;
		}
		openChannel(hall, "weixin");
		assertTrue(run.waitFor(() -> text("您已经领取过首充大礼包了"), 5000));
		// Once the first recharge is reported as taken, the hall hides the offer's button.
		assertEquals(View.GONE, hall.findViewById(R.id.hall_shouchong).getVisibility());
		// The refusal comes before any order is created.
		assertTrue(server.pay.orders.isEmpty());
	}

	@Test
	public void wapPageReturnsPaidOnlyOnTheServersWord() {
		ActMain hall = run.toHall(server, 30000);
		Store.Account a = server.account(SelfInfo.instance().getUID());
		int gems = a.gems;

		// unpaid: the page closes as cancelled, nothing is credited
		PayUtil.wapPay(hall, 6, "60钻石", PayConfig.alipay, PayConfig.BUY_ZUAN);
		assertTrue(run.waitFor(() -> run.top() instanceof WapActivity, 5000));
		// PayUtil.orderId holds the id of the last wapPay order, which the page's URL must carry.
		String url = shadowOf((WebView) run.top().findViewById(R.id.webView)).getLastLoadedUrl();
		assertTrue(url, url.startsWith(server.gatewayUrl() + PayConfig.vsofo_pay + "?"));
		assertTrue(url, url.contains("orderid=" + PayUtil.orderId) && url.contains("ptype=alipay"));
		run.top().findViewById(R.id.back).performClick();
		assertTrue(run.waitFor(() -> run.top() == hall, 5000));
		// Closing an unpaid page credits nothing, on the server or in SelfInfo.
		assertEquals(gems, a.gems);
		assertEquals(gems, SelfInfo.instance().zuan);

		// paid (a test's own call): result 20, the hall asks charge_status and the gems arrive
		PayUtil.wapPay(hall, 6, "60钻石", PayConfig.alipay, PayConfig.BUY_ZUAN);
		assertTrue(run.waitFor(() -> run.top() instanceof WapActivity, 5000));
		// The order is marked paid before the page is closed. The back click then leads the hall
		// to find it paid.
		server.pay.setPaid(PayUtil.orderId);
		run.top().findViewById(R.id.back).performClick();
		assertTrue(run.waitFor(() -> text("购买金币或钻石成功"), 10000));
		// 60 gems, the amount named in the purchase.
		assertEquals(gems + 60, a.gems);
		assertEquals(gems + 60, SelfInfo.instance().zuan);
	}

	private static EasouWebView webView(Activity act) {
		return first(act.getWindow().getDecorView(), EasouWebView.class);
	}

	/**
	 * Depth-first, parent before children. It returns the first view of the class, or null when
	 * the tree holds none.
	 */
	private static <T extends View> T first(View v, Class<T> cls) {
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

	/** True when a shown popup or dialog holds this text. */
	private boolean text(String text) {
		// Every window the run knows is searched, popups and dialogs included.
		for (View w : run.windows())
			if (holds(w, text))
				return true;
		return false;
	}

	private static boolean holds(View v, String text) {
		// The match is on a substring, so a longer label containing the text also counts.
		if (v instanceof TextView && ((TextView) v).getText().toString().contains(text))
			return true;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				if (holds(((ViewGroup) v).getChildAt(i), text))
					return true;
		return false;
	}

	/** The first-recharge offer's recharge centre, then a tap on a channel's icon. */
	private void openChannel(ActMain hall, String channel) {
		hall.findViewById(R.id.hall_shouchong).performClick();
		assertTrue(run.waitFor(() -> find(R.id.recharge_btn) != null, 5000));
		find(R.id.recharge_btn).performClick();
		assertTrue(run.waitFor(() -> find(R.id.payment_grid) != null && ((GridView) find(R.id.payment_grid)).getChildCount() > 0, 5000));
		GridView grid = (GridView) find(R.id.payment_grid);
		// Grid child i is taken to show adapter item i, which holds while the grid is not
		// scrolled. Every matching icon is clicked; the loop does not stop at the first.
		for (int i = 0; i < grid.getChildCount(); i++)
			if (((Payment) grid.getAdapter().getItem(i)).getPayment().equals(channel))
				grid.getChildAt(i).findViewById(R.id.icon).performClick();
	}

	private View find(int id) {
		for (View w : run.windows()) {
			View v = w.findViewById(id);
			// A view that has the id but is not shown is skipped, so a hidden copy in another
			// window is passed over. The result is null when no shown match exists.
			if (v != null && v.isShown())
				return v;
		}
		return null;
	}
}
