/*
 * Hosts the main photo editor. It stacks layers inside one RelativeLayout from the rectangles for
 * the chosen layout, fills the last image view with ActivityZoom.zoomBitmap, and routes toolbar
 * clicks, gallery picks and seek bars to that image, the overlay, the stickers and the doodle
 * view. Edits do nothing until a click finds the image loaded and lock() sets isLocked. Saving
 * snapshots the whole layout into static savedBitmap and starts ActivitySave, and a successful
 * result forwards the output path to ActivityShare. Static sizes, scale and radius are shared
 * across instances and reset in onCreate.
 */
package com.sg.bramerel.editor.effect;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.EmbossMaskFilter;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.android.library.graphics.vintage.VintageUtils;
import com.android.library.utils.ViewUtil;
import com.sg.AdInterstitial;
import com.sg.sellelin.play.services.AdMobBaseActivity;
import com.sg.bramerel.editor.effect.Util.ApplicationUtil;
import com.sg.bramerel.editor.effect.Util.FrameView;
import com.sg.bramerel.editor.effect.Util.Rectangle;
import com.sg.bramerel.editor.effect.Util.RectangleList;
import com.sg.bramerel.editor.effect.Util.YesNoAlertDialog;
import com.sg.bramerel.editor.effect.adapters.BokehAdapter;
import com.sg.bramerel.editor.effect.adapters.EffectAdapter;
import com.sg.bramerel.editor.effect.adapters.FrameAdapter;
import com.sg.bramerel.editor.effect.adapters.MyGallery;
import com.sg.bramerel.editor.effect.adapters.StickerAdapter;
import com.sg.bramerel.editor.effect.bokeh.BokehController;
import com.sg.bramerel.editor.effect.screen.BokehImageView;
import com.sg.bramerel.editor.effect.screen.DoodleView;
import com.sg.bramerel.editor.effect.screen.FrameImageView;
import com.sg.bramerel.editor.effect.screen.OverlayImageView;
import com.sg.bramerel.editor.effect.screen.StickerContainer;
import com.sg.bramerel.editor.effect.screen.StickerList;
import com.sg.bramerel.editor.effect.screen.TextContainer;

import java.util.ArrayList;

import yuku.ambilwarna.AmbilWarnaDialog;

public class FrameScreenActivity extends AdMobBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
		SeekBar.OnSeekBarChangeListener, DialogInterface.OnClickListener {
	/**
	 * Request codes that tell onActivityResult whether a result came from the save screen or from
	 * the text editor.
	 */
	private static final int ACTIVITY_REQUEST_CODE_SAVE = 101, ACTIVITY_REQUEST_CODE_GET_TEXT = 111;

	/**
	 * Snapshot of the composed layout. It is released and replaced on every done press, and
	 * released again when the save screen is cancelled.
	 */
	public static Bitmap savedBitmap;
	/**
	 * Screen size in pixels and the padding derived from it, all set in onCreate; because they are
	 * static, every new instance overwrites them.
	 */
	public static int screenWidth, screenHeight, padding;
	public static float curScale = 1;
	public static int roundedRadius = 0;
	private YesNoAlertDialog alertNotSaved;
	/**
	 * isLoaded caches ivSelected.isLoaded() and is refreshed before each click. isLocked only ever
	 * turns true, and it gates gallery picks and seek bar changes.
	 */
	private boolean isLocked, isLoaded;
	private BokehController bokehController;
	public int layout_id;
	private RectangleList listRectangle;
	private FrameView frameView;
	private Context mContext;
	private OverlayImageView ivFrames;
	private SeekBar sbContrast, sbBrightness, sbSaturation, sbTone;
	/**
	 * The image view that effects and seek bars edit; after onCreate it is the view for the last
	 * rectangle in the list.
	 */
	private FrameImageView ivSelected;
	private DoodleView viewDoodle;
	/**
	 * Stickers added from the sticker gallery or from the text editor, kept in a StickerList
	 * constructed over layoutFrames.
	 */
	private ArrayList<StickerContainer> listStickerContainer;
	private RelativeLayout layoutFrames;
	/**
	 * Must run before isLoaded is read, since the field is only a cached copy.
	 */
	private void refreshLoaded() {
		isLoaded = ivSelected.isLoaded();
	}

	/**
	 * Does nothing while no image is loaded, so isLocked stays false and edits remain ignored.
	 */
	private void lock() {
		if (isLoaded) {
			ivSelected.setLocked(true);
			ivSelected.setOnClickListener(this);
			isLocked = true;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only OK and CANCELED results are handled; other result codes fall through with no
		// action.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == ACTIVITY_REQUEST_CODE_SAVE) {
				Intent intent = new Intent(this, ActivityShare.class);
				// Passes on the output path string that the save screen returned, then finishes so
				// that back navigation from the share screen skips the editor.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, data.getStringExtra(MediaStore.EXTRA_OUTPUT));
				startActivity(intent);
				finish();
			}else if(requestCode == ACTIVITY_REQUEST_CODE_GET_TEXT){
				// The text comes back through TextContainer.getTextBitmap rather than in the
				// intent, and it is wrapped as a sticker just like a gallery sticker.
				StickerContainer container = new StickerContainer(mContext);
				Bitmap textBitmap = TextContainer.getTextBitmap(mContext);
				container.sticker.setImageBitmap(textBitmap);
				listStickerContainer.add(container);
			}
		} else if (resultCode == Activity.RESULT_CANCELED) {
			if(requestCode == ACTIVITY_REQUEST_CODE_SAVE){
				// Frees the snapshot when saving is cancelled; the next done press draws a fresh
				// one.
				VintageUtils.release(savedBitmap);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Asks for confirmation only once an image is loaded, since before that there is nothing
		// to lose.
		refreshLoaded();
		if (isLoaded) {
			alertNotSaved.show();
		} else {
			super.onBackPressed();
		}
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			// Only the positive button of the not-saved dialog closes the screen; any other button
			// leaves it open.
			if (dialog == alertNotSaved) {
				finish();
			}
		}
	}

	@Override
	public void onClick(View view) {
		// Clicks are ignored until the image reports loaded. The first accepted click locks it,
		// and after that every click goes straight to onClicked.
		refreshLoaded();
		if (isLoaded) {
			if (isLocked) {
				onClicked(view);
			} else {
				lock();
				onClicked(view);
			}
		}
	}

	private void onClicked(View view) {
		switch (view.getId()) {
		case R.id.iv_effect:
			// Each tool first hides every panel with showGallery(false) and then shows its own, so
			// at most one panel is visible at a time.
			showGallery(false);
			showEffectGallery(true);
			break;
		case R.id.iv_bokeh:
			showGallery(false);
			showBokehGallery(true);
			break;
		case R.id.iv_crop:
			// The crop button behaves like back: with a loaded image it shows the confirm dialog
			// instead of leaving.
			onBackPressed();
			break;
		case R.id.iv_frame:
			showGallery(false);
			showFrameGallery(true);
			break;
		case R.id.iv_brightness:
			showGallery(false);
			showBrightnessGallery(true);
			break;
		case R.id.iv_contrast:
			showGallery(false);
			showContrastGallery(true);
			break;
		case R.id.iv_saturation:
			showGallery(false);
			showSaturationGallery(true);
			break;
		case R.id.iv_tone:
			showGallery(false);
			showToneGallery(true);
			break;
		case R.id.iv_doodle:
			showGallery(false);
			showDoodleGallery(true);
			viewDoodle.setTouchEnabled(true);
			break;
		case R.id.doodle_color_picker:
			// The doodle view is passed as the dialog's listener, so the chosen color goes to it
			// directly.
			new AmbilWarnaDialog(mContext, viewDoodle.getColor(), viewDoodle).show();
			break;
		case R.id.doodle_blur:
			// A blur radius of 8 pixels with NORMAL style softens stroke edges both inside and
			// outside the stroke.
			viewDoodle.setMaskFilter(new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL));
			break;
		case R.id.doodle_emboss:
			// Light comes from direction (1,1,1) with ambient 0.4, specular 6 and a 3.5 pixel
			// blur, which gives strokes a raised look.
			viewDoodle.setMaskFilter(new EmbossMaskFilter(new float[] { 1, 1, 1 }, 0.4f, 6, 3.5f));
			break;
		case R.id.doodle_normal:
			viewDoodle.setMaskFilter(null);
			break;
		case R.id.doodle_clear:
			viewDoodle.clear();
			break;
		case R.id.iv_sticker:
			showGallery(false);
			showStickerGallery(true);
			break;
		case R.id.iv_text:
			showGallery(false);
			Intent intent = new Intent(mContext, ActivityText.class);
			// The result arrives in onActivityResult under ACTIVITY_REQUEST_CODE_GET_TEXT.
			startActivityForResult(intent, ACTIVITY_REQUEST_CODE_GET_TEXT);
			break;
		case R.id.iv_doneView:
			showGallery(false);
			// The previous snapshot is freed before a new one is drawn, so repeated done presses
			// do not hold several bitmaps.
			VintageUtils.release(savedBitmap);
			// Draws every child of layoutFrames, so the image, frame overlay, bokeh, doodle and
			// stickers end up together in one bitmap.
			savedBitmap = ViewUtil.draw(layoutFrames);
			intent = new Intent(this, ActivitySave.class);
			startActivityForResult(intent, ACTIVITY_REQUEST_CODE_SAVE);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.mContext = this;
		// These statics keep their values from any previous instance, so they are reset here.
		roundedRadius = 0;
		curScale = 1;
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// Padding grows with screen width. For a 1080 px wide screen, (1080 + 260) * 1.5 / 180 is
		// about 11.17, which the cast truncates to 11.
		padding = (int) ((screenWidth + 260) * 1.5f / 180);
		setContentView(R.layout.mainscreen);
		layout_id = getIntent().getIntExtra("layout_id", 0);
		// The rectangles for the chosen layout come from ApplicationUtil with this padding;
		// layout_id defaults to 0, the same value ActivityZoom sends.
		ApplicationUtil core = new ApplicationUtil(layout_id, padding);
		listRectangle = core.generateList();
		layoutFrames = (RelativeLayout) findViewById(R.id.frameView);
		// Layers are added in order, and later children draw on top: image views first, then
		// FrameView, the frame overlay, bokeh, and finally doodle.
		layoutFrames.removeAllViews();
		int len = listRectangle.list.size();
		listStickerContainer = new StickerList(layoutFrames);
		
		for (int i = 0; i < len; i++) {
			Rectangle rectangle = listRectangle.list.get(i);
			FrameImageView imageView = new FrameImageView(mContext, rectangle);
			imageView.setOnClickListener(this);
			layoutFrames.addView(imageView);
			// Overwritten on each pass, so the last rectangle's view becomes the one that receives
			// the picture.
			ivSelected = imageView;
		}
		// Scales the zoom snapshot to exactly that view's width and height, without filtering and
		// without keeping the aspect ratio.
		Bitmap bitmap = Bitmap.createScaledBitmap(ActivityZoom.zoomBitmap, ivSelected.width, ivSelected.height, false);
		ivSelected.setImageBitmap(bitmap);
		frameView = new FrameView(mContext, listRectangle);
		layoutFrames.addView(frameView);
		ivFrames = new OverlayImageView(mContext);
		layoutFrames.addView(ivFrames);
		ImageView ivBokeh = new BokehImageView(mContext);
		layoutFrames.addView(ivBokeh);
		viewDoodle = new DoodleView(mContext);
		// Doodling stays off until the doodle tool is opened, so touches reach the layers below.
		viewDoodle.setTouchEnabled(false);
		layoutFrames.addView(viewDoodle);
		alertNotSaved = new YesNoAlertDialog(mContext, this, "Are you sure, all changes will be lost?");
		setOnClickListener();
		bokehController = new BokehController();
		setAdapters();
		setOnSeekBarChangeListener();
		SeekBar sbBokehAlpha = (SeekBar) findViewById(R.id.bokeh_alpha);
		// The bokeh alpha bar starts at the controller's current alpha, on a scale up to 255.
		setOnSeekBarChangeListener(sbBokehAlpha, (int) bokehController.getAlpha(), 255);
		MyGallery bokeh_gallery = (MyGallery) findViewById(R.id.bokeh_gallery);
		// onItemClick has no case for the bokeh gallery, so picks from it change nothing in this
		// class; bokeh picks and alpha are left to the controller.
		bokehController.setActivity(this, ivBokeh, sbBokehAlpha, bokeh_gallery);
		// Every panel starts hidden, which also keeps doodle touch disabled.
		showGallery(false);
		adMobAdd(R.string.admob_banner, R.id.admob_banner_rl, R.string.admob_interstitial, false, false);
		AdInterstitial.show(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long rowId) {
		// Gallery picks are ignored until an edit click has locked the image.
		if (isLocked) {
			int id = parent.getId();
			switch (id) {
			case R.id.frame_gallery:
				// Position 0 clears the overlay. Any other position indexes
				// OverlayImageView.FRAMES_RES, so the frame adapter's order must match that array.
				if (pos != 0) {
					ivFrames.setImageResource(OverlayImageView.FRAMES_RES[pos]);
				} else {
					ivFrames.setImageBitmap(null);
				}
				ivFrames.invalidate();
				break;
			case R.id.effect_gallery:
				if (ivSelected != null) {
					// The effect index is passed unchanged to the selected image's apply.
					ivSelected.apply(pos);
				}
				break;
			case R.id.sticker_gallery:
				// Each pick adds a new sticker, so picking the same one twice gives two copies.
				StickerContainer stickerContainer = new StickerContainer(mContext, pos);
				listStickerContainer.add(stickerContainer);
				break;
			}
		}
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (isLocked) {
			// All four bars forward to the same handler on ivSelected, which tells them apart by
			// the SeekBar argument; any other bar, such as bokeh alpha, is skipped here.
			if (seekBar == sbBrightness) {
				ivSelected.onProgressChanged(seekBar, progress, fromUser);
			} else if (seekBar == sbContrast) {
				ivSelected.onProgressChanged(seekBar, progress, fromUser);
			} else if (seekBar == sbSaturation) {
				ivSelected.onProgressChanged(seekBar, progress, fromUser);
			} else if (seekBar == sbTone) {
				ivSelected.onProgressChanged(seekBar, progress, fromUser);
			}
		}
	}
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	private void setAdapters() {
		MyGallery effect_gallery = (MyGallery) findViewById(R.id.effect_gallery);
		effect_gallery.setAdapter(new EffectAdapter(mContext));
		effect_gallery.setOnItemClickListener(this);
		MyGallery bokeh_gallery = (MyGallery) findViewById(R.id.bokeh_gallery);
		bokeh_gallery.setAdapter(new BokehAdapter(mContext));
		bokeh_gallery.setOnItemClickListener(this);
		MyGallery frame_gallery = (MyGallery) findViewById(R.id.frame_gallery);
		frame_gallery.setAdapter(new FrameAdapter(mContext));
		frame_gallery.setOnItemClickListener(this);
		MyGallery sticker_gallery = (MyGallery) findViewById(R.id.sticker_gallery);
		sticker_gallery.setAdapter(new StickerAdapter(mContext));
		sticker_gallery.setOnItemClickListener(this);
	}

	private void setOnClickListener() {
		findViewById(R.id.iv_effect).setOnClickListener(this);
		findViewById(R.id.iv_bokeh).setOnClickListener(this);
		findViewById(R.id.iv_crop).setOnClickListener(this);
		findViewById(R.id.iv_frame).setOnClickListener(this);
		findViewById(R.id.iv_sticker).setOnClickListener(this);
		findViewById(R.id.iv_doneView).setOnClickListener(this);
		findViewById(R.id.iv_text).setOnClickListener(this);
		findViewById(R.id.iv_doodle).setOnClickListener(this);
		findViewById(R.id.doodle_color_picker).setOnClickListener(this);
		findViewById(R.id.doodle_blur).setOnClickListener(this);
		findViewById(R.id.doodle_clear).setOnClickListener(this);
		findViewById(R.id.doodle_emboss).setOnClickListener(this);
		findViewById(R.id.doodle_normal).setOnClickListener(this);
		findViewById(R.id.iv_saturation).setOnClickListener(this);
		findViewById(R.id.iv_contrast).setOnClickListener(this);
		findViewById(R.id.iv_brightness).setOnClickListener(this);
		findViewById(R.id.iv_tone).setOnClickListener(this);
	}

	private void setOnSeekBarChangeListener() {
		sbContrast = (SeekBar) findViewById(R.id.contrast_bar);
		// Contrast, brightness and tone start at 100 of 200 and saturation at 7 of 14, each at the
		// middle of its range.
		setOnSeekBarChangeListener(sbContrast, 100, 200);
		sbBrightness = (SeekBar) findViewById(R.id.brightness_bar);
		setOnSeekBarChangeListener(sbBrightness, 100, 200);
		sbSaturation = (SeekBar) findViewById(R.id.saturation_bar);
		setOnSeekBarChangeListener(sbSaturation, 7, 14);
		sbTone = (SeekBar) findViewById(R.id.tone_bar);
		setOnSeekBarChangeListener(sbTone, 100, 200);
	}

	private void setOnSeekBarChangeListener(SeekBar seekBar, int value, int max) {
		seekBar.setOnSeekBarChangeListener(this);
		seekBar.setProgress(value);
		seekBar.setMax(max);
	}

	private void showBrightnessGallery(boolean show) {
		// Panels are hidden with INVISIBLE rather than GONE, so hidden panels keep their space in
		// the layout.
		if (show)
			findViewById(R.id.brightness_Layout).setVisibility(View.VISIBLE);
		else
			findViewById(R.id.brightness_Layout).setVisibility(View.INVISIBLE);
	}

	private void showContrastGallery(boolean show) {
		if (show)
			findViewById(R.id.contrast_Layout).setVisibility(View.VISIBLE);
		else
			findViewById(R.id.contrast_Layout).setVisibility(View.INVISIBLE);
	}

	private void showEffectGallery(boolean show) {
		if (show)
			findViewById(R.id.effect_Layout).setVisibility(View.VISIBLE);
		else
			findViewById(R.id.effect_Layout).setVisibility(View.INVISIBLE);
	}

	private void showBokehGallery(boolean show) {
		if (show)
			findViewById(R.id.bokeh_Layout).setVisibility(View.VISIBLE);
		else
			findViewById(R.id.bokeh_Layout).setVisibility(View.INVISIBLE);
	}

	private void showFrameGallery(boolean show) {
		if (show)
			findViewById(R.id.frameGallery_Layout).setVisibility(View.VISIBLE);
		else
			findViewById(R.id.frameGallery_Layout).setVisibility(View.INVISIBLE);
	}

	/**
	 * Hides or shows all panels at once. showStyleGallery has an empty body, so only nine panels
	 * actually change.
	 */
	private void showGallery(boolean show) {
		showEffectGallery(show);
		showBokehGallery(show);
		showFrameGallery(show);
		showBrightnessGallery(show);
		showContrastGallery(show);
		showStyleGallery(show);
		showSaturationGallery(show);
		showToneGallery(show);
		showDoodleGallery(show);
		showStickerGallery(show);
	}

	private void showSaturationGallery(boolean show) {
		if (show)
			findViewById(R.id.saturation_Layout).setVisibility(View.VISIBLE);
		else
			findViewById(R.id.saturation_Layout).setVisibility(View.INVISIBLE);
	}

	private void showStyleGallery(boolean show) {
	}

	private void showToneGallery(boolean show) {
		if (show)
			findViewById(R.id.tone_Layout).setVisibility(View.VISIBLE);
		else
			findViewById(R.id.tone_Layout).setVisibility(View.INVISIBLE);
	}
	
	private void showStickerGallery(boolean show) {
		if (show)
			findViewById(R.id.frameSticker_Layout).setVisibility(View.VISIBLE);
		else
			findViewById(R.id.frameSticker_Layout).setVisibility(View.INVISIBLE);
	}

	private void showDoodleGallery(boolean show) {
		// Touch on the doodle view follows the panel, so hiding the panel stops drawing and lets
		// touches reach the views beneath.
		if (show) {
			findViewById(R.id.doodle_Layout).setVisibility(View.VISIBLE);
			viewDoodle.setTouchEnabled(true);
		} else {
			viewDoodle.setTouchEnabled(false);
			findViewById(R.id.doodle_Layout).setVisibility(View.INVISIBLE);
		}
	}
}
