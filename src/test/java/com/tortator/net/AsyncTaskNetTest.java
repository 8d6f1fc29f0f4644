/*
 * Checks that AsyncTaskNet.start runs the task's onThreadRun on a worker thread and then hands the
 * returned string to onAfterUIRun on the main looper's thread. Under Robolectric, work posted to
 * the main looper only runs when the test idles that looper, so the test idles it in a loop until
 * the result arrives.
 */
package com.tortator.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AsyncTaskNetTest {

	@Test
	public void workerResultReachesTheMainLooper() throws Exception {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		// The references are filled on the worker and main threads and read here, so they must be
		// visible across threads.
		final AtomicReference<Thread> worker = new AtomicReference<Thread>();
		final AtomicReference<Thread> ui = new AtomicReference<Thread>();
		final AtomicReference<String> got = new AtomicReference<String>();
		AsyncTaskNet.start(act, null, false, new AsyncTaskNet.AsyncTaskEneity() {
			@Override
			public String onThreadRun() {
				worker.set(Thread.currentThread());
				return "{\"result\":0}";
			}

			@Override
			public void onAfterUIRun(String result) {
				ui.set(Thread.currentThread());
				got.set(result);
			}
		});
		// The five-second deadline turns a task that never reports into a failed assert instead of
		// a hung test.
		long end = System.currentTimeMillis() + 5000;
		while (got.get() == null && System.currentTimeMillis() < end) {
			// Idling runs whatever the worker has queued on the main looper so far; the short
			// sleep gives the worker time to finish between passes.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertEquals("{\"result\":0}", got.get());
		assertSame(Looper.getMainLooper().getThread(), ui.get());
		// Proves onThreadRun did not run on the thread that received the result.
		assertNotSame(ui.get(), worker.get());
	}
}
