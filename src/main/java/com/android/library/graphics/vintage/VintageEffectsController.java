package com.android.library.graphics.vintage;

import android.content.res.Resources;
import android.graphics.Bitmap;

/**
 * Keeps the selected effect, its position in the enum, and the textures sized to the last bitmap.
 */
public class VintageEffectsController implements VintageEffectsActivity {
	private VintageEffectsData mData;
	private Resources resources;
	private int index;
	private VintageEffectNames effectName = VintageEffectNames.none;
	private VintageEffectNames[] effectNames;

	public VintageEffectsController(Resources resources) {
		this.resources = resources;
		effectNames = VintageEffectNames.values();

		mData = new VintageEffectsData();
	}

	public VintageEffectNames getEffectName() {
		return effectName;
	}

	public Resources getResources() {
		return resources;
	}

	private void initialize(Bitmap bitmap) {
		// For r the index+1 texture goes to texture2 as well; each initialize call first releases
		// only the texture it replaces.
		if (effectName == VintageEffectNames.r) {
			mData.initialize(index, resources, bitmap, 1);
			mData.initialize(index + 1, resources, bitmap, 2);
		} else
			mData.initialize(index, resources, bitmap, 1);
	}

	@Override
	public void onApply(Bitmap bitmap) {
		// Textures are rebuilt only when the bitmap's size differs from the one they were made
		// for, or when setEffectName has dropped them.
		if(!mData.isValid(bitmap))
			initialize(bitmap);
		VintageEffectsProvider.filter(effectName, bitmap,
					mData.texture1,
					mData.texture2);
	}

	@Override
	public void onCreate(Bitmap bitmap) {
		initialize(bitmap);
	}

	@Override
	public void onDestroy() {
		mData.release();
	}

	/**
	 * index is the effect's ordinal among VintageEffectNames values, used to look up resTextures.
	 */
	public void setEffectName(VintageEffectNames effectName) {
		// The textures belong to the previous effect, so the next onApply loads the new one's.
		mData.release();
		mData = new VintageEffectsData();
		this.effectName = effectName;
		for (int index = 0; index < effectNames.length; index++)
			if (effectNames[index].equals(effectName))
				this.index = index;
	}

	public void setResources(Resources resources) {
		this.resources = resources;
	}
}
