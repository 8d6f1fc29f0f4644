/*
 * Drives the settings pop opened from the hall's more menu and checks each result against the
 * server's store and SharedPreferenceUtil. It covers volumes saved from the seek bars, help
 * loading a bundled asset, feedback rejected when empty and then stored, an invite code paying
 * both players once, and the manual update. The update either ends in an install intent for a
 * byte-identical APK or shows the server error tip.
 */
package com.miletro.zjh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.SeekBar;

import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.updateGame.UpdateGameBaseAct;
import com.tortator.util.SharedPreferenceUtil;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import standin.Store;

/** Settings (PlaySettingPop from the more menu): volumes, help, feedback, invite reward, the manual update. */
public class HallSettingsTest extends HallTest {

	/**
	 * The more menu is opened first so that the app_setting entry is there to click.
	 */
	private void openSettings() {
		click(R.id.main_more);
		click(R.id.app_setting);
	}

	@Test
	public void volumesHelpAndFeedback() throws Exception {
		openSettings();
		SeekBar music = (SeekBar) run.view(R.id.play_setting_music_seekbar);
		SeekBar sound = (SeekBar) run.view(R.id.play_setting_sound_seekbar);
		music.setProgress(40);
		// setProgress does not end a touch, so onStopTrackingTouch is called by hand, as a
		// finished drag would call it. The saved values are then read straight from
		// SharedPreferenceUtil.
		shadowOf(music).getOnSeekBarChangeListener().onStopTrackingTouch(music);
		sound.setProgress(25);
		shadowOf(sound).getOnSeekBarChangeListener().onStopTrackingTouch(sound);
		assertEquals(40, SharedPreferenceUtil.getYinyueYinLiangValue());
		assertEquals(25, SharedPreferenceUtil.getYinXiaoYinLiangValue());

		click(R.id.set_helpbtn);
		assertEquals("file:///android_asset/bangzhu.html", shadowOf((WebView) run.view(R.id.webView)).getLastLoadedUrl());
		// Opening the asset shows that the page the WebView was pointed at is really bundled,
		// since the shadow WebView only records the URL.
		run.app.getAssets().open("bangzhu.html").close();

		click(R.id.set_feedbackbtn);
		assertEquals(View.VISIBLE, run.view(R.id.user_feedback).getVisibility());
		// Submitting before any field is typed must show the write-feedback prompt; its sure
		// button closes that prompt before the fields are filled.
		click(R.id.user_feedback_sure);
		assertTrue(shows(run.app.getString(R.string.write_feedback_con)));
		click(R.id.sure);
		type(R.id.user_edit_con, "希望多开几个场次");
		type(R.id.user_call, "QQ 12345");
		click(R.id.user_feedback_sure);
		assertTrue(run.waitFor(() -> shows(run.app.getString(R.string.feedback_succ)), WAIT));
		assertEquals("希望多开几个场次", server.store.feedback.get(0).optString("content"));
		assertEquals(me.uid, server.store.feedback.get(0).optInt("uid"));
	}

	@Test
	public void anInviteCodeGivesTheRewardOnce() {
		Store.Account inviter = other("老玩家", 5000);
		int coins = SelfInfo.instance().coin;
		openSettings();
		click(R.id.set_friendbtn);
		click(R.id.share_invpeople);
		type(R.id.invite_code, String.valueOf(inviter.uid));
		click(R.id.sure);
		// INVITE_COINS is added on both sides: the player's local and server balances, and the
		// inviter's balance, which started at 5000.
		assertTrue(run.waitFor(() -> SelfInfo.instance().coin == coins + Store.INVITE_COINS, WAIT));
		assertEquals(coins + Store.INVITE_COINS, me.coins);
		assertEquals(5000 + Store.INVITE_COINS, inviter.coins);
		click(R.id.sure);

		// Entering the same code a second time is refused with the already-claimed message, and
		// the local balance stays where it was.
		click(R.id.share_invpeople);
		type(R.id.invite_code, String.valueOf(inviter.uid));
		click(R.id.sure);
		assertTrue(run.waitFor(() -> shows("您已经领取过邀请奖励"), WAIT));
		assertEquals(coins + Store.INVITE_COINS, SelfInfo.instance().coin);
	}

	@Test
	public void theManualUpdateDownloadsAndInstalls() throws Exception {
		server.setUpdate(99, 0);
		openSettings();
		click(R.id.set_updatebtn);
		assertTrue(run.waitFor(() -> run.view(R.id.update_ver_btn).getVisibility() == View.VISIBLE, WAIT));
		assertTrue(shows(server.store.updateContent));
		click(R.id.update_ver_btn);
		assertTrue(run.waitFor(() -> run.top() instanceof UpdateGameBaseAct, WAIT));
		UpdateGameBaseAct update = (UpdateGameBaseAct) run.top();
		assertEquals(server.gatewayUrl() + server.store.apkPath, update.url);

		// Seeded random bytes fill the APK, so the MD5 comparison at the end proves the downloaded
		// file matches byte for byte.
		server.store.apk = new byte[300000];
		new java.util.Random(1).nextBytes(server.store.apk);
		click(R.id.update_game_btn_instantly);
		assertEquals(View.VISIBLE, run.view(R.id.update_game_progressbar).getVisibility());
		assertTrue(run.waitFor(() -> !run.outside.isEmpty(), WAIT));
		Intent install = run.outside.get(run.outside.size() - 1);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertEquals(Store.md5(server.store.apk), Store.md5(Files.readAllBytes(apk.toPath())));
	}

	@Test
	public void aManualUpdateThatCannotDownloadSaysSo() {
		server.setUpdate(99, 0);
		openSettings();
		click(R.id.set_updatebtn);
		assertTrue(run.waitFor(() -> run.view(R.id.update_ver_btn).getVisibility() == View.VISIBLE, WAIT));
		click(R.id.update_ver_btn);
		assertTrue(run.waitFor(() -> run.top() instanceof UpdateGameBaseAct, WAIT));
		// apkPath changes after the update screen already holds its URL, so the download asks for
		// a path the server no longer serves. The error tip shows and run.outside stays empty.
		server.store.apkPath = "/download/moved.apk"; // the file is gone from the address given
		click(R.id.update_game_btn_instantly);
		assertTrue(run.waitFor(() -> shows(run.app.getString(R.string.tip_server_error)), WAIT));
		assertTrue(run.outside.isEmpty());
	}
}
