// Stand-in for the game's servers: the start command. Starts the stand-in servers, then runs the
// program from its launcher activity under Robolectric as Android would, printing each screen.
// Run: mvn -q test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false
package standin;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.miletro.zjh.ActMain;
import com.miletro.zjh.ActZhajinhua;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.net.http.HttpConfig;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartProgram {
	private static final long RUN_MS = 60000, AFTER_LOGIN_MS = 3000;

	@Test
	public void start() throws Exception {
		StandInServer server = StandInServer.start();
		System.out.println("== stand-in servers at " + server.gatewayUrl() + ", hall socket 127.0.0.1:" + HttpConfig.IM_SOCKET_PORT);
		try {
			AppRun run = new AppRun(server);
			run.launch(ActZhajinhua.class);
			String shown = "";
			int toasts = 0;
			long start = System.currentTimeMillis(), loggedInAt = 0;
			while (System.currentTimeMillis() - start < RUN_MS
					&& (loggedInAt == 0 || System.currentTimeMillis() - loggedInAt < AFTER_LOGIN_MS)) {
				run.step();
				Activity fg = run.top();
				if (fg == null)
					break;
				List<View> windows = run.windows();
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
			}
			if (run.top() != null)
				print(run.top(), run.windows(), " (at the end)");
			String at = run.top() == null ? "no activity" : run.top().getClass().getSimpleName();
			System.out.println(loggedInAt != 0
					? "== END: hall reached, hall socket logged in as uid " + SelfInfo.instance().getUID() + " (" + at + ")"
					: "== END: hall not reached within " + RUN_MS / 1000 + " s; last screen " + at);
		} finally {
			server.stop();
		}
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
