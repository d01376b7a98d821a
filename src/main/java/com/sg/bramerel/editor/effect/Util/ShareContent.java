/*
 * Supplies the sharing details that ShareInterface asks for. The app name serves as both the
 * application title and motto, the publisher fields and user message are fixed text, and the file
 * path can be replaced after construction.
 */
package com.sg.bramerel.editor.effect.Util;

import android.content.Context;

import com.android.library.share.ShareInterface;
import com.sg.bramerel.editor.effect.R;

public class ShareContent implements ShareInterface{

	private Context context;
	private String filePathName;
	
	public ShareContent(Context context, String filePathName){
		// The context is kept for the object's lifetime and used for string and package-name
		// lookups.
		this.context = context;
		this.filePathName = filePathName;
	}
	
	@Override
	public String getApplicationMoto() {
		return context.getString(R.string.app_name);
	}

	@Override
	public String getApplicationTitle() {
		return context.getString(R.string.app_name);
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public String getFilePathName() {
		return filePathName;
	}

	@Override
	public String getPackageName() {
		return context.getPackageName();
	}

	@Override
	public String getPublisherMoto() {
		return "publisher moto";
	}

	@Override
	public String getPublisherTitle() {
		return "publisher title";
	}

	@Override
	public String getUserMessage() {
		return "user message";
	}

	@Override
	public void setFilePathName(String filePathName) {
		this.filePathName = filePathName;
	}

}
