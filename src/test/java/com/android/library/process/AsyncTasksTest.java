/*
 * Checks ProgressiveAsyncTask: each parameter goes through onBackground, then onSummary runs once,
 * each background result reaches onProgress on the main thread, and the progress dialog is open
 * during onPostExecute and closed afterwards. A second test shows the dialog also closes when the
 * task is cancelled.
 */
package com.android.library.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class AsyncTasksTest {

	@Test
	public void eachParameterIsProcessedThenSummedUnderADialog() {
		final List<String> log = new ArrayList<>();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ProgressiveAsyncTask task = new ProgressiveAsyncTask(activity, "T", "M") {
			public Object onBackground(Object param) { log.add("bg " + param); return param + "!"; }
			public Object onProgress(Object value) { log.add("ui " + value); return null; }
			public Object onSummary() { log.add("sum"); return "done"; }
			@Override
			protected void onPostExecute(Object result) {
				// The dialog is still showing here, before super.onPostExecute closes it.
				log.add("post " + result + " " + dialog.isShowing());
				super.onPostExecute(result);
			}
		};
		// An inline executor runs the background work during execute on the test thread. Progress
		// updates and the final result are still posted to the main looper and run only when it is
		// idled.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		task.execute("a", "b");
		shadowOf(Looper.getMainLooper()).idle();
		// All background steps and the summary run before any progress callback, because progress
		// is queued until the idle. Each onProgress gets that parameter's background result ("a"
		// becomes "a!"), and onPostExecute gets the summary's "done".
		assertEquals(Arrays.asList("bg a", "bg b", "sum", "ui a!", "ui b!", "post done true"), log);
		assertFalse(task.dialog.isShowing());
	}

	@Test
	public void aCancelledTaskClosesItsDialog() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ProgressiveAsyncTask task = new ProgressiveAsyncTask(activity, "T", "M") {
			// Once cancelled, AsyncTask calls onCancelled instead of onPostExecute, so this checks
			// that the dialog is closed on that path too.
			public Object onBackground(Object param) { cancel(false); return param; }
			public Object onProgress(Object value) { return null; }
			public Object onSummary() { return null; }
		};
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		task.execute("a");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(task.isCancelled());
		assertFalse(task.dialog.isShowing());
	}
}
