/*
 * Builds an AlertDialog with platform-localized No and Yes buttons on the negative and positive
 * slots. Both buttons report to one listener, which tells them apart by its which argument. The
 * two constructors differ only in taking the title as text or as a string resource id.
 */
package com.android.library.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class YesNoDialog extends AlertDialog {

    public YesNoDialog(Context context, OnClickListener listener, CharSequence title, CharSequence message) {
        super(context);
        setTitle(title);
        initialize(context, listener, message);
    }

    public YesNoDialog(Context context, OnClickListener listener, int title, CharSequence message) {
        super(context);
        setTitle(title);
        initialize(context, listener, message);
    }

    private void initialize(Context context, OnClickListener listener, CharSequence message) {
        setMessage(message);
        String btn_no = context.getString(android.R.string.no);
        String btn_yes = context.getString(android.R.string.yes);
        setButton(BUTTON_NEGATIVE, btn_no, listener);
        setButton(BUTTON_POSITIVE, btn_yes, listener);
    }
}
