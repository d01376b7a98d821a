/*
 * Drives the frame editor through Robolectric with a solid 50x50 picture placed in
 * ActivityZoom.zoomBitmap before launch, then checks each tool: effects, brightness and tone
 * sliders, bokeh, frame overlay, stickers, text, doodle, the discard prompt and saving. The click
 * helpers drain the main looper afterwards, so posted work has run before assertions. layer finds
 * an editor layer by class among the frameView children, and render and centre read pixels back.
 * AsyncTasks run inline because of the executor override, so their results are ready once the
 * looper is idle.
 */
package com.sg.bramerel.editor.effect;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.library.graphics.BitmapReader;
import com.android.library.media.MediaUtil;
import com.android.library.utils.ViewUtil;
import com.sg.bramerel.editor.effect.adapters.BokehAdapter;
import com.sg.bramerel.editor.effect.adapters.EffectAdapter;
import com.sg.bramerel.editor.effect.adapters.FrameAdapter;
import com.sg.bramerel.editor.effect.bokeh.Bokeh;
import com.sg.bramerel.editor.effect.screen.BokehImageView;
import com.sg.bramerel.editor.effect.screen.DoodleView;
import com.sg.bramerel.editor.effect.screen.FrameImageView;
import com.sg.bramerel.editor.effect.screen.OverlayImageView;
import com.sg.bramerel.editor.effect.screen.StickerContainer;
import com.sg.bramerel.editor.effect.screen.TextContainer;
import com.sg.bramerel.editor.effect.screen.TextList;

import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
	/**
	 * Opaque colour filling the test picture; centre pixels are compared to it to tell whether a
	 * filter changed the picture.
	 */
	private static final int PICTURE = 0xFF3366CC;
	private FrameScreenActivity f;
	private RelativeLayout frames;

	@Before
	public void openEditor() {
		// Paused AsyncTasks now run on the calling thread, so any task the editor starts finishes
		// within the call instead of waiting on an executor.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// The test hands the editor its picture through this static field, so it has to be set
		// before the activity is built.
		ActivityZoom.zoomBitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
		ActivityZoom.zoomBitmap.eraseColor(PICTURE);
		f = Robolectric.buildActivity(FrameScreenActivity.class).setup().get();
		idle();
		// Launches made during setup are dropped, so each test's getNextStartedActivity sees only
		// what its own actions start.
		shadowOf(f).clearNextStartedActivities();
		frames = f.findViewById(R.id.frameView);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Each helper that triggers UI work idles the main looper afterwards, so handlers posted by
	 * the click have run before the caller asserts.
	 */
	private void click(int id) {
		f.findViewById(id).performClick();
		idle();
	}

	/**
	 * Opens a tool and checks that its panel became visible, which later steps rely on before
	 * using the panel's controls.
	 */
	private void tool(int id, int panel) {
		click(id);
		assertEquals(View.VISIBLE, f.findViewById(panel).getVisibility());
	}

	/**
	 * Clicks an AdapterView item with a null view and the position reused as the id, so listeners
	 * must work from the position alone.
	 */
	private void item(int gallery, int pos) {
		((AdapterView<?>) f.findViewById(gallery)).performItemClick(null, pos, pos);
		idle();
	}

	/** Touches a seek bar where the given progress lies, as a finger would. */
	private static void drag(SeekBar bar, int progress) {
		// Maps progress to an x coordinate inside the padded track. For example, a 200px bar with
		// 10px padding on each side and max 255 puts progress 204 at 10 + 180*204/255 = 154. A
		// DOWN then UP at that point lets the bar's own touch handling set the progress.
		float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * progress / (float) bar.getMax();
		bar.dispatchTouchEvent(Touch.ev(ACTION_DOWN, x, bar.getHeight() / 2f));
		bar.dispatchTouchEvent(Touch.ev(ACTION_UP, x, bar.getHeight() / 2f));
	}

	@SuppressWarnings("unchecked")
	private <T extends View> T layer(Class<T> type) {
		for (int i = 0; i < frames.getChildCount(); i++) {
			if (type.isInstance(frames.getChildAt(i))) {
				return (T) frames.getChildAt(i);
			}
		}
		return null;
	}

	/**
	 * Reads the middle pixel of the bitmap behind the view's drawable; a drawable that is not a
	 * BitmapDrawable throws ClassCastException.
	 */
	private static int centre(ImageView v) {
		Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
		return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
	}

	/**
	 * Draws the view at its laid-out size into a new ARGB bitmap, so pixel checks include what
	 * onDraw paints. A view with zero width or height makes createBitmap throw.
	 */
	private static Bitmap render(View v) {
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return b;
	}

	/** Sets hue, saturation and value on the colour dialog just shown and presses OK. */
	static void pickColour(int... hsv) {
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		ArrayList<View> bars = new ArrayList<>();
		collect(d.getWindow().getDecorView(), bars);
		// The first three SeekBars in depth-first order are taken as hue, saturation and value, so
		// the dialog must keep them first and in that order.
		for (int i = 0; i < 3; i++) {
			((SeekBar) bars.get(i)).setProgress(hsv[i]);
		}
		press(d, DialogInterface.BUTTON_POSITIVE);
	}

	/**
	 * Clicks a dialog button and drains the looper, so the button's listener and any dismissal
	 * have run.
	 */
	static void press(AlertDialog d, int button) {
		d.getButton(button).performClick();
		idle();
	}

	/**
	 * Depth-first walk that appends each SeekBar in child order; it does not look inside a
	 * SeekBar's own children.
	 */
	private static void collect(View v, ArrayList<View> bars) {
		if (v instanceof SeekBar) {
			bars.add(v);
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), bars);
			}
		}
	}

	@Test
	public void effectGalleryFiltersThePictureAndIndexZeroRestoresIt() {
		tool(R.id.iv_effect, R.id.effect_Layout);
		FrameImageView picture = layer(FrameImageView.class);
		// Item 9 must turn the blue test colour into exactly the colour asserted. Item 0 must then
		// bring back the untouched picture rather than stack another filter.
		item(R.id.effect_gallery, 9);
		assertEquals(0xFFCC9933, centre(picture));
		item(R.id.effect_gallery, 0);
		assertEquals(PICTURE, centre(picture));
	}

	@Test
	public void galleryCellsShowTheirPositionsIconWhenReused() {
		BaseAdapter[] adapters = {new EffectAdapter(f), new BokehAdapter(f)};
		int[][] icons = {EffectAdapter.mTextureIcon, BokehAdapter.mTextureIcon};
		for (int i = 0; i < adapters.length; i++) {
			// Position 1 is built first and passed as convertView for position 2, so the adapter
			// must replace the recycled image rather than keep position 1's icon. The expected
			// icon is decoded with the same 90x90 sampling so sameAs can compare pixels.
			ImageView cell = (ImageView) adapters[i].getView(2, adapters[i].getView(1, null, frames), frames);
			Bitmap icon = BitmapReader.decodeSampledBitmapFromResource(f.getResources(), icons[i][2], 90, 90);
			assertTrue(icon.sameAs(((BitmapDrawable) cell.getDrawable()).getBitmap()));
		}
	}

	@Test
	public void pictureAlreadyAtItsCellSizeIsShown() throws Exception {
		FrameImageView picture = layer(FrameImageView.class);
		// Width and height are set before setImageURI, which the view is expected to use when
		// loading the file. A green centre shows the file was displayed.
		picture.width = 60;
		picture.height = 40;
		picture.setImageURI(Uri.fromFile(Touch.picture(new File(f.getCacheDir(), "c.png"), Color.GREEN)));
		assertEquals(Color.GREEN, centre(picture));
	}

	@Test
	public void slidersAdjustThePictureOnceItIsLocked() {
		FrameImageView picture = layer(FrameImageView.class);
		SeekBar brightness = f.findViewById(R.id.brightness_bar);
		// Before the brightness tool is opened, moving its bar must not change the picture.
		drag(brightness, 50);
		assertEquals(PICTURE, centre(picture));
		tool(R.id.iv_brightness, R.id.brightness_Layout);
		// Once the panel is shown, 150 must raise every channel above the base 0x33, 0x66 and
		// 0xCC. Tone at 170 must then change the result again.
		drag(brightness, 150);
		int brighter = centre(picture);
		assertTrue(Color.red(brighter) > 0x33 && Color.green(brighter) > 0x66 && Color.blue(brighter) > 0xCC);
		tool(R.id.iv_tone, R.id.tone_Layout);
		drag((SeekBar) f.findViewById(R.id.tone_bar), 170);
		assertNotEquals(brighter, centre(picture));
	}

	@Test
	public void bokehGalleryLaysTextureOverPictureAtSliderAlpha() {
		tool(R.id.iv_bokeh, R.id.bokeh_Layout);
		BokehImageView bokeh = layer(BokehImageView.class);
		// Item 3 sets Bokeh.TEXTURES[3] as the layer background. Constant states are compared
		// because getDrawable returns a new Drawable object each call.
		item(R.id.bokeh_gallery, 3);
		assertEquals(f.getDrawable(Bokeh.TEXTURES[3]).getConstantState(), bokeh.getBackground().getConstantState());
		// On this bar, 204 gives 204/255 = 0.8 alpha. Item 0 then clears the background to
		// transparent.
		drag((SeekBar) f.findViewById(R.id.bokeh_alpha), 204);
		assertEquals(0.8f, bokeh.getAlpha(), 0.01);
		item(R.id.bokeh_gallery, 0);
		assertEquals(Color.TRANSPARENT, ((ColorDrawable) bokeh.getBackground()).getColor());
	}

	@Test
	public void frameGalleryPutsItsOverlayOverThePicture() {
		// Each frame icon after index 0 must be named after the overlay at the same index plus
		// _selected, which keeps the two arrays in step. Index 0 is skipped as the no-frame entry.
		for (int i = 1; i < FrameAdapter.frame_icon.length; i++) {
			assertEquals(f.getResources().getResourceEntryName(FrameAdapter.frame_icon[i]),
					f.getResources().getResourceEntryName(OverlayImageView.FRAMES_RES[i]) + "_selected");
		}
		tool(R.id.iv_frame, R.id.frameGallery_Layout);
		OverlayImageView overlay = layer(OverlayImageView.class);
		// Item 6 maps to frame_7. The overlay must be a screenWidth square whose corners show that
		// drawable's top-left pixel and whose centre is fully transparent.
		item(R.id.frame_gallery, 6);
		assertEquals(FrameScreenActivity.screenWidth, overlay.getWidth());
		assertEquals(FrameScreenActivity.screenWidth, overlay.getHeight());
		Bitmap shot = render(overlay);
		int border = BitmapFactory.decodeResource(f.getResources(), R.drawable.frame_7).getPixel(0, 0);
		assertEquals(border, shot.getPixel(1, 1));
		assertEquals(border, shot.getPixel(shot.getWidth() - 2, shot.getHeight() - 2));
		assertEquals(0, Color.alpha(shot.getPixel(shot.getWidth() / 2, shot.getHeight() / 2)));
		// Item 0 removes the frame, so the corner turns transparent again.
		item(R.id.frame_gallery, 0);
		assertEquals(0, Color.alpha(render(overlay).getPixel(1, 1)));
	}

	@Test
	public void stickerIsAddedDraggedAndClosed() {
		tool(R.id.iv_sticker, R.id.frameSticker_Layout);
		// The count before adding is the index the new sticker takes, since it is appended last.
		int layers = frames.getChildCount();
		item(R.id.sticker_gallery, 2);
		StickerContainer sticker = (StickerContainer) frames.getChildAt(layers);
		idle();
		// The move is 30 across and 50 down, which is what the margins below are measured against.
		sticker.dispatchTouchEvent(Touch.ev(ACTION_DOWN, 10, 10));
		sticker.dispatchTouchEvent(Touch.ev(ACTION_MOVE, 40, 60));
		sticker.dispatchTouchEvent(Touch.ev(ACTION_UP, 40, 60));
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) sticker.getLayoutParams();
		// Touching snaps the sticker to the padding, then it follows the finger.
		assertEquals(FrameScreenActivity.padding + 30, lp.leftMargin);
		assertEquals(50, lp.topMargin);
		// Touching reveals the close button. Clicking it must remove the sticker, bringing the
		// child count back to its value before the add.
		assertEquals(View.VISIBLE, sticker.close.getVisibility());
		sticker.close.performClick();
		assertEquals(layers, frames.getChildCount());
	}

	@Test
	public void textScreenAddsColouredTextSticker() {
		// The density qualifier is set first, so the sticker is rendered at xhdpi when its height
		// is checked below.
		RuntimeEnvironment.setQualifiers("+xhdpi");
		click(R.id.iv_text);
		// The text tool starts ActivityText for a result. That same intent builds the text screen
		// here and is later passed to receiveResult to match the request.
		ShadowActivity.IntentForResult text = shadowOf(f).getNextStartedActivityForResult();
		ActivityText t = Robolectric.buildActivity(ActivityText.class, text.intent).setup().get();
		((SeekBar) t.findViewById(R.id.text_size_seek_bar)).setProgress(30);
		((EditText) t.findViewById(R.id.text_editor)).setText("Hello");
		t.findViewById(R.id.text_colors).performClick();
		// Hue 120 at full saturation and value is pure green, which both the preview and the
		// sticker pixels are checked against.
		pickColour(120, 100, 100);
		assertEquals(Color.GREEN, ((TextView) t.findViewById(R.id.text_view)).getCurrentTextColor());
		t.findViewById(R.id.text_save).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(t).getResultCode());
		int layers = frames.getChildCount();
		// Delivering RESULT_OK must add the text as a StickerContainer at the next child index.
		// Counting exact green pixels confirms the chosen colour was drawn.
		shadowOf(f).receiveResult(text.intent, Activity.RESULT_OK, null);
		Bitmap sticker = ((BitmapDrawable) ((StickerContainer) frames.getChildAt(layers)).sticker.getDrawable()).getBitmap();
		int green = 0;
		for (int x = 0; x < sticker.getWidth(); x++) {
			for (int y = 0; y < sticker.getHeight(); y++) {
				green += sticker.getPixel(x, y) == Color.GREEN ? 1 : 0;
			}
		}
		assertTrue(green > 0);
		assertTrue(sticker.getHeight() >= 60);
		// the size comes back as it was chosen; no text adds no sticker
		t = Robolectric.buildActivity(ActivityText.class, text.intent).setup().get();
		assertEquals(30, ((SeekBar) t.findViewById(R.id.text_size_seek_bar)).getProgress());
		// Saving with an empty editor still returns a result code, but the editor must add no
		// layer, so the count stays one above the earlier value.
		t.findViewById(R.id.text_save).performClick();
		shadowOf(f).receiveResult(text.intent, shadowOf(t).getResultCode(), null);
		assertEquals(layers + 1, frames.getChildCount());

		// a text dragged by its container follows the finger
		TextList texts = new TextList(frames);
		TextContainer label = new TextContainer(f);
		texts.add(label);
		label.dispatchTouchEvent(Touch.ev(ACTION_DOWN, 10, 10));
		label.dispatchTouchEvent(Touch.ev(ACTION_MOVE, 40, 60));
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) label.getLayoutParams();
		assertEquals(30, lp.leftMargin);
		assertEquals(50, lp.topMargin);
	}

	/**
	 * Draws a horizontal line at height y from x 10 to 100 through x 60, so pixel x 50 lies on
	 * every stroke.
	 */
	private static void stroke(DoodleView doodle, int y) {
		doodle.dispatchTouchEvent(Touch.ev(ACTION_DOWN, 10, y));
		doodle.dispatchTouchEvent(Touch.ev(ACTION_MOVE, 60, y));
		doodle.dispatchTouchEvent(Touch.ev(ACTION_UP, 100, y));
	}

	@Test
	public void doodleDrawsWhileItsToolIsOnAndItsButtonsChangeThePen() {
		DoodleView doodle = layer(DoodleView.class);
		// With the doodle tool off, the view must not claim the touch.
		assertFalse(doodle.dispatchTouchEvent(Touch.ev(ACTION_DOWN, 10, 20)));
		tool(R.id.iv_doodle, R.id.doodle_Layout);
		// Strokes at 20, 60, 100, 140 and 180 use in turn the default pen, the colour picked at
		// hue 240 (blue), blur, emboss and normal again. The checks read x 50 on each line or just
		// off it.
		stroke(doodle, 20);
		click(R.id.doodle_color_picker);
		pickColour(240, 100, 100);
		stroke(doodle, 60);
		click(R.id.doodle_blur);
		stroke(doodle, 100);
		click(R.id.doodle_emboss);
		stroke(doodle, 140);
		click(R.id.doodle_normal);
		stroke(doodle, 180);
		Bitmap shot = render(doodle);
		// Red is the default pen colour before any pick.
		assertEquals(Color.RED, shot.getPixel(50, 20));
		assertEquals(Color.BLUE, shot.getPixel(50, 60));
		// The normal pen ends sharply; the blur pen fades out past the stroke's edge.
		assertEquals(0, Color.alpha(shot.getPixel(50, 68)));
		int blurred = Color.alpha(shot.getPixel(50, 108));
		assertTrue(blurred > 0 && blurred < 255);
		assertNotEquals(Color.BLUE, shot.getPixel(50, 137));
		assertEquals(Color.BLUE, shot.getPixel(50, 180));
		assertEquals(0, Color.alpha(shot.getPixel(50, 188)));
		// Clear empties the drawing. Switching to another tool turns doodling off, so touches are
		// no longer claimed.
		click(R.id.doodle_clear);
		assertEquals(0, Color.alpha(render(doodle).getPixel(50, 20)));
		click(R.id.iv_effect);
		assertFalse(doodle.dispatchTouchEvent(Touch.ev(ACTION_DOWN, 10, 20)));
	}

	@Test
	public void backOrCropAsksBeforeDiscarding() {
		// Back shows a confirm prompt, and its negative button keeps the editor open. The crop
		// button shows the same dialog again, and its positive button finishes the activity.
		f.onBackPressed();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure, all changes will be lost?", shadowOf(prompt).getMessage());
		press(prompt, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(f.isFinishing());
		click(R.id.iv_crop);
		assertTrue(prompt.isShowing());
		press(prompt, DialogInterface.BUTTON_POSITIVE);
		assertTrue(f.isFinishing());
	}

	/**
	 * Presses done and checks that the render stored in savedBitmap has the frame view's width. It
	 * then builds ActivitySave from the intent the editor launched for a result.
	 */
	private ActivitySave save() {
		click(R.id.iv_doneView);
		ShadowActivity.IntentForResult save = shadowOf(f).getNextStartedActivityForResult();
		assertEquals(frames.getWidth(), FrameScreenActivity.savedBitmap.getWidth());
		return Robolectric.buildActivity(ActivitySave.class, save.intent).setup().get();
	}

	@Test
	public void saveWritesJpegAndOpensShareWhileCancelFreesTheRender() throws Exception {
		ActivitySave s = save();
		((ViewGroup) s.findViewById(R.id.save_ok).getParent()).getChildAt(0).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(s).getResultCode());
		assertTrue(FrameScreenActivity.savedBitmap.isRecycled());
		shadowOf(f).receiveResult(shadowOf(f).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(f).getNextStartedActivity());

		s = save();
		// OK must write a JPEG into the app-named output folder, square at the frame view's width,
		// and return its path as EXTRA_OUTPUT. Relaying that result makes the editor start
		// ActivityShare with the path and finish.
		s.findViewById(R.id.save_ok).performClick();
		Intent data = shadowOf(s).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
		File saved = new File(data.getStringExtra(MediaStore.EXTRA_OUTPUT));
		assertEquals(MediaUtil.getOutputFolderName(f.getString(R.string.app_name)), saved.getParentFile());
		BitmapFactory.Options o = new BitmapFactory.Options();
		BitmapFactory.decodeFile(saved.getPath(), o);
		assertEquals("image/jpeg", o.outMimeType);
		assertEquals(frames.getWidth(), o.outWidth);
		assertEquals(o.outWidth, o.outHeight);
		shadowOf(f).receiveResult(shadowOf(f).getNextStartedActivity(), Activity.RESULT_OK, data);
		Intent share = shadowOf(f).getNextStartedActivity();
		assertEquals(ActivityShare.class.getName(), share.getComponent().getClassName());
		assertEquals(saved.getPath(), share.getStringExtra(MediaStore.EXTRA_OUTPUT));
		assertTrue(f.isFinishing());
	}
}
