/*
 * Shows an image and shares it on request. The path comes from the starting intent's EXTRA_OUTPUT.
 * With a path, the file is previewed, handed to the media scanner and wrapped in a ShareManager.
 * Without one, the screen falls back to FrameScreenActivity.savedBitmap, and with neither it
 * finishes.
 */
package com.sg.bramerel.editor.effect;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.library.media.MediaUtil;
import com.android.library.share.ShareInterface;
import com.android.library.share.ShareManager;
import com.sg.sellelin.play.services.AdMobBaseActivity;
import com.sg.bramerel.editor.effect.Util.ShareContent;

import java.io.File;

public class ActivityShare extends AdMobBaseActivity implements View.OnClickListener {

    private ShareManager shareManager;
	@Override
	public void onClick(View v) {
		// shareManager stays null in the bitmap fallback, so the share button does nothing there.
		if(v.getId() == R.id.share_ok && shareManager != null){
			shareManager.reloadShareContent();
			shareManager.shareImage();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		
		String filePathName = null;
		Intent intent = getIntent();
		if (intent != null) {
			filePathName = intent
					.getStringExtra(MediaStore.EXTRA_OUTPUT);
		}
		
		ImageView ivPreview =  (ImageView) findViewById(R.id.iv_share_image);

		if(filePathName != null){
			ShareInterface shareInterface = new ShareContent(this, filePathName);
			shareManager = new ShareManager(shareInterface);
			
			ivPreview.setImageURI(Uri.fromFile(new File(filePathName)));
			// Registers the file with the media scanner so that it appears in gallery apps.
			MediaUtil.runMediaScan(this,new File(filePathName));
			Toast.makeText(getApplicationContext(), "Saved at: "+filePathName, Toast.LENGTH_SHORT).show();
		}else if(FrameScreenActivity.savedBitmap != null){
			ivPreview.setImageBitmap(FrameScreenActivity.savedBitmap);
		}else{
			finish();
		}
		adMobAdd(R.string.admob_banner, R.id.admob_banner_rl, R.string.admob_interstitial, false);
	}
}
