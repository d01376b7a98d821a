/*
 * Builds Google Play links and share captions for an app package or a publisher name, and opens
 * those links with ACTION_VIEW intents. openGooglePlayForApp and openGooglePlayForPublisher first
 * try a market URI and, when no activity can handle it, fall back to the matching web page. The
 * web variants catch ActivityNotFoundException and return, so when nothing can open the link the
 * call has no effect.
 */
package com.android.library.share;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PromotionUtil {

	/**
	 * Each pattern takes one %s: a package name for the APP forms and a publisher name for the PUB
	 * forms.
	 */
	public static final String PLAY_PUB = "market://search?q=pub:%s",
			PLAY_APP = "market://details?id=%s",
			WEB_APP = "http://play.google.com/store/apps/details?id=%s",
			WEB_PUB = "http://play.google.com/store/search?q=pub:%s";

	/**
	 * Both captions take moto, title and link, and start with two newlines so they can be appended
	 * after other text.
	 */
	public static final String CAPTION_PUB = "\n\n%s\n\n%s\n%s\n",
			CAPTION_APP = "\n\n%s\nDownload %s\n%s\n";

	/**
	 * For example, moto "Fun", title "Game" and package "a.b" give two newlines, "Fun", "Download
	 * Game", then the WEB_APP link for a.b, each on its own line.
	 */
	public static String getCaptionForApp(String appMoto, String appTitle,
			String appPackage) {
		String base = String.format(WEB_APP, appPackage);
		return String.format(CAPTION_APP, appMoto, appTitle, base);
	}

	public static String getCaptionForPublisher(String pubMoto, String pubTitle) {
		// The publisher title is also the search term in the web link.
		String base = String.format(WEB_PUB, pubTitle);
		return String.format(CAPTION_PUB, pubMoto, pubTitle, base);
	}

	public static void openGooglePlayForApp(Context context,
			String applicationPackageName) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		String base = String.format(PLAY_APP, applicationPackageName);
		i.setData(Uri.parse(base));
		try {
			context.startActivity(i);
		} catch (ActivityNotFoundException e) {
			// If Play Market is not found, try with the web
			openGooglePlayForAppInWeb(context, applicationPackageName);
		}
	}

	/**
	 * Same as the two-argument form, but uses this app's own package name from the context.
	 */
	public static void openGooglePlayForApp(Context context) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		String pack = context.getPackageName();
		String base = String.format(PLAY_APP, pack);
		i.setData(Uri.parse(base));
		try {
			context.startActivity(i);
		} catch (ActivityNotFoundException e) {
			// If Play Market is not found, try with the web
			openGooglePlayForAppInWeb(context);
		}
	}

	/**
	 * Falls back to the context's own package name.
	 */
	public static void openGooglePlayForAppInWeb(Context context) {
		openGooglePlayForAppInWeb(context, context.getPackageName());
	}

	public static void openGooglePlayForAppInWeb(Context context, String pack) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		String base = String.format(WEB_APP, pack);
		i.setData(Uri.parse(base));
		try {
			context.startActivity(i);
		} catch (ActivityNotFoundException e2) {
		}
	}

	public static void openGooglePlayForPublisher(Context context,
			String publisherName) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		String base = String.format(PLAY_PUB, publisherName);
		i.setData(Uri.parse(base));
		try {
			context.startActivity(i);
		} catch (ActivityNotFoundException e) {
			// If Play Market is not found, try with the web
			openGooglePlayForPublisherInWeb(context, publisherName);
		}
	}

	public static void openGooglePlayForPublisherInWeb(Context context,
			String publisherName) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		String base = String.format(WEB_PUB, publisherName);
		i.setData(Uri.parse(base));
		try {
			context.startActivity(i);
		} catch (ActivityNotFoundException e2) {
		}
	}
}
