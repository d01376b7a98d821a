/*
 * Holds the platform line separator, read once from system properties.
 */
package com.android.library.utils;

public class StringUtil {
	public static final String LINE_SEPARATOR = System
			.getProperty("line.separator");
}
