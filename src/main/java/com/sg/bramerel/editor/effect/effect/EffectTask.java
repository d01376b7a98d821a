/*
 * Runs one EffectManager effect in a ProgressiveAsyncTask. The constructor binds vintage effects
 * to the context's resources. onBackground filters the given EffectData and writes the result back
 * into it, and onProgress shows a bitmap in that data's view.
 */
package com.sg.bramerel.editor.effect.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.library.process.ProgressiveAsyncTask;

public class EffectTask extends ProgressiveAsyncTask {
	private EffectData data;

	public EffectTask(Context context, CharSequence title, CharSequence message) {
		super(context, title, message);
		EffectManager.setResources(context.getResources());
	}

	@Override
	public Object onBackground(Object object) {
		// Kept in a field because onProgress has no other way to reach the target view, so
		// onBackground must run before it.
		data = (EffectData) object;
		data.bitmap = EffectManager.apply(data.bitmap, data.effectIdx);
		return data.bitmap;
	}

	@Override
	public Object onProgress(Object object) {
		ImageView iv = data.imageView;
		if (iv != null) {
			iv.setImageBitmap((Bitmap) object);
			iv.invalidate();
		}
		return null;
	}

	@Override
	public Object onSummary() {
		return null;
	}
}
