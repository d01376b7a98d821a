package com.android.library.process;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Shows a non-cancelable dialog from onPreExecute until onPostExecute, or onCancelled for a
 * cancelled task, dismisses it.
 */
public abstract class ProgressiveAsyncTask extends ObjectAsyncTask{

	protected ProgressDialog dialog;
	
	public ProgressiveAsyncTask(Context context, CharSequence title, CharSequence message) {
		dialog = new ProgressDialog(context);
		// The user cannot dismiss the dialog with back or an outside tap, so only completion
		// closes it.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		setTitle(title);
		setMessage(message);
	}

	@Override
	protected void onPostExecute(Object result) {
		dialog.dismiss();
	}

	@Override
	protected void onCancelled() {
		// Cancelling the task skips onPostExecute, so the dialog is dismissed here.
		dialog.dismiss();
	}

	@Override
	protected void onPreExecute() {
		dialog.show();
	}
	
	public void setMessage(CharSequence message){
		dialog.setMessage(message);
	}

	public void setTitle(CharSequence title){
		dialog.setTitle(title);
	}

}
