/*
 * Binds a list of FullScreenBackModel entries to an adapter view, turning each entry into a cell
 * with its Picasso-loaded icon above its app name. The item count follows the list size, while
 * getItem and getItemId both return the position. Each getView call asks the shared
 * MySquareLinearLayout for outer, middle and main layouts, fills the main one and nests it inside
 * the other two.
 */
package com.sg.mitevan;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.model.FullScreenBackModel;
import com.sg.MySquareLinearLayout;
import com.sg.ads.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DoubleColumAdapter extends BaseAdapter {
	
	/**
	 * getView reads entries by position, so this list must hold at least getCount entries while
	 * the adapter is in use.
	 */
	private ArrayList<FullScreenBackModel> listUrl;
	private Activity activity;
	private int height;
	private int width;
	MySquareLinearLayout myDesingLayout;
	
	public DoubleColumAdapter(final Activity activity, ArrayList<FullScreenBackModel> listOfUrl) {
		this.activity = activity;
		this.listUrl = listOfUrl;
		 // The placeholder's intrinsic size becomes the resize target for every downloaded icon,
		 // so loaded images take the placeholder's dimensions.
		 Drawable placeholder = this.activity.getResources().getDrawable(R.drawable.icon_temp);
		 this.height = placeholder.getIntrinsicHeight();
		 this.width = placeholder.getIntrinsicWidth();
		 myDesingLayout = new MySquareLinearLayout(this.activity.getApplicationContext());
	}
	
	@Override
	public int getCount() {
		return listUrl.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position as a boxed Integer rather than the model, so callers wanting the
		// entry must get it from the list themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The constructor already sets this field; the check recreates it only if it has been
		// cleared.
		if(myDesingLayout == null){
			myDesingLayout = new MySquareLinearLayout(this.activity.getApplicationContext());
		}
		
		// The shared MySquareLinearLayout builds three new layouts on every call, so each cell gets
		// its own views; convertView is never reused.
		LinearLayout myOuterLayout = myDesingLayout.getMyOuterLayoutView();
		LinearLayout myMiddleLayout = myDesingLayout.getMiddleLayoutView();
		LinearLayout myMainLinearLayout = myDesingLayout.myMainLayoutView();
		ImageView app_icon = new ImageView(activity);
		Picasso.with(activity).load(
				listUrl.get(position).getUrl()).resize(this.width, this.height)
				.placeholder(R.drawable.icon_temp).into(app_icon);
		app_icon.setPadding(5, 5, 0, 5);
		
		
		TextView app_name = new TextView(activity);
		app_name.setGravity(Gravity.CENTER_HORIZONTAL);
		app_name.setTextColor(Color.BLACK);
		app_name.setTextSize(16);
		app_name.setPadding(5, 5, 0, 0);
		app_name.setMaxLines(2);
		app_name.setSingleLine(true);
		app_name.setText(listUrl.get(position).getApp_name());
		
		
		myMainLinearLayout.addView(app_icon);
		myMainLinearLayout.addView(app_name);
		// Icon and name go into the main layout, which goes into the middle layout, which goes
		// into the outer layout returned as the cell.
		myMiddleLayout.addView(myMainLinearLayout);
		myOuterLayout.addView(myMiddleLayout);
		
		myOuterLayout.invalidate();
		return myOuterLayout;
	}
}
