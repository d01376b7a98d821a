/*
 * Shows the app's saved images. onCreate lists the image files in the app's output folder and
 * feeds them to a Gallery strip through ImageAdapter. The selected image is shown full size in an
 * ImageSwitcher, and filePathName tracks which one is on display. A tap on the switcher sends that
 * path to ActivityShare as EXTRA_OUTPUT. With no images, no layout is set and only a toast is
 * shown, so mSwitcher and imageAdapter stay null.
 */
package com.sg.bramerel.editor.effect;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.android.library.graphics.BitmapReader;
import com.android.library.media.ImageNameFilter;
import com.android.library.media.MediaUtil;
import com.sg.sellelin.play.services.AdMobBaseActivity;

import java.io.File;

public class ActivityGallery extends AdMobBaseActivity implements
		ViewSwitcher.ViewFactory, View.OnClickListener, AdapterView.OnItemClickListener {

	private String filePathName;
	private ImageSwitcher mSwitcher;
	private ImageAdapter imageAdapter;
	@Override
	public View makeView() {
		ImageView view = new ImageView(this);
		view.setBackgroundColor(Color.TRANSPARENT);
		view.setScaleType(ImageView.ScaleType.FIT_CENTER);
		view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		return view;
	}

	@Override
	public void onClick(View v) {
		// Null until an image is shown, so a tap does nothing when none is selected.
		if(filePathName != null){
			Intent processIntent = new Intent(this,
					ActivityShare.class);
			processIntent.putExtra(MediaStore.EXTRA_OUTPUT, filePathName);
			startActivity(processIntent);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String name = getString(R.string.app_name);
		File appFolder = MediaUtil.getOutputFolderName(name);
		
		// listFiles returns null if the folder can't be read, hence the null check below.
		File[] files = appFolder.listFiles(new ImageNameFilter());
		
		if(files != null && files.length >0){
			setContentView(R.layout.activity_gallery_switcher);
	
			mSwitcher = (ImageSwitcher) findViewById(R.id.switcher);
			mSwitcher.setFactory(this);
			mSwitcher.setInAnimation(AnimationUtils.loadAnimation(this,
					android.R.anim.fade_in));
			mSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this,
					android.R.anim.fade_out));
			mSwitcher.setOnClickListener(this);
	
			Gallery gallery = (Gallery) findViewById(R.id.gallery);
			imageAdapter = new ImageAdapter(this);
			imageAdapter.files = files;
			gallery.setAdapter(imageAdapter);
	
			gallery.setOnItemClickListener(this);
			
			filePathName = files[0].getAbsolutePath();
			// The path is taken through the adapter so it has the same form that item clicks
			// yield.
			filePathName = (String)imageAdapter.getItem(0);
			mSwitcher.setImageURI(Uri.fromFile(new File(filePathName)));
		}else{
			Toast.makeText(this, "No picture found, click start to begin! ", Toast.LENGTH_LONG).show();
		}
		adMobAdd(R.string.admob_banner, R.id.admob_banner_rl, R.string.admob_interstitial, false);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// The position indexes the same files array that the adapter holds, so the path matches
		// the clicked thumbnail.
		filePathName = (String) imageAdapter.getItem(position);
		mSwitcher.setImageURI(Uri.fromFile(new File(filePathName)));
	}

	/**
	 * Adapter over a File array that is assigned after construction. files must be set before the
	 * Gallery calls getCount.
	 */
	public static class ImageAdapter extends BaseAdapter {
		private Context mContext;

		public int width, height, gap;
		public File[] files;

		public ImageAdapter(Context context) {
			mContext = context;
			width = 80;
			height = 80;
			// gap holds 10 dp in pixels, for example 20 px at a display density of 2.
			gap = getPixel(10);
		}

		public int getCount() {
			return files.length;
		}

		public Object getItem(int position) {
			return files[position].getAbsolutePath();
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Converts density-independent pixels to pixels using the display metrics, so 10 dp at
		 * density 1.5 gives 15.
		 */
		private int getPixel(int dip) {

			Resources r = mContext.getResources();
			return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
					dip, r.getDisplayMetrics());
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView;
			// Reuses a recycled view when the Gallery supplies one.
			if (convertView == null) {
				imageView = new ImageView(mContext);
			} else {
				imageView = (ImageView) convertView;
			}
			// Decodes a downsampled bitmap sized for about 80 by 80 rather than the full image,
			// which keeps the memory for each thumbnail small.
			Bitmap bitmap = BitmapReader.decodeSampledBitmapFromFile(files[position]
					.getAbsolutePath(), width, height);
			imageView.setAdjustViewBounds(true);
			imageView.setImageBitmap(bitmap);
			return imageView;
		}
	}
}
