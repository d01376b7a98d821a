/*
 * Stand-in for the AdMob SDK's AdRequest and its Builder (the SDK is not served here). A request
 * carries nothing: the stand-in never asks any ad network.
 */
package com.google.android.gms.ads;

public final class AdRequest {

	/* The error the stand-in reports for every load: no ad network is reachable. */
	public static final int ERROR_CODE_NETWORK_ERROR = 2;

	private AdRequest() {
	}

	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
