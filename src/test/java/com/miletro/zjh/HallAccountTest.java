/*
 * Exercises the settings account flows with helpers inherited from HallTest, checking the server's
 * account (me) as well as the screen. openSettings goes through the more menu to settings. The
 * first test binds a guest account and then switches away from it, and the second changes the
 * password and the security question of a non-guest account.
 */
package com.miletro.zjh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.miletro.zjh.entity.SelfInfo;
import com.tortator.GameApp;

import org.junit.Test;

import standin.Store;

/** Account (settings): bind a guest, switch account, change the password and the security question. */
public class HallAccountTest extends HallTest {

	private void openSettings() {
		click(R.id.main_more);
		click(R.id.app_setting);
	}

	@Test
	public void aGuestBindsAnAccountThenSwitchesToIt() {
		openSettings();
		click(R.id.play_setting_btn_protect);
		type(R.id.account_security_account, "lucky88");
		type(R.id.account_security_password, "secret1");
		type(R.id.account_security_password2, "secret2");
		click(R.id.account_security_btn);
		// A second password that differs from the first is refused with a toast of questionStr13,
		// and the form is then corrected in place.
		assertEquals(run.app.getString(R.string.questionStr13), toast());
		type(R.id.account_security_password2, "secret1");
		// The question is chosen by setting the view's tag directly, and that number is what ends
		// up in me.question.
		run.view(R.id.account_secret_question).setTag(3);
		type(R.id.account_secret_answer, "上海");
		click(R.id.account_security_btn);
		assertTrue(run.waitFor(() -> !me.guest, WAIT));
		assertEquals("lucky88", me.account);
		// The server keeps the password as Store.md5 of what was typed, never as plain text.
		assertEquals(Store.md5("secret1"), me.password);
		assertEquals(3, me.question);

		// Switching account leaves the hall socket and goes back to the login screen.
		click(R.id.play_setting_btn_switch);
		assertTrue(run.waitFor(() -> run.top() instanceof ActLogin && !server.hallOnline(me.uid), WAIT));
		// Switching must also leave the hall socket's isReconnect false.
		assertFalse(GameApp.instance().hallSoc.isReconnect);
	}

	@Test
	public void anAccountChangesItsPasswordAndQuestion() {
		// This player has an account of their own (not a guest's).
		me.guest = false;
		me.question = 2;
		me.answer = "小白";
		me.password = Store.md5("old111");
		// With guest false and isFast false, the protect button leads to the change-password form
		// instead of the binding form the first test fills.
		SelfInfo.instance().isFast = false;
		openSettings();
		click(R.id.play_setting_btn_protect);
		type(R.id.change_oldpsd, "wrong1");
		type(R.id.changepsd_psd1, "new2222");
		type(R.id.changepsd_psd2, "new2222");
		click(R.id.changepsd_btn);
		assertTrue(run.waitFor(() -> shows("原密码不正确"), WAIT));
		click(R.id.sure);
		type(R.id.change_oldpsd, "old111");
		click(R.id.changepsd_btn);
		assertTrue(run.waitFor(() -> Store.md5("new2222").equals(me.password), WAIT));

		click(R.id.play_setting_btn_change_secret);
		type(R.id.answer_old, "小白");
		run.view(R.id.question_new).setTag(5);
		type(R.id.answer_new, "红色");
		click(R.id.sure);
		// The old question is not the first: the server names it and the pop shows it.
		assertTrue(run.waitFor(() -> shows(run.app.getString(R.string.questionStr2)), WAIT));
		// A wrong old answer or a pending confirm has not yet changed the question, so it is still
		// 2 here.
		assertEquals(2, me.question);
		click(R.id.sure);
		click(R.id.sure);
		assertTrue(run.waitFor(() -> me.question == 5, WAIT));
		assertEquals("红色", me.answer);
	}
}
