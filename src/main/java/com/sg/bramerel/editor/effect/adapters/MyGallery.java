package com.sg.bramerel.editor.effect.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The editor's tool galleries, as the layouts hold them.
 */
public class MyGallery extends Gallery {

	/**
	 * The two-argument constructor is the one layout inflation calls.
	 */
	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
