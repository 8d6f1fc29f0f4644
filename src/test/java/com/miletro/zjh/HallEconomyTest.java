/*
 * Base class that, before each test, starts a StandInServer, creates a guest account in its store
 * and saves it as the fast-login pair, so that toHall() logs in as that account. A lifecycle
 * callback records, in order, every activity class the app creates and destroys. The server is
 * stopped after each test. The helpers look for views on popups before the activity, click only
 * views that are shown, collect the visible texts, and read the last toast.
 */
package com.miletro.zjh;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortator.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import standin.AppRun;
import standin.StandInServer;
import standin.Store;

/** Starts the stand-ins and runs the program to the hall as one guest whose store balances the test sets. */
public abstract class HallEconomyTest {
	protected StandInServer server;
	protected AppRun run;
	protected ActMain hall;
	protected Store.Account me;
	/** Activities the program created and destroyed so far, in order. */
	protected final List<Class<?>> created = new ArrayList<Class<?>>(), destroyed = new ArrayList<Class<?>>();

	@Before
	public void startServers() throws Exception {
		server = StandInServer.start();
		run = new AppRun(server);
		// The callback is registered before any activity starts, so the lists cover the run from
		// its first screen.
		run.app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityCreated(Activity a, Bundle b) {
				created.add(a.getClass());
			}

			public void onActivityDestroyed(Activity a) {
				destroyed.add(a.getClass());
			}

			public void onActivityStarted(Activity a) {
			}

			public void onActivityResumed(Activity a) {
			}

			public void onActivityPaused(Activity a) {
			}

			public void onActivityStopped(Activity a) {
			}

			public void onActivitySaveInstanceState(Activity a, Bundle b) {
			}
		});
		me = server.store.create(null, "123456", true, "");
		// Saving the new account's name and password as the fast login is what lets toHall() log
		// in without typing.
		SharedPreferenceUtil.saveFastLogin(me.account, me.password);
	}

	@After
	public void stopServers() {
		server.stop();
	}

	/** Start -> guest login as me -> hall. */
	protected ActMain toHall() {
		hall = run.toHall(server, 30000);
		assertNotNull("hall reached", hall);
		return hall;
	}

	/** The view with the id on the topmost window that has one shown (popups first, then the activity), else any. */
	protected View view(int id) {
		List<View> roots = new ArrayList<View>(run.windows());
		// The windows are reversed so that later windows are searched before earlier ones, and the
		// activity's decor view is added last.
		Collections.reverse(roots);
		if (run.top() != null)
			roots.add(run.top().getWindow().getDecorView());
		// any keeps the first match even when it is hidden, so a caller still gets a view when
		// none is shown; click() then fails on its isShown check.
		View any = null;
		for (View root : roots) {
			View v = root.findViewById(id);
			if (v != null && v.isShown())
				return v;
			if (any == null)
				any = v;
		}
		return any;
	}

	protected void click(int id) {
		View v = view(id);
		assertNotNull("view " + id, v);
		assertTrue("view " + id + " shown", v.isShown());
		v.performClick();
		run.step();
	}

	/** Every text shown on the foreground activity and the windows over it. */
	protected String shown() {
		StringBuilder sb = new StringBuilder();
		if (run.top() != null)
			texts(run.top().getWindow().getDecorView(), sb);
		for (View w : run.windows())
			texts(w, sb);
		return sb.toString();
	}

	protected boolean waitShown(String text, long ms) {
		return run.waitFor(() -> shown().contains(text), ms);
	}

	private static void texts(View v, StringBuilder sb) {
		// A hidden view and everything under it are skipped, so shown() holds only what the player
		// can see.
		if (!v.isShown())
			return;
		if (v instanceof TextView)
			sb.append(((TextView) v).getText()).append('\n');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				texts(((ViewGroup) v).getChildAt(i), sb);
	}

	/** The text of the last toast (ToastUtil's own view). */
	protected String lastToast() {
		android.widget.Toast t = ShadowToast.getLatestToast();
		// Reads R.id.message inside the toast's own view, so this works only for toasts built with
		// that layout. It returns null when no toast has been shown.
		return t == null ? null : ((TextView) t.getView().findViewById(R.id.message)).getText().toString();
	}

	/** Runs code under the store's lock, as the stand-in services do. */
	protected void store(Runnable r) {
		synchronized (server.store) {
			r.run();
		}
	}
}
