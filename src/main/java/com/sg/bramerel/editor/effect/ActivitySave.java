/*
 * Previews the bitmap held in FrameScreenActivity.savedBitmap. On confirm it writes that bitmap to
 * a new image file in the app folder and returns the file's path to the caller. Any other click
 * releases the bitmap and returns RESULT_CANCELED.
 */
package com.sg.bramerel.editor.effect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.library.graphics.BitmapWriter;
import com.android.library.graphics.vintage.VintageUtils;
import com.android.library.media.MediaUtil;
import com.sg.sellelin.play.services.AdMobBaseActivity;

import java.io.File;

public class ActivitySave extends AdMobBaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_save);
		ImageView ivPreview = (ImageView)findViewById(R.id.iv_save_preview);
		ivPreview.setImageBitmap(FrameScreenActivity.savedBitmap);
		adMobAdd(R.string.admob_banner, R.id.admob_banner_rl, R.string.admob_interstitial, false);
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.save_ok){
			String folderName = getString(R.string.app_name);
			File savedFile = MediaUtil.getOutputMediaFile(MediaUtil.MEDIA_TYPE_IMAGE, folderName);
			int result = BitmapWriter.saveBitmapToFile(FrameScreenActivity.savedBitmap, savedFile.getAbsolutePath());
			// Only 0 counts as success. Otherwise the activity stays open after the toast, so the
			// user can try again.
			if(result == 0){
				Intent data = new Intent();
				data.putExtra(MediaStore.EXTRA_OUTPUT, savedFile.getAbsolutePath());
				setResult(Activity.RESULT_OK, data );
				finish();
			}else{
				Toast.makeText(getApplicationContext(), "Error saving file!", Toast.LENGTH_SHORT).show();
			}
		}else{
			// Only the discard path releases the shared bitmap; a successful save leaves it in
			// place.
			VintageUtils.release(FrameScreenActivity.savedBitmap);
			setResult(Activity.RESULT_CANCELED);
			finish();
		}
	}
}
