/*
 * Supplies the texts, package name, image file path and Context that ShareManager reads when it
 * builds captions and sends shares.
 */
package com.android.library.share;

import android.content.Context;

public interface ShareInterface {

	String getApplicationMoto();
	String getApplicationTitle();
	String getUserMessage();
	String getPackageName();
	String getPublisherMoto();
	String getPublisherTitle();
	String getFilePathName();
	Context getContext();
	void setFilePathName(String pathName);
}
