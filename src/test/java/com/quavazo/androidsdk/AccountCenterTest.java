/*
 * Runs the account centre end to end from a bare host activity, reading each outcome back through
 * AccountStore. One test covers automatic registration on first login, then nickname and password
 * changes, then a wrong and a right login. The other covers registration, phone binding with an
 * SMS code and password reset. Screens are told apart by text found in the top
 * ESAccountCenterActivity, and typed input goes through UIHelper.ed_1 and ed_2.
 */
package com.quavazo.androidsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavazo.androidsdk.data.Constant;
import com.quavazo.androidsdk.ui.ESAccountCenterActivity;
import com.quavazo.androidsdk.ui.UIHelper;
import com.quavazo.sso.sdk.service.AccountStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.AppRun;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AccountCenterTest {
	private StandInServer server;
	private AppRun run;
	private Activity host;
	/**
	 * Counts calls to the password-change callback. JUnit makes a new instance per test, so each
	 * test expects exactly 1.
	 */
	private final AtomicInteger passwordChanges = new AtomicInteger();

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start();
		run = new AppRun(server);
		// A plain Activity acts as the host; later waits check run.top() == host to see that the
		// centre has closed.
		host = run.launch(Activity.class);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void autoRegisterNicknamePasswordAndLogin() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a device with an SD card
		// the host's first login registers an account automatically (a blocking call, off the main thread)
		AtomicBoolean in = new AtomicBoolean();
		Thread login = new Thread(() -> in.set(StartESAccountCenter.login(host, new Handler(Looper.getMainLooper()), null)));
		login.start();
		// The test waits for the thread to end instead of joining it, so it fails after 5 seconds
		// if login hangs.
		assertTrue(run.waitFor(() -> !login.isAlive(), 5000));
		assertTrue(in.get());
		// The generated user name is read back from the AuthBean that CallBackImplAccount saved,
		// then looked up in AccountStore.
		String name = new CallBackImplAccount(host, null).getAuthBean(host).getUser().getName();
		assertNotNull(AccountStore.user(name));

		StartESAccountCenter.startPortraitActivity(host, passwordChanges::incrementAndGet);
		assertTrue(run.waitFor(() -> shown("用户名：" + name), 5000));

		// nickname: typed, then the keyboard's action
		UIHelper.ed_1.setText("小明");
		UIHelper.ed_1.onEditorAction(255);
		assertTrue(run.waitFor(() -> "小明".equals(AccountStore.user(name).getNickName()) && shown("账号管理"), 5000));

		// password: the row, a new one, set; the centre logs in again with it and closes
		((View) textView("修改密码").getParent()).performClick();
		assertTrue(run.waitFor(() -> shown("设置密码"), 5000));
		UIHelper.ed_1.setText("abc123");
		textView("设置密码").performClick();
		// Success needs both exactly one callback and the centre gone from the top.
		assertTrue(run.waitFor(() -> passwordChanges.get() == 1 && !(run.top() instanceof ESAccountCenterActivity), 5000));
		assertEquals("abc123", AccountStore.user(name).getPasswd());

		// login: a wrong password is refused and the screen stays; the right one signs in
		StartESAccountCenter.startESAccountCenterActivity(host, 14);
		assertTrue(run.waitFor(() -> shown("账号登录"), 5000));
		UIHelper.ed_1.setText(name);
		UIHelper.ed_2.setText("wrong1");
		// Passing true limits the match to a Button, since the title 账号登录 also contains 登录.
		find(run.top().getWindow().getDecorView(), "登录", true).performClick();
		assertTrue(run.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
		assertTrue(run.top() instanceof ESAccountCenterActivity);
		UIHelper.ed_2.setText("abc123");
		find(run.top().getWindow().getDecorView(), "登录", true).performClick();
		assertTrue(run.waitFor(() -> run.top() == host, 5000));
		// the login and the profile stay in the app's own files, not on the SD card for other apps
		assertTrue(!new File(Constant.SdcardPath.CACHE_SAVEPATH, ".login").exists());
		assertTrue(!new File(Constant.SdcardPath.CACHE_SAVEPATH, ".juser").exists());
	}

	@Test
	public void registerBindPhoneAndResetPassword() {
		// Built from nanoTime so that each run uses a name and number that are unlikely to exist
		// already.
		String name = "player" + System.nanoTime() % 100000, mobile = "138" + System.nanoTime() % 100000000;
		StartESAccountCenter.startESAccountCenterActivity(host, 15);
		assertTrue(run.waitFor(() -> shown("账号注册"), 5000));
		UIHelper.ed_1.setText(name);
		UIHelper.ed_2.setText("pw1234");
		textView("马上注册").performClick();
		assertTrue(run.waitFor(() -> run.top() == host, 5000));
		assertEquals("pw1234", AccountStore.user(name).getPasswd());

		// bind: the number, the code comes by SMS and fills itself in
		StartESAccountCenter.startESAccountCenterActivity(host, 10);
		assertTrue(run.waitFor(() -> shown("绑定手机号码"), 5000));
		UIHelper.ed_1.setText(mobile);
		textView("获取验证码").performClick();
		assertTrue(run.waitFor(() -> AccountStore.smsCode(mobile) != null, 5000));
		String code = AccountStore.smsCode(mobile);
		// The code arrives as a received-SMS broadcast from Constant.SMS_DES_PHONE_NUMBER,
		// carrying the SMS_SUCCESS_FLAG marker. The wait below expects the code to show up in
		// ed_2.
		run.app.sendBroadcast(new Intent(Constant.SMS_RECEIVED_ACTION).putExtra("format", "3gpp").putExtra("pdus",
				new Object[] { smsPdu(Constant.SMS_DES_PHONE_NUMBER, "【" + Constant.SMS_SUCCESS_FLAG + "】验证码" + code) }));
		assertTrue(run.waitFor(() -> code.equals(UIHelper.ed_2.getText().toString()), 5000));
		find(run.top().getWindow().getDecorView(), "绑定手机号码", true).performClick();
		assertTrue(run.waitFor(() -> mobile.equals(AccountStore.user(name).getMobile()) && shown("账号管理"), 5000));
		run.top().finish();
		assertTrue(run.waitFor(() -> run.top() == host, 5000));

		// reset by the bound number: a code, a new password
		StartESAccountCenter.passwordChangeCallBack = passwordChanges::incrementAndGet;
		StartESAccountCenter.startESAccountCenterActivity(host, 19);
		assertTrue(run.waitFor(() -> shown("找回密码"), 5000));
		UIHelper.ed_1.setText(mobile);
		find(run.top().getWindow().getDecorView(), "找回密码", true).performClick();
		// The wait also needs a code stored for the number before ed_2 is filled with it.
		assertTrue(run.waitFor(() -> shown("设置密码") && AccountStore.smsCode(mobile) != null, 5000));
		UIHelper.ed_1.setText("new999");
		UIHelper.ed_2.setText(AccountStore.smsCode(mobile));
		textView("设置密码").performClick();
		assertTrue(run.waitFor(() -> passwordChanges.get() == 1, 5000));
		assertEquals("new999", AccountStore.user(name).getPasswd());
	}

	/** An SMS-DELIVER PDU (3GPP, UCS-2 text) from a number. */
	private static byte[] smsPdu(String from, String text) {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		b.write(0x00); // no service centre
		b.write(0x04); // SMS-DELIVER
		// The address length counts digits, not bytes, so it is written before any padding.
		b.write(from.length());
		b.write(0x81);
		// Digits are packed two per byte, each pair swapped, with F padding an odd count. For
		// example, 12345 becomes 12345F and is written as 0x21, 0x43, 0xF5.
		String digits = from.length() % 2 == 1 ? from + "F" : from;
		for (int i = 0; i < digits.length(); i += 2)
			b.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
		b.write(0x00); // protocol
		b.write(0x08); // UCS-2
		b.writeBytes(new byte[] { 0x52, 0x10, 0x71, 0x01, 0, 0, 0 });
		// UCS-2 text is written as UTF-16BE bytes, and the length byte before it counts octets, as
		// this coding requires.
		byte[] ud = text.getBytes(StandardCharsets.UTF_16BE);
		b.write(ud.length);
		b.writeBytes(ud);
		return b.toByteArray();
	}

	/**
	 * Returns false unless the account centre is on top, so a match also proves the right activity
	 * is showing.
	 */
	private boolean shown(String text) {
		return run.top() instanceof ESAccountCenterActivity && textView(text) != null;
	}

	private TextView textView(String text) {
		return find(run.top().getWindow().getDecorView(), text, false);
	}

	/** A shown text view holding text (exactly, when exact) and, when exact, a button. */
	private static TextView find(View v, String text, boolean button) {
		// Hidden views are skipped, so text on screens that are not shown never matches.
		if (v instanceof TextView && v.isShown() && (!button || v instanceof android.widget.Button)
				&& ((TextView) v).getText().toString().contains(text))
			return (TextView) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TextView t = find(((ViewGroup) v).getChildAt(i), text, button);
				if (t != null)
					return t;
			}
		return null;
	}
}
