/*
 * Base activity that lets a subclass get an image either by picking one from the gallery or by
 * capturing one with the camera into a new file. showImageDialog builds a two-item dialog once and
 * reuses it, and the chosen item launches a picker or a capture activity. onActivityResult then
 * leaves the outcome in mediaFileUri and mediaFilePathName for the subclass to read. The capture
 * target survives activity recreation because its path is saved to and restored from the instance
 * state under the key "output".
 */
package com.sg.bramerel.editor.effect;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.android.library.media.MediaUtil;
import com.sg.sellelin.play.services.AdMobBaseActivity;

import java.io.File;

public class AbsMediaActivity extends AdMobBaseActivity {

	/**
	 * Request codes that onActivityResult uses to tell a camera capture from a gallery pick.
	 */
	public static final int ACTIVITY_REQUEST_CODE_CAPTURE_IMAGE = 100;
	public static final int ACTIVITY_REQUEST_CODE_GALLERY_IMAGE = 200;
	/**
	 * Set before a capture starts. After a successful capture it points at the image file; a
	 * gallery pick or any non-OK result sets it to null.
	 */
	protected File mediaFilePathName;
	protected Uri mediaFileUri;
	protected int mediaTypeImage;
	protected int resultCode;
	
	/**
	 * The order matters: dialogClickListener maps index 0 to the gallery and index 1 to the
	 * camera.
	 */
	private static final String[] ITEMS = {"Choose Image from Gallery","Capture Image using Camera"};
	private AlertDialog imageDialog;
	protected String folderName;

    /**
     * Stores the folder so that a later camera choice saves into it. The dialog is created only on
     * the first call and shown again on later calls.
     */
    protected void showImageDialog(String folderName) {
    	this.folderName = folderName;
		if (imageDialog == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(this.getTitle())
					.setItems(AbsMediaActivity.ITEMS, dialogClickListener);
			imageDialog = builder.create();
		}
		imageDialog.show();
	}
    

    private DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Reacts only to clicks from the dialog this activity built.
			if (dialog != null && dialog == imageDialog) {

				switch (which) {

				case 0:
					startActivityForGalleryImage();
					break;

				case 1:
					startActivityForImageCapture(folderName);
					break;

				default:
					break;
				}
			}
		}
	};
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		this.resultCode = resultCode;

		if (requestCode == ACTIVITY_REQUEST_CODE_CAPTURE_IMAGE) {

			// RESULT_OK = -1
			if (resultCode == Activity.RESULT_OK) {

				// the captured image is already at mediaFilePathName

			} else if (resultCode == Activity.RESULT_CANCELED) {

				// Any non-OK result clears both fields, so a stale capture target is not mistaken
				// for a result.
				mediaFilePathName = null;
				mediaFileUri = null;

			} else {

				mediaFilePathName = null;
				mediaFileUri = null;
			}

		} else if (requestCode == ACTIVITY_REQUEST_CODE_GALLERY_IMAGE) {

			// RESULT_OK = -1
			if (resultCode == Activity.RESULT_OK) {
				// A gallery pick yields only a content Uri, so the file path is cleared.
				mediaFileUri = data.getData();
				mediaFilePathName = null;

			} else if (resultCode == Activity.RESULT_CANCELED) {

				mediaFilePathName = null;
				mediaFileUri = null;

			} else {
				mediaFilePathName = null;
				mediaFileUri = null;
			}
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);

        // Restores the capture target written by onSaveInstanceState, because the activity can be
        // recreated while the camera is open.
        String lMediaFilePathName = savedInstanceState.getString("output");

        if (lMediaFilePathName != null){

        	mediaFilePathName = new File(lMediaFilePathName);

        	mediaFileUri = Uri.fromFile(mediaFilePathName);
        }
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		
		if (outState != null && mediaFilePathName != null) {
			outState.putString("output", mediaFilePathName.getAbsolutePath());
		}
		
		super.onSaveInstanceState(outState);
	}

	protected void startActivityForGalleryImage() {
		
		Intent photoPickerIntent = new Intent(
				Intent.ACTION_PICK);
		photoPickerIntent.setType("image/*");
		startActivityForResult(photoPickerIntent,ACTIVITY_REQUEST_CODE_GALLERY_IMAGE);
	}

	protected void startActivityForImageCapture() {
		startActivityForImageCapture((String )getTitle());
	}

	protected void startActivityForImageCapture(String folderName) {
		
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		mediaTypeImage = MediaUtil.MEDIA_TYPE_IMAGE;
		// The file is created before the camera starts and passed as EXTRA_OUTPUT. The camera
		// writes straight into it, so onActivityResult needs no data from the returned intent.
		mediaFilePathName = MediaUtil.getOutputMediaFile(
				mediaTypeImage, folderName);

		mediaFileUri = Uri.fromFile(mediaFilePathName);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, mediaFileUri);
		startActivityForResult(intent,
				ACTIVITY_REQUEST_CODE_CAPTURE_IMAGE);
	}
}
