/*
 * Keeps an ordered, public list of Rectangle objects and draws them in list order onto one canvas.
 */
package com.sg.bramerel.editor.effect.Util;

import android.graphics.Canvas;

import java.util.ArrayList;

public class RectangleList {

	public ArrayList<Rectangle> list;

	RectangleList() {
		list = new ArrayList<Rectangle>();
	}

	RectangleList(ArrayList<Rectangle> list) {
		this.list = list;
	}

	synchronized void addRectangle(Rectangle rect) {
		list.add(rect);
	}

	void addRectangle(Rectangle rect, int pos) {
		list.add(pos, rect);
	}

	void draw(Canvas canvas) {
		for (Rectangle elem : list) {
			elem.drawPath(canvas);
		}
	}

	Rectangle getRectangle(int pos) {
		// Any out-of-range position, negative ones included, returns null instead of throwing.
		return (pos >= 0 && pos < list.size()) ? list.get(pos) : null;
	}

	Object removeRectangle() {
		return (list.size() > 0) ? list.remove(0) : null;
	}

	Object removeRectangle(int pos) {
		// Returns null when pos is at or past the end; for example, pos 3 on a three-item list
		// gives null.
		return list.size() > pos ? list.remove(pos) : null;
	}
}
