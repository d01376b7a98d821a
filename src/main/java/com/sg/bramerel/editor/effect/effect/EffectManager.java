/*
 * Maps an integer effect index to one image filter and applies it. FILTERS is an ordered table
 * whose position is the effect's id, so inserting or reordering entries changes what every index
 * means. MAX is the table length; EffectThumbnailTask loops over it to render every effect. The
 * vintage entries share one static VintageEffectsController. setResources must create it, and
 * until then those entries return the source unchanged.
 */
package com.sg.bramerel.editor.effect.effect;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.android.library.graphics.vintage.VintageEffectNames;
import com.android.library.graphics.vintage.VintageEffectsController;
import com.jhlabs.android.CustomViewFilters;
import com.solroren.xjaphx.ImageFilters;

public class EffectManager {

	/**
	 * A one-method interface, so each table slot can wrap a library call together with its own
	 * fixed arguments.
	 */
	private interface Filter {
		public Bitmap process(Bitmap src);
	}

	/**
	 * Entry 0 returns the input itself. Some entries call the same function with different
	 * constants, for example colour depth 64 and 32, three sepia toning parameter sets and three
	 * shading colours, so each setting gets its own index.
	 */
	private static final Filter FILTERS[] = {
		new Filter() { @Override public Bitmap process(Bitmap src) { return src; } },
		new Filter() { @Override public Bitmap process(Bitmap src) { return CustomViewFilters.behindGlass(src); } },
		new Filter() { @Override public Bitmap process(Bitmap src) { return CustomViewFilters.blue(src); } },
		new Filter() { @Override public Bitmap process(Bitmap src) { return CustomViewFilters.createPoster(src); } },
		new Filter() { @Override public Bitmap process(Bitmap src) { return CustomViewFilters.Emboss(src); } },
		new Filter() { @Override public Bitmap process(Bitmap src) { return CustomViewFilters.flipHorizontal(src); } },
		new Filter() { @Override public Bitmap process(Bitmap src) { return CustomViewFilters.GammaFilter(src); } },
		new Filter() { @Override public Bitmap process(Bitmap src) { return CustomViewFilters.GrayScale(src); } },
		new Filter() { @Override public Bitmap process(Bitmap src) { return CustomViewFilters.green(src); } },
		new Filter() { @Override public Bitmap process(Bitmap src) { return CustomViewFilters.invert(src); } },
		new Filter() { @Override public Bitmap process(Bitmap src) { return CustomViewFilters.motionblur(src); } },
		new Filter() { @Override public Bitmap process(Bitmap src) { return CustomViewFilters.pixellate(src); } },
		new Filter() { @Override public Bitmap process(Bitmap src) { return CustomViewFilters.red(src); } },
		new Filter() { @Override public Bitmap process(Bitmap src) { return CustomViewFilters.reflection(src); } },
		new Filter() { @Override public Bitmap process(Bitmap src) { return CustomViewFilters.sepia(src); } },
		new Filter() { @Override public Bitmap process(Bitmap src) { return CustomViewFilters.vintage(src); } },
		new Filter() { @Override public Bitmap process(Bitmap src) { return ImageFilters.applyBlackFilter(src); } },
		new Filter() { @Override public Bitmap process(Bitmap src) { return ImageFilters.applyDecreaseColorDepthEffect(src, 64); } },
		new Filter() { @Override public Bitmap process(Bitmap src) { return ImageFilters.applyDecreaseColorDepthEffect(src, 32); } },
		new Filter() { @Override public Bitmap process(Bitmap src) { return ImageFilters.applyContrastEffect(src, 70); } },
		new Filter() { @Override public Bitmap process(Bitmap src) { return ImageFilters.applyEmbossEffect(src); } },
		new Filter() { @Override public Bitmap process(Bitmap src) { return ImageFilters.applyFleaEffect(src); } },
		new Filter() { @Override public Bitmap process(Bitmap src) { return ImageFilters.applyGammaEffect(src, 1.8, 1.8, 1.8); } },
		new Filter() { @Override public Bitmap process(Bitmap src) { return ImageFilters.applyGaussianBlurEffect(src); } },
		new Filter() { @Override public Bitmap process(Bitmap src) { return ImageFilters.applyGreyscaleEffect(src); } },
		new Filter() { @Override public Bitmap process(Bitmap src) { return ImageFilters.applyMeanRemovalEffect(src); } },
		new Filter() { @Override public Bitmap process(Bitmap src) { return ImageFilters.applyRoundCornerEffect(src, 45); } },
		new Filter() { @Override public Bitmap process(Bitmap src) { return ImageFilters.applySaturationFilter(src, 1); } },
		new Filter() { @Override public Bitmap process(Bitmap src) { return ImageFilters.applySepiaToningEffect(src, 10, 1.5, 0.6, 0.12); } },
		new Filter() { @Override public Bitmap process(Bitmap src) { return ImageFilters.applySepiaToningEffect(src, 10, 0.88, 2.45, 1.43); } },
		new Filter() { @Override public Bitmap process(Bitmap src) { return ImageFilters.applySepiaToningEffect(src, 10, 1.2, 0.87, 2.1); } },
		new Filter() { @Override public Bitmap process(Bitmap src) { return ImageFilters.applyShadingFilter(src, Color.CYAN); } },
		new Filter() { @Override public Bitmap process(Bitmap src) { return ImageFilters.applyShadingFilter(src, Color.GREEN); } },
		new Filter() { @Override public Bitmap process(Bitmap src) { return ImageFilters.applyShadingFilter(src, Color.YELLOW); } },
		new Filter() { @Override public Bitmap process(Bitmap src) { return ImageFilters.applySmoothEffect(src, 100);	} },
		new Filter() { @Override public Bitmap process(Bitmap src) { return ImageFilters.applyTintEffect(src, 100); } },
		new Filter() { @Override public Bitmap process(Bitmap src) { return applyVintage(src, VintageEffectNames.a); } },
		new Filter() { @Override public Bitmap process(Bitmap src) { return applyVintage(src, VintageEffectNames.b); } },
		new Filter() { @Override public Bitmap process(Bitmap src) { return applyVintage(src, VintageEffectNames.c); } },
		new Filter() { @Override public Bitmap process(Bitmap src) { return applyVintage(src, VintageEffectNames.d); } },
		new Filter() { @Override public Bitmap process(Bitmap src) { return applyVintage(src, VintageEffectNames.e); } },
		new Filter() { @Override public Bitmap process(Bitmap src) { return applyVintage(src, VintageEffectNames.f); } },
		new Filter() { @Override public Bitmap process(Bitmap src) { return applyVintage(src, VintageEffectNames.g); } },
		new Filter() { @Override public Bitmap process(Bitmap src) { return applyVintage(src, VintageEffectNames.h); } },
		new Filter() { @Override public Bitmap process(Bitmap src) { return applyVintage(src, VintageEffectNames.l); } },
		new Filter() { @Override public Bitmap process(Bitmap src) { return applyVintage(src, VintageEffectNames.q); } }
	};

	/**
	 * Shared by all callers, it remembers which vintage effect is loaded, so repeated applies of
	 * the same effect skip reloading it.
	 */
	private static VintageEffectsController mVec;

	/**
	 * Declared after FILTERS because static fields are initialised in order of appearance, so
	 * FILTERS is already built here.
	 */
	public static final int MAX = FILTERS.length;

	public static Bitmap apply(Bitmap src, int effectIdx) {
		// An out-of-range index, negative or not, returns the same bitmap object without copying;
		// for example apply(b, MAX) returns b.
		if (effectIdx < 0 || effectIdx >= FILTERS.length)
			return src;
		// Whether a new bitmap comes back depends on the entry; index 0 returns src unchanged.
		return FILTERS[effectIdx].process(src);
	}

	private static Bitmap applyVintage(Bitmap src, VintageEffectNames name) {
		// Without a controller or input, the source itself is returned untouched.
		if (mVec == null || src == null || name == null)
			return src;
		// The effect is applied to this mutable copy, so src keeps its pixels.
		Bitmap dstBitmap = src.copy(Bitmap.Config.ARGB_8888, true);
		// The effect is reloaded only when the name differs by identity. The old state is
		// released, the name is switched, and the new effect is prepared from src.
		if (mVec.getEffectName() != name) {
			mVec.onDestroy();
			mVec.setEffectName(name);
			mVec.onCreate(src);
		}
		mVec.onApply(dstBitmap);
		return dstBitmap;
	}

	public static void setResources(Resources res) {
		// A controller is rebuilt whenever a different Resources object is passed, compared by
		// reference.
		if (mVec != null && mVec.getResources() != res) {
			mVec = new VintageEffectsController(res);
		}
		// Creates the controller on the first call, so after any call mVec is non-null and bound
		// to res.
		if (mVec == null) {
			mVec = new VintageEffectsController(res);
		}
	}
}
