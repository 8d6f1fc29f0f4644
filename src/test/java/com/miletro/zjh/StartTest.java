/*
 * Launches the app at ActZhajinhua against a freshly started StandInServer for each test and
 * follows the start-up paths. These are the gateway lookup that fills HttpConfig, the offline
 * retry prompt, a background APK download, guest, account, registration and password-recovery
 * logins, and the hall's first data. The text helpers search every window from run.windows(), so
 * dialogs and popups count as well as the top activity.
 */
package com.miletro.zjh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.net.http.HttpConfig;
import com.miletro.zjh.utils.Common;
import com.tortator.GameApp;
import com.tortator.util.SharedPreferenceUtil;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import standin.AppRun;
import standin.StandInServer;
import standin.Store;

/** The start's jobs: splash, update, guest and account login, register, find password, the hall opening. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private static final long WAIT = 20000;
	private StandInServer server;
	private AppRun run;

	@Before
	public void setUp() throws Exception {
		// AppRun is built from the running server, so the server has to start first.
		server = StandInServer.start();
		run = new AppRun(server);
	}

	@After
	public void tearDown() {
		// hallSoc can be null when a test ended before any hall connection, hence the check before
		// the server stops.
		if (GameApp.instance().hallSoc != null)
			GameApp.instance().hallSoc.close();
		server.stop();
	}

	/**
	 * Resolves the string resource first, then looks for it in every window, for messages the app
	 * takes from its resources.
	 */
	private boolean shows(int stringId) {
		String text = run.app.getString(stringId);
		for (View w : run.windows())
			if (holds(w, text))
				return true;
		return false;
	}

	/**
	 * Depth-first search. A TextView matches on a substring, so a longer text containing the
	 * message counts; a ViewGroup recurses into each child until a match.
	 */
	private static boolean holds(View v, String text) {
		if (v instanceof TextView && ((TextView) v).getText().toString().contains(text))
			return true;
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
				if (holds(((android.view.ViewGroup) v).getChildAt(i), text))
					return true;
		return false;
	}

	/** The login screen with its automatic login cancelled, as a user who wants another way in. */
	private ActLogin loginScreen() {
		run.launch(ActZhajinhua.class);
		// Waits for both the login activity and its cancel button. Clicking cancel turns down the
		// automatic login and leaves the plain login form.
		assertTrue(run.waitFor(() -> run.top() instanceof ActLogin && run.view(R.id.cancel) != null, WAIT));
		run.view(R.id.cancel).performClick();
		run.step();
		return (ActLogin) run.top();
	}

	/** The text of the latest toast (ToastUtil shows its own view). */
	private static String toast() {
		// The toast carries a custom view, so its text is read from that view's R.id.message
		// child.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
	}

	private void type(int id, String text) {
		((EditText) run.view(id)).setText(text);
	}

	@Test
	public void splashAsksTheGatewayAndGoesOnToLogin() {
		run.launch(ActZhajinhua.class);
		assertTrue(run.waitFor(() -> run.top() instanceof ActLogin, WAIT));
		// The splash writes the gateway's answer into HttpConfig static fields: the server's
		// gateway URL as the login address and the loopback host as the IM address.
		assertEquals(server.gatewayUrl(), HttpConfig.LOGIN_ADDR);
		assertEquals("127.0.0.1", HttpConfig.IM_ADDR);
	}

	@Test
	public void offlineStartOffersRetry() {
		server.stop();
		ConnectivityManager cm = (ConnectivityManager) run.app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With the server stopped and no active network, the splash cannot go on. It stays on
		// ActZhajinhua and shows the tautology string.
		shadowOf(cm).setActiveNetworkInfo(null);
		run.launch(ActZhajinhua.class);
		assertTrue(run.waitFor(() -> shows(R.string.tautology), WAIT));
		assertTrue(run.top() instanceof ActZhajinhua);
	}

	@Test
	public void newerVersionDownloadsInTheBackgroundAndGoesOn() throws Exception {
		server.setUpdate(2, 1);
		ConnectivityManager cm = (ConnectivityManager) run.app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A connected Wi-Fi network is set before launch. The test then runs DownloadService
		// itself from the captured intent, because Robolectric records started services without
		// running them.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		run.launch(ActZhajinhua.class);
		assertTrue(run.waitFor(() -> run.top() instanceof ActLogin, WAIT));
		Intent download = shadowOf(run.app).getNextStartedService();
		assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
		assertEquals(server.gatewayUrl() + server.store.apkPath, download.getStringExtra("url"));

		File apk = new File(download.getStringExtra("file_path"));
		apk.getParentFile().mkdirs();
		Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
		// The download counts as done when the file reaches the APK's length; the MD5 then checks
		// the content as well.
		assertTrue(run.waitFor(() -> apk.length() == server.store.apk.length, WAIT));
		assertEquals(Store.md5(server.store.apk), Store.md5(Files.readAllBytes(apk.toPath())));
	}

	@Test
	public void guestLoginOpensTheHall() {
		ActMain hall = run.toHall(server, WAIT);
		assertNotNull(hall);
		Store.Account guest = server.account(SelfInfo.instance().getUID());
		assertTrue(guest.guest);
		assertEquals(guest.name, ((TextView) hall.findViewById(R.id.name)).getText().toString());
		assertEquals(guest.account, SharedPreferenceUtil.getFastAcc());
	}

	@Test
	public void accountLoginChecksAndOpensTheHall() {
		server.store.create("player1", Store.md5("secret1"), false, "老王");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a device with an SD card
		loginScreen();
		type(R.id.account_edit, "p");
		run.view(R.id.regist_login).performClick();
		// A one-letter account is rejected with a toast that is read at once, with no wait on the
		// server.
		assertEquals(run.app.getString(R.string.accu_write_mistake), toast());

		type(R.id.account_edit, "player1");
		type(R.id.psd_edit, "wrong1");
		run.view(R.id.regist_login).performClick();
		// The wrong-password message shows in a window, so it is searched with holdsAny, and the
		// login screen must still be on top.
		assertTrue(run.waitFor(() -> holdsAny("账号或密码错误"), WAIT));
		assertTrue(run.top() instanceof ActLogin);

		type(R.id.psd_edit, "secret1");
		run.view(R.id.regist_login).performClick();
		assertTrue(run.waitFor(() -> run.top() instanceof ActMain, WAIT));
		assertEquals("老王", SelfInfo.instance().name);
		// the account and password are kept where other apps can't read them
		assertTrue(new File(run.app.getFilesDir(), "ledian/pass_word.zjh").exists());
		assertTrue(!new File(Environment.getExternalStorageDirectory(), "ledian/pass_word.zjh").exists());
	}

	/**
	 * Same window search as shows, but for a literal string instead of a resource id.
	 */
	private boolean holdsAny(String text) {
		for (View w : run.windows())
			if (holds(w, text))
				return true;
		return false;
	}

	@Test
	public void registerChecksFieldsThenLogsIn() {
		loginScreen();
		run.view(R.id.regist_regist).performClick();
		run.step();
		type(R.id.account_edit, "abc");
		run.view(R.id.sure).performClick();
		// A three-letter account is refused by the register form's own check, shown as a toast.
		assertEquals(run.app.getString(R.string.questionStr11), toast());

		type(R.id.account_edit, "newplayer");
		type(R.id.psd_edit, "secret22");
		type(R.id.psd_edit_confirm, "secret22");
		// The form reads the chosen question from the view's tag, so setting the tag picks
		// question 3. The server then records 3 on the account.
		run.view(R.id.secret_question).setTag(3);
		type(R.id.secret_edit, "北京");
		run.view(R.id.sure).performClick();
		assertTrue(run.waitFor(() -> run.top() instanceof ActMain, WAIT));
		Store.Account a = server.account(SelfInfo.instance().getUID());
		assertEquals("newplayer", a.account);
		assertEquals(3, a.question);
	}

	@Test
	public void findPasswordSetsANewOneAndLogsIn() {
		Store.Account a = server.store.create("forgot1", Store.md5("old111"), false, "健忘");
		// The question and answer are set directly on the stored account, so recovery needs only
		// the form.
		a.question = 2;
		a.answer = "小白";
		loginScreen();
		run.view(R.id.find_pwd).performClick();
		run.step();
		run.view(R.id.question).setTag(2);
		type(R.id.account, "forgot1");
		type(R.id.answer, "小白");
		type(R.id.new_pwd, "new2222");
		run.view(R.id.sure).performClick();
		assertTrue(run.waitFor(() -> run.top() instanceof ActMain, WAIT));
		// The store keeps the MD5 of the password, so the new password is compared in that form.
		assertEquals(Store.md5("new2222"), a.password);
		assertEquals(a.uid, SelfInfo.instance().getUID());
	}

	@Test
	public void theHallOpensWithSocketSitesRewardAndRanks() {
		ActMain hall = run.toHall(server, WAIT);
		assertNotNull(hall);
		String site = server.store.sites.get("1");
		assertTrue(run.waitFor(() -> ("127.0.0.1:" + Common.getRoomPort(1)).equals(site), WAIT));
		assertTrue(run.waitFor(() -> run.view(R.id.reward_money) != null, WAIT));
		ListView ranks = (ListView) hall.findViewById(R.id.left_rank);
		// The rank list fills in later, so the wait needs both an adapter and a non-empty count.
		assertTrue(run.waitFor(() -> ranks.getAdapter() != null && ranks.getAdapter().getCount() > 0, WAIT));
	}
}
