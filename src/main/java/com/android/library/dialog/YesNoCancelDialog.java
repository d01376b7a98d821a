/*
 * Builds an AlertDialog with platform-localized No, Cancel and Yes buttons on the negative,
 * neutral and positive slots. All three buttons report to one listener. Both constructors set the
 * title first, as text or as a string resource, and then share initialize for the message and the
 * buttons.
 */
package com.android.library.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class YesNoCancelDialog extends AlertDialog {

    public YesNoCancelDialog(Context context, OnClickListener listener, CharSequence title, CharSequence message) {
        super(context);
        setTitle(title);
        initialize(context, listener, message);
    }

    public YesNoCancelDialog(Context context, OnClickListener listener, int title, CharSequence message) {
        super(context);
        setTitle(title);
        initialize(context, listener, message);
    }

    private void initialize(Context context, OnClickListener listener, CharSequence message) {
        setMessage(message);
        String btn_no = context.getString(android.R.string.no);
        String btn_yes = context.getString(android.R.string.yes);
        String btn_cancel = context.getString(android.R.string.cancel);
        // The listener tells the buttons apart by its which argument.
        setButton(BUTTON_NEGATIVE, btn_no, listener);
        setButton(BUTTON_NEUTRAL, btn_cancel, listener);
        setButton(BUTTON_POSITIVE, btn_yes, listener);
    }
}
