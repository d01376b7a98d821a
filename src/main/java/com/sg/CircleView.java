/*
 * A View that adds nothing to View's own behaviour.
 */
package com.sg;

import android.content.Context;
import android.view.View;

public class CircleView extends View {

	public CircleView(Context context) {
		super(context);
	}
}
