/*
 * List of on-screen text stickers kept in step with a RelativeLayout, like StickerList. add puts
 * each container on the layout with this list as its touch listener and as its close icon's click
 * listener; remove takes it off both. Touches select the container and drag it using view-local
 * coordinates measured against the press point kept in dx and dy.
 */
package com.sg.bramerel.editor.effect.screen;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class TextList extends ArrayList<TextContainer> implements
		View.OnClickListener, View.OnTouchListener {

	private static final long serialVersionUID = 1L;
	private RelativeLayout layout;
	// Where the finger went down inside the view; each move shifts the view by the change from it.
	private float dx, dy;
	
	public TextList(RelativeLayout layout) {
		super();
		this.layout = layout;
	}

	@Override
	public boolean add(TextContainer textContainer) {
		if (super.add(textContainer)) {
			textContainer.close.setOnClickListener(this);
			textContainer.setOnTouchListener(this);
			layout.addView(textContainer);
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		remove(v);
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		select(view);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			dx = event.getX();
			dy = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float x = event.getX();
			float y = event.getY();
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
			// Example: pressed at (20,10), a move reported at (25,12) shifts the margins by 5 and
			// 2. Once the view has moved, the finger is again near (20,10) in local coordinates.
			float curX = lp.leftMargin + x - dx;
			float curY = lp.topMargin + y - dy;

			
			lp.leftMargin = (int) curX;
			lp.topMargin = (int) curY;
			// Setting the params again applies the new margins in the next layout.
			view.setLayoutParams(lp);
			break;
		case MotionEvent.ACTION_UP:
			break;
		}
		// Every touch is consumed, whatever its action.
		return true;
	}
	@Override
	public boolean remove(Object object) {
		View view = (View) object;
		// The argument must be a child of a TextContainer, such as its close icon.
		TextContainer textContainer = (TextContainer) view.getParent();
		if (super.remove(textContainer)) {
			layout.removeView(textContainer);
			return true;
		}
		return false;
	}

	public void select(View view) {
		unSelectAll();
		TextContainer textContainer;
		if (view != null) {
			// indexOf finds only containers in this list, so any other view leaves nothing
			// selected.
			int index = indexOf(view);
			if (index >= 0 && index < size()) {
				textContainer = get(index);
				textContainer
						.setBackgroundResource(TextContainer.resSelection);
				textContainer.close.setVisibility(TextContainer.VISIBLE);
			}
		}

	}

	public void unSelectAll() {
		TextContainer textContainer;
		for (int i = 0; i < size(); i++) {
			textContainer = get(i);
			textContainer.setBackgroundColor(Color.TRANSPARENT);
			textContainer.close.setVisibility(TextContainer.INVISIBLE);
		}
	}

}
