/*
 * Lets the user position a picture by touch. The picture comes from the launching intent's data
 * URI. Saving snapshots the zoom container into the shared static zoomBitmap and opens
 * FrameScreenActivity, which scales that bitmap into its frame. Any click that reaches onClick
 * finishes this screen, whether or not the save button was pressed.
 */
package com.sg.bramerel.editor.effect;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.android.library.utils.ViewUtil;
import com.sg.AdInterstitial;
import com.sg.sellelin.play.services.AdMobBaseActivity;
import com.sg.bramerel.editor.effect.screen.ZoomView;

public class ActivityZoom extends AdMobBaseActivity implements View.OnClickListener {
	public static Bitmap zoomBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_zoom);
		ZoomView ivZoom = (ZoomView) findViewById(R.id.zoom_view);
		ivZoom.setImageURI(getIntent().getData());
		Toast.makeText(this, "Resize/Rotate image by touch screen.", Toast.LENGTH_LONG).show();
		adMobAdd(R.string.admob_banner, R.id.admob_banner_rl, R.string.admob_interstitial, false, false);
		AdInterstitial.show(this);
	}
	@Override
	public void onClick(View view) {
		if(view.getId() == R.id.save_ok){
			zoomBitmap = ViewUtil.draw(findViewById(R.id.zoom_container));
			Intent intent = new Intent(this, FrameScreenActivity.class);
			intent.putExtra("layout_id", 0);
			intent.putExtra("total", 0);
			startActivity(intent);
		}
		finish();
	}
}
