package com.android.library.graphics.vintage;

/**
 * The effects VintageEffectsProvider knows; the ordinal is the index into
 * VintageEffectsData.resTextures (r also reads the next one).
 */
public enum VintageEffectNames {
	/**
	 * Order matters: inserting a name shifts every later effect's texture.
	 */
	none, a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r
}
