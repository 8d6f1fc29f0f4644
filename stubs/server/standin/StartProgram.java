// Stand-in for the game's servers: the start command. Starts the stand-in servers, then runs the
// program from its launcher activity under Robolectric as Android would, printing each screen.
// Run: mvn -q test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.miletro.zjh.ActMain;
import com.miletro.zjh.ActZhajinhua;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.net.http.HttpConfig;
import com.tortator.util.SharedPreferenceUtil;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartProgram {
	private static final long RUN_MS = 60000, AFTER_LOGIN_MS = 3000, STEP_MS = 100;

	/** Activities started so far, top (foreground) first. */
	private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<ActivityController<? extends Activity>>();
	/** Every activity created, so that their own windows are not taken for dialogs. */
	private final List<Activity> created = new ArrayList<Activity>();

	@Test
	public void start() throws Exception {
		StandInServer server = StandInServer.start();
		System.out.println("== stand-in servers at " + server.gatewayUrl() + ", hall socket 127.0.0.1:" + HttpConfig.IM_SOCKET_PORT);
		try {
			Application app = RuntimeEnvironment.getApplication();
			PreferenceManager.getDefaultSharedPreferences(app).edit()
					.putString(SharedPreferenceUtil.MAIN_ADDR, server.gatewayUrl()).commit();
			launch(Robolectric.buildActivity(ActZhajinhua.class, new Intent(app, ActZhajinhua.class)
					.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)));

			String shown = "";
			int toasts = 0;
			long start = System.currentTimeMillis(), loggedInAt = 0;
			while (System.currentTimeMillis() - start < RUN_MS
					&& (loggedInAt == 0 || System.currentTimeMillis() - loggedInAt < AFTER_LOGIN_MS)) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
				Intent next;
				while ((next = shadowOf(app).getNextStartedActivity()) != null)
					launch(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
							.asSubclass(Activity.class), next));
				closeFinished();
				if (stack.isEmpty())
					break;

				Activity fg = stack.peek().get();
				List<View> windows = windowsOf(fg);
				String key = "" + System.identityHashCode(fg);
				for (View w : windows)
					key += " " + System.identityHashCode(w);
				if (!key.equals(shown)) {
					shown = key;
					print(fg, windows, "");
				}
				if (ShadowToast.shownToastCount() > toasts) {
					toasts = ShadowToast.shownToastCount();
					System.out.println("== TOAST " + ShadowToast.getTextOfLatestToast());
				}
				if (loggedInAt == 0 && fg instanceof ActMain && server.hallOnline(SelfInfo.instance().getUID()))
					loggedInAt = System.currentTimeMillis();
				Thread.sleep(STEP_MS / 2);
			}
			if (!stack.isEmpty())
				print(stack.peek().get(), windowsOf(stack.peek().get()), " (at the end)");
			String at = stack.isEmpty() ? "no activity" : stack.peek().get().getClass().getSimpleName();
			System.out.println(loggedInAt != 0
					? "== END: hall reached, hall socket logged in as uid " + SelfInfo.instance().getUID() + " (" + at + ")"
					: "== END: hall not reached within " + RUN_MS / 1000 + " s; last screen " + at);
		} finally {
			server.stop();
		}
	}

	/** Starts an activity as Android would: the one below is paused, the new one created and shown, the old one stopped. */
	private void launch(ActivityController<? extends Activity> c) {
		ActivityController<? extends Activity> below = stack.peek();
		if (below != null)
			below.pause();
		c.setup();
		created.add(c.get());
		stack.push(c);
		if (below != null)
			below.stop();
	}

	/** Destroys the activities that called finish(); when the top one goes, the one below comes back. */
	private void closeFinished() {
		ActivityController<? extends Activity> top = stack.peek();
		for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext();) {
			ActivityController<? extends Activity> c = it.next();
			if (c.get().isFinishing()) {
				if (c == top)
					c.pause().stop();
				c.destroy();
				it.remove();
			}
		}
		if (top != null && top != stack.peek() && !stack.isEmpty())
			stack.peek().restart().resume();
	}

	/** The dialog and popup windows shown over the activity (same window token), not its own window. */
	private List<View> windowsOf(Activity fg) {
		List<View> out = new ArrayList<View>();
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

	private static void print(Activity fg, List<View> windows, String note) {
		System.out.println("== SCREEN " + fg.getClass().getSimpleName() + note);
		printTexts(fg.getWindow().getDecorView(), "  ");
		for (View w : windows) {
			System.out.println("  -- over it: " + w.getClass().getSimpleName());
			printTexts(w, "    ");
		}
	}

	/** The texts a user sees: shown TextViews, [buttons] and <edit boxes>. */
	private static void printTexts(View v, String indent) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView) {
			String t = ((TextView) v).getText().toString().trim().replace('\n', ' ');
			if (t.length() > 0)
				System.out.println(indent + (v instanceof Button ? "[" + t + "]" : v instanceof EditText ? "<" + t + ">" : t));
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				printTexts(((ViewGroup) v).getChildAt(i), indent);
	}
}
