/*
 * Builds a two-button dialog titled with the app name, with buttons labelled by the platform's yes
 * and no strings.
 */
package com.sg.bramerel.editor.effect.Util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.sg.bramerel.editor.effect.R;

public class YesNoAlertDialog extends AlertDialog {

	
	public YesNoAlertDialog(Context context, DialogInterface.OnClickListener listener, CharSequence message) {
		super(context);
		
		setTitle(R.string.app_name);
		setMessage(message);
		String no = context.getString(android.R.string.no);
		String yes = context.getString(android.R.string.yes);
		// Both buttons share one listener, which tells them apart by the BUTTON_NEGATIVE or
		// BUTTON_POSITIVE value it receives.
		setButton(BUTTON_NEGATIVE, no, listener);
		setButton(BUTTON_POSITIVE, yes, listener);
	}
}
