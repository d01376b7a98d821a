/*
 * Stand-in for the AdMob SDK's AdSize (the SDK is not served here): a width and height in dp,
 * -1 meaning the full width and -2 a height chosen by the screen.
 */
package com.google.android.gms.ads;

public final class AdSize {

	public static final AdSize SMART_BANNER = new AdSize(-1, -2);

	final int width;
	final int height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
