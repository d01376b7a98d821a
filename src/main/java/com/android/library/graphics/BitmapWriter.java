/*
 * Writes image data to storage and reports the outcome as an int code instead of throwing: zero
 * means success and negative values mean failure. Raw encoded bytes, or a Bitmap compressed on the
 * way out, go either to a file path or to a content Uri opened through a ContentResolver. For a
 * file path, missing parent directories are created first. The path methods and the Uri methods
 * use different code tables, so each code must be read per method. Every stream is closed in a
 * finally block, so a failed write still releases it.
 */
package com.android.library.graphics;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;

import com.android.library.utils.Doge;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapWriter {

    private static final String tag = BitmapWriter.class.getSimpleName();

    /**
     * Writes the bytes exactly as given, without encoding them. It returns -1 when either argument
     * is null. It returns -2 when the file cannot be opened for writing, for example because its
     * directory could not be created or the path names a directory. It returns -3 when writing,
     * flushing or closing fails.
     */
    public static int saveBitmapToFile(byte bitmap[], String imageFileFullPath) {
        FileOutputStream fos;
        int result = 0;
        // The do-while(false) is a block that break can leave early, so every path ends at the
        // single return.
        do {
            if (bitmap == null || imageFileFullPath == null) {
                result = -1;
                break;// 未生成压缩图片
            }
            try {
                File saveFile = new File(imageFileFullPath);// 保存图片文件对象
                File parent = saveFile.getParentFile();// 保存图片文件的路径
                // Missing parent directories are created so the stream can open; the mkdirs result
                // is not checked, so a failure surfaces as -2. A bare file name has no parent.
                if (parent != null && !parent.exists()) {// 如果路径不存在，则创建路径
                    parent.mkdirs();
                }

                fos = new FileOutputStream(saveFile);// 保存图片路径加上图片名
                BufferedOutputStream bos = new BufferedOutputStream(fos);
                try {
                    bos.write(bitmap);
                    bos.flush();
                } finally {
                    bos.close();
                }
            } catch (FileNotFoundException e) {
                result = -2;
                e.printStackTrace();
                Doge.d(tag, e.getClass().getSimpleName());
            } catch (IOException e) {
                result = -3;
                e.printStackTrace();
                Doge.d(tag, e.getClass().getSimpleName());
            }
        } while (false);
        return result;
    }

    /**
     * Shorthand for JPEG at quality 100, the top of the 0 to 100 range that Bitmap.compress
     * accepts.
     */
    public static int saveBitmapToFile(Bitmap bitmap, String imageFileFullPath) {
        return saveBitmapToFile(bitmap, imageFileFullPath, Bitmap.CompressFormat.JPEG, 100);
    }

    /**
     * Uses the same codes as the byte-array version. It returns -1 for a null bitmap, path or
     * format, -2 when the file cannot be opened, and -3 when compressing, flushing or closing
     * fails. quality is passed to Bitmap.compress unchanged.
     */
    public static int saveBitmapToFile(Bitmap bitmap, String imageFileFullPath, Bitmap.CompressFormat compressFormat, int quality) {
        FileOutputStream fos;
        int result = 0;
        do {
            if (bitmap == null || imageFileFullPath == null || compressFormat == null) {
                result = -1;
                break;// 未生成压缩图片
            }
            try {
                File saveFile = new File(imageFileFullPath);// 保存图片文件对象
                File parent = saveFile.getParentFile();// 保存图片文件的路径
                if (parent != null && !parent.exists()) {// 如果路径不存在，则创建路径
                    parent.mkdirs();
                }

                fos = new FileOutputStream(saveFile);// 保存图片路径加上图片名
                BufferedOutputStream bos = new BufferedOutputStream(fos);
                try {
                    // A failed compression is a write error like any other.
                    if (!bitmap.compress(compressFormat, quality, bos))
                        throw new IOException("compress failed");
                    bos.flush();
                } finally {
                    bos.close();
                }
            } catch (FileNotFoundException e) {
                result = -2;
                Doge.e(tag, e);
            } catch (IOException e) {
                result = -3;
                Doge.e(tag, e);
            }
        } while (false);
        return result;
    }

    /**
     * 根据Uri保存二进制流到文件
     */
    public static int saveBitmapToUri(ContentResolver resolver, Uri uri, byte[] bytes) {
        // These codes are shifted from the file methods. It returns -1 when the Uri cannot be
        // opened and -2 for an I/O failure while writing or closing. It returns -3 for any other
        // exception, such as a null resolver or null bytes.
        int error = 0;

        try {
            OutputStream os = resolver.openOutputStream(uri);
            try {
                os.write(bytes);
                os.flush();
            } finally {
                os.close();
            }
        } catch (FileNotFoundException e) {
            error = -1;
            Doge.e(tag, e);
        } catch (IOException e) {
            error = -2;
            Doge.e(tag, e);
        } catch (Exception e) {
            error = -3;
            Doge.e(tag, e);
        }
        return error;
    }

    /**
     * 根据Uri保存bitmap到文件
     */
    public static int saveBitmapToUri(ContentResolver resolver, Uri uri, Bitmap bitmap, Bitmap.CompressFormat compressFormat,
            int quality) {
        // Uses the same codes as the byte-array Uri version: a null bitmap lands in the catch-all
        // -3, and a compress call that returns false becomes -2.
        int error = 0;
        try {
            OutputStream os = resolver.openOutputStream(uri);
            try {
                if (!bitmap.compress(compressFormat, quality, os))
                    throw new IOException("compress failed");
                os.flush();
            } finally {
                os.close();
            }
        } catch (FileNotFoundException e) {
            error = -1;
            Doge.e(tag, e);
        } catch (IOException e) {
            error = -2;
            Doge.e(tag, e);
        } catch (Exception e) {
            error = -3;
            Doge.e(tag, e);
        }
        return error;
    }
}
