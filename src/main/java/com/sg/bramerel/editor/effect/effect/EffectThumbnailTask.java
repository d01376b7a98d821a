/*
 * Renders the app icon through every EffectManager effect, saves each result to an image file
 * named by its index, and adds it to the gallery. This doInBackground override does the work
 * itself without calling onBackground. Each saved file goes through publishProgress to onProgress,
 * which registers it with the gallery and shows its path as the message.
 */
package com.sg.bramerel.editor.effect.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.android.library.graphics.BitmapWriter;
import com.android.library.media.MediaUtil;
import com.android.library.process.ProgressiveAsyncTask;
import com.sg.bramerel.editor.effect.R;

import java.io.File;

public class EffectThumbnailTask extends ProgressiveAsyncTask {

	private Context context;
	private Bitmap srcBitmap;
	private Bitmap dstBitmap;
	/**
	 * The class's simple name serves as the output folder name, keeping all thumbnails together.
	 */
	private static final String folderName = EffectThumbnailTask.class
			.getSimpleName();

	public EffectThumbnailTask(Context context, CharSequence title,
			CharSequence message) {
		super(context, title, message);
		this.context = context;
	}

	@Override
	public Object onBackground(Object object) {
		return null;
	}

	@Override
	protected Object doInBackground(Object... object) {
		EffectManager.setResources(context.getResources());
		srcBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.icon);

		for (int i = 0; i < EffectManager.MAX; i++) {
			// Every effect starts from the same decoded icon; index 0 gives back srcBitmap itself.
			dstBitmap = EffectManager.apply(srcBitmap, i);

			File mediaFile = MediaUtil.getOutputMediaFile(
					MediaUtil.MEDIA_TYPE_IMAGE, folderName, "_" + i);
			Log.d("Doge EffectThumbnailTask", "doInBackground: mediaFile: " + mediaFile);

			BitmapWriter.saveBitmapToFile(dstBitmap,
					mediaFile.getAbsolutePath());
			publishProgress(mediaFile);
			// Requests garbage collection between effects, since each one may allocate a full new
			// bitmap.
			System.gc();
		}

		return null;
	}

	@Override
	public Object onProgress(Object object) {
		File mediaFile = ((File) object);
		MediaUtil.addToGallery(context, mediaFile);
		setMessage(mediaFile.getAbsolutePath());
		return null;
	}

	@Override
	public Object onSummary() {
		return null;
	}
}
