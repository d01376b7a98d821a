/*
 * Checks small view helpers, reading manifest meta-data, and a reflection helper that lists public
 * fields with their values.
 */
package com.android.library.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Public and static with a single public field, so the reflection helper can reach it from
	 * another package and its output is predictable.
	 */
	public static class Named {
		public String name = "v";
	}

	@Test
	public void viewIsDrawnToggledAndFaded() {
		ImageView view = new ImageView(app);
		view.setBackgroundColor(Color.BLUE);
		// The layout gives the view its 6x4 size, which the drawn bitmap takes its dimensions
		// from.
		view.layout(0, 0, 6, 4);
		Bitmap drawn = ViewUtil.draw(view);
		assertEquals(6, drawn.getWidth());
		// Reading the bottom-right pixel as blue shows the whole view area was drawn.
		assertEquals(Color.BLUE, drawn.getPixel(5, 3));
		// The toggle switches VISIBLE to INVISIBLE, not GONE, and switches back on the next call.
		ViewUtil.toggleVisibility(view);
		assertEquals(View.INVISIBLE, view.getVisibility());
		ViewUtil.toggleVisibility(view);
		assertEquals(View.VISIBLE, view.getVisibility());
		// Only the float's effect is checked: the view's alpha becomes 0.5.
		ViewUtil.setAlpha(view, 128, 0.5f);
		assertEquals(0.5f, view.getAlpha(), 0f);
	}

	@Test
	public void metaDataGivesOnlyStringsAndFieldsListWithValues() {
		Bundle meta = new Bundle();
		meta.putString("s", "v");
		meta.putInt("n", 3);
		// Replacing the meta-data of the package info Robolectric holds makes fetchMetaData read
		// this bundle.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
		assertEquals("v", ActivityUtil.fetchMetaData(app, "s"));
		// A key that holds a non-string value gives null.
		assertNull(ActivityUtil.fetchMetaData(app, "n"));
		// The single-argument overload returns the whole bundle.
		assertEquals(3, ActivityUtil.fetchMetaData(app).getInt("n"));

		// Each field is written as name, separator and value. With the flag set, each entry is
		// preceded by the system line separator.
		assertEquals("name:v", Reflection.getPublicFieldsWithValues(new Named(), ':', false));
		assertEquals(System.getProperty("line.separator") + "name=v", Reflection.getPublicFieldsWithValues(new Named(), '=', true));
	}
}
