/*
 * Deprecated activity that asks the user for an image from the gallery or camera, decodes it no
 * larger than the screen, and shows it in a GLSurfaceView. That view is driven by an
 * EffectController whose effect is picked from the options menu. onCreate builds a non-cancelable
 * chooser dialog, onResume shows it while no Uri is held, and its click handler starts the
 * inherited gallery or camera request. When a request returns RESULT_OK, create reads display
 * metrics, loads the bitmap and builds the view and controller, dismissing the chooser. The
 * SavePixels methods read back the GL frame buffer and turn it into an Android Bitmap by swapping
 * red and blue and flipping rows.
 */
package com.android.library.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.android.library.graphics.BitmapReader;
import com.android.library.graphics.BitmapWriter;
import com.android.library.graphics.effect.EffectController;
import com.android.library.graphics.effect.EffectName;
import com.android.library.media.MediaUtil;
import com.android.library.process.ProgressiveAsyncTask;
import com.android.library.utils.Doge;

import java.io.File;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

@Deprecated
class EffectThumbnailActivity extends AbsMediaActivity implements DialogInterface.OnClickListener {

  private static final String tag = EffectThumbnailActivity.class.getSimpleName();
  private GLSurfaceView mEffectView;
  private Intent intent;
  private EffectName mEffect = EffectName.none;
  private Resources res;
  private DisplayMetrics metrics;
  private int screenWidth;
  private int screenHeight;
  private Bitmap mBitmap;
  private EffectController mEffectController;
  private static final int INVALID = android.R.drawable.ic_menu_close_clear_cancel;
  private static final String SAVE_THIS = "Save This!";
  private static final String SAVE_ALL = "Save All!";
  /**
   * Hides the inherited folderName; set in onCreate and passed to image capture and to the
   * save-output folder lookup.
   */
  private String folderName;
  private FrameLayout rootLayout;
  private Dialog dialog;

  /**
   * Each nested check guards the next step: if resources, metrics, intent, Uri or bitmap is null,
   * nothing is built and mEffectController stays null, so onResume calls this again on the next
   * resume while a Uri is held.
   */
  private void create() {

    res = this.getResources();
    Doge.d(tag, "res: " + res);

    if (res != null) {
      metrics = res.getDisplayMetrics();
      Doge.d(tag, "metrics: " + metrics);

      if (metrics != null) {
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        intent = getIntent();
        Doge.d(tag, "intent: " + intent);

        if (intent != null) {
          Doge.d(tag, "data: " + mediaFileUri);

          if (mediaFileUri != null) {
            mBitmap = loadBitmap();
            Doge.e(tag, "bitmap: " + mBitmap);

            if (mBitmap != null) {
              createEffectController();
            }
          }
        }
      }
    }
  }

  private void createBitmap() {
    try {

      // we need metadata first
      BitmapFactory.Options op = new BitmapFactory.Options();

      op.inJustDecodeBounds = true;
      InputStream is = getContentResolver().openInputStream(mediaFileUri);
      BitmapFactory.decodeStream(is, null, op);
      is.close();

      // Sizes are compared by pixel area, not per side: a 4000x3000 input (12,000,000) on a
      // 1080x1920 screen (2,073,600) is sampled through BitmapReader, while an 800x600 input
      // (480,000) is decoded directly.
      int inputSize = op.outHeight * op.outWidth;
      int screenSize = screenHeight * screenWidth;

      boolean isExceedingScreen = inputSize > screenSize;

      if (isExceedingScreen) {
        Doge.i(tag, "Input exceeds screen dimension, limiting.");
        Doge.d(tag, "input: " + op.outWidth + " x " + op.outHeight + " = " + inputSize);
        Doge.d(tag, "screen: " + screenWidth + " x " + screenHeight + " = " + screenSize);

        mBitmap = BitmapReader.decodeSampledBitmapFromUri(this, mediaFileUri, screenWidth, screenHeight);
      } else {
        // The same Options object is reused with bounds-only turned off, so this second pass
        // decodes the full image at its own size. Any exception in either pass is logged and
        // leaves mBitmap unchanged.
        op.inJustDecodeBounds = false;
        is = getContentResolver().openInputStream(mediaFileUri);
        mBitmap = BitmapFactory.decodeStream(is, null, op);
        is.close();
      }

    } catch (Exception ex) {
      Doge.e(tag, ex);
    }
  }

  /**
   * Item indexes map to onClick's which: 0 gallery, 1 capture, 2 cancel, which finishes the
   * activity. Cancel and outside touches are disabled, so the user must choose an item.
   */
  private final Dialog createDialog() {
    String[] items = { "Gallery", "Capture", getString(android.R.string.cancel) };
    AlertDialog.Builder builder = new AlertDialog.Builder(this);

    builder.setSingleChoiceItems(items, 0, this);
    builder.setTitle(android.R.string.dialog_alert_title);

    AlertDialog dialog = builder.create();
    dialog.setCanceledOnTouchOutside(false);
    dialog.setCancelable(false);

    return dialog;
  }

  /**
   * Depends on dialog having been built in onCreate; the view is attached as content before the
   * controller is made from it and the loaded bitmap.
   */
  private void createEffectController() {
    rootLayout = new FrameLayout(this);
    mEffectView = new GLSurfaceView(this);
    rootLayout.addView(mEffectView);
    setContentView(rootLayout);

    dialog.dismiss();
    mEffectController = new EffectController(mEffectView, mBitmap);
    mEffectController.setCurrentEffect(mEffect);
  }

  /**
   * First tries the Uri; if any prerequisite is missing or that decode yields null, the platform
   * close icon is decoded instead, first directly and then sampled to the screen size.
   */
  private Bitmap loadBitmap() {

    if ((mediaFileUri != null) && (res != null) && (metrics != null)) {
      createBitmap();
    } else {
      mBitmap = BitmapFactory.decodeResource(getResources(), android.R.drawable.ic_menu_close_clear_cancel);

      Doge.e(tag, "null data, or resources, or metrics");
      Doge.d(tag, "using resource");
    }

    if (mBitmap == null) {
      mBitmap = BitmapReader.decodeSampledBitmapFromResource(res, android.R.drawable.ic_menu_close_clear_cancel,
          screenWidth, screenHeight);
      Doge.d(tag, "trying to use resource");
    }

    if (mBitmap != null) {
      Doge.d(tag, "bitmap: " + mBitmap.getWidth() + " x " + mBitmap.getHeight());

    }

    return mBitmap;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The superclass updates mediaFileUri first, and create depends on that value.
    super.onActivityResult(requestCode, resultCode, data);

    if (resultCode == RESULT_OK) {
      create();
    }
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Dismissed before any branch, so the chooser does not stay over the started activity or the
    // finishing one.
    dialog.dismiss();

    switch (which) {
    case 0:
      startActivityForGalleryImage();
      break;

    case 1:
      startActivityForImageCapture(folderName);
      break;

    case 2:
      finish();
      break;

    default:
      break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    folderName = EffectName.class.getSimpleName();
    dialog = createDialog();

    Doge.e(tag, "onCreate");
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Group 0 holds the two save items with ids 11 and 12; group 1 holds one item per effect with
    // ids counting from 0, titled by the enum name so the handler can map the title back with
    // valueOf.
    int index = 0;
    EffectName[] list = EffectName.values();

    menu.add(0, 11, 0, SAVE_THIS);
    menu.add(0, 12, 0, SAVE_ALL);

    for (int i = 0; i < list.length; i++) {
      EffectName e = list[i];
      menu.add(1, index++, i, e.name());
    }

    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean consumed;

    // Until an image is loaded, every item is passed to the superclass.
    if (mEffectController == null) {
      consumed = super.onOptionsItemSelected(item);
    } else {
      consumed = true;

      switch (item.getGroupId()) {
      case 0:
        switch (item.getItemId()) {
        case 11:
          Toast.makeText(this, SAVE_THIS, Toast.LENGTH_SHORT).show();
          break;

        case 12:
          Toast.makeText(this, SAVE_ALL, Toast.LENGTH_LONG).show();
          EffectName.values();
          break;

        default:
          break;
        }
        break;

      case 1:
        // The title is the enum constant name set in onCreateOptionsMenu, so valueOf resolves it.
        mEffect = EffectName.valueOf("" + item.getTitle());
        mEffectController.setCurrentEffect(mEffect);
        mEffectController.refresh();
        break;

      default:
        consumed = super.onOptionsItemSelected(item);
        break;
      }
    }

    return consumed;
  }

  @Override
  protected void onResume() {
    super.onResume();

    // A null Uri means no image is loaded yet, which covers both first start and a cancelled pick;
    // a Uri restored after the activity is recreated has no view yet, so it is built here.
    if (mediaFileUri == null) {
      dialog.show();
    } else if (mEffectController == null) {
      create();
    }
  }

  /** called to save all the effects */
  private abstract class SaveTask extends ProgressiveAsyncTask {

    public SaveTask(Context context, CharSequence titleId, CharSequence message) {
      super(context, titleId, message);
    }

    /**
     * Runs on the UI thread for each published effect name: it shows the name in the dialog and
     * switches the controller to that effect.
     */
    @Override
    protected void onProgressUpdate(Object... values) {
      for (Object value : values) {
        dialog.setMessage("" + value);

        mEffect = EffectName.valueOf("" + value);
        mEffectController.setCurrentEffect(mEffect);
        mEffectController.refresh();
      }
    }

    @Override
    protected Object doInBackground(Object... params) {
      // Params must be EffectName values. For each one, the name is published, the GL buffer at
      // the root layout's size is read through the controller's gl, and the result is written as a
      // JPEG named after the effect at quality 100.
      int width = rootLayout.getWidth();
      int height = rootLayout.getHeight();
      Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      new Canvas(bitmap);

      for (Object object : params) {
        EffectName effectName = (EffectName) object;

        publishProgress(effectName.name());

        File outputFolder = MediaUtil.getOutputFolderName(folderName);
        File mediaFile = new File(outputFolder, effectName.name() + ".jpg");
        String filePathName = mediaFile.getAbsolutePath();
        Doge.d(tag, filePathName);

        bitmap = SavePixels(mEffectController.gl, width, height);

        BitmapWriter.saveBitmapToFile(bitmap, filePathName, Bitmap.CompressFormat.JPEG, 100);
      }

      if (bitmap != null) {
        bitmap.recycle();
      }

      return null;
    }

  }

  /**
   * On a little-endian device each RGBA pixel is read as an int with red in the low byte and blue
   * in bits 16-23. Swapping those bytes while keeping alpha and green gives Bitmap's ARGB layout,
   * so opaque red 0xFF0000FF becomes 0xFFFF0000. Row i is written to row h-1-i because GL rows
   * start at the bottom; with h=4, row 0 lands in row 3.
   */
  public static Bitmap SavePixels(int x, int y, int w, int h, GL10 gl) {
    // The buffer holds y + h rows because the read starts at row 0 and runs up to y + h; the last
    // h rows, from row y, are copied out.
    int b[] = new int[(y + h) * w];
    int bt[] = new int[w * h];
    IntBuffer ib = IntBuffer.wrap(b);
    ib.position(0);
    gl.glReadPixels(x, 0, w, y + h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, ib);

    for (int i = 0, k = 0; i < h; i++, k++) {
      // remember, that OpenGL bitmap is incompatible with
      // Android bitmap and so, some correction need.
      for (int j = 0; j < w; j++) {
        int pix = b[(i + y) * w + j];
        int pb = (pix >> 16) & 0xff;
        int pr = (pix << 16) & 0x00ff0000;
        int pix1 = (pix & 0xff00ff00) | pr | pb;
        bt[(h - k - 1) * w + j] = pix1;
      }
    }

    return Bitmap.createBitmap(bt, w, h, Bitmap.Config.ARGB_8888);
  }

  /**
   * Unlike the static version, the channel swap and flip use a ColorMatrix filter and a -1
   * vertical scale instead of a per-pixel loop. The result is ARGB_4444, so each channel keeps
   * only 4 bits.
   */
  public Bitmap SavePixels(GL10 gl, int Width, int Height) {
    int b[] = new int[Width * Height];
    IntBuffer ib = IntBuffer.wrap(b);
    ib.position(0);

    // TODO: rotation offset

    gl.glReadPixels(0, 0, Width, Height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, ib);

    Bitmap glbitmap = Bitmap.createBitmap(b, Width, Height, Bitmap.Config.ARGB_4444);

    Paint paint = new Paint();

    // color filter swapping the red and blue channels
    paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[] { 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0,
        0, 0, 0, 0, 0, 0, 1, 0 })));

    // here's the Canvas
    Bitmap bitmap = Bitmap.createBitmap(Width, Height, Bitmap.Config.ARGB_4444);
    Canvas canvas = new Canvas(bitmap);

    // draws the filtered bitmap, then flips it vertically with a Matrix
    canvas.drawBitmap(glbitmap, 0.0f, 0.0f, paint);
    Matrix matrix = new Matrix();
    matrix.preScale(1.0f, -1.0f);

    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
  }

  /**
   * Same steps as the public static SavePixels.
   */
  private static Bitmap SavePixels2(int x, int y, int w, int h, GL10 gl) {
    int b[] = new int[(y + h) * w];
    int bt[] = new int[w * h];
    IntBuffer ib = IntBuffer.wrap(b);
    ib.position(0);
    gl.glReadPixels(x, 0, w, y + h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, ib);

    for (int i = 0, k = 0; i < h; i++, k++) {
      // remember, that OpenGL bitmap is incompatible with
      // Android bitmap and so, some correction need.
      for (int j = 0; j < w; j++) {
        int pix = b[(i + y) * w + j];
        int pb = (pix >> 16) & 0xff;
        int pr = (pix << 16) & 0x00ff0000;
        int pix1 = (pix & 0xff00ff00) | pr | pb;
        bt[(h - k - 1) * w + j] = pix1;
      }
    }

    return Bitmap.createBitmap(bt, w, h, Bitmap.Config.ARGB_8888);
  }

  /**
   * Reads exactly the w x h block at (x, y), so b is indexed from row 0, unlike the y + h read
   * above; bt receives the swapped, flipped pixels.
   */
  private static Bitmap SavePixels1(int x, int y, int w, int h, GL10 gl) {
    int bt[] = new int[w * h];
    int b[] = new int[w * h];
    IntBuffer ib = IntBuffer.wrap(b);
    ib.position(0);
    gl.glReadPixels(x, y, w, h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, ib);

    for (int i = 0; i < h; i++) {
      // remember, that OpenGL bitmap is incompatible with
      // Android bitmap and so, some correction need.
      for (int j = 0; j < w; j++) {
        int pix = b[i * w + j];
        int pb = (pix >> 16) & 0xff;
        int pr = (pix << 16) & 0x00ff0000;
        int pix1 = (pix & 0xff00ff00) | pr | pb;
        bt[(h - i - 1) * w + j] = pix1;
      }
    }

    Bitmap sb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    sb.copyPixelsFromBuffer(ib);

    return sb;
  }
}
