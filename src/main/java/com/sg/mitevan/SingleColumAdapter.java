/*
 * Renders each FullScreenBackModel as a full-width row: a Picasso-loaded icon on the left, the app
 * name and short description stacked to its right, and a two-band divider along the bottom. Every
 * getView call builds new views and places them with RelativeLayout rules keyed to a per-row icon
 * id. getItem and getItemId return the position, so entries come only from the list.
 */
package com.sg.mitevan;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.model.FullScreenBackModel;
import com.sg.ads.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SingleColumAdapter extends BaseAdapter {

	private ArrayList<FullScreenBackModel> listUrl;
	private Activity activity;
	private int height;
	private int width;

	public SingleColumAdapter(final Activity activity, ArrayList<FullScreenBackModel> listOfUrl) {
		this.activity = activity;
		this.listUrl = listOfUrl;
		// Placeholder dimensions set the resize size for every icon, so the loaded image fills the
		// same area the placeholder did.
		Drawable placeholder = this.activity.getResources()
				.getDrawable(R.drawable.icon_temp);
		this.height = placeholder.getIntrinsicHeight();
		this.width = placeholder.getIntrinsicWidth();
	}

	@Override
	public int getCount() {
		return listUrl.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Gives the layout rules an anchor id: position 0 yields 20001 and position 4 yields
		// 20005, so ids are distinct within one list.
		int app_icon_id = 20000 + position + 1;
		
		RelativeLayout myReturnView = new RelativeLayout(activity);
		myReturnView.setBackgroundColor(Color.parseColor("#2486a2"));
		
		ImageView app_icon = new ImageView(activity);

		Picasso.with(activity).load(listUrl.get(position).getUrl())
				.resize(this.width, this.height)
				.placeholder(R.drawable.icon_temp).into(app_icon);
		
		// The RIGHT_OF and BELOW rules below refer to this id, so the icon must carry it as a
		// child of myReturnView by layout time.
		app_icon.setId(app_icon_id);
		app_icon.setPadding(5, 5, 0, 5);
		myReturnView.addView(app_icon);
		myReturnView.invalidate();
		
		
		LinearLayout myLinearLayout = new LinearLayout(activity);
		myLinearLayout.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams myRelativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Puts the text column to the right of the icon rather than on top of it.
		myRelativeParams.addRule(RelativeLayout.RIGHT_OF, app_icon_id);
		myLinearLayout.setLayoutParams(myRelativeParams);
		
		TextView app_name = new TextView(activity);
		app_name.setTextColor(Color.WHITE);
		app_name.setTextSize(18);
		app_name.setPadding(15, 5, 0, 0);
		app_name.setMaxLines(1);
		app_name.setText(listUrl.get(position).getApp_name());

		TextView short_desc = new TextView(activity);
		short_desc.setTextColor(Color.BLACK);
		short_desc.setTextSize(12);
		short_desc.setPadding(15, 5, 0, 15);
		short_desc.setMaxLines(4);
		short_desc.setText(listUrl.get(position).getShort_desc());
		
		myLinearLayout.addView(app_name);
		myLinearLayout.addView(short_desc);
		
		myReturnView.addView(myLinearLayout);
		
		
		LinearLayout mLineSeprator = new LinearLayout(activity);
		mLineSeprator.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams mLineSepratorParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Anchored below the icon and to the parent's bottom edge, with MATCH_PARENT width so the
		// divider spans the whole row.
		mLineSepratorParams.addRule(RelativeLayout.BELOW, app_icon_id);
		mLineSepratorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mLineSeprator.setLayoutParams(mLineSepratorParams);
		
		
		View mColorDividerLine = new View(activity);
		// Neither divider view has content, so setMinimumHeight alone gives its thickness: 5 px
		// for the colored band and 10 px for the white band under it.
		mColorDividerLine.setMinimumHeight(5);
		mColorDividerLine.setBackgroundColor(Color.parseColor("#35cae9"));
		mColorDividerLine.setBackgroundColor(Color.parseColor("#4dbede"));
		
		
		View mWhiteDividerLine = new View(activity);
		mWhiteDividerLine.setMinimumHeight(10);
		mWhiteDividerLine.setBackgroundColor(Color.WHITE);
		
		mLineSeprator.addView(mColorDividerLine);
		mLineSeprator.addView(mWhiteDividerLine);
		
		myReturnView.addView(mLineSeprator);
		myReturnView.invalidate();
		
		
		return myReturnView;
	}

	public void setShap(View view)
	{
		// The view passed in must not be null; it receives a solid background color.
		ShapeDrawable footerBackground = new ShapeDrawable();
        float[] outer = { 10, 10, 10, 10, 0,
              0, 0, 0 };
        footerBackground.setShape(new RoundRectShape(outer, null, null));
		view.setBackgroundColor(Color.parseColor("#38bfdc"));
	}
	
}
