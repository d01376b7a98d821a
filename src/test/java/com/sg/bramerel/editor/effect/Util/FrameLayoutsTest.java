/*
 * Checks the frame layouts that ApplicationUtil builds and how FrameView draws them, on a 200-unit
 * screen with padding 10 set through static FrameScreenActivity fields. The first test checks the
 * cell count for each layout id, and that every layout's cells tile the square with no overlap.
 * The second checks FrameView's white background with transparent holes, its fill colour, the
 * scaled hole path and frame drawing. @Before resets the statics for each test, so a changed
 * screenWidth does not carry into the next test.
 */
package com.sg.bramerel.editor.effect.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

import com.sg.bramerel.editor.effect.FrameScreenActivity;
import com.sg.bramerel.editor.effect.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FrameLayoutsTest {

	@Before
	public void screen() {
		// cells lie on 200 - 2 * 10 = 180 units, inset by 10
		FrameScreenActivity.screenWidth = 200;
		FrameScreenActivity.padding = 10;
		FrameScreenActivity.curScale = 1;
		FrameScreenActivity.roundedRadius = 0;
	}

	private static RectangleList list(int id) {
		return new ApplicationUtil(id, 10).generateList();
	}

	@Test
	public void layoutIdsGiveTheirCellsAndOthersOneCell() {
		// Each pair is {layout id, cell count}; -1 and 125 each give one cell, which the asserts
		// below show to be the same square as layout 0.
		int[][] sizes = {{0, 1}, {1, 2}, {6, 3}, {9, 4}, {124, 6}, {125, 1}, {-1, 1}};
		for (int[] s : sizes) {
			assertEquals("id " + s[0], s[1], list(s[0]).list.size());
		}
		// A whole-square cell, 0..180, is bounded 10 inside on each side, giving 10..170.
		assertEquals(new RectF(10, 10, 170, 170), list(0).list.get(0).getBoundedRectangle());
		assertEquals(new RectF(10, 10, 170, 170), list(125).list.get(0).getBoundedRectangle());
		assertEquals(new RectF(100, 10, 170, 170), list(1).list.get(1).getBoundedRectangle());
		assertEquals(new RectF(100, 100, 170, 170), list(9).list.get(3).getBoundedRectangle());
		// each layout's cells tile the 180 square: no overlap, no gap
		for (int id = 0; id <= 125; id++) {
			Region covered = new Region();
			int area = 0;
			for (Rectangle r : list(id).list) {
				RectF c = r.getBoundedRectangle();
				// Grows each bounded rect back to its cell by 10 on every side; for example,
				// 100..170 for the right half of layout 1 becomes 90..180.
				Rect cell = new Rect((int) c.left - 10, (int) c.top - 10, (int) c.right + 10, (int) c.bottom + 10);
				// INTERSECT on a copy returns false only when the new cell shares no area with the
				// cells already placed, and covered stays unchanged.
				assertFalse("id " + id, new Region(covered).op(cell, Region.Op.INTERSECT));
				covered.op(cell, Region.Op.UNION);
				area += cell.width() * cell.height();
			}
			// With no overlap, the summed areas must equal 180 * 180 = 32400.
			assertEquals("id " + id, 180 * 180, area);
		}
	}

	@Test
	public void frameViewClearsEachCellOutOfItsColour() {
		RectangleList grid = list(9);
		FrameView view = new FrameView(RuntimeEnvironment.getApplication(), grid);
		// hole of cell 0: bounds 10..80 shifted by padding to 20..90
		assertEquals(Color.WHITE, view.curBackground.getPixel(5, 5));
		assertEquals(Color.WHITE, view.curBackground.getPixel(95, 50));
		// Pixels inside a hole are cleared to 0, fully transparent.
		assertEquals(0, view.curBackground.getPixel(21, 21));
		assertEquals(0, view.curBackground.getPixel(120, 120));

		// The colour fills only the area outside the holes, so the gap pixel turns red while the
		// hole at (50,50) stays transparent.
		view.setColor(Color.RED);
		Bitmap screen = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		view.onDraw(new Canvas(screen));
		assertEquals(Color.RED, screen.getPixel(95, 50));
		assertEquals(0, screen.getPixel(50, 50));

		// the hole follows the editor's scale around the cell's centre
		FrameScreenActivity.curScale = 0.5f;
		RectF hole = new RectF();
		grid.list.get(0).getPath().computeBounds(hole, true);
		assertEquals(new RectF(37.5f, 37.5f, 72.5f, 72.5f), hole);
		FrameScreenActivity.curScale = 1;

		// a frame already at the view's size is drawn as decoded
		FrameScreenActivity.screenWidth = 64;
		view = new FrameView(RuntimeEnvironment.getApplication(), list(0));
		view.frameResources.add(0);
		view.frameResources.add(R.drawable.frame_7);
		view.setFrame(1);
		view.onDraw(new Canvas(screen));
		assertEquals(BitmapFactory.decodeResource(view.getResources(), R.drawable.frame_7).getPixel(0, 0), screen.getPixel(0, 0));
	}
}
