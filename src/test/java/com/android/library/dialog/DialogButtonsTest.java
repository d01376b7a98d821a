/*
 * Checks the button layout of two dialog classes. Each button is shown, its label compared with
 * the platform string, and then clicked. A shared listener records the button index it receives,
 * so the final list proves both the order and that every click reached that listener.
 */
package com.android.library.dialog;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogButtonsTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final List<Integer> clicks = new ArrayList<>();
	/**
	 * Records the DialogInterface button constant of each click, in click order.
	 */
	private final DialogInterface.OnClickListener listener = (d, which) -> clicks.add(which);

	private void click(AlertDialog dialog, int button, int label) {
		// AlertDialog builds its buttons when first shown, so getButton needs show() first.
		// Calling show() again re-displays a dialog the previous click dismissed.
		dialog.show();
		assertEquals(activity.getString(label), dialog.getButton(button).getText().toString());
		dialog.getButton(button).performClick();
		// The button's listener call and the dismissal are both posted to the main looper, and
		// idling runs them before the next click is made or checked.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void yesNoDialogHasNoAndYes() {
		YesNoDialog dialog = new YesNoDialog(activity, listener, "T", "M");
		click(dialog, BUTTON_NEGATIVE, android.R.string.no);
		click(dialog, BUTTON_POSITIVE, android.R.string.yes);
		// YesNoDialog sets no neutral button, so the framework leaves that button GONE.
		assertEquals(View.GONE, dialog.getButton(BUTTON_NEUTRAL).getVisibility());
		assertEquals(Arrays.asList(BUTTON_NEGATIVE, BUTTON_POSITIVE), clicks);
	}

	@Test
	public void yesNoCancelDialogPutsCancelOnNeutral() {
		YesNoCancelDialog dialog = new YesNoCancelDialog(activity, listener, "T", "M");
		click(dialog, BUTTON_NEGATIVE, android.R.string.no);
		click(dialog, BUTTON_NEUTRAL, android.R.string.cancel);
		click(dialog, BUTTON_POSITIVE, android.R.string.yes);
		assertEquals(Arrays.asList(BUTTON_NEGATIVE, BUTTON_NEUTRAL, BUTTON_POSITIVE), clicks);
	}
}
