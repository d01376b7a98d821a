package com.sg.bramerel.editor.effect;

import android.content.Intent;
import android.os.Bundle;

/**
 * Asks for a picture from the gallery or the camera and hands it to ActivityZoom as its data.
 */
public class ActivityChooser extends AbsMediaActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The dialog starts the picker; its result arrives in onActivityResult.
		showImageDialog(getString(R.string.app_name));
		adMobAdd(R.string.admob_banner, R.id.admob_banner_rl, R.string.admob_interstitial, false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancel leaves mediaFileUri null, so it only closes this screen.
		super.onActivityResult(requestCode, resultCode, data);
		if (mediaFileUri != null) {
			startActivity(new Intent(this, ActivityZoom.class).setData(mediaFileUri));
		}
		// Always finishes, so going back from ActivityZoom skips this screen.
		finish();
	}
}
