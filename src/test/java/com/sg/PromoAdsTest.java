/*
 * Runs the ad and self-promotion screens end to end against a local promotion server that serves
 * app entries from a JSON file, each with an image and a timer. Every test shares the same setup:
 * the server is started first, AsyncTasks run inline on the test thread, and their results reach
 * the views only when the main looper is idled. The tests cover the launcher's ad slot, the
 * interstitial service and activity, the back-press app list, banner and icon rotation by alarm,
 * and the Gson parsing in TaskPerformer.
 */
package com.sg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonParseException;
import com.google.gson.model.FullScreenBackModel;
import com.google.gson.model.ModelAdInterstitial;
import com.google.gson.model.ModelDataParse;
import com.google.gson.taskperformer.TaskPerformer;
import com.sg.alrevo.AdInterstitialActivity;
import com.sg.alrevo.BackInterstitialActivity;
import com.sg.bramerel.editor.effect.ActivityLauncher;
import com.sg.bramerel.editor.effect.R;
import com.sg.calnovan.Util;
import com.sg.promo.PromoServer;
import com.sg.teldarel.AdIconLoaderTask;
import com.sg.teldarel.AdIconView;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/* Ads and self-promotion against the promotion server stand-in (stubs/server/promo-apps.json). */
@RunWith(RobolectricTestRunner.class)
public class PromoAdsTest {

	/**
	 * The market link of the first app the server serves, which clicks on the first shown ad
	 * should open.
	 */
	private static final String FIRST = "market://details?id=com.example.colorsketch";
	private Application app;

	@Before
	public void setUp() throws Exception {
		// Util reads the address once: the server must run before Util is first used.
		assertEquals(PromoServer.start(new File("stubs/server/promo-apps.json")), Util.JSON_BASE_URL);
		// Because execute now runs the background work inline, each test calls idle() before it
		// checks views.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		app = RuntimeEnvironment.getApplication();
	}

	@Test
	public void screensRunWithTheAdStandIn() {
		// setup runs the activity through resume, and the banner slot's first child should then be
		// the ad library's AdView.
		ActivityController<ActivityLauncher> controller = Robolectric.buildActivity(ActivityLauncher.class).setup();
		ViewGroup slot = controller.get().findViewById(R.id.admob_banner_rl);
		assertTrue(slot.getChildAt(0) instanceof AdView);
		// Walking through pause, resume, stop and destroy checks that the launcher's lifecycle
		// callbacks run without error alongside the ad view.
		controller.pause().resume().pause().stop().destroy();
		assertTrue(controller.get().isDestroyed());
	}

	@Test
	public void promoInterstitialShowsServedImageAndOpensStore() {
		// The path is a static field shared across tests, so it is reset here to keep a picture
		// from an earlier test from carrying over.
		AdInterstitialService.imageFilePathName = null;
		AdInterstitial.show(app);
		// show() starts an IntentService rather than an activity. Robolectric does not run started
		// services, so the test builds the service and calls handleIntent itself.
		Intent service = shadowOf(app).getNextStartedService();
		Robolectric.buildIntentService(AdInterstitialService.class, service).create().handleIntent();
		Intent shown = shadowOf(app).getNextStartedActivity();
		assertEquals(AdInterstitialActivity.class.getName(), shown.getComponent().getClassName());

		AdInterstitialActivity ad = Robolectric.buildActivity(AdInterstitialActivity.class, shown).setup().get();
		ImageView image = (ImageView) find(ad, AdInterstitialView.class).getChildAt(0);
		// The first served app's image is expected 320 wide.
		assertColour(0xd81b60, 320, image);
		image.performClick();
		assertEquals(FIRST, shadowOf(app).getNextStartedActivity().getDataString());
		assertTrue(ad.isFinishing());

		AdInterstitialActivity closed = Robolectric.buildActivity(AdInterstitialActivity.class, shown).setup().get();
		// Child 1 of the interstitial view is the close control: it finishes the activity without
		// starting anything.
		find(closed, AdInterstitialView.class).getChildAt(1).performClick();
		assertTrue(closed.isFinishing());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void backNoListsAppsInOneThenTwoColumnsAndCloseFinishesLauncher() {
		ActivityLauncher launcher = Robolectric.buildActivity(ActivityLauncher.class).setup().get();
		// The loop variable is also the expected column count: one column on the first visit, two
		// on the second.
		for (int visit = 1; visit <= 2; visit++) {
			launcher.onBackPressed();
			// Choosing the negative button on the exit dialog opens the back list instead of
			// leaving.
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			idle();
			Intent back = shadowOf(app).getNextStartedActivity();
			BackInterstitialActivity list = Robolectric.buildActivity(BackInterstitialActivity.class, back).setup().get();
			// The list loads its apps through a task whose result is posted, so it needs a second
			// idle.
			idle();
			GridView grid = find(list, GridView.class);
			// The server stub lists three apps.
			assertEquals(3, grid.getAdapter().getCount());
			assertEquals(visit, grid.getNumColumns());
			if (visit == 1) {
				grid.performItemClick(grid.getChildAt(0), 0, 0);
				assertEquals(FIRST, shadowOf(app).getNextStartedActivity().getDataString());
				assertTrue(list.isFinishing());
			} else {
				((ViewGroup) grid.getParent()).getChildAt(1).performClick();
				assertTrue(list.isFinishing());
				// Closing the list finishes the launcher after a posted delay, and 500 ms of
				// main-looper time is enough for it to run.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
				assertTrue(launcher.isFinishing());
			}
		}
	}

	@Test
	public void bannerAndIconShowServedImagesOpenStoreAndMoveOnByAlarm() {
		// The time is taken before launch because the load happens at some point during setup. The
		// alarm must land 30 s after that load, so it lies between start plus 30 s and now plus 30
		// s.
		long start = SystemClock.elapsedRealtime();
		ActivityLauncher launcher = Robolectric.buildActivity(ActivityLauncher.class).setup().get();
		idle();
		ImageView banner = (ImageView) find(launcher, AdBannerView.class).getChildAt(0);
		ImageView icon = (ImageView) find(launcher, AdIconView.class).getChildAt(0);
		assertColour(0xd81b60, 320, banner);
		assertColour(0xd81b60, 72, icon);
		banner.performClick();
		icon.performClick();
		assertEquals(FIRST, shadowOf(app).getNextStartedActivity().getDataString());
		assertEquals(FIRST, shadowOf(app).getNextStartedActivity().getDataString());

		// the alarm set for the served timer asks for the next app
		long at = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().getTriggerAtMs();
		assertTrue(at >= start + 30000 && at <= SystemClock.elapsedRealtime() + 30000);
		// Broadcasting the alarm's action makes the banner and icon load the next app, and idling
		// lets the new images land.
		app.sendBroadcast(new Intent("com.example.wakeywakey"));
		idle();
		assertColour(0x1e88e5, 320, banner);
		assertColour(0x1e88e5, 72, icon);
	}

	@Test
	public void bannerAndIconLoadOnAfterANewBannerAReAddAndAFailure() throws Exception {
		ActivityLauncher launcher = Robolectric.buildActivity(ActivityLauncher.class).setup().get();
		idle();
		AdBannerView view = find(launcher, AdBannerView.class);
		ImageView banner = (ImageView) view.getChildAt(0);
		// the next banner is fetched while the shown one is still drawn
		new BannerLoaderTask(view).execute();
		assertColour(0xd81b60, 320, banner);
		idle();
		assertColour(0x1e88e5, 320, banner);

		// re-added to its layout the banner loads the next app and can be removed again; one
		// never attached registers no receiver
		ViewGroup parent = (ViewGroup) view.getParent();
		// Detaching and re-attaching the view makes it load the next app again, here the third one
		// served.
		parent.removeView(view);
		parent.addView(view);
		idle();
		assertColour(0x43a047, 320, banner);
		parent.removeView(view);
		Intent wakeUp = new Intent("com.example.wakeywakey");
		// Comparing the count before and after building a view that is never attached shows its
		// constructor registers no receiver.
		int receivers = shadowOf(app).getReceiversForIntent(wakeUp).size();
		new AdBannerView(launcher, null);
		assertEquals(receivers, shadowOf(app).getReceiversForIntent(wakeUp).size());

		// a failed load (the server down) still sets the next alarm
		AlarmManager alarms = app.getSystemService(AlarmManager.class);
		// With the server down each fetch fails. The banner's alarm is cancelled before each run,
		// so the alarm found afterwards must come from that failed load.
		PromoServer.stop();
		try {
			for (AsyncTask<Void, Void, Boolean> task : Arrays.asList(new BannerLoaderTask(view),
					new AdIconLoaderTask(find(launcher, AdIconView.class)))) {
				alarms.cancel(view.pendingIntent);
				task.execute();
				assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
			}
		} finally {
			// Restarting in finally keeps the server up for later tests even if an assertion here
			// failed.
			PromoServer.start(new File("stubs/server/promo-apps.json"));
		}
	}

	@Test
	public void taskPerformerParsesJsonIntoModels() throws Exception {
		// The class overload fills the model, and index and timer come back as the strings they
		// are in the JSON.
		ModelDataParse ad = (ModelDataParse) TaskPerformer.parse(
				"{\"index\":\"2\",\"pkgName\":\"a.b\",\"timer\":\"45\",\"url\":\"http://h/i.png\"}", ModelDataParse.class);
		assertEquals(Arrays.asList("2", "a.b", "45", "http://h/i.png"),
				Arrays.asList(ad.getIndex(), ad.getPkgName(), ad.getTimer(), ad.getUrl()));
		// The instance overload fills the given object, and the JSON key "desc" is read back
		// through getShort_desc.
		FullScreenBackModel back = (FullScreenBackModel) TaskPerformer.parse(
				"{\"app_name\":\"N\",\"pkgName\":\"a.b\",\"desc\":\"D\",\"url\":\"u\"}", new FullScreenBackModel());
		assertEquals(Arrays.asList("N", "a.b", "D", "u"),
				Arrays.asList(back.getApp_name(), back.getPkgName(), back.getShort_desc(), back.getUrl()));
		// The map overload registers custom deserializers by type. This one reads "id" into index,
		// and getAsString turns the number 7 into "7".
		JsonDeserializer<ModelAdInterstitial> byId = (json, type, context) -> {
			ModelAdInterstitial model = new ModelAdInterstitial();
			model.setIndex(json.getAsJsonObject().get("id").getAsString());
			return model;
		};
		assertEquals("7", ((ModelAdInterstitial) TaskPerformer.parse("{\"id\":7}", ModelAdInterstitial.class,
				Map.of(ModelAdInterstitial.class, byId))).getIndex());
		// Truncated JSON ends in a JsonParseException.
		assertThrows(JsonParseException.class, () -> TaskPerformer.parse("{\"index\":", ModelDataParse.class));
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Checks the width, then compares the centre pixel's red, green and blue bytes with the
	 * expected colour, allowing each to differ by up to 4 so small decoding and scaling changes
	 * pass. Alpha is not compared. For example, 0xd91c5f against 0xd81b60 differs by 1, 1 and 1,
	 * and passes.
	 */
	private static void assertColour(int rgb, int width, ImageView view) {
		Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
		assertEquals(width, bitmap.getWidth());
		int pixel = bitmap.getPixel(width / 2, bitmap.getHeight() / 2);
		for (int shift = 0; shift < 24; shift += 8) {
			assertTrue(Math.abs((pixel >> shift & 255) - (rgb >> shift & 255)) <= 4);
		}
	}

	/**
	 * Searches from the window's decor view, so views outside the content area are found too.
	 */
	private static <T extends View> T find(android.app.Activity activity, Class<T> type) {
		return find(activity.getWindow().getDecorView(), type);
	}

	/**
	 * Searches depth-first, checking the view itself before its children in order, and returns the
	 * first match or null if none is found. The loop condition also stops at once for a view that
	 * is not a ViewGroup.
	 */
	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
