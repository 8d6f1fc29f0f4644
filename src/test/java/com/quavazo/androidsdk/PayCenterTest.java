/*
 * Drives the pay centre screens against PayServices on the server that StandInServer starts, using
 * trade strings signed the way a merchant would sign them. Each test registers the merchant ids,
 * points the SDK at the server and launches a plain host activity. It then starts a pay screen and
 * waits on what the screen shows, or on the codes the result callback adds to results. The checks
 * cover an unpaid WeChat payment, the paid-order history, a rejected signature, and the no-view
 * screens, whose bank route loads a gateway page in the SDK's web view.
 */
package com.quavazo.androidsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.quavazo.androidsdk.ui.ESPayCenterActivity;
import com.quavazo.androidsdk.ui.NoViewPay2Activity;
import com.quavazo.androidsdk.ui.NoViewPay3Activity;
import com.quavazo.androidsdk.util.SdkConfig;
import com.quavazo.androidsdk.webview.EasouWebView;
import com.quavazo.sso.sdk.service.Md5SignUtil;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AppRun;
import standin.PayServices;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PayCenterTest {
	private StandInServer server;
	private AppRun run;
	private Activity host;
	/**
	 * Result codes from the pay callback, in order of arrival; tests wait on its size.
	 */
	private final List<Integer> results = new ArrayList<Integer>();

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start();
		run = new AppRun(server);
		// The merchant ids and the SDK's server address are set before the host starts, so every
		// pay screen launched later uses them.
		SdkConfig.initAppInfo(PayServices.MER_ID, PayServices.APP_ID);
		server.pay.pointSdk();
		host = run.launch(Activity.class);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void cashierPaysUnpaidAndListsPaidHistory() {
		// A fee of 600 is shown as 6.0元 next to the item name, per the checks below.
		StartESPayCenter.startPortraitActivity(host, trade("M1", 600, PayServices.KEY), results::add);
		assertTrue(run.waitFor(() -> run.top() instanceof ESPayCenterActivity && shown("请选择充值方式"), 10000));
		assertTrue(shown("60钻石"));
		assertTrue(shown("6.0元"));

		// WeChat: the pay page answers unpaid, the cashier reports -1 and stays
		GridView cards = first(run.top().getWindow().getDecorView(), GridView.class);
		// The card is clicked through the grid's item click, so its listener runs with position 0
		// as a tap on the first card would.
		cards.performItemClick(cards.getChildAt(0), 0, 0);
		assertTrue(run.waitFor(() -> results.size() == 1, 10000));
		assertEquals(-1, (int) results.get(0));
		assertTrue(run.top() instanceof ESPayCenterActivity);

		// pay history lists paid orders only
		PayServices.Order order = server.pay.sdkOrders.values().iterator().next();
		assertFalse(order.paid);
		server.pay.setPaid(order.id);
		((View) textView("购买记录").getParent()).performClick();
		assertTrue(run.waitFor(() -> shown("订单金额:6.0元"), 10000));
		assertTrue(shown("购买商品: 60钻石"));
	}

	@Test
	public void badSignatureShowsTheFailurePage() {
		// Signing with a different key makes the server reject the trade. The failure page shows
		// the reason, and no order is stored.
		StartESPayCenter.startPortraitActivity(host, trade("M2", 600, "WRONG"), results::add);
		assertTrue(run.waitFor(() -> shown("错误信息：签名错误"), 10000));
		assertTrue(shown("购买失败"));
		assertTrue(server.pay.sdkOrders.isEmpty());
	}

	@Test
	public void otherPayScreensAnswerUnpaid() {
		// NoViewPay2: the cashier again; NoViewPay3: no-view WeChat, then the bank page
		StartESPayCenter.callBack = results::add;
		host.startActivity(new Intent(host, NoViewPay2Activity.class).putExtra("TRADE_INFO", trade("M3", 100, PayServices.KEY)));
		assertTrue(run.waitFor(() -> run.top() instanceof NoViewPay2Activity && shown("请选择充值方式"), 10000));
		GridView cards = first(run.top().getWindow().getDecorView(), GridView.class);
		cards.performItemClick(cards.getChildAt(0), 0, 0);
		assertTrue(run.waitFor(() -> results.size() == 1, 10000));
		assertEquals(-1, (int) results.get(0));

		host.startActivity(new Intent(host, NoViewPay3Activity.class).putExtra("TRADE_INFO", trade("M4", 100, PayServices.KEY))
				.putExtra("payStyle", "weixin"));
		// Each no-view WeChat attempt adds one -1, whether the order was unpaid (M4) or refused
		// for its signature (M6).
		assertTrue(run.waitFor(() -> results.size() == 2, 10000));
		assertEquals(-1, (int) results.get(1));
		// a refused order (bad signature) ends the no-view WeChat with the failure too
		host.startActivity(new Intent(host, NoViewPay3Activity.class).putExtra("TRADE_INFO", trade("M6", 100, "WRONG"))
				.putExtra("payStyle", "weixin"));
		assertTrue(run.waitFor(() -> results.size() == 3, 10000));
		assertEquals(-1, (int) results.get(2));

		host.startActivity(new Intent(host, NoViewPay3Activity.class).putExtra("TRADE_INFO", trade("M5", 100, PayServices.KEY))
				.putExtra("payStyle", "ebanks"));
		// The bank route loads a gateway URL in EasouWebView. The URL must start with the server's
		// ebanks path and carry the merchant order id.
		assertTrue(run.waitFor(() -> run.top() instanceof NoViewPay3Activity
				&& first(run.top().getWindow().getDecorView(), EasouWebView.class) != null, 10000));
		String url = shadowOf(first(run.top().getWindow().getDecorView(), EasouWebView.class)).getLastLoadedUrl();
		assertTrue(url, url.startsWith(server.gatewayUrl() + "/sdk/ebanks/only/hc?") && url.contains("merOrderId=M5"));
	}

	/** A merchant's trade info, signed with key, as the demo builds it. */
	static String trade(String merOrderId, int fee, String key) {
		// TreeMap keeps the keys sorted, so the appended pairs follow key order: appId, extInfo,
		// itemDesc, itemName, merId, merOrderId, notifyUrl, payerId, reqFee. signValue comes
		// first, and each value is URL-encoded in UTF-8.
		Map<String, String> map = new TreeMap<String, String>();
		map.put("merId", PayServices.MER_ID);
		map.put("appId", PayServices.APP_ID);
		map.put("merOrderId", merOrderId);
		map.put("payerId", "123456");
		map.put("reqFee", String.valueOf(fee));
		map.put("itemName", "60钻石");
		map.put("itemDesc", "60钻石");
		map.put("notifyUrl", "http://127.0.0.1/notify");
		map.put("extInfo", "");
		StringBuilder sb = new StringBuilder("signValue=" + Md5SignUtil.sign(map, key));
		for (Map.Entry<String, String> e : map.entrySet())
			sb.append("&").append(e.getKey()).append("=").append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
		return sb.toString();
	}

	/**
	 * True when a foreground activity shows a text view containing the text.
	 */
	private boolean shown(String text) {
		return run.top() != null && textView(text) != null;
	}

	private TextView textView(String text) {
		return find(run.top().getWindow().getDecorView(), text);
	}

	private static TextView find(View v, String text) {
		if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text))
			return (TextView) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TextView t = find(((ViewGroup) v).getChildAt(i), text);
				if (t != null)
					return t;
			}
		return null;
	}

	/**
	 * Pre-order depth-first search that includes the root itself; it returns the first view of the
	 * class, or null.
	 */
	static <T extends View> T first(View v, Class<T> cls) {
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
