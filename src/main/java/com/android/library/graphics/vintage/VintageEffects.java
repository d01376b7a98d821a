/*
 * Loads a native library named after this class's simple name when the class is first initialized,
 * and declares the native calls the effect dispatcher uses. Each call takes a Bitmap, some also
 * take one or two texture bitmaps, and each returns an int. A failed load is caught and only
 * recorded in the ready flag, so calling any native method after that would throw
 * UnsatisfiedLinkError.
 */
package com.android.library.graphics.vintage;

import android.graphics.Bitmap;

public class VintageEffects {
	public static final String LibraryName = VintageEffects.class
																.getSimpleName();
	/**
	 * Becomes true only when loadLibrary returns without error.
	 */
	private static boolean isReady = false;

	static {
		try {
			// Runs once, before the first use of any member of the class.
			System.loadLibrary(LibraryName);
			isReady = true;
		}
		catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
		}
	}

	public static boolean isReady() {
		return isReady;
	}

	public static native int a(Bitmap bitmap);

	public static native int b(Bitmap bitmap);

	public static native int c(Bitmap bitmap);

	public static native int d(Bitmap bitmap);

	public static native int e(Bitmap bitmap);

	public static native int f(Bitmap bitmap);

	public static native int g(Bitmap bitmap);

	public static native int grayScale(Bitmap bitmap);

	public static native int h(Bitmap bitmap);

	public static native int i(Bitmap bitmap, Bitmap texture);

	public static native int invert(Bitmap bitmap);

	public static native int j(Bitmap bitmap, Bitmap texture);

	public static native int k(Bitmap bitmap, Bitmap texture);

	public static native int l(Bitmap bitmap, Bitmap texture);

	public static native int m(Bitmap bitmap, Bitmap texture);

	public static native int n(Bitmap bitmap, Bitmap texture);

	public static native int o(Bitmap bitmap, Bitmap texture);

	public static native int p(Bitmap bitmap, Bitmap texture);

	public static native int q(Bitmap bitmap, Bitmap texture);

	public static native int r(Bitmap bitmap, Bitmap texture1, Bitmap texture2);
}
