/*
 * Receives a broadcast and takes no action, since onReceive has an empty body.
 */
package com.sg.bramerel.editor.effect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootCompleteReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
