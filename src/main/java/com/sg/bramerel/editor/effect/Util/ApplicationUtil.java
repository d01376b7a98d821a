/*
 * Holds a static check for any connected network and, per instance, builds the cells of one
 * numbered square layout. The constructor stores the layout number and padding. It derives the
 * square's side w from FrameScreenActivity.screenWidth, so that static value must be set before an
 * instance is created. generateList chooses a case by the layout number and gives each cell as
 * fractions of w. createRectangle insets each cell by the padding before it is added to a new
 * RectangleList. Layout numbers with no case get one cell covering the whole square.
 */
package com.sg.bramerel.editor.effect.Util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sg.bramerel.editor.effect.FrameScreenActivity;

/**
 * No member of this class writes id, padding or w after the constructor, so repeated generateList
 * calls on one instance produce the same geometry.
 */
public  class  ApplicationUtil {

		/**
		 * Asks the ConnectivityManager for every network it reports and returns true at the first
		 * one that is connected. It returns false when the context is null, when no network is
		 * reported, or when none of them is connected.
		 */
		public static boolean isNetworkAvailable(Context context) {

			// Starts false so that the null-context path and the path where no network is
			// connected both fall through to false without another assignment.
			boolean outcome = false;

			// A null context skips the system query entirely and goes straight to the final return
			// of false.
			if (context != null) {

				// The cast is needed because getSystemService returns a plain Object; the
				// connectivity service constant selects the ConnectivityManager instance.
				ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		 		// The array holds entries for networks that are down as well as up, which is why
		 		// each entry is tested below instead of taking the array's length.
		 		NetworkInfo[] networkInfos = cm.getAllNetworkInfo();

		 		// When the array is empty the loop body never runs and outcome stays false.
		 		for (NetworkInfo tempNetworkInfo : networkInfos) {

		 			// The test only needs one connected network, so the order of the entries does
		 			// not matter for the result.
		 			if (tempNetworkInfo.isConnected()) {

		 				outcome = true;

		 				// Stops scanning once a connected network is found, because later entries
		 				// cannot change a true result.
		 				break;
		 			}
		 		}

		 		// Returns the scan result; the later return covers only the null-context path.
		 		return outcome;
			}

			return outcome;
		}
	
	/**
	 * Layout number read by generateList's switch; values 0 to 124 have their own case and any
	 * other value, negative ones included, takes the default single-cell layout.
	 */
	int id;
	/**
	 * Inset applied on every side of each cell by createRectangle, and also subtracted twice from
	 * the screen width to get w; it is kept in the same units as screenWidth.
	 */
	int padding;
	/**
	 * Side of the square that all cell fractions are taken from; for example, a screenWidth of
	 * 1080 with padding 20 gives w = 1080 - 40 = 1040.
	 */
	float w;
	public ApplicationUtil(int _id, int _padding)
	{
		this.id = _id;
		this.padding = _padding;
		// w is computed once here, so a later change to FrameScreenActivity.screenWidth does not
		// reach an instance that already exists; a new instance must be created to pick it up.
		w = (FrameScreenActivity.screenWidth - this.padding*2);

	}
	/**
	 * Turns an unpadded cell, given as left, top, right and bottom in the square's coordinates,
	 * into a Rectangle shrunk by padding on all four sides. With padding 10, the cell (0, 0, 500,
	 * 500) becomes (10, 10, 490, 490).
	 */
	Rectangle createRectangle(float left, float top, float right, float bottom)
	{
		// Two neighbouring cells share one edge value, such as w / 2, so after this inset they sit
		// 2 * padding apart. A cell narrower or shorter than 2 * padding comes out with right
		// below left or bottom above top.
		return new Rectangle(this.padding + left, this.padding + top, right - this.padding, bottom - this.padding);
	}

	/**
	 * Builds the cell list for this instance's layout number. Each case adds its cells in a fixed
	 * order, and that order is the index of each cell in the returned list. Fractions of w are
	 * evaluated in float, so 2 * w / 3 is (2 * w) / 3. Because neighbouring cells use the same
	 * expression for their shared edge, they meet exactly before padding is applied.
	 */
	public RectangleList generateList()
	{

		// A new list is created on every call, so callers never share cells from an earlier call.
		RectangleList rl = new RectangleList();
		
		// Exactly one case runs for any id, because each case ends with break and default catches
		// every id that has no case.
		switch (this.id) {

		// One cell covering the whole square; with w = 1040 and padding 20 it becomes (20, 20,
		// 1020, 1020).
		case 0:
			rl.addRectangle(createRectangle(0, 0, w, w));
			break;
		// Two side-by-side columns split at w / 2; with w = 1000 and padding 10 they become (10,
		// 10, 490, 990) and (510, 10, 990, 990), leaving a 20-unit gap between them.
		case 1:
			rl.addRectangle(createRectangle(0, 0, w / 2, w));
			rl.addRectangle(createRectangle(w / 2, 0, w, w));
			break;
		// Two stacked rows split at w / 2, the transpose of case 1.
		case 2:
			rl.addRectangle(createRectangle(0, 0, w, w / 2));
			rl.addRectangle(createRectangle(0, w / 2, w, w));
			break;
		// A full-width top half, then the bottom half split into left and right quarters.
		case 3:
			rl.addRectangle(createRectangle(0, 0, w, w / 2));
			rl.addRectangle(createRectangle(0, w / 2, w / 2, w));
			rl.addRectangle(createRectangle(w / 2, w / 2, w, w));
			break;
		// A full-height left column, then the right half split into top and bottom quarters.
		case 4:
			rl.addRectangle(createRectangle(0, 0, w / 2, w));
			rl.addRectangle(createRectangle(w / 2, 0, w, w / 2));
			rl.addRectangle(createRectangle(w / 2, w / 2, w, w));
			break;
		// The left half split into top and bottom quarters, then a full-height right column; it
		// mirrors case 4.
		case 5:
			rl.addRectangle(createRectangle(0, 0, w / 2, w / 2));
			rl.addRectangle(createRectangle(0, w / 2, w / 2, w));
			rl.addRectangle(createRectangle(w / 2, 0, w, w));
			break;
		// Three equal full-width rows; with w = 900 and padding 10 they become (10, 10, 890, 290),
		// (10, 310, 890, 590) and (10, 610, 890, 890).
		case 6:
			rl.addRectangle(createRectangle(0, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w, w));
			break;
		// Two top quarters, then one full-width bottom half.
		case 7:
			rl.addRectangle(createRectangle(0, 0, w / 2, w / 2));
			rl.addRectangle(createRectangle(w / 2, 0, w, w / 2));
			rl.addRectangle(createRectangle(0, w / 2, w, w));
			break;
		// Three equal full-height columns, the transpose of case 6.
		case 8:
			rl.addRectangle(createRectangle(0, 0, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, 0, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w));
			break;
		// A 2 by 2 grid added row by row, so index 0 is top-left and index 3 is bottom-right.
		case 9:
			rl.addRectangle(createRectangle(0, 0, w / 2, w / 2));
			rl.addRectangle(createRectangle(w / 2, 0, w, w / 2));
			rl.addRectangle(createRectangle(0, w / 2, w / 2, w));
			rl.addRectangle(createRectangle(w / 2, w / 2, w, w));
			break;
		// A full-height left third, then the right two thirds split into three equal rows.
		case 10:
			rl.addRectangle(createRectangle(0, 0, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, 0, w, w / 3));
			rl.addRectangle(createRectangle(w / 3, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(w / 3, 2 * w / 3, w, w));
			break;
		// The left two thirds split into three equal rows, then a full-height right third; it
		// mirrors case 10.
		case 11:
			rl.addRectangle(createRectangle(0, 0, 2 * w / 3, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, 2 * w / 3, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w));
			break;
		// A full-width top third over three equal columns; case 33 adds the same four cells in the
		// same order.
		case 12:
			rl.addRectangle(createRectangle(0, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, w / 3, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, w / 3, w, w));
			break;
		// A full-width top band, a middle band split at w / 2, and a full-width bottom band, so
		// four cells in all.
		case 13:
			rl.addRectangle(createRectangle(0, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w / 2, 2 * w / 3));
			rl.addRectangle(createRectangle(w / 2, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w, w));
			break;
		// The two rows split at different points: the top row at 2 * w / 3 and the bottom row at w
		// / 3, so the vertical gaps do not line up.
		case 14:
			rl.addRectangle(createRectangle(0, 0, 2 * w / 3, w / 2));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w / 2));
			rl.addRectangle(createRectangle(0, w / 2, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, w / 2, w, w));
			break;
		// The left column splits at 2 * w / 3 and the right at w / 3. Cells are added top-left,
		// top-right, bottom-left, bottom-right.
		case 15:
			rl.addRectangle(createRectangle(0, 0, w / 2, 2 * w / 3));
			rl.addRectangle(createRectangle(w / 2, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w / 2, w));
			rl.addRectangle(createRectangle(w / 2, w / 3, w, w));
			break;
		// Two full-height columns, then the right third split in half; case 29 adds the same four
		// cells in the same order.
		case 16:
			rl.addRectangle(createRectangle(0, 0, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, 0, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w / 2));
			rl.addRectangle(createRectangle(2 * w / 3, w / 2, w, w));
			break;
		// Two full-width rows, then the bottom row split at w / 2.
		case 17:
			rl.addRectangle(createRectangle(0, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w / 2, w));
			rl.addRectangle(createRectangle(w / 2, 2 * w / 3, w, w));
			break;
		// A small top-left square, the cell below it, a large top-right block, then a full-width
		// bottom third.
		case 18:
			rl.addRectangle(createRectangle(0, 0, w / 3, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w / 3, 2 * w / 3));
			rl.addRectangle(createRectangle(w / 3, 0, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w, w));
			break;
		// Seven cells tile the square: a wide top-left cell, a small top-right cell, a 2 by 2
		// block of thirds below-left, and a right column from w / 3 down to w. The tall right cell
		// is added last.
		case 19:
			rl.addRectangle(createRectangle(0, 0, 2 * w / 3, w / 3));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w / 3, 2 * w / 3));
			rl.addRectangle(createRectangle(w / 3, w / 3, 2 * w / 3, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, 2 * w / 3, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, w / 3, w, w));
			break;
		// Six cells; the left and right columns are two thirds tall, the middle column is split
		// into thirds, and the final cell spans w / 3 to w across the bottom third.
		case 20:
			rl.addRectangle(createRectangle(0, 0, w / 3, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, 0, 2 * w / 3, w / 3));
			rl.addRectangle(createRectangle(w / 3, w / 3, 2 * w / 3, 2 * w / 3));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, 2 * w / 3));
			rl.addRectangle(createRectangle(w / 3, 2 * w / 3, w, w));
			break;
		// Nine cells form a frame around a centre square. Two quarter-height rows run along the
		// top and two along the bottom, each split at w / 2. Four quarter-width strips run down
		// the sides, split at w / 2. The centre cell, added last, spans w / 4 to 3 * w / 4 each
		// way, which is (200, 200, 600, 600) before padding when w = 800.
		case 21:
			rl.addRectangle(createRectangle(0, 0, w / 2, w / 4));
			rl.addRectangle(createRectangle(w / 2, 0, w, w / 4));
			rl.addRectangle(createRectangle(0, 3 * w / 4, w / 2, w));
			rl.addRectangle(createRectangle(w / 2, 3 * w / 4, w, w));
			rl.addRectangle(createRectangle(0, w / 4, w / 4, w / 2));
			rl.addRectangle(createRectangle(3 * w / 4, w / 4, w, w / 2));
			rl.addRectangle(createRectangle(0, w / 2, w / 4, 3 * w / 4));
			rl.addRectangle(createRectangle(3 * w / 4, w / 2, w, 3 * w / 4));
			rl.addRectangle(createRectangle(w / 4, w / 4, 3 * w / 4, 3 * w / 4));
			break;
		// The same top row as case 19 over two full-height columns below and a right column split
		// at 2 * w / 3, so six cells in all.
		case 22:
			rl.addRectangle(createRectangle(0, 0, 2 * w / 3, w / 3));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, w / 3, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(2 * w / 3, 2 * w / 3, w, w));
			break;
		// Three rows, each split into a wide and a narrow cell, with the narrow cell on
		// alternating sides; case 81 adds the same six cells in the same order.
		case 23:
			rl.addRectangle(createRectangle(0, 0, 2 * w / 3, w / 3));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w / 3, 2 * w / 3));
			rl.addRectangle(createRectangle(w / 3, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, 2 * w / 3, w, w));
			break;
		case 24:
			rl.addRectangle(createRectangle(0, 0, w / 3, w / 3));
			rl.addRectangle(createRectangle(w / 3, 0, 2 * w / 3, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w / 3, 2 * w / 3));
			rl.addRectangle(createRectangle(w / 3, w / 3, 2 * w / 3, 2 * w / 3));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w, w));
			break;
		// Five cells around a full-height right third, with the middle-third square above a bottom
		// cell of the same width.
		case 25:
			rl.addRectangle(createRectangle(0, 0, 2 * w / 3, w / 3));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w));
			rl.addRectangle(createRectangle(0, w / 3, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, w / 3, 2 * w / 3, 2 * w / 3));
			rl.addRectangle(createRectangle(w / 3, 2 * w / 3, 2 * w / 3, w));
			break;
		// Two top columns two thirds tall over one full-width bottom third.
		case 26:
			rl.addRectangle(createRectangle(0, 0, w / 2, 2 * w / 3));
			rl.addRectangle(createRectangle(w / 2, 0, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w, w));
			break;
		// A full-height left third, then the right two thirds split into two rows at w / 2.
		case 27:
			rl.addRectangle(createRectangle(0, 0, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, 0, w, w / 2));
			rl.addRectangle(createRectangle(w / 3, w / 2, w, w));
			break;
		// A full-width top third over two columns split at w / 2.
		case 28:
			rl.addRectangle(createRectangle(0, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w / 2, w));
			rl.addRectangle(createRectangle(w / 2, w / 3, w, w));
			break;
		case 29:
			rl.addRectangle(createRectangle(0, 0, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, 0, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w / 2));
			rl.addRectangle(createRectangle(2 * w / 3, w / 2, w, w));
			break;
		// The top third split at w / 2, then two full-width rows below it.
		case 30:
			rl.addRectangle(createRectangle(0, 0, w / 2, w / 3));
			rl.addRectangle(createRectangle(w / 2, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w, w));
			break;
		// Three columns on top, then the bottom half split at w / 3, so five cells in all.
		case 31:
			rl.addRectangle(createRectangle(0, 0, w / 3, w / 2));
			rl.addRectangle(createRectangle(w / 3, 0, 2 * w / 3, w / 2));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w / 2));
			rl.addRectangle(createRectangle(0, w / 2, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, w / 2, w, w));
			break;
		// A full-height left half, then the right half split into three equal rows.
		case 32:
			rl.addRectangle(createRectangle(0, 0, w / 2, w));
			rl.addRectangle(createRectangle(w / 2, 0, w, w / 3));
			rl.addRectangle(createRectangle(w / 2, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(w / 2, 2 * w / 3, w, w));
			break;
		case 33:
			rl.addRectangle(createRectangle(0, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, w / 3, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, w / 3, w, w));
			break;
		// The left half split into three rows, then a full-height right half; it mirrors case 32.
		case 34:
			rl.addRectangle(createRectangle(0, 0, w / 2, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w / 2, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w / 2, w));
			rl.addRectangle(createRectangle(w / 2, 0, w, w));
			break;
		case 35:
			rl.addRectangle(createRectangle(0, 0, w / 3, w / 2));
			rl.addRectangle(createRectangle(0, w / 2, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, 0, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w));
			break;
		// Two top quarters, then four quarter-width columns across the bottom half, added left to
		// right.
		case 36:
			rl.addRectangle(createRectangle(0, 0, w / 2, w / 2));
			rl.addRectangle(createRectangle(w / 2, 0, w, w / 2));
			rl.addRectangle(createRectangle(0, w / 2, w / 4, w));
			rl.addRectangle(createRectangle(w / 4, w / 2, w / 2, w));
			rl.addRectangle(createRectangle(w / 2, w / 2, 3 * w / 4, w));
			rl.addRectangle(createRectangle(3 * w / 4, w / 2, w, w));
			break;
		case 37:
			rl.addRectangle(createRectangle(0, 0, w / 2, w / 2));
			rl.addRectangle(createRectangle(0, w / 2, w / 2, w));
			rl.addRectangle(createRectangle(w / 2, 0, w, w / 4));
			rl.addRectangle(createRectangle(w / 2, w / 4, w, w / 2));
			rl.addRectangle(createRectangle(w / 2, w / 2, w, 3 * w / 4));
			rl.addRectangle(createRectangle(w / 2, 3 * w / 4, w, w));
			break;
		// The same cell shapes as case 36 flipped vertically. The bottom halves are added first,
		// so index 0 here is the bottom-left cell, not the top-left one.
		case 38:
			rl.addRectangle(createRectangle(0, w / 2, w / 2, w));
			rl.addRectangle(createRectangle(w / 2, w / 2, w, w));
			rl.addRectangle(createRectangle(0, 0, w / 4, w / 2));
			rl.addRectangle(createRectangle(w / 4, 0, w / 2, w / 2));
			rl.addRectangle(createRectangle(w / 2, 0, 3 * w / 4, w / 2));
			rl.addRectangle(createRectangle(3 * w / 4, 0, w, w / 2));
			break;
		// Two columns by three rows added row by row; case 120 holds the same six cells added
		// column by column.
		case 39:
			rl.addRectangle(createRectangle(0, 0, w / 2, w / 3));
			rl.addRectangle(createRectangle(w / 2, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w / 2, 2 * w / 3));
			rl.addRectangle(createRectangle(w / 2, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w / 2, w));
			rl.addRectangle(createRectangle(w / 2, 2 * w / 3, w, w));
			break;
		// Three columns by two rows added column by column; case 119 holds the same six cells
		// added row by row.
		case 40:
			rl.addRectangle(createRectangle(0, 0, w / 3, w / 2));
			rl.addRectangle(createRectangle(0, w / 2, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, 0, 2 * w / 3, w / 2));
			rl.addRectangle(createRectangle(w / 3, w / 2, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w / 2));
			rl.addRectangle(createRectangle(2 * w / 3, w / 2, w, w));
			break;
		case 41:
			rl.addRectangle(createRectangle(0, 0, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, 0, 2 * w / 3, w / 2));
			rl.addRectangle(createRectangle(w / 3, w / 2, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w));
			break;
		// Three small cells across the top third over one cell filling the remaining two thirds.
		case 42:
			rl.addRectangle(createRectangle(0, 0, w / 3, w / 3));
			rl.addRectangle(createRectangle(w / 3, 0, 2 * w / 3, w / 3));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w, w));
			break;
		case 43:
			rl.addRectangle(createRectangle(0, 0, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, 2 * w / 3, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, 2 * w / 3, w, w));
			break;
		case 44:
			rl.addRectangle(createRectangle(0, 0, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w / 3));
			rl.addRectangle(createRectangle(2 * w / 3, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(2 * w / 3, 2 * w / 3, w, w));
			break;
		// A full-height block from w / 3 rightward is added second, between the top-left square
		// and the two cells below it, so list order does not follow position.
		case 45:
			rl.addRectangle(createRectangle(0, 0, w / 3, w / 3));
			rl.addRectangle(createRectangle(w / 3, 0, w, w));
			rl.addRectangle(createRectangle(0, w / 3, w / 3, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w / 3, w));
			break;
		case 46:
			rl.addRectangle(createRectangle(0, 0, w / 2, w / 3));
			rl.addRectangle(createRectangle(w / 2, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w / 2, w));
			rl.addRectangle(createRectangle(w / 2, 2 * w / 3, w, w));
			break;
		case 47:
			// Like case 35 with the right column split at w / 2, giving five cells.
			rl.addRectangle(createRectangle(0, 0, w / 3, w / 2));
			rl.addRectangle(createRectangle(0, w / 2, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, 0, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w / 2));
			rl.addRectangle(createRectangle(2 * w / 3, w / 2, w, w));
			break;
		case 48:
			rl.addRectangle(createRectangle(0, 0, 2 * w / 3, w / 3));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, 2 * w / 3, w, w));
			break;
		case 49:
			rl.addRectangle(createRectangle(0, 0, w / 3, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, 0, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, 2 * w / 3));
			rl.addRectangle(createRectangle(2 * w / 3, 2 * w / 3, w, w));
			break;
		// A left column of three thirds, then two full-height columns.
		case 50:
			rl.addRectangle(createRectangle(0, 0, w / 3, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w / 3, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, 0, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w));
			break;
		case 51:
			rl.addRectangle(createRectangle(0, 0, w / 3, w / 3));
			rl.addRectangle(createRectangle(w / 3, 0, 2 * w / 3, w / 3));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w, w));
			break;
		case 52:
			rl.addRectangle(createRectangle(0, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, 2 * w / 3, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, 2 * w / 3, w, w));
			break;
		case 53:
			rl.addRectangle(createRectangle(0, 0, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, 0, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w / 3));
			rl.addRectangle(createRectangle(2 * w / 3, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(2 * w / 3, 2 * w / 3, w, w));
			break;
		// The left half split into two rows, then the right half split into three rows.
		case 54:
			rl.addRectangle(createRectangle(0, 0, w / 2, w / 2));
			rl.addRectangle(createRectangle(0, w / 2, w / 2, w));
			rl.addRectangle(createRectangle(w / 2, 0, w, w / 3));
			rl.addRectangle(createRectangle(w / 2, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(w / 2, 2 * w / 3, w, w));
			break;
		case 55:
			rl.addRectangle(createRectangle(0, 0, w / 2, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w / 2, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w / 2, w));
			rl.addRectangle(createRectangle(w / 2, 0, w, w / 2));
			rl.addRectangle(createRectangle(w / 2, w / 2, w, w));
			break;
		// The bottom pair is added before the top row of thirds, so index 0 is the bottom-left
		// half, as in case 38.
		case 56:
			rl.addRectangle(createRectangle(0, w / 2, w / 2, w));
			rl.addRectangle(createRectangle(w / 2, w / 2, w, w));
			rl.addRectangle(createRectangle(0, 0, w / 3, w / 2));
			rl.addRectangle(createRectangle(w / 3, 0, 2 * w / 3, w / 2));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w / 2));
			break;
		case 57:
			rl.addRectangle(createRectangle(0, 0, w / 2, w / 2));
			rl.addRectangle(createRectangle(w / 2, 0, w, w / 2));
			rl.addRectangle(createRectangle(0, w / 2, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, w / 2, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, w / 2, w, w));
			break;
		case 58:
			rl.addRectangle(createRectangle(0, 0, w / 3, w / 3));
			rl.addRectangle(createRectangle(w / 3, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w / 3, 2 * w / 3));
			rl.addRectangle(createRectangle(w / 3, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w, w));
			break;
		case 59:
			rl.addRectangle(createRectangle(0, 0, 2 * w / 3, w / 3));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, 2 * w / 3, 2 * w / 3));
			rl.addRectangle(createRectangle(2 * w / 3, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w, w));
			break;
		case 60:
			rl.addRectangle(createRectangle(0, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w / 3, 2 * w / 3));
			rl.addRectangle(createRectangle(w / 3, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, 2 * w / 3, w, w));
			break;
		case 61:
			rl.addRectangle(createRectangle(0, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, 2 * w / 3, 2 * w / 3));
			rl.addRectangle(createRectangle(2 * w / 3, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, 2 * w / 3, w, w));
			break;
		case 62:
			rl.addRectangle(createRectangle(0, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w / 2, 2 * w / 3));
			rl.addRectangle(createRectangle(w / 2, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w / 2, w));
			rl.addRectangle(createRectangle(w / 2, 2 * w / 3, w, w));
			break;
		case 63:
			rl.addRectangle(createRectangle(0, 0, w / 2, w / 3));
			rl.addRectangle(createRectangle(w / 2, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w / 2, 2 * w / 3));
			rl.addRectangle(createRectangle(w / 2, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w, w));
			break;
		case 64:
			rl.addRectangle(createRectangle(0, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w / 3, 2 * w / 3));
			rl.addRectangle(createRectangle(w / 3, w / 3, 2 * w / 3, 2 * w / 3));
			rl.addRectangle(createRectangle(2 * w / 3, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w, w));
			break;
		// Two quarter-width full-height columns, then the right half split into three rows.
		case 65:
			rl.addRectangle(createRectangle(0, 0, w / 4, w));
			rl.addRectangle(createRectangle(w / 4, 0, w / 2, w));
			rl.addRectangle(createRectangle(w / 2, 0, w, w / 3));
			rl.addRectangle(createRectangle(w / 2, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(w / 2, 2 * w / 3, w, w));
			break;
		// Two quarter-height full-width rows over three columns of thirds.
		case 66:
			rl.addRectangle(createRectangle(0, 0, w, w / 4));
			rl.addRectangle(createRectangle(0, w / 4, w, w / 2));
			rl.addRectangle(createRectangle(0, w / 2, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, w / 2, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, w / 2, w, w));
			break;
		// The left half split into thirds, then two full-height quarter-width columns on the
		// right.
		case 67:
			rl.addRectangle(createRectangle(0, 0, w / 2, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w / 2, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w / 2, w));
			rl.addRectangle(createRectangle(w / 2, 0, 3 * w / 4, w));
			rl.addRectangle(createRectangle(3 * w / 4, 0, w, w));
			break;
		case 68:
			rl.addRectangle(createRectangle(0, 0, w / 3, w / 2));
			rl.addRectangle(createRectangle(w / 3, 0, 2 * w / 3, w / 2));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w / 2));
			rl.addRectangle(createRectangle(0, w / 2, w, 3 * w / 4));
			rl.addRectangle(createRectangle(0, 3 * w / 4, w, w));
			break;
		case 69:
			rl.addRectangle(createRectangle(0, 0, w / 3, w / 3));
			rl.addRectangle(createRectangle(w / 3, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, 2 * w / 3, w, w));
			break;
		// Each row splits at a different point: the first at w / 4, the second at 3 * w / 4 and
		// the third at w / 2.
		case 70:
			rl.addRectangle(createRectangle(0, 0, w / 4, w / 3));
			rl.addRectangle(createRectangle(w / 4, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, 3 * w / 4, 2 * w / 3));
			rl.addRectangle(createRectangle(3 * w / 4, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w / 2, w));
			rl.addRectangle(createRectangle(w / 2, 2 * w / 3, w, w));
			break;
		case 71:
			rl.addRectangle(createRectangle(0, 0, 2 * w / 3, w / 3));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w / 3, 2 * w / 3));
			rl.addRectangle(createRectangle(w / 3, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, 3 * w / 4, w));
			rl.addRectangle(createRectangle(3 * w / 4, 2 * w / 3, w, w));
			break;
		case 72:
			rl.addRectangle(createRectangle(0, 0, w / 3, w / 3));
			rl.addRectangle(createRectangle(w / 3, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, 2 * w / 3, 2 * w / 3));
			rl.addRectangle(createRectangle(2 * w / 3, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w / 4, w));
			rl.addRectangle(createRectangle(w / 4, 2 * w / 3, w, w));
			break;
		// The left cell shrinks down the rows: it ends at w / 3, then w / 4, then w / 5. With w =
		// 1000 the bottom-left cell spans 0 to 200 before padding.
		case 73:
			rl.addRectangle(createRectangle(0, 0, w / 3, w / 3));
			rl.addRectangle(createRectangle(w / 3, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w / 4, 2 * w / 3));
			rl.addRectangle(createRectangle(w / 4, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w / 5, w));
			rl.addRectangle(createRectangle(w / 5, 2 * w / 3, w, w));
			break;
		// The right cell shrinks down the rows as its left edge moves from 2 * w / 3 to 3 * w / 4
		// to 4 * w / 5.
		case 74:
			rl.addRectangle(createRectangle(0, 0, 2 * w / 3, w / 3));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, 3 * w / 4, 2 * w / 3));
			rl.addRectangle(createRectangle(3 * w / 4, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, 4 * w / 5, w));
			rl.addRectangle(createRectangle(4 * w / 5, 2 * w / 3, w, w));
			break;
		// The reverse of case 74: the right cell grows down the rows as its left edge moves from 4
		// * w / 5 to 3 * w / 4 to 2 * w / 3.
		case 75:
			rl.addRectangle(createRectangle(0, 0, 4 * w / 5, w / 3));
			rl.addRectangle(createRectangle(4 * w / 5, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, 3 * w / 4, 2 * w / 3));
			rl.addRectangle(createRectangle(3 * w / 4, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, 2 * w / 3, w, w));
			break;
		// The reverse of case 73: the left cell grows down the rows, ending at w / 5, then w / 4,
		// then w / 3.
		case 76:
			rl.addRectangle(createRectangle(0, 0, w / 5, w / 3));
			rl.addRectangle(createRectangle(w / 5, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w / 4, 2 * w / 3));
			rl.addRectangle(createRectangle(w / 4, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, 2 * w / 3, w, w));
			break;
		case 77:
			rl.addRectangle(createRectangle(0, 0, w / 3, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, 0, 2 * w / 3, w / 2));
			rl.addRectangle(createRectangle(w / 3, w / 2, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, 2 * w / 3));
			rl.addRectangle(createRectangle(2 * w / 3, 2 * w / 3, w, w));
			break;
		case 78:
			rl.addRectangle(createRectangle(0, 0, 2 * w / 3, w / 3));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w / 2, 2 * w / 3));
			rl.addRectangle(createRectangle(w / 2, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, 2 * w / 3, w, w));
			break;
		case 79:
			rl.addRectangle(createRectangle(0, 0, w / 3, w / 3));
			rl.addRectangle(createRectangle(w / 3, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w / 2, 2 * w / 3));
			rl.addRectangle(createRectangle(w / 2, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, 2 * w / 3, w, w));
			break;
		case 80:
			rl.addRectangle(createRectangle(0, 0, w / 3, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, 0, 2 * w / 3, w / 2));
			rl.addRectangle(createRectangle(w / 3, w / 2, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w / 3));
			rl.addRectangle(createRectangle(2 * w / 3, w / 3, w, w));
			break;
		// The same six cells, in the same order, as case 23.
		case 81:
			rl.addRectangle(createRectangle(0, 0, 2 * w / 3, w / 3));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w / 3, 2 * w / 3));
			rl.addRectangle(createRectangle(w / 3, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, 2 * w / 3, w, w));
			break;
		case 82:
			rl.addRectangle(createRectangle(0, 0, w / 3, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, 0, 2 * w / 3, w / 3));
			rl.addRectangle(createRectangle(w / 3, w / 3, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, 2 * w / 3));
			rl.addRectangle(createRectangle(2 * w / 3, 2 * w / 3, w, w));
			break;
		case 83:
			rl.addRectangle(createRectangle(0, 0, w / 3, w / 3));
			rl.addRectangle(createRectangle(w / 3, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, 2 * w / 3, 2 * w / 3));
			rl.addRectangle(createRectangle(2 * w / 3, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, 2 * w / 3, w, w));
			break;
		case 84:
			rl.addRectangle(createRectangle(0, 0, w / 3, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, 0, 2 * w / 3, 2 * w / 3));
			rl.addRectangle(createRectangle(w / 3, 2 * w / 3, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w / 3));
			rl.addRectangle(createRectangle(2 * w / 3, w / 3, w, w));
			break;
		case 85:
			rl.addRectangle(createRectangle(0, 0, w / 3, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w / 3, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, 0, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w / 3));
			rl.addRectangle(createRectangle(2 * w / 3, w / 3, w, w));
			break;
		case 86:
			rl.addRectangle(createRectangle(0, 0, w / 3, w / 3));
			rl.addRectangle(createRectangle(w / 3, 0, 2 * w / 3, w / 3));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, 2 * w / 3, w, w));
			break;
		case 87:
			rl.addRectangle(createRectangle(0, 0, w / 3, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, 0, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w / 3));
			rl.addRectangle(createRectangle(2 * w / 3, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(2 * w / 3, 2 * w / 3, w, w));
			break;
		case 88:
			rl.addRectangle(createRectangle(0, 0, w / 3, w / 3));
			rl.addRectangle(createRectangle(w / 3, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, 2 * w / 3, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, 2 * w / 3, w, w));
			break;
		case 89:
			rl.addRectangle(createRectangle(0, 0, w / 3, w / 3));
			rl.addRectangle(createRectangle(w / 3, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w / 3, 2 * w / 3));
			rl.addRectangle(createRectangle(w / 3, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, 2 * w / 3, w, w));
			break;
		case 90:
			rl.addRectangle(createRectangle(0, 0, w / 3, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, 0, 2 * w / 3, w / 3));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w / 3));
			rl.addRectangle(createRectangle(w / 3, w / 3, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, w / 3, w, w));
			break;
		case 91:
			rl.addRectangle(createRectangle(0, 0, w / 3, w / 3));
			rl.addRectangle(createRectangle(w / 3, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, 2 * w / 3, 2 * w / 3));
			rl.addRectangle(createRectangle(2 * w / 3, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, 2 * w / 3, w, w));
			break;
		case 92:
			rl.addRectangle(createRectangle(0, 0, w / 3, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, 0, 2 * w / 3, 2 * w / 3));
			rl.addRectangle(createRectangle(w / 3, 2 * w / 3, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w / 3));
			rl.addRectangle(createRectangle(2 * w / 3, w / 3, w, w));
			break;
		case 93:
			rl.addRectangle(createRectangle(0, 0, w / 3, w / 3));
			rl.addRectangle(createRectangle(w / 3, 0, 2 * w / 3, w / 3));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w / 3, 2 * w / 3));
			rl.addRectangle(createRectangle(w / 3, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w, w));
			break;
		case 94:
			rl.addRectangle(createRectangle(0, 0, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, 0, 2 * w / 3, w / 3));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w / 3));
			rl.addRectangle(createRectangle(w / 3, w / 3, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(2 * w / 3, 2 * w / 3, w, w));
			break;
		case 95:
			rl.addRectangle(createRectangle(0, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, 2 * w / 3, 2 * w / 3));
			rl.addRectangle(createRectangle(2 * w / 3, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, 2 * w / 3, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, 2 * w / 3, w, w));
			break;
		case 96:
			rl.addRectangle(createRectangle(0, 0, w / 3, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w / 3, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, 0, 2 * w / 3, 2 * w / 3));
			rl.addRectangle(createRectangle(w / 3, 2 * w / 3, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w));
			break;
		case 97:
			rl.addRectangle(createRectangle(0, 0, w / 3, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w / 3, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, 0, 2 * w / 3, w / 2));
			rl.addRectangle(createRectangle(w / 3, w / 2, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w));
			break;
		case 98:
			rl.addRectangle(createRectangle(0, 0, w / 3, w / 3));
			rl.addRectangle(createRectangle(w / 3, 0, 2 * w / 3, w / 3));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w / 2, 2 * w / 3));
			rl.addRectangle(createRectangle(w / 2, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w, w));
			break;
		case 99:
			rl.addRectangle(createRectangle(0, 0, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, 0, 2 * w / 3, w / 2));
			rl.addRectangle(createRectangle(w / 3, w / 2, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w / 3));
			rl.addRectangle(createRectangle(2 * w / 3, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(2 * w / 3, 2 * w / 3, w, w));
			break;
		// A full-width top third, a middle band split at w / 2, and a bottom band split into
		// thirds.
		case 100:
			rl.addRectangle(createRectangle(0, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w / 2, 2 * w / 3));
			rl.addRectangle(createRectangle(w / 2, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, 2 * w / 3, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, 2 * w / 3, w, w));
			break;
		// The left third split into four quarter-height cells, then two full-height columns.
		case 101:
			rl.addRectangle(createRectangle(0, 0, w / 3, w / 4));
			rl.addRectangle(createRectangle(0, w / 4, w / 3, w / 2));
			rl.addRectangle(createRectangle(0, w / 2, w / 3, 3 * w / 4));
			rl.addRectangle(createRectangle(0, 3 * w / 4, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, 0, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w));
			break;
		// The top third split into four quarter-width cells, then two full-width rows.
		case 102:
			rl.addRectangle(createRectangle(0, 0, w / 4, w / 3));
			rl.addRectangle(createRectangle(w / 4, 0, w / 2, w / 3));
			rl.addRectangle(createRectangle(w / 2, 0, 3 * w / 4, w / 3));
			rl.addRectangle(createRectangle(3 * w / 4, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w, w));
			break;
		// Two full-height columns, then the right third split into four quarter-height cells.
		case 103:
			rl.addRectangle(createRectangle(0, 0, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, 0, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w / 4));
			rl.addRectangle(createRectangle(2 * w / 3, w / 4, w, w / 2));
			rl.addRectangle(createRectangle(2 * w / 3, w / 2, w, 3 * w / 4));
			rl.addRectangle(createRectangle(2 * w / 3, 3 * w / 4, w, w));
			break;
		// Two full-width rows, then the bottom third split into four quarter-width cells.
		case 104:
			rl.addRectangle(createRectangle(0, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w / 4, w));
			rl.addRectangle(createRectangle(w / 4, 2 * w / 3, w / 2, w));
			rl.addRectangle(createRectangle(w / 2, 2 * w / 3, 3 * w / 4, w));
			rl.addRectangle(createRectangle(3 * w / 4, 2 * w / 3, w, w));
			break;
		case 105:
			rl.addRectangle(createRectangle(0, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w / 3, 2 * w / 3));
			rl.addRectangle(createRectangle(w / 3, w / 3, 2 * w / 3, 2 * w / 3));
			rl.addRectangle(createRectangle(2 * w / 3, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w / 2, w));
			rl.addRectangle(createRectangle(w / 2, 2 * w / 3, w, w));
			break;
		case 106:
			rl.addRectangle(createRectangle(0, 0, w / 3, w / 2));
			rl.addRectangle(createRectangle(0, w / 2, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, 0, 2 * w / 3, w / 3));
			rl.addRectangle(createRectangle(w / 3, w / 3, 2 * w / 3, 2 * w / 3));
			rl.addRectangle(createRectangle(w / 3, 2 * w / 3, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w));
			break;
		case 107:
			rl.addRectangle(createRectangle(0, 0, w / 2, w / 3));
			rl.addRectangle(createRectangle(w / 2, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w / 3, 2 * w / 3));
			rl.addRectangle(createRectangle(w / 3, w / 3, 2 * w / 3, 2 * w / 3));
			rl.addRectangle(createRectangle(2 * w / 3, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w, w));
			break;
		case 108:
			rl.addRectangle(createRectangle(0, 0, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, 0, 2 * w / 3, w / 3));
			rl.addRectangle(createRectangle(w / 3, w / 3, 2 * w / 3, 2 * w / 3));
			rl.addRectangle(createRectangle(w / 3, 2 * w / 3, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w / 2));
			rl.addRectangle(createRectangle(2 * w / 3, w / 2, w, w));
			break;
		// The middle band is split into four quarter-width cells between a full-width top band and
		// a full-width bottom band.
		case 109:
			rl.addRectangle(createRectangle(0, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w / 4, 2 * w / 3));
			rl.addRectangle(createRectangle(w / 4, w / 3, w / 2, 2 * w / 3));
			rl.addRectangle(createRectangle(w / 2, w / 3, 3 * w / 4, 2 * w / 3));
			rl.addRectangle(createRectangle(3 * w / 4, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w, w));
			break;
		// The middle column is split into four quarter-height cells between two full-height
		// columns.
		case 110:
			rl.addRectangle(createRectangle(0, 0, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, 0, 2 * w / 3, w / 4));
			rl.addRectangle(createRectangle(w / 3, w / 4, 2 * w / 3, w / 2));
			rl.addRectangle(createRectangle(w / 3, w / 2, 2 * w / 3, 3 * w / 4));
			rl.addRectangle(createRectangle(w / 3, 3 * w / 4, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w));
			break;
		case 111:
			rl.addRectangle(createRectangle(0, 0, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, 0, 2 * w / 3, w / 2));
			rl.addRectangle(createRectangle(w / 3, w / 2, 2 * w / 3, 3 * w / 4));
			rl.addRectangle(createRectangle(w / 3, 3 * w / 4, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w / 4));
			rl.addRectangle(createRectangle(2 * w / 3, w / 4, w, w));
			break;
		case 112:
			rl.addRectangle(createRectangle(0, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w / 4, 2 * w / 3));
			rl.addRectangle(createRectangle(w / 4, w / 3, w / 2, 2 * w / 3));
			rl.addRectangle(createRectangle(w / 2, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, 3 * w / 4, w));
			rl.addRectangle(createRectangle(3 * w / 4, 2 * w / 3, w, w));
			break;
		// The left column splits at 3 * w / 4 and the middle column at w / 4 and w / 2, beside a
		// full-height right third.
		case 113:
			rl.addRectangle(createRectangle(0, 0, w / 3, 3 * w / 4));
			rl.addRectangle(createRectangle(0, 3 * w / 4, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, 0, 2 * w / 3, w / 4));
			rl.addRectangle(createRectangle(w / 3, w / 4, 2 * w / 3, w / 2));
			rl.addRectangle(createRectangle(w / 3, w / 2, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w));
			break;
		// The top row splits at w / 4 and the middle row at w / 2 and 3 * w / 4, over a full-width
		// bottom third.
		case 114:
			rl.addRectangle(createRectangle(0, 0, w / 4, w / 3));
			rl.addRectangle(createRectangle(w / 4, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w / 2, 2 * w / 3));
			rl.addRectangle(createRectangle(w / 2, w / 3, 3 * w / 4, 2 * w / 3));
			rl.addRectangle(createRectangle(3 * w / 4, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w, w));
			break;
		case 115:
			rl.addRectangle(createRectangle(0, 0, w / 3, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, 0, 2 * w / 3, w / 3));
			rl.addRectangle(createRectangle(w / 3, w / 3, 2 * w / 3, 2 * w / 3));
			rl.addRectangle(createRectangle(w / 3, 2 * w / 3, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w));
			break;
		case 116:
			rl.addRectangle(createRectangle(0, 0, w / 3, w / 3));
			rl.addRectangle(createRectangle(w / 3, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w / 3, 2 * w / 3));
			rl.addRectangle(createRectangle(w / 3, w / 3, 2 * w / 3, 2 * w / 3));
			rl.addRectangle(createRectangle(2 * w / 3, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w, w));
			break;
		case 117:
			rl.addRectangle(createRectangle(0, 0, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, 0, 2 * w / 3, w / 3));
			rl.addRectangle(createRectangle(w / 3, w / 3, 2 * w / 3, 2 * w / 3));
			rl.addRectangle(createRectangle(w / 3, 2 * w / 3, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w / 3));
			rl.addRectangle(createRectangle(2 * w / 3, w / 3, w, w));
			break;
		case 118:
			rl.addRectangle(createRectangle(0, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w / 3, 2 * w / 3));
			rl.addRectangle(createRectangle(w / 3, w / 3, 2 * w / 3, 2 * w / 3));
			rl.addRectangle(createRectangle(2 * w / 3, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, 2 * w / 3, w, w));
			break;
		case 119:
			rl.addRectangle(createRectangle(0, 0, w / 3, w / 2));
			rl.addRectangle(createRectangle(w / 3, 0, 2 * w / 3, w / 2));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w / 2));
			rl.addRectangle(createRectangle(0, w / 2, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, w / 2, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, w / 2, w, w));
			break;
		case 120:
			rl.addRectangle(createRectangle(0, 0, w / 2, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w / 2, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w / 2, w));
			rl.addRectangle(createRectangle(w / 2, 0, w, w / 3));
			rl.addRectangle(createRectangle(w / 2, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(w / 2, 2 * w / 3, w, w));
			break;
		case 121:
			rl.addRectangle(createRectangle(0, 0, w / 3, w / 2));
			rl.addRectangle(createRectangle(0, w / 2, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, 0, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w / 3));
			rl.addRectangle(createRectangle(2 * w / 3, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(2 * w / 3, 2 * w / 3, w, w));
			break;
		case 122:
			rl.addRectangle(createRectangle(0, 0, w / 2, w / 3));
			rl.addRectangle(createRectangle(w / 2, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, 2 * w / 3, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, 2 * w / 3, w, w));
			break;
		case 123:
			rl.addRectangle(createRectangle(0, 0, w / 3, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w / 3, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w / 3, w));
			rl.addRectangle(createRectangle(w / 3, 0, 2 * w / 3, w));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w / 2));
			rl.addRectangle(createRectangle(2 * w / 3, w / 2, w, w));
			break;
		// The last explicit layout: three cells across the top, a full-width middle band, and the
		// bottom third split at w / 2.
		case 124:
			rl.addRectangle(createRectangle(0, 0, w / 3, w / 3));
			rl.addRectangle(createRectangle(w / 3, 0, 2 * w / 3, w / 3));
			rl.addRectangle(createRectangle(2 * w / 3, 0, w, w / 3));
			rl.addRectangle(createRectangle(0, w / 3, w, 2 * w / 3));
			rl.addRectangle(createRectangle(0, 2 * w / 3, w / 2, w));
			rl.addRectangle(createRectangle(w / 2, 2 * w / 3, w, w));
			break;
		// Any id without a case, including negative ones and those above 124, gets the same single
		// full-square cell as case 0, so the list always holds at least one cell.
		default:
			rl.addRectangle(createRectangle(0, 0, w, w));
			break;
		}
	
		// The list is returned to the caller, and this instance keeps no reference to it.
		return rl;
	}
}
