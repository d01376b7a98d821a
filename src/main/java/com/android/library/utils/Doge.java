/*
 * Wraps android.util.Log and prefixes every tag with this class's simple name and a space, so tag
 * "Net" is logged as "Doge Net". Any message object is turned into text first.
 */
package com.android.library.utils;

import android.util.Log;

public class Doge {

	private static final String TAG = Doge.class.getSimpleName();
	private static final String STRING = "", SEPARATOR = " ";
	/**
	 * Every method checks this constant first, so setting it to false silences all output.
	 */
	public static final boolean ENABLED = true;

	/**
	 * msg is converted by string concatenation, so a null message logs as the text null.
	 */
	public static final void v(String tag, Object msg) {
		if (ENABLED)
			Log.v(new StringBuilder(TAG).append(SEPARATOR).append(tag).toString(),
					STRING + msg);
	}

	public static final void d(String tag, Object msg) {
		if (ENABLED)
			Log.d(new StringBuilder(TAG).append(SEPARATOR).append(tag).toString(),
					STRING + msg);
	}

	public static final void i(String tag, Object msg) {
		if (ENABLED)
			Log.i(new StringBuilder(TAG).append(SEPARATOR).append(tag).toString(),
					STRING + msg);
	}

	public static final void w(String tag, Object msg) {
		if (ENABLED)
			Log.w(new StringBuilder(TAG).append(SEPARATOR).append(tag).toString(),
					STRING + msg);
	}

	public static final void e(String tag, Object msg) {
		if (ENABLED) {
			Log.e(new StringBuilder(TAG).append(SEPARATOR).append(tag).toString(),
					STRING + msg);
			// Exceptions also have their stack trace printed, besides the logged message.
			if (msg instanceof Exception)
				((Exception) msg).printStackTrace();
		}
	}
}
