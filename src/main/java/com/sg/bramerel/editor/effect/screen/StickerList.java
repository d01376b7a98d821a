/*
 * List of on-screen stickers kept in step with a RelativeLayout. add also puts each sticker on the
 * layout and registers this list as its touch listener and as its close icon's click listener;
 * remove takes the sticker off both. Touches select the touched sticker and drag it by raw screen
 * coordinates, clamped to the layout. prevX and prevY hold the last raw position between the
 * events of one gesture.
 */
package com.sg.bramerel.editor.effect.screen;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.sg.bramerel.editor.effect.FrameScreenActivity;

import java.util.ArrayList;

public class StickerList extends ArrayList<StickerContainer> implements
		View.OnClickListener, View.OnTouchListener {

	private static final long serialVersionUID = 1L;
	private RelativeLayout layout;
	private int prevX;
	private int prevY;

	public StickerList(RelativeLayout layout) {
		super();
		this.layout = layout;
	}

	@Override
	public boolean add(StickerContainer stickerContainer) {
		// Listeners and the layout change only when the list has accepted the sticker.
		if (super.add(stickerContainer)) {
			stickerContainer.close.setOnClickListener(this);
			stickerContainer.setOnTouchListener(this);
			layout.addView(stickerContainer);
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
		// Stays false for actions other than down, move and up, so those events are not consumed.
		boolean needTranslate = false;
		select(view);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
		// Raw screen coordinates do not shift as the sticker moves under the finger, unlike
		// view-local ones.
		float y = event.getRawY();
		float x = event.getRawX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			prevX = (int) x;
			prevY = (int) y;
			// Negative right and bottom margins widen the space the layout measures the sticker
			// in, so it keeps its size when dragged near the right or bottom edge.
			lp.bottomMargin = -2 * view.getHeight();
			lp.rightMargin = - 2 * view.getWidth();
			
			needTranslate = true;
			
			break;
		case MotionEvent.ACTION_MOVE:
			// Each move adds the change since the last event: raw y going from 300 to 312 moves
			// the top margin down by 12.
			lp.topMargin += ((int) y) - prevY;
			prevY = (int) y;
			lp.leftMargin += ((int) x) - prevX;
			prevX = (int) x;
			needTranslate = true;
			
			break;
			
		case MotionEvent.ACTION_UP:
			// The release adds its last step without saving it; the next press resets prevX and
			// prevY.
			lp.topMargin += ((int) y) - prevY;
			lp.leftMargin += ((int) x) - prevX;
			needTranslate = true;
			break;
		}
		
		if (needTranslate) {
			int maxWidth = layout.getWidth();
			int maxHeight = layout.getHeight();
			// Right clamp: with a layout width of 720 and a sticker width of 100, a left margin of
			// 650 becomes 620.
			if (lp.leftMargin >= maxWidth - view.getWidth()) {
				lp.leftMargin = maxWidth - view.getWidth();
			}
			// A left margin at or below 6 snaps to FrameScreenActivity.padding.
			if(lp.leftMargin <=6){
				lp.leftMargin= FrameScreenActivity.padding;
				
			}
			
			
			int remaningheight = maxHeight - view.getHeight(); 
			// maxHeight - view.getHeight() - remaningheight is always 0, so this resets any
			// negative top margin to 0.
			if (lp.topMargin <= maxHeight - view.getHeight() - remaningheight) {
				lp.topMargin =0;
				
			}
			// Bottom clamp keeps the sticker's bottom inside the layout height.
			if (lp.topMargin >= maxHeight - view.getHeight()) {
				lp.topMargin = maxHeight - view.getHeight();
			}
		}
		return needTranslate;
	}

	public boolean onTouch1(View view, MotionEvent event) {
		float dx = 0;
		float dy = 0;
		select(view);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			event.getX();
			event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float x = event.getX();
			float y = event.getY();
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
			float curX = lp.leftMargin + x - dx;
			float curY = lp.topMargin + y - dy;

			lp.leftMargin = (int) curX;
			lp.topMargin = (int) curY;
			break;
		case MotionEvent.ACTION_UP:
			break;
		}
		return true;
	}

	@Override
	public boolean remove(Object object) {
		View view = (View) object;
		StickerContainer stickerContainer = (StickerContainer) view.getParent();
		if (super.remove(stickerContainer)) {
			layout.removeView(stickerContainer);
			return true;
		}
		return false;
	}

	public void select(View view) {
		unSelectAll();
		StickerContainer stickerContainer;
		if (view != null) {
			// Only a container in this list gives a non-negative index; any other view leaves
			// every sticker unselected.
			int index = indexOf(view);
			if (index >= 0 && index < size()) {
				stickerContainer = get(index);
				stickerContainer
						.setBackgroundResource(StickerContainer.resSelection);
				stickerContainer.close
						.setVisibility(StickerContainer.VISIBLE);
			}
		}

	}

	public void unSelectAll() {
		StickerContainer stickerContainer;
		// Clears the selection background and hides the close icon on each sticker.
		for (int i = 0; i < size(); i++) {
			stickerContainer = get(i);
			stickerContainer.setBackgroundColor(Color.TRANSPARENT);
			stickerContainer.close
					.setVisibility(StickerContainer.INVISIBLE);
		}
	}

}
