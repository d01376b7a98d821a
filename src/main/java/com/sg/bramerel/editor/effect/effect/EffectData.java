/*
 * Carries the source bitmap, effect index and target view into EffectTask.
 */
package com.sg.bramerel.editor.effect.effect;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class EffectData {
	public Bitmap bitmap;
	public int effectIdx;
	public ImageView imageView;
}
