/*
 * Finishes the activity it was built with half a second after receiving a broadcast whose action
 * is "finish_state", using a Handler on the calling thread's looper.
 */
package com.sg.mitevan;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public class MyBackBroadCastReciver extends BroadcastReceiver {

	private Activity mContext;
	
	public MyBackBroadCastReciver(Activity context)
	{
		this.mContext = context;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		try{
			String action=intent.getAction();
			// A null action makes equals throw; the catch prints it instead of letting it escape
			// onReceive.
			state(action);
		}catch(Exception ee)
		{
			ee.printStackTrace();
		}

	}
	public void state(final String action)
	{
	if(action.equals("finish_state"))
	{
	new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
        	mContext.finish();
        }
	}, 500);
	}
	}

}
