/*
 * Compares the device's API level with given version codes, and each named check is isBuild for
 * that release.
 */
package com.android.library.utils;

import android.os.Build;

public class BuildUtil {

	/**
	 * True when the device runs API level sdk or newer, so isBuild(16) is true on API 19 and false
	 * on API 15.
	 */
	public static boolean isBuild(int sdk) {
		return android.os.Build.VERSION.SDK_INT >= sdk;
	}
	public static boolean isBuild_JELLY_BEAN() {
		return isBuild(Build.VERSION_CODES.JELLY_BEAN);
	}
	public static boolean isBuild_KITKAT(){
		return isBuild(Build.VERSION_CODES.KITKAT);
	}
	public static boolean isBuild_FROYO() {
		return isBuild(Build.VERSION_CODES.FROYO);
	}

	public static boolean isBuild_GINGERBREAD() {
		return isBuild(Build.VERSION_CODES.GINGERBREAD);
	}

	public static boolean isBuild_HONEYCOMB() {
		return isBuild(Build.VERSION_CODES.HONEYCOMB);
	}

	public static boolean isBuild_ICE_CREAM_SANDWICH() {
		return isBuild(Build.VERSION_CODES.ICE_CREAM_SANDWICH);
	}



}
