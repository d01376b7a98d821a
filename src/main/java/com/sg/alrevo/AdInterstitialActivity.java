/*
 * Shows a full-screen portrait interstitial whose image path and target package are read from
 * static fields of AdInterstitialService. A tap on the close area finishes the activity. Any other
 * tap opens the store details page for the package and then finishes. Back and destroy both clear
 * those static fields and the show flag, which resets the service state for the next ad.
 */
package com.sg.alrevo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.sg.AdInterstitialService;
import com.sg.AdInterstitialView;

//-----------------------------------------------------------------------------------

public class AdInterstitialActivity extends Activity implements View.OnClickListener
{
	private AdInterstitialView interstitialView;

//-----------------------------------------------------------------------------------

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Close if image path or package name is missing

		if ((AdInterstitialService.imageFilePathName == null) || (AdInterstitialService.packageName == null))
		{
			// finish() only queues the close, so the rest of onCreate still runs.
			finish();
		}

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen);

		// Set interstitial view...

		interstitialView = new AdInterstitialView(this);
		// The whole view is one click target; isCloseClicked decides whether the close area was
		// hit.
		interstitialView.setOnClickListener(this);
		interstitialView.setInterstitialImage(AdInterstitialService.imageFilePathName);

		setContentView(interstitialView);
	}

	@Override
	public void onClick(View view)
	{
		if (AdInterstitialService.packageName == null)
		{
			finish();
		}
		else
		{
			if (interstitialView.isCloseClicked(view))
			{
				finish();
			}
			else
			{
				try
				{
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("market://details?id=" + AdInterstitialService.packageName));
					startActivity(intent);

					finish();
				}
				catch (ActivityNotFoundException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// The same reset also runs in onDestroy, so clearing it here twice is harmless.
		AdInterstitialService.adShowStatus = false;
		AdInterstitialService.imageFilePathName = null;
		AdInterstitialService.packageName = null;
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		// Resets the shared state whenever the activity goes away, including finish() from a
		// click.
		AdInterstitialService.adShowStatus = false;
		AdInterstitialService.imageFilePathName = null;
		AdInterstitialService.packageName = null;
	}
}
