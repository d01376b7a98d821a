/*
 * Builds locations under the shared Pictures directory, names photo and video files, and hands
 * files to the system through broadcasts and view intents. getOutputFolderName is the base that
 * the other path helpers build on. It resolves a subfolder of Pictures and creates it when needed.
 * It returns null when storage is unavailable or the folder cannot be created, and the file-name
 * helpers pass that on as a null result. Hidden folders get a .nomedia marker so the media scanner
 * skips them, and delete removes a file or a whole directory tree.
 */
package com.android.library.media;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.android.library.utils.Doge;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MediaUtil {

	private static final String NOMEDIA = ".nomedia";
	private static final String TMP = ".tmp";
	private static final String tag = MediaUtil.class.getSimpleName();
	public static final String ExtJPEG = ".jpg";
	public static final String ExtMp4 = ".mp4";
	public static final String PREFIX_IMG = "IMG_";
	public static final String PREFIX_VID = "VID_";
	public static final int MEDIA_TYPE_IMAGE = 1;
	public static final int MEDIA_TYPE_VIDEO = 2;

	/**
	 * addToGallery and scanMedia do nothing but forward to runMediaScan.
	 */
	public static void addToGallery(Context context, File file) {
		runMediaScan(context, file);
	}

	public static void scanMedia(Context context, File file) {
		runMediaScan(context, file);
	}

	public static void runMediaScan(Context context, File file) {
		if (context == null || file == null)
			return;
		// The scan-file broadcast asks the media scanner to index this single file; nothing is
		// sent when the context or the file is null.
		String action = Intent.ACTION_MEDIA_SCANNER_SCAN_FILE;
		Uri uri = Uri.fromFile(file);
		Intent intent = new Intent(action, uri);
		context.sendBroadcast(intent);
	}

	public static File getHiddenFolder(String path) {
		// Resolves to Pictures/<path>/.tmp; because the path is joined as a string, a null path
		// gives Pictures/null/.tmp.
		File file = getOutputFolderName(path + File.separator + TMP);
		if (file == null)
			file = null;
		else {
			file.mkdirs();
			setNoMediaFolder(file);
		}
		return file;
	}

	public static String getMediaName(int type) {
		String timeStamp = getTimeStamp();
		String result = null;
		// The name begins with the separator so it can be appended to a folder path, as in
		// /IMG_yyyyMMdd_HHmmss.jpg; any other type gives null.
		if (type == MEDIA_TYPE_IMAGE)
			result = File.separator + PREFIX_IMG + timeStamp + ExtJPEG;
		else if (type == MEDIA_TYPE_VIDEO)
			result = File.separator + PREFIX_VID + timeStamp + ExtMp4;
		return result;
	}

	public static File getOutputFolderName(String folderName) {
		File file = null;
		File folder = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		if (folder == null)
			file = null;
		else {
			// Create the storage directory if it does not exist
			file = new File(folder, folderName);
			// Only a missing path triggers mkdirs, and a failed mkdirs makes the result null. A
			// path that already exists is returned without checking that it is a directory.
			if (file != null && !file.exists()) {
				if (!file.mkdirs()) {
					Doge.d(tag, "failed to create directory");
					file = null;
				}
			}
		}
		return file;
	}

	public static File getOutputMediaFile(int type, String folderName) {
		// A null folder name is treated as empty, which resolves to the Pictures directory itself.
		if (folderName == null)
			folderName = "";
		File mediaFile = null;
		File mediaStorageDir = getOutputFolderName(folderName);
		if (mediaStorageDir == null)
			mediaFile = null;
		else {
			// Create a media file name
			String timeStamp = getTimeStamp();
			if (type == MEDIA_TYPE_IMAGE) {
				mediaFile = new File(mediaStorageDir.getPath() + File.separator
							+ PREFIX_IMG + timeStamp + ExtJPEG);
			}
			else if (type == MEDIA_TYPE_VIDEO) {
				mediaFile = new File(mediaStorageDir.getPath() + File.separator
							+ PREFIX_VID + timeStamp + ExtMp4);
			}
		}
		// else return null and do not save the file
		return mediaFile;
	}

	public static File getOutputMediaFile(int type, String outputFolder,
				String effectName) {
		if (outputFolder == null)
			outputFolder = "";
		File mediaFile = null;
		File mediaStorageDir = getOutputFolderName(outputFolder);
		if (mediaStorageDir != null) {
			// Create a media file name
			if (type == MEDIA_TYPE_IMAGE) {
				// The folder name and effect name are joined with no separator and no time stamp.
				// For example, folder "out" and effect "x" give Pictures/out/IMG_outx.jpg, and
				// repeated calls with them return the same path.
				mediaFile = new File(mediaStorageDir.getPath() + File.separator
							+ PREFIX_IMG + outputFolder + effectName + ExtJPEG);
			}
			else if (type == MEDIA_TYPE_VIDEO) {
				mediaFile = new File(mediaStorageDir.getPath() + File.separator
							+ PREFIX_VID + outputFolder + effectName + ExtMp4);
			}
		}
		// else return null and do not save the file
		return mediaFile;
	}

	public static String getTimeStamp() {
		// Formats with the device's default locale; the pattern yields a 15-character stamp, 8
		// date digits, an underscore and 6 time digits.
		return new SimpleDateFormat("yyyyMMdd_HHmmss",
					Locale.getDefault()).format(new Date());
	}

	public static Uri getOutputMediaFileUri(int type, String folderName) {
		File file = getOutputMediaFile(type, folderName);
		return Uri.fromFile(file);
	}

	public static void openImage(Context context, File file) {
		if (context == null || file == null)
			return;
		Uri uri = Uri.fromFile(file);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK lets the viewer start from a context that is not an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(uri, "image/*");
		context.startActivity(intent);
	}

	public static void setNoMediaFolder(File hiddenStorageDir) {
		File noMedia = new File(hiddenStorageDir, NOMEDIA);
		// Creates an empty marker file only if it is absent; a failure to create it is printed and
		// otherwise ignored.
		if (!noMedia.exists()) {
			try {
				noMedia.createNewFile();
			}
			catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	public static void delete(File file) {
		// Works depth first: each child is deleted before its directory, and the directory itself
		// is removed only if it is empty afterwards, so a child that cannot be deleted keeps its
		// parent in place.
		if (file.isDirectory()) {
			if (file.list().length != 0) {
				String[] files = file.list();
				for (String tmp : files) {
					File fileAuxiliary = new File(file, tmp);

					delete(fileAuxiliary);
				}
				if (file.list().length == 0) {
					file.delete();
					Doge.d(tag, "Directory is deleted : " + file.getAbsolutePath());
				}
			}
			else {
				file.delete();
				Doge.d(tag, "Directory is deleted : " + file.getAbsolutePath());
			}
		}
		else {
			file.delete();
			Doge.d(tag, "File is deleted : " + file.getAbsolutePath());
		}
	}
}
