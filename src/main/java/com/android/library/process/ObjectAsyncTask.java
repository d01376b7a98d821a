/*
 * Runs each parameter through onBackground on the worker thread and publishes each result so
 * onProgress gets it on the UI thread, then returns onSummary as the task result.
 */
package com.android.library.process;

import android.os.AsyncTask;

public abstract class ObjectAsyncTask extends AsyncTask<Object, Object, Object>{
	
	@Override
	protected Object doInBackground(Object ... params) {
		for(Object object:params)
			publishProgress(onBackground(object));
		return onSummary();
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		for(Object object:values)
			onProgress(object);
	}
	
	public abstract Object onBackground(Object params);
	public abstract Object onProgress(Object values);
	public abstract Object onSummary();
}
