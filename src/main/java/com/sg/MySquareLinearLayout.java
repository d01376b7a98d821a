/*
 * Acts as a factory for three LinearLayouts: a grey vertical main container, a white middle strip
 * and a darker grey vertical outer layout. The view measures itself square. The main and middle
 * layouts share one LayoutParams instance that the constructor creates, so editing it changes
 * both.
 */
package com.sg;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

public class MySquareLinearLayout extends View
{
	LinearLayout myMainLayoutView;
	LinearLayout.LayoutParams middleBorderLayoutParams;
	LinearLayout middleBorderLayout;
	Context mContext;
	LinearLayout myOuterLayoutView;

//-----------------------------------------------------------------------------------

	public MySquareLinearLayout(Context context)
	{
		super(context);
		mContext = context;
		// Full parent width and content height; this single instance is attached to every main and
		// middle layout created.
		middleBorderLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Margins are in pixels, not density-scaled, giving 5 px on every side.
		middleBorderLayoutParams.setMargins(5, 5, 5, 5);
	}

//-----------------------------------------------------------------------------------

	/**
	 * To create main container layout
	 */
	public LinearLayout myMainLayoutView()
	{
		// Every call builds a new layout and overwrites the field, so the field refers only to the
		// most recent one.
		myMainLayoutView = new LinearLayout(mContext);
		myMainLayoutView.setLayoutParams(middleBorderLayoutParams);
		myMainLayoutView.setBackgroundColor(Color.parseColor("#e6e6e6"));
		myMainLayoutView.setOrientation(LinearLayout.VERTICAL);

		return myMainLayoutView;
	}

	/**
	 * To create middle border layout
	 */
	public LinearLayout getMiddleLayoutView()
	{
		LinearLayout middleBorderLayout = new LinearLayout(mContext);
		middleBorderLayout.setLayoutParams(middleBorderLayoutParams);
		middleBorderLayout.setBackgroundColor(Color.WHITE);

		return middleBorderLayout;
	}

	/**
	 * To create outer layout
	 */
	public LinearLayout getMyOuterLayoutView()
	{
		// No layout params are set, so the parent's addView supplies its defaults.
		myOuterLayoutView = new LinearLayout(mContext);
		myOuterLayoutView.setBackgroundColor(Color.parseColor("#d8d8d8"));
		myOuterLayoutView.setOrientation(LinearLayout.VERTICAL);

		return myOuterLayoutView;
	}

	/**
	 * Passing the width spec as the height spec makes the height follow the width; an EXACTLY 300
	 * px width gives a 300 x 300 view.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Width spec used for both dimensions to keep the view square.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}

}
