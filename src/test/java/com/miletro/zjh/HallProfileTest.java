/*
 * Drives the player's own profile from the hall. It opens the profile from the hall icon and
 * checks the values the server returned. It then edits nickname, sex, contact and signature, and
 * replaces the avatar through the camera and crop intents. Each step clicks a view, lets the
 * program run with run.step or waits on a condition, and then checks both the server's account and
 * SelfInfo. The second test checks that a refused nickname leaves both copies unchanged.
 */
package com.miletro.zjh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.miletro.zjh.entity.SelfInfo;
import com.tortator.util.FileUtils;

import java.io.File;

import org.junit.Test;

/** Own profile (SelfInfoPop from the hall's icon): shown from /getinfo, edited, a new avatar. */
public class HallProfileTest extends HallTest {

	@Test
	public void ownProfileShowsEditsAndChangesTheAvatar() throws Exception {
		// Set on the server's account before the click, so the profile's fetch returns them; the
		// tool count 2 for key "4" is expected later as "X2" in the tools grid.
		me.signature = "天天开心";
		me.props.put("4", 2);
		click(R.id.icon);
		// The signature field carrying the server's text is the sign that the profile data has
		// arrived, not just that the pop exists.
		assertTrue(run.waitFor(() -> run.view(R.id.edit_qianming) != null && text(R.id.edit_qianming).equals("天天开心"), WAIT));
		// The own profile opens with its edit, purse and avatar buttons.
		assertTrue(run.view(R.id.edit_submit).isShown() && run.view(R.id.mypurse).isShown() && run.view(R.id.user_set_icon).isShown());
		// The coins are shown formatted by money2Thround, so the expected text is built the same
		// way from the server's value.
		assertEquals(SelfInfo.money2Thround(me.coins), text(R.id.money));
		// The tools tab lists every tool with the count the server keeps.
		((RadioButton) run.view(R.id.userporperty)).setChecked(true);
		GridView tools = (GridView) run.view(R.id.gift_tool);
		assertEquals(View.VISIBLE, tools.getVisibility());
		// The adapter builds the cell for position 3 directly, so the check does not depend on the
		// grid having been laid out.
		assertTrue(holds(tools.getAdapter().getView(3, null, tools), "X2"));
		((RadioButton) run.view(R.id.userin)).setChecked(true);

		// The first click on edit_submit opens the fields for editing; the second click, after
		// typing, sends them.
		click(R.id.edit_submit);
		// The space and the ASCII '!' are expected to be dropped: "新 名字!" is saved as "新名字".
		type(R.id.u_nick, "新 名字!");
		((CheckBox) run.view(R.id.u_sex)).setChecked(false);
		type(R.id.edit_contact, "13800000000");
		type(R.id.edit_qianming, "好运");
		click(R.id.edit_submit);
		assertTrue(run.waitFor(() -> "新名字".equals(me.name), WAIT));
		// Unchecking u_sex is expected to store sex 1.
		assertEquals(1, me.sex);
		assertEquals("13800000000", me.phone);
		assertEquals("好运", me.signature);
		// The hall's own name label updates separately from the account; this wait's result is
		// ignored so that the assert below reports the actual text on failure.
		run.waitFor(() -> "新名字".equals(((TextView) hall.findViewById(R.id.name)).getText().toString()), WAIT);
		assertEquals("新名字", ((TextView) hall.findViewById(R.id.name)).getText().toString());

		// The avatar: the pop's icon offers album or camera; the camera's picture comes back cropped.
		click(R.id.icon);
		// Lets the pop show its album-or-camera dialog before the dialog is looked up.
		run.step();
		assertTrue(shows(run.app.getString(R.string.photograph)));
		android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
		// The positive button picks the camera; its capture intent is recorded in run.outside
		// rather than started.
		dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
		run.step();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, run.outside.get(run.outside.size() - 1).getAction());
		// Hands back the camera result with request code 2 and no data, to which the hall answers
		// with a crop intent.
		hall.onActivityResult(2, Activity.RESULT_OK, null);
		run.step();
		assertEquals("com.android.camera.action.CROP", run.outside.get(run.outside.size() - 1).getAction());
		Intent cropped = new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888));
		// Request code 3 with a 150×150 bitmap under "data", shaped like a crop result, triggers
		// the upload.
		hall.onActivityResult(3, Activity.RESULT_OK, cropped);
		// A non-empty photo name that SelfInfo also holds shows that both the server and the
		// client took the new picture.
		assertTrue(run.waitFor(() -> me.photo.length() > 0 && me.photo.equals(SelfInfo.instance().icon), WAIT));
		assertNotNull(server.store.files.get("/image/" + me.photo));
		Bitmap shown = ((BitmapDrawable) ((ImageView) hall.findViewById(R.id.icon)).getDrawable()).getBitmap();
		// Width 150 shows that the cropped bitmap itself is displayed.
		assertEquals(150, shown.getWidth());
		// The profile shows the picture as the server keeps it.
		File cache = new File(FileUtils.getIconPath(me.photo));
		// The cache file named by FileUtils.getIconPath appears only once the picture has been
		// fetched back from the server.
		assertTrue(run.waitFor(cache::exists, WAIT));
	}

	@Test
	public void aNicknameOfOnlySymbolsIsRefused() {
		String name = me.name;
		click(R.id.icon);
		click(R.id.edit_submit);
		// Full-width and ASCII symbols with spaces leave no characters after the program's
		// cleanup, so the length rule refuses the name.
		type(R.id.u_nick, "！ @ #");
		click(R.id.edit_submit);
		assertTrue(run.waitFor(() -> shows("昵称须为1到12个字"), WAIT));
		assertEquals(name, me.name);
		assertEquals(name, SelfInfo.instance().name);
	}
}
