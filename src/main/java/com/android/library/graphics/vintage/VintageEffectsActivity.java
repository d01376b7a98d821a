/*
 * Callbacks for setting up, applying and releasing a bitmap effect.
 */
package com.android.library.graphics.vintage;

import android.graphics.Bitmap;

public interface VintageEffectsActivity {
	public void onCreate(Bitmap bitmap);
	public void onDestroy();
	public void onApply(Bitmap bitmap);
}
