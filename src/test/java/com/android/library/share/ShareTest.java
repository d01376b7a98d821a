/*
 * Checks the share and store-link helpers. ShareManager builds a SEND intent wrapped in a chooser
 * from ShareInterface values, as text or as an image stream. PromotionUtil opens a market: link
 * and falls back to the web store page when no activity handles that link.
 */
package com.android.library.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/**
	 * Pops the next started activity and checks that it is a chooser titled CHOOSER_TEXT. Inside
	 * it must be a SEND intent with the given MIME type, the app motto as subject and the full
	 * message as text. Returns that inner intent so the caller can check more.
	 */
	private Intent sent(String type) {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(ShareUtils.CHOOSER_TEXT, chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(type, send.getType());
		assertEquals("Moto", send.getStringExtra(Intent.EXTRA_SUBJECT));
		// From the interface values below, the text is built as: the user message, a blank line,
		// the app motto, "Download " plus the title, and the store details link for the package.
		// After blank lines come the publisher motto, the publisher title and the store search
		// link for that publisher.
		assertEquals("hi\n\nMoto\nDownload Title\nhttp://play.google.com/store/apps/details?id=com.x\n"
				+ "\n\nPub moto\n\nPub\nhttp://play.google.com/store/search?q=pub:Pub\n",
				send.getStringExtra(Intent.EXTRA_TEXT));
		return send;
	}

	@Test
	public void shareManagerSendsCaptionsAsTextAndImage() {
		ShareManager manager = new ShareManager(new ShareInterface() {
			public String getApplicationMoto() { return "Moto"; }
			public String getApplicationTitle() { return "Title"; }
			public String getUserMessage() { return "hi"; }
			public String getPackageName() { return "com.x"; }
			public String getPublisherMoto() { return "Pub moto"; }
			public String getPublisherTitle() { return "Pub"; }
			public String getFilePathName() { return "/p/a.jpg"; }
			public Context getContext() { return activity; }
			// The manager only reads through this interface here, so the setter does nothing.
			public void setFilePathName(String pathName) { }
		});
		manager.reloadShareContent();
		manager.shareText();
		sent("text/plain");
		manager.shareImage();
		assertEquals(Uri.fromFile(new File("/p/a.jpg")), sent("image/*").getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void storeLinksFallBackToTheWeb() {
		// With activity checking off by default, any intent counts as started, so the market: link
		// is used as it stands.
		PromotionUtil.openGooglePlayForPublisher(activity, "Pub");
		assertEquals("market://search?q=pub:Pub", shadowOf(activity).getNextStartedActivity().getDataString());

		// no store activity: only a browser resolves the web link
		shadowOf(activity.getApplication()).checkActivities(true);
		String web = "http://play.google.com/store/search?q=pub:Pub";
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// Only an ACTION_VIEW intent with exactly this Uri resolves to the fake browser.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
		PromotionUtil.openGooglePlayForPublisher(activity, "Pub");
		assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
		// the app fallback opens the named package's page
		web = String.format(PromotionUtil.WEB_APP, "com.x");
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
		PromotionUtil.openGooglePlayForApp(activity, "com.x");
		assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
