package com.android.library.graphics.vintage;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.android.library.graphics.R;

/**
 * Holds up to two textures scaled to the current bitmap's width and height.
 */
public class VintageEffectsData {
	// texture resource per effect index; -1 means the effect needs no texture
	public static final int[] resTextures = {
			-1,
			-1,
			-1,
			-1,
			-1,
			-1,
			-1,
			-1,
			-1,

			R.drawable.vintage_effects_tex_70_2,
			R.drawable.vintage_effects_tex_70_2,
			R.drawable.vintage_effects_tex_70_2,
			R.drawable.vintage_effects_tex_edgeburn,
			R.drawable.vintage_effects_tex_70_2,
			R.drawable.vintage_effects_tex_70_2,
			R.drawable.vintage_effects_tex_70_2,
			R.drawable.vintage_effects_texture_1,
			R.drawable.vintage_effects_tex_edgeburn,
			R.drawable.vintage_effects_tex_2,
			R.drawable.vintage_effects_tex_edgeburn,
	};
	protected Bitmap texture1;
	protected Bitmap texture2;
	private int width;
	private int height;

	public boolean isValid(Bitmap bitmap) {
		return VintageUtils.isValid(bitmap, width, height);
	}

	/**
	 * Releases the texture in the slot given by id, records the bitmap size, then loads
	 * resTextures[index] into slot 1 or, for any other id, slot 2; returns false if the texture
	 * could not be created.
	 */
	public boolean initialize(int index, Resources resources,
						Bitmap bitmap,
						int id) {
		boolean result = true;
		VintageUtils.release(id == 1 ? texture1 : texture2);
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		Bitmap texture = VintageUtils.createBitmap(resTextures[index], resources,
					width,
					height);
		if (texture == null)
			result = false;
		else if (id == 1)
			texture1 = texture;
		else
			texture2 = texture;
		return result;
	}

	public void release() {
		VintageUtils.release(texture1);
		VintageUtils.release(texture2);
	}
}
