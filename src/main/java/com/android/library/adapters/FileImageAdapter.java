/*
 * Backs a list or grid widget with a File array, turning each position into a padded ImageView
 * whose bitmap comes from BitmapReader at the adapter's requested width and height. getCount and
 * getItem tolerate a null array, but getView indexes it directly and relies on the widget asking
 * only for positions below getCount.
 */
package com.android.library.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.library.graphics.BitmapReader;

import java.io.File;

public class FileImageAdapter extends BaseAdapter {

    private Context mContext;

    private File[] files;

    /**
     * These 100 by 100 defaults stay in force when the two-argument constructor is used.
     */
    private int reqWidth = 100, reqHeight = 100;

    public FileImageAdapter(int reqWidth, int reqHeight, Context context, File[] files) {
        this.reqWidth = reqWidth;
        this.reqHeight = reqHeight;
        mContext = context;
        this.files = files;
    }

    public FileImageAdapter(Context context, File[] files) {
        mContext = context;
        this.files = files;

    }

    @Override
    public int getCount() {
        return (files != null) ? files.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return (files != null) ? files[position] : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View oldView, ViewGroup root) {
        ImageView iv;
        // A recycled view is reused as the ImageView, which only saves the allocation; the file is
        // decoded again on every call.
        if (oldView != null) {
            iv = (ImageView) oldView;
        } else {
            iv = new ImageView(mContext);
        }
        File file = files[position];
        Bitmap bm = BitmapReader.decodeSampledBitmapFromFile(file.getAbsolutePath(), reqWidth, reqHeight);
        iv.setImageBitmap(bm);
        iv.setPadding(5, 5, 5, 5);
        return iv;
    }
}
