package com.sg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.InputStream;

/**
 * The ad image fills the view and a close icon sits top right. One click listener serves both, and
 * isCloseClicked tells them apart.
 */
public class AdInterstitialView extends RelativeLayout {
	private ImageView interstitialImage = null;
	private ImageView closeImage = null;
	Context mContext;

	public AdInterstitialView(Context context) {

		super(context);

		initializeLayout(context);
		mContext = context;

	}

	private void initializeLayout(Context context) {

		initInterstitialView(context);
		initCloseImage(context);

		mContext = context;
	}

	private void initCloseImage(Context context) {

		closeImage = new ImageView(context);
		CircleView mCircleView =new CircleView(context);
		closeImage.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);

		android.widget.RelativeLayout.LayoutParams closeLayout = new android.widget.RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		closeLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		closeLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		closeImage.setLayoutParams(closeLayout);
		mCircleView.setLayoutParams(closeLayout);

				addView(closeImage);
	}
	

	private void initInterstitialView(Context context) {

		interstitialImage = new ImageView(context);

		android.widget.RelativeLayout.LayoutParams interstitialLayout = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		interstitialLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
		interstitialLayout.addRule(RelativeLayout.BELOW, 1);
		interstitialImage.setLayoutParams(interstitialLayout);

		addView(interstitialImage);
	}

	public boolean isCloseClicked(View view) {
		if (view == closeImage) {
			return true;
		}
		return false;
	}

	/**
	 * The listener goes to the two children, not to this layout, so taps outside both images reach
	 * no listener.
	 */
	@Override
	public void setOnClickListener(OnClickListener l) {

		interstitialImage.setOnClickListener(l);
		closeImage.setOnClickListener(l);
	}

	public void setInterstitialImage(String url) {
		setImage(url,interstitialImage);
	}

	public void setCloseImage(String url) {
		setImage(url,closeImage);
	}
	
	/**
	 * The url is a local file path. The image is decoded downsampled to the screen size, and a
	 * failed decode yields null, which clears the image.
	 */
	private void setImage(String url,ImageView backImage) {
		try {
			File imgFile = new File(url);
			Uri imageUri = Uri.fromFile(imgFile);
			DisplayMetrics displayMetrics = mContext.getResources()
					.getDisplayMetrics();
			int height = displayMetrics.heightPixels;
			int width = displayMetrics.widthPixels;
			backImage.setImageBitmap(decodeSampledBitmapFromUri(
					imageUri, width, height));
			// force a view redraw for later not standard interaction
			backImage.invalidate();
		} catch (Exception e) {
		}
	}
	
	/**
	 * Decodes the image at the given uri, downsampled to about the requested size
	 * 
	 * @param imageUri
	 *            uri of the image
	 * @param reqWidth
	 *            requested width
	 * @param reqHeight
	 *            requested height
	 * @return the decoded bitmap, or null on failure
	 */
	public Bitmap decodeSampledBitmapFromUri(Uri imageUri, int reqWidth,
			int reqHeight) {
		Bitmap bm = null;
		try {
			// First decode with inJustDecodeBounds=true to check dimensions
			final BitmapFactory.Options options = new BitmapFactory.Options();
			// This first pass fills outWidth and outHeight without allocating pixels. The stream
			// is reopened afterwards because this pass consumed it.
			options.inJustDecodeBounds = true;
			InputStream in = mContext.getContentResolver().openInputStream(imageUri);
			BitmapFactory.decodeStream(in, null, options);
			in.close();

			// Calculate inSampleSize
			options.inSampleSize = calculateInSampleSize(options, reqWidth,
					reqHeight);
			// Decode bitmap with inSampleSize set
			options.inJustDecodeBounds = false;
			in = mContext.getContentResolver().openInputStream(imageUri);
			bm = BitmapFactory.decodeStream(in, null, options);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bm;
	}

	/**
	 * Computes the sample size for decoding an image of the measured bounds
	 * 
	 * @param options
	 *            options holding the measured image bounds
	 * @param reqWidth
	 *            requested width
	 * @param reqHeight
	 *            requested height
	 * @return the sample size to decode with
	 */
	public int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// The ratio uses the image's shorter side. For example, 4000x3000 requested at 1080x1920
		// gives round(3000/1920) = 2. A ratio under 0.5 rounds to 0, which BitmapFactory treats as
		// 1.
		int inSampleSize = 1;
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;

		if (height > reqHeight || width > reqWidth) {
			if (width > height) {
				inSampleSize = Math.round((float) height / (float) reqHeight);
			} else {
				inSampleSize = Math.round((float) width / (float) reqWidth);
			}
		}
		return inSampleSize;
	}
}
