// Stand-in for the Android system around the program: runs its activities under Robolectric as Android
// would (starts each activity the current one starts, pauses and stops the one below, destroys the ones
// that finish and hands their result to the one that started them for it, brings back the one below)
// while the main looper and the network run. The start command and the tests drive the program
// through it.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import com.android.sdksandbox.flags.FeatureFlags;
import com.android.sdksandbox.flags.Flags;
import com.miletro.zjh.ActMain;
import com.miletro.zjh.ActZhajinhua;
import com.miletro.zjh.entity.SelfInfo;
import com.tortator.util.SharedPreferenceUtil;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

public class AppRun {
	private static final long STEP_MS = 100;

	public final Application app = RuntimeEnvironment.getApplication();
	/** Activities started so far, top (foreground) first. */
	private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<ActivityController<? extends Activity>>();
	/** Activities started for a result: the activity that asked and the request code. */
	private final Map<Activity, ResultTo> resultTo = new HashMap<Activity, ResultTo>();
	private record ResultTo(ActivityController<? extends Activity> caller, int requestCode) {
	}
	/** Intents for other apps' screens (camera, crop, browser, installer, share), in order. */
	public final List<Intent> outside = new ArrayList<Intent>();
	/** Every activity created, so that their own windows are not taken for dialogs. */
	private final List<Activity> created = new ArrayList<Activity>();
	/** Activities an ActivityGroup runs inside itself (LocalActivityManager), and their group. */
	private final Map<Activity, Activity> children = new HashMap<Activity, Activity>();
	/** The activity launch() is bringing up, while it does. */
	private Activity launching;

	/** Points the program's gateway setting (MAIN_ADDR) at the stand-in. */
	public AppRun(StandInServer server) {
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putString(SharedPreferenceUtil.MAIN_ADDR, server.gatewayUrl()).commit();
		// A run starts as a new process would: the profile singleton, which outlives a test, is in no room.
		SelfInfo.instance().setInGameRoom(false);
		// An ActivityGroup starts its pages through ActivityThread, which on SDK 35 first asks the package
		// manager for the SDK sandbox's package; Robolectric cannot answer, and no sandbox is involved here.
		final Object flags = ReflectionHelpers.getStaticField(Flags.class, "FEATURE_FLAGS");
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", Proxy.newProxyInstance(
				flags.getClass().getClassLoader(), new Class<?>[] { FeatureFlags.class },
				(proxy, m, args) -> m.getName().equals("sandboxActivitySdkBasedContext") ? Boolean.FALSE : m.invoke(flags, args)));
		app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityCreated(Activity a, Bundle state) {
				// Not launched here: a page the foreground ActivityGroup started (Robolectric leaves getParent() null).
				Activity group = launching instanceof ActivityGroup ? launching : top();
				if (a != launching && group instanceof ActivityGroup)
					children.put(a, group);
			}

			public void onActivityDestroyed(Activity a) {
				children.remove(a);
			}

			public void onActivityStarted(Activity a) {
			}

			public void onActivityResumed(Activity a) {
			}

			public void onActivityPaused(Activity a) {
			}

			public void onActivityStopped(Activity a) {
			}

			public void onActivitySaveInstanceState(Activity a, Bundle state) {
			}
		});
	}

	/** Starts an activity as the launcher or another activity would. */
	public <T extends Activity> T launch(Class<T> cls) {
		launch(Robolectric.buildActivity(cls, new Intent(app, cls)));
		return cls.cast(top());
	}

	/** One step: the main looper runs STEP_MS, started activities come up, finished ones go. */
	public void step() {
		// Each step moves the main looper's clock 100 ms but waits only 50 ms of real time plus
		// the step's own work, so posted delays and timeouts fall due up to twice as fast as on
		// Android, where the main looper keeps wall-clock time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
		Intent next;
		while ((next = shadowOf(app).getNextStartedActivity()) != null) {
			// An intent with no component is only recorded in outside and starts nothing, even
			// where Android would resolve it through an intent filter to one of this app's own
			// activities.
			if (next.getComponent() == null) {
				outside.add(next);
				continue;
			}
			ActivityController<? extends Activity> caller = stack.peek();
			int requestCode = requestCode(next);
			try {
				launch(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
						.asSubclass(Activity.class), next));
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
			if (caller != null && requestCode >= 0)
				resultTo.put(top(), new ResultTo(caller, requestCode));
		}
		closeFinished();
		try {
			Thread.sleep(STEP_MS / 2);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** The request code an intent was started with; -1 when not for a result. */
	private int requestCode(Intent started) {
		Activity a = top();
		if (a == null)
			return -1;
		for (ShadowActivity.IntentForResult r; (r = shadowOf(a).getNextStartedActivityForResult()) != null;)
			if (r.intent == started)
				return r.requestCode;
		return -1;
	}

	/** Steps until the condition holds or ms pass; tells which. */
	public boolean waitFor(BooleanSupplier condition, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				return false;
			step();
		}
		return true;
	}

	/**
	 * Runs the program from its launcher to the hall (the automatic guest login) and waits until the hall
	 * socket has logged in; null when that does not happen within ms.
	 */
	public ActMain toHall(StandInServer server, long ms) {
		launch(ActZhajinhua.class);
		boolean in = waitFor(() -> top() instanceof ActMain && server.hallOnline(SelfInfo.instance().getUID()), ms);
		return in ? (ActMain) top() : null;
	}

	/** The foreground activity, or null. */
	public Activity top() {
		return stack.isEmpty() ? null : stack.peek().get();
	}

	/**
	 * Every start builds a new instance and pushes it on one stack. Android's launch modes and
	 * intent flags such as FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_NEW_TASK, which reuse or clear
	 * activities, change nothing here.
	 */
	private void launch(ActivityController<? extends Activity> c) {
		ActivityController<? extends Activity> below = stack.peek();
		if (below != null)
			below.pause();
		launching = c.get();
		c.setup();
		launching = null;
		created.add(c.get());
		stack.push(c);
		if (below != null)
			below.stop();
	}

	private void closeFinished() {
		// Android hands a child's finish() to its group (Activity.finishFromChild); Robolectric's finish() does not.
		for (Map.Entry<Activity, Activity> child : new ArrayList<Map.Entry<Activity, Activity>>(children.entrySet()))
			if (child.getKey().isFinishing() && !child.getValue().isFinishing())
				child.getValue().finishFromChild(child.getKey());
		ActivityController<? extends Activity> top = stack.peek();
		for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext();) {
			ActivityController<? extends Activity> c = it.next();
			if (c.get().isFinishing()) {
				if (c == top)
					c.pause().stop();
				c.destroy();
				it.remove();
				// the result goes back to the activity that asked for it, before that one resumes
				ResultTo to = resultTo.remove(c.get());
				// The result reaches onActivityResult while the caller is still stopped, before
				// restart() below. Android calls it after onStart, just before onResume, and only
				// once that caller comes back to the foreground, even when the caller sits deeper
				// in the stack.
				if (to != null && stack.contains(to.caller()))
					shadowOf(to.caller().get()).callOnActivityResult(to.requestCode(), shadowOf(c.get()).getResultCode(),
							shadowOf(c.get()).getResultIntent());
			}
		}
		if (top != null && top != stack.peek() && !stack.isEmpty())
			stack.peek().restart().resume();
	}

	/** The view with this id: in the topmost dialog or popup that holds one, else in the foreground activity. */
	public View view(int id) {
		List<View> shown = windows();
		for (int i = shown.size() - 1; i >= 0; i--) {
			View v = shown.get(i).findViewById(id);
			if (v != null)
				return v;
		}
		return top() == null ? null : top().findViewById(id);
	}

	/** The dialog and popup windows shown over the foreground activity, not its own window. */
	public List<View> windows() {
		List<View> out = new ArrayList<View>();
		Activity fg = top();
		if (fg == null)
			return out;
		Object appToken = fg.getWindow().getAttributes().token;
		Object winToken = fg.getWindow().getDecorView().getWindowToken();
		for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
			boolean own = false;
			for (Activity a : created)
				own |= root == a.getWindow().getDecorView();
			Object token = root.getLayoutParams() instanceof WindowManager.LayoutParams
					? ((WindowManager.LayoutParams) root.getLayoutParams()).token : null;
			if (!own && root.getVisibility() == View.VISIBLE && (token == appToken || token == winToken))
				out.add(root);
		}
		return out;
	}
}
