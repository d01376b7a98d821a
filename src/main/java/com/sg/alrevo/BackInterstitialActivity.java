/*
 * Builds a full-screen portrait "best apps" screen in code, with a blue title bar, a close button
 * and a GridView. It alternates between one and two columns on each opening, using a counter kept
 * in the private "fullpage_icon_db" preferences. LongOperation POSTs a fixed id, parses the JSON
 * array reply into FullScreenBackModel items and adds them to the grid's list on the UI thread.
 * Tapping an item opens its store page. Close and back send a broadcast whose action is the
 * "calling_from" extra. When offline, or when nothing loads, the screen finishes, broadcasting
 * only if that extra equals "finish_state".
 */
package com.sg.alrevo;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.model.FullScreenBackModel;
import com.google.gson.taskperformer.TaskPerformer;
import com.sg.mitevan.DoubleColumAdapter;
import com.sg.mitevan.SingleColumAdapter;
import com.sg.calnovan.Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;

//-----------------------------------------------------------------------------------

public class BackInterstitialActivity extends Activity
{
	/**
	 * Both adapters wrap this one list, so items added later appear in whichever adapter is
	 * attached; it is changed only on the UI thread.
	 */
	ArrayList<FullScreenBackModel> myServerList;
	GridView myGridView;
	SingleColumAdapter mSingleColumAdapter;
	DoubleColumAdapter mDoubleColumAdapter;
	private ImageView closeImage;
	/**
	 * Read before the stored counter is toggled, then used in onPostExecute to pick the adapter
	 * that init attached.
	 */
	int count;
	RelativeLayout mMainRelativeLayout;
	private SharedPreferences mBackFullpageSharedPref;
	/**
	 * Used as the broadcast action string, so callers must listen for exactly this value.
	 */
	public String current_state;
	private SharedPreferences.Editor mBackFullpageEditor;

//-----------------------------------------------------------------------------------

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The launching intent must carry extras with "calling_from"; without extras getExtras()
		// returns null and this line throws.
		current_state = getIntent().getExtras().getString("calling_from");

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen);

		if (!Util.isNetworkAvailable(BackInterstitialActivity.this))
		{
			// The match ignores case, but the broadcast action is the extra exactly as given.
			if (current_state.equalsIgnoreCase("finish_state"))
			{
				Intent intent = new Intent(current_state);
				sendBroadcast(intent);
			}
			finish();
		}
		else
		{
			init();
		}
	}

//-----------------------------------------------------------------------------------

	public void init()
	{
		mMainRelativeLayout = new RelativeLayout(this);
		// It will change background of relative layout to grey color.
		mMainRelativeLayout.setBackgroundColor(Color.parseColor("#e7e7e7"));

		mBackFullpageSharedPref = getSharedPreferences("fullpage_icon_db", MODE_PRIVATE);
		mBackFullpageEditor = mBackFullpageSharedPref.edit();

		closeImage = new ImageView(this);
		myGridView = new GridView(this);

		// Create relative layout to hold the top title text-view.
		RelativeLayout mTextViewRl = new RelativeLayout(this);
		// This id must match the BELOW rule on the grid's params, which places the grid under the
		// title bar.
		mTextViewRl.setId(10001);

		// Create View for top separator above the title text-view.
		View mTopLineSeprator = new View(BackInterstitialActivity.this);
		mTopLineSeprator.setBackgroundColor(Color.parseColor("#0066cc"));
		// Add view for top separator.
		RelativeLayout.LayoutParams mTopLineSepratorParams =
				new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT, 7);
		mTopLineSepratorParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		mTopLineSeprator.setLayoutParams(mTopLineSepratorParams);

		// Add top separator view to top-ralative-layout.
		mTextViewRl.addView(mTopLineSeprator);
		// Set parameters of the title layout.
		RelativeLayout.LayoutParams mRelativeParams =
				new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// This will set relative layout on the top of the Activity screen.
		mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		mTextViewRl.setLayoutParams(mRelativeParams);
		// It will change background of text view layout to Light Blue color.
		mTextViewRl.setBackgroundColor(Color.parseColor("#0094f2"));

		TextView mTextView = new TextView(this);
		mTextView.setTextColor(Color.WHITE);
		mTextView.setText("TODAY'S BEST APPS");
		mTextView.setTextSize(22);
		// The bottom separator refers to this id through its BELOW rule.
		mTextView.setId(1001);
		RelativeLayout.LayoutParams mTextViewParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		mTextViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mTextViewParams.setMargins(0, 15, 0, 10);
		mTextView.setLayoutParams(mTextViewParams);
		mTextViewRl.addView(mTextView);

		View mLineSeprator = new View(BackInterstitialActivity.this);
		mLineSeprator.setBackgroundColor(Color.parseColor("#0066cc"));

		// Add view for bottom separator.
		RelativeLayout.LayoutParams mLineSepratorParams =
				new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT, 7);
		mLineSepratorParams.addRule(RelativeLayout.BELOW, mTextView.getId());
		mLineSeprator.setLayoutParams(mLineSepratorParams);

		// Add bottom separator view to top-ralative-layout.
		mTextViewRl.addView(mLineSeprator);

		mTextViewRl.invalidate();
		// Add title layout to Main Relative Layout.
		mMainRelativeLayout.addView(mTextViewRl);

		myServerList = new ArrayList<FullScreenBackModel>();
		myServerList.clear();

		mSingleColumAdapter = new SingleColumAdapter(BackInterstitialActivity.this, myServerList);
		mDoubleColumAdapter = new DoubleColumAdapter(BackInterstitialActivity.this, myServerList);

		// Shows one column when the stored value is 0 and stores 1, so the next opening shows two
		// columns and stores 0 again.
		count = mBackFullpageSharedPref.getInt("fullpage_icon_back_count", 0);
		// 1 Single Column.
		if (count == 0)
		{
			// This replaces the adapter created above but wraps the same list.
			mSingleColumAdapter = new SingleColumAdapter(BackInterstitialActivity.this, myServerList);
			myGridView.setAdapter(mSingleColumAdapter);

			myGridView.setNumColumns(1);

			mBackFullpageEditor.putInt("fullpage_icon_back_count", 1);
			mBackFullpageEditor.commit();
		}
		// 2 Double Column.
		else
		{
			myGridView.setAdapter(mDoubleColumAdapter);

			// Set Numbers of Columns & spacing for grid view.
			myGridView.setNumColumns(2);
			myGridView.setHorizontalSpacing(5);
			myGridView.setVerticalSpacing(5);

			mBackFullpageEditor.putInt("fullpage_icon_back_count", 0);
			mBackFullpageEditor.commit();
		}

		myGridView.setBackgroundColor(Color.parseColor("#e7e7e7"));

		// onPostExecute is posted to the main thread, so it runs only after this onCreate pass
		// finishes building the layout.
		new LongOperation().execute(myServerList);
		closeImage.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);

		RelativeLayout.LayoutParams closeLayout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		closeLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		closeLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		closeImage.setLayoutParams(closeLayout);
		mMainRelativeLayout.addView(closeImage);

		RelativeLayout.LayoutParams mGridViewParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		mGridViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		// Anchors the grid below the title layout through its id 10001.
		mGridViewParams.addRule(RelativeLayout.BELOW, 10001);
		myGridView.setLayoutParams(mGridViewParams);
		myGridView.setBackgroundColor(Color.parseColor("#e7e7e7"));

		mMainRelativeLayout.addView(myGridView);

		setContentView(mMainRelativeLayout);

		closeImage.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				setBroadCast();
			}
		});

		myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// The position indexes myServerList directly, which works because the attached
				// adapter is built on this same list.
				intent.setData(Uri.parse("market://details?id=" + myServerList.get(position).getPkgName()));

				startActivity(intent);
				// Leaving through an item sends no broadcast, unlike the close button and back.
				finish();
			}
		});
	}

	public void setBroadCast()
	{
		// Calls the superclass handler, which finishes the activity, so the onBackPressed override
		// that calls this method is not re-entered.
		super.onBackPressed();

		Intent intent = new Intent(current_state);
		// Sent for any calling state, unlike the offline and empty-list paths, which broadcast
		// only for "finish_state".
		sendBroadcast(intent);
	}

	@Override
	public void onBackPressed()
	{
		setBroadCast();
	}

	/**
	 * Ignores the list passed to execute and fills its own serverList instead.
	 */
	private class LongOperation extends AsyncTask<ArrayList<FullScreenBackModel>, Void, Void>
	{
		// Filled on the worker thread; the grid's list takes it on the UI thread (onPostExecute).
		private final ArrayList<FullScreenBackModel> serverList = new ArrayList<FullScreenBackModel>();

		@Override
		protected void onPreExecute()
		{

		}

		@Override
		protected Void doInBackground(ArrayList<FullScreenBackModel>... params)
		{
			// Network availability is checked again because the task may run some time after
			// onCreate's check.
			boolean networkAvailable = Util.isNetworkAvailable(BackInterstitialActivity.this);

			try
			{
				if (networkAvailable)
				{
					HttpClient promClient = new DefaultHttpClient();
					HttpPost promHttpPost = new HttpPost(Util.JSON_BACK_FULLPAGE_URL);
					List<BasicNameValuePair> data = new ArrayList<BasicNameValuePair>();
					data.add(new BasicNameValuePair("id", "1423"));
					promHttpPost.setEntity(new UrlEncodedFormEntity(data, HTTP.UTF_8));
					HttpResponse response = promClient.execute(promHttpPost);

					String result = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
					promClient.getConnectionManager().shutdown();

					// The reply must be a top-level JSON array; if one element fails to parse, the
					// elements parsed before it stay in serverList.
					JSONArray myServerArray = new JSONArray(result);
					for (int i = 0; i < myServerArray.length(); i++)
					{
						serverList.add((FullScreenBackModel) TaskPerformer.parse(myServerArray.getString(i), FullScreenBackModel.class));
					}
				}
			}
			catch (Exception e)
			{
				// If the failure happens before any element parses, serverList stays empty and
				// onPostExecute closes the screen.
				e.printStackTrace();

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			myServerList.addAll(serverList);
			if (myServerList.size() > 0)
			{
				// Must match the column choice made in init, or the visible grid would not be
				// refreshed.
				if (count == 0)
				{
					mSingleColumAdapter.notifyDataSetChanged();
				}
				else
				{
					mDoubleColumAdapter.notifyDataSetChanged();
				}
				myGridView.invalidate();
			}
			else
			{
				// An empty result closes the screen the same way the offline path in onCreate
				// does.
				if (current_state.equalsIgnoreCase("finish_state"))
				{
					Intent intent = new Intent(current_state);
					sendBroadcast(intent);
				}
				finish();
			}
		}
	}
}
