/*
 * Boots the launcher after starting PromoServer from a JSON file, then prints the view tree to
 * standard output. It checks that four buttons are visible and have click listeners and that the
 * banner slot holds one child, then writes a PNG of the drawn window.
 */
package com.sg.bramerel.editor.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sg.promo.PromoServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the promotion server stand-in, opens ActivityLauncher in its host, prints what the
 * screen holds and writes a screenshot to target/launcher.png.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherStartTest {

	@Test
	public void launcherOpensWithItsFourButtonsAndTheBannerSlot() throws Exception {
		// The server is started before the launcher is created; the file path is resolved against
		// the working directory the tests run in.
		PromoServer.start(new File("stubs/server/promo-apps.json"));
		ActivityLauncher launcher = Robolectric.buildActivity(ActivityLauncher.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		View root = launcher.getWindow().getDecorView();
		print(root, "");

		for (int id : new int[] { R.id.iv_open_gallery, R.id.iv_start_collage, R.id.iv_share_app, R.id.iv_more_apps }) {
			View button = launcher.findViewById(id);
			assertEquals(View.VISIBLE, button.getVisibility());
			assertTrue(button.hasOnClickListeners());
		}
		ViewGroup bannerSlot = (ViewGroup) launcher.findViewById(R.id.admob_banner_rl);
		assertNotNull(bannerSlot);
		// Exactly one child is expected in the banner slot once the looper has been drained.
		assertEquals(1, bannerSlot.getChildCount());

		// The decor view is drawn at its laid-out size, so layout must have happened during setup;
		// the target folder is created if it is absent.
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		File out = new File("target", "launcher.png");
		out.getParentFile().mkdirs();
		try (FileOutputStream stream = new FileOutputStream(out)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		System.out.println("screenshot: " + out.getAbsolutePath());
	}

	/**
	 * Prints one line per view: an indent for its depth, the simple class name, the resource entry
	 * name when the id is positive, and quoted text for TextViews. It then recurses into children
	 * with two more spaces.
	 */
	private static void print(View view, String indent) {
		String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + text);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
