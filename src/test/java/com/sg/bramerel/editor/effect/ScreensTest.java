/*
 * Checks the launcher, chooser and share screens with Robolectric. Tests read the intents each
 * screen starts through ShadowActivity and feed results back with receiveResult. During the
 * chooser test, a content provider registered under the MediaStore authority answers call() with a
 * fixed content Uri.
 */
package com.sg.bramerel.editor.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.android.library.media.MediaUtil;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Pops the next started intent and returns its target class name; if nothing was started, this
	 * throws NullPointerException.
	 */
	private static String started(ShadowActivity sa) {
		return sa.getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void launcherOpensGalleryChooserSharesAppAndFallsBackToWebStore() {
		ActivityLauncher a = Robolectric.buildActivity(ActivityLauncher.class).setup().get();
		ShadowActivity sa = shadowOf(a);
		// Launches from setup are dropped so each click's intent is read in order.
		sa.clearNextStartedActivities();
		a.findViewById(R.id.iv_open_gallery).performClick();
		assertEquals(ActivityGallery.class.getName(), started(sa));
		a.findViewById(R.id.iv_start_collage).performClick();
		assertEquals(ActivityChooser.class.getName(), started(sa));

		a.findViewById(R.id.iv_share_app).performClick();
		// The share button starts a chooser that wraps the send intent in EXTRA_INTENT. The
		// expected text joins a message, an app link built from the package name, and publisher
		// lines, with exact newlines.
		Intent send = sa.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		String name = a.getString(R.string.app_name);
		assertEquals(name, send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("user message\n\n" + name + "\nDownload " + name
				+ "\nhttp://play.google.com/store/apps/details?id=" + a.getPackageName() + "\n"
				+ "\n\npublisher moto\n\npublisher title\nhttp://play.google.com/store/search?q=pub:publisher title\n",
				send.getStringExtra(Intent.EXTRA_TEXT));

		a.findViewById(R.id.iv_more_apps).performClick();
		assertEquals("market://search?q=pub:Sample Publisher", sa.getNextStartedActivity().getDataString());
		// Without a store app the publisher page opens on the web.
		shadowOf(a.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:Sample Publisher"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// With activity checking on, only intents that resolve may start. The browser registered
		// for the web URL is then the only target, so the second click must fall back to it.
		shadowOf(a.getPackageManager()).addResolveInfoForIntent(web, browser);
		a.findViewById(R.id.iv_more_apps).performClick();
		assertEquals(web.getData(), sa.getNextStartedActivity().getData());
	}

	/** The host's media scanner, which a file:// camera output is handed to below target 30. */
	public static class MediaScanner extends ContentProvider {
		/**
		 * Each call returns a bundle with the same fixed media Uri as EXTRA_STREAM, whatever
		 * method or argument is passed. The other operations return null or 0.
		 */
		@Override public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/8"));
			return out;
		}
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		@Override public String getType(Uri u) { return null; }
		@Override public Uri insert(Uri u, ContentValues v) { return null; }
		@Override public int delete(Uri u, String s, String[] a) { return 0; }
		@Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	/**
	 * Builds the chooser, clears launches from setup and clicks a row of its latest alert dialog.
	 * Row 0 leads to a gallery pick and row 1 to the camera, as the test's checks show.
	 */
	private static ActivityChooser choose(int item) {
		ActivityChooser a = Robolectric.buildActivity(ActivityChooser.class).setup().get();
		shadowOf(a).clearNextStartedActivities();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		return a;
	}

	@Test
	public void chooserHandsGalleryOrCameraPictureToZoomAndCancelCloses() {
		// Registered before the chooser runs, so calls to the MediaStore authority reach
		// MediaScanner.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		ActivityChooser a = choose(0);
		ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		Uri picked = Uri.parse("content://media/external/images/media/7");
		// A picked content Uri must be passed unchanged as ActivityZoom's data, and the chooser
		// finishes.
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
		Intent zoom = shadowOf(a).getNextStartedActivity();
		assertEquals(ActivityZoom.class.getName(), zoom.getComponent().getClassName());
		assertEquals(picked, zoom.getData());
		assertTrue(a.isFinishing());

		a = choose(1);
		ShadowActivity.IntentForResult capture = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		// The camera result carries no data, so the zoom Uri comes from the chooser's own output
		// file, which must sit in the app-named output folder.
		shadowOf(a).receiveResult(capture.intent, Activity.RESULT_OK, null);
		Uri output = shadowOf(a).getNextStartedActivity().getData();
		assertEquals(MediaUtil.getOutputFolderName(a.getString(R.string.app_name)).getAbsolutePath(),
				new File(output.getPath()).getParent());
		assertTrue(a.isFinishing());

		a = choose(1);
		// A cancelled capture starts nothing but still finishes the chooser.
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(a).getNextStartedActivity());
		assertTrue(a.isFinishing());
	}

	@Test
	public void shareScreenShowsScansAndSharesTheSavedImage() throws Exception {
		// The saved file's path arrives as EXTRA_OUTPUT. Opening the screen shows the image,
		// toasts its path and sends a scan broadcast, expected as the first one recorded.
		File saved = Touch.picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "s.png"), 0xFF00FF00);
		ActivityShare a = Robolectric.buildActivity(ActivityShare.class,
				new Intent().putExtra(MediaStore.EXTRA_OUTPUT, saved.getPath())).setup().get();
		assertNotNull(((ImageView) a.findViewById(R.id.iv_share_image)).getDrawable());
		assertEquals("Saved at: " + saved.getPath(), ShadowToast.getTextOfLatestToast());
		Intent scan = shadowOf(a.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(saved), scan.getData());
		shadowOf(a).clearNextStartedActivities();
		a.findViewById(R.id.share_ok).performClick();
		Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/*", send.getType());
		assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));

		// without a file only the render is shown, and the share button has nothing to send
		FrameScreenActivity.savedBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		a = Robolectric.buildActivity(ActivityShare.class).setup().get();
		a.findViewById(R.id.share_ok).performClick();
		assertNull(shadowOf(a).getNextStartedActivity());
	}
}
