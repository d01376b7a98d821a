/*
 * Builds ACTION_SEND intents that carry text and subject extras, optionally with an image file
 * attached. It starts them through a system chooser titled by the caller. If the chooser cannot be
 * started, the ActivityNotFoundException is caught and the share does nothing.
 */
package com.android.library.share;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class ShareUtils {

	public static final String CHOOSER_TEXT = "How do you want to share?";

	public static Intent getShareIntent(String extraText, String extraSubject) {
		Intent share = new Intent();
		// With this flag, the activity that handles the share is cleared from the task when the
		// task is reset.
		share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		share.setAction(Intent.ACTION_SEND);
		share.putExtra(Intent.EXTRA_TEXT, extraText);
		share.putExtra(Intent.EXTRA_SUBJECT, extraSubject);
		share.setType("text/plain");
		return share;
	}

	public static Intent getShareIntent(String imageFilePath, String extraText,
			String extraSubject) {
		Intent share = getShareIntent(extraText, extraSubject);
		File imagen = new File(imageFilePath);
		// Uses a file URI built directly from the path.
		Uri uri = Uri.fromFile(imagen);
		share.putExtra(Intent.EXTRA_STREAM, uri);// This must be a uri object
		// the type for the image
		share.setType("image/*");
		return share;
	}


	public static void shareText(Context context, String extraText,
			String extraSubject, CharSequence chooserText) {
		Intent shareIntent = getShareIntent(extraText, extraSubject);
		try {
			context.startActivity(Intent.createChooser(shareIntent,
					chooserText));
		} catch (ActivityNotFoundException e) {
		}
	}

	public static void shareImage(Context context, String imageFilePath,
			String extraText, String extraSubject, CharSequence chooserText) {
		Intent shareIntent = getShareIntent(imageFilePath, extraText,
				extraSubject);
		try {
			context.startActivity(Intent.createChooser(shareIntent,
					chooserText));
		} catch (ActivityNotFoundException e) {
		}
	}
}
