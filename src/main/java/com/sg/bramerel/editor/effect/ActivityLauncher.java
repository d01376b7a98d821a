/*
 * Home screen whose buttons open the saved-image gallery, start a new collage in ActivityChooser,
 * share the app as text, or open the publisher's store page. onClick dispatches on the id of the
 * clicked view, so each button must be wired to this listener.
 */
package com.sg.bramerel.editor.effect;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.library.share.PromotionUtil;
import com.android.library.share.ShareInterface;
import com.android.library.share.ShareManager;
import com.sg.sellelin.play.services.AdMobBaseActivity;
import com.sg.bramerel.editor.effect.Util.ShareContent;

public class ActivityLauncher extends AdMobBaseActivity implements View.OnClickListener, DialogInterface.OnClickListener{

	private ShareManager shareManager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launcher);
		// The image path is null here because this screen calls only shareText.
		ShareInterface shareInterface = new ShareContent(this, null);
		shareManager = new ShareManager(shareInterface);
		shareManager.reloadShareContent();

		adMobAdd(R.string.admob_banner, R.id.admob_banner_rl, R.string.admob_interstitial, true);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch(id){
		case R.id.iv_open_gallery:
			Intent galleryIntent = new Intent(this,
					ActivityGallery.class);
			startActivity(galleryIntent);
			break;
		case R.id.iv_start_collage:
			Intent intent = new Intent(this,
					ActivityChooser.class);
			startActivity(intent);
			break;
		case R.id.iv_share_app:
			shareManager.shareText();
			break;
		case R.id.iv_more_apps:
			PromotionUtil.openGooglePlayForPublisher(this, "Sample Publisher");
			break;
		}
	}
}
