/*
 * Base activity that lets a subclass get one image, either picked from the gallery or captured by
 * the camera into a file. The image's location is kept in mediaFileUri, plus mediaFilePathName for
 * camera files. A subclass calls showImageDialog or one of the start methods, and the chosen
 * branch launches the picker or the camera with its own request code. onActivityResult then keeps
 * or clears the fields according to that code and the result. For camera captures the file path is
 * written to the saved-state bundle, so after recreation onRestoreInstanceState rebuilds both
 * fields from it.
 */
package com.android.library.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.android.library.media.MediaUtil;

import java.io.File;

public class AbsMediaActivity extends Activity {

  public static final int ACTIVITY_REQUEST_CODE_CAPTURE_IMAGE = 100;
  public static final int ACTIVITY_REQUEST_CODE_GALLERY_IMAGE = 200;
  /**
   * Item order matters: index 0 maps to the gallery branch and index 1 to the camera branch in
   * dialogClickListener.
   */
  private static final String[] ITEMS = { "Choose Image from Gallery", "Capture Image using Camera" };

  protected File mediaFilePathName;
  protected Uri mediaFileUri;
  protected int resultCode;
  protected int mediaTypeImage;
  private AlertDialog imageDialog;
  protected String folderName;

  /** shows dialog for chosing gallery image or capturing image */
  protected void showImageDialog(final String folderName) {
    this.folderName = folderName;

    // The dialog is built once and reused; folderName is still refreshed on every call because the
    // listener reads the field only when an item is clicked.
    if (imageDialog == null) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle(getTitle()).setItems(ITEMS, dialogClickListener);
      imageDialog = builder.create();
    }

    imageDialog.show();
  }

  /** program flow branches based on user's dialog selection */
  private DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

    @Override
    public void onClick(DialogInterface dialog, int which) {
      // Only clicks from this activity's own dialog are acted on.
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
    // Stored for subclasses; the fields below are kept only for RESULT_OK, and any other result of
    // either request clears both.
    this.resultCode = resultCode;

    if (requestCode == ACTIVITY_REQUEST_CODE_CAPTURE_IMAGE) {
      // The camera writes to the Uri passed as EXTRA_OUTPUT in startActivityForImageCapture, so
      // both fields were already set before the camera started.
      if (resultCode == Activity.RESULT_OK) {

        /*
         * mediaFileUri is already set, do nothing...
         */

      } else if (resultCode == Activity.RESULT_CANCELED) {
        mediaFilePathName = null;
        mediaFileUri = null;
      } else {
        mediaFilePathName = null;
        mediaFileUri = null;
      }

    } else if (requestCode == ACTIVITY_REQUEST_CODE_GALLERY_IMAGE) {
      if (resultCode == Activity.RESULT_OK) {
        // Gallery results carry a content Uri rather than a file, so the path field is cleared.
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

    String lMediaFilePathName;

    // Only camera captures set a path, so a gallery Uri is not restored here.
    lMediaFilePathName = savedInstanceState.getString(MediaStore.EXTRA_OUTPUT);
    if (lMediaFilePathName != null) {
      mediaFilePathName = new File(lMediaFilePathName);
      mediaFileUri = Uri.fromFile(mediaFilePathName);
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {

    // MediaStore.EXTRA_OUTPUT is reused as the bundle key that onRestoreInstanceState reads.
    if (outState != null && mediaFilePathName != null) {
      outState.putString(MediaStore.EXTRA_OUTPUT, mediaFilePathName.getAbsolutePath());
    }

    super.onSaveInstanceState(outState);
  }

  /** starts a new activity to choose image from gallery */
  protected void startActivityForGalleryImage() {
    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
    photoPickerIntent.setType("image/*");
    startActivityForResult(photoPickerIntent, ACTIVITY_REQUEST_CODE_GALLERY_IMAGE);
  }

  /** initiate the camera activity for capturing image */
  protected void startActivityForImageCapture() {
    startActivityForImageCapture((String) getTitle());
  }

  /** initiate the camera activity for capturing image */
  protected void startActivityForImageCapture(String folderName) {
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

    // media type 1 is an image
    mediaTypeImage = MediaUtil.MEDIA_TYPE_IMAGE;
    // The target File is chosen before the camera starts so that its path can survive in saved
    // state if the activity is recreated while the camera runs.
    mediaFilePathName = MediaUtil.getOutputMediaFile(MediaUtil.MEDIA_TYPE_IMAGE, folderName);
    mediaFileUri = Uri.fromFile(mediaFilePathName);
    intent.putExtra(MediaStore.EXTRA_OUTPUT, mediaFileUri);
    startActivityForResult(intent, ACTIVITY_REQUEST_CODE_CAPTURE_IMAGE);
  }

}
