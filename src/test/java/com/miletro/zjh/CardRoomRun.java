/*
 * Sets up a fresh StandInServer and AppRun before each test, closes the hall socket and stops the
 * server after it, and gives subclasses helpers that walk the app from the hall into a card room
 * and act there. The room is rendered only inside play. play wraps run.waitFor, so each polling
 * step advances the app, draws two frames onto an offscreen canvas, and then checks the condition.
 * Taps are MotionEvents aimed at sprite centres that are read by reflection. Dialog text is found
 * by walking the view trees from run.windows(). The room field must be set, by inRoom or by a
 * subclass, before myTurn or tap use it.
 */
package com.miletro.zjh;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.game.widget.Self;
import com.miletro.zjh.utils.Common;
import com.tortator.GameApp;
import com.tortator.surface.scene.PaintButton;
import com.tortator.surface.scene.Sprite;
import com.tortator.surface.scene.SurfaceDrawable;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;

import standin.AppRun;
import standin.StandInServer;

/** Starts the stand-ins and drives the card room: the hall, entering, the room's frames and taps on its canvas. */
public abstract class CardRoomRun {
	protected StandInServer server;
	protected AppRun run;
	/**
	 * Set by inRoom or assigned directly by subclasses; play tolerates null, but myTurn and tap
	 * dereference it.
	 */
	protected ActGameLand room;
	/**
	 * Offscreen target so drawFrame can run the room's drawing without a real surface.
	 */
	protected final Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));

	@Before
	public void startServers() throws Exception {
		server = StandInServer.start();
		run = new AppRun(server);
	}

	@After
	public void stopServers() {
		// hallSoc stays null when a test never reached the hall.
		if (GameApp.instance().hallSoc != null)
			GameApp.instance().hallSoc.close();
		server.stop();
	}

	/** The hall, once its site list (fetched when it opens) names this stand-in's room socket. */
	protected ActMain hall() {
		ActMain hall = run.toHall(server, 20000);
		assertNotNull(hall);
		// Entering a level only connects to this server once site 1's port is the one Common
		// reports, so this polls up to 5 s for that.
		assertTrue(run.waitFor(() -> Common.getRoomPort(1) == port(), 5000));
		return hall;
	}

	protected ActGameLand enter(int level) {
		// level is a view id on the hall such as R.id.chuji, not a numeric level.
		hall().findViewById(level).performClick();
		return inRoom();
	}

	protected ActGameLand inRoom() {
		assertTrue(run.waitFor(() -> run.top() instanceof ActGameLand, 5000));
		room = (ActGameLand) run.top();
		// The self seat carrying this player's uid shows the table has arrived; play is used so
		// frames keep drawing while waiting.
		assertTrue(play(() -> room.manager.seats.getSelf().uid == me(), 8000));
		return room;
	}

	protected int me() {
		return SelfInfo.instance().getUID();
	}

	protected int port() {
		// The site entry is split on colons and the second part is parsed, so "h:9000" gives 9000.
		return Integer.parseInt(server.store.sites.get("1").split(":")[1]);
	}

	/** The player's turn: the bar's follow is open. */
	protected boolean myTurn() {
		// Both checks are needed: inAction marks the seat as acting, and the follow button leaving
		// DISABLE shows the bar accepts input.
		return room.manager.seats.getSelf().inAction && room.manager.actions.atnFollow.state != PaintButton.DISABLE;
	}

	/**
	 * Ready, the deal, then the player's first turn: named (1565) once the deal is over, or handed
	 * on by the opponent before; looking is open from then on.
	 */
	protected void readyForFirstTurn() throws Exception {
		tap((Sprite) field(room.manager.actions, "ready"));
		assertTrue(play(() -> room.manager.deal.visiable, 15000));
		// Requiring look to be open as well as the turn keeps this from passing on a turn state
		// seen before the deal has finished.
		assertTrue(play(() -> myTurn() && room.manager.actions.atnLook.state != PaintButton.DISABLE, 15000));
	}

	/** The player's three cards show their faces. */
	protected static boolean faceUp(Self self) {
		for (int i = 0; i < 3; i++)
			if (self.cards.getCard(i).getAsset().equals("room/card/card_back.png"))
				return false;
		return true;
	}

	/** Steps the program as AppRun does, drawing the room's frames as its surface thread would. */
	protected boolean play(BooleanSupplier cond, long ms) {
		return run.waitFor(() -> {
			// A local copy keeps the null and isFinishing checks and the draws on the same room
			// even if a test reassigns the field.
			ActGameLand r = room;
			if (r != null && !r.isFinishing()) {
				// Two frames of 0.05 each advance animations by 0.1 per polling step.
				r.manager.drawFrame(canvas, 0.05f);
				r.manager.drawFrame(canvas, 0.05f);
			}
			return cond.getAsBoolean();
		}, ms);
	}

	/** A finger down and up on the middle of a sprite on the room's canvas. */
	protected void tap(Sprite s) throws Exception {
		// The centre comes from SurfaceDrawable's private sX, sY, width and height; for example,
		// sX 100 and width 60 give x 130.
		float x = num(s, "sX") + num(s, "width") / 2, y = num(s, "sY") + num(s, "height") / 2;
		long t = SystemClock.uptimeMillis();
		room.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// The up event lands at the same point 50 ms after the down, so the room reads it as a tap
		// rather than a drag.
		room.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	protected static float num(Sprite s, String name) throws Exception {
		// The field is looked up on SurfaceDrawable itself, so this works for any Sprite subclass,
		// and getFloat fails unless the field is a float.
		Field f = SurfaceDrawable.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.getFloat(s);
	}

	protected static Object field(Object o, String name) {
		// The loop walks from the runtime class up through its superclasses, so inherited private
		// fields are found. The most derived declaration wins, and an AssertionError is thrown
		// when no class declares the name.
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		throw new AssertionError("no field " + name);
	}

	/** A dialog or popup over the foreground activity shows the text. */
	protected boolean shows(String text) {
		for (View w : run.windows())
			if (find(w, text) != null)
				return true;
		return false;
	}

	/** Clicks the view in a dialog or popup, the newest first, whose text (or whose child's text) is the given one. */
	protected void click(String text) {
		List<View> windows = run.windows();
		// The newest window is read first so that the topmost dialog wins when two show the same
		// text.
		for (int i = windows.size() - 1; i >= 0; i--) {
			View v = find(windows.get(i), text);
			if (v != null) {
				// A matched label usually sits inside a clickable layout, so the loop climbs to
				// the nearest clickable ancestor. If none is found, the view at the top of that
				// chain gets the click anyway.
				while (!v.isClickable() && v.getParent() instanceof View)
					v = (View) v.getParent();
				v.performClick();
				// Stepping lets the work posted by the click run before the caller checks its
				// effects.
				run.step();
				return;
			}
		}
		throw new AssertionError("nothing shows " + text);
	}

	/** The shown TextView below v whose text holds the given one. */
	protected static View find(View v, String text) {
		// The search is depth first and matches substrings, returning the first shown TextView
		// found; views under a hidden parent are not shown, so they never match.
		if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), text);
				if (f != null)
					return f;
			}
		return null;
	}
}
