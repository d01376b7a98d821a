/*
 * Backs a list or grid widget with an array of drawable resource ids, showing each one as a padded
 * ImageView. The two-argument constructor leaves reqWidth and reqHeight at zero, so getView hands
 * the id straight to setImageResource. The four-argument constructor stores a target size, and
 * getView then decodes the resource through BitmapReader instead.
 */
package com.android.library.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.library.graphics.BitmapReader;

public class ResImageAdapter extends BaseAdapter {

    /**
     * Both stay zero unless the four-argument constructor sets them.
     */
    private int reqWidth, reqHeight;

    public ResImageAdapter(Context context, int resIds[]) {
        this.mContext = context;
        this.resIds = resIds;
    }

    public ResImageAdapter(int reqWidth, int reqHeight, Context context, int resIds[]) {
        this.reqWidth = reqWidth;
        this.reqHeight = reqHeight;
        this.mContext = context;
        this.resIds = resIds;
    }

    private Context mContext;

    private int resIds[];

    public int getCount() {
        return resIds.length;
    }

    public Object getItem(int position) {
        return resIds[position];
    }

    public long getItemId(int position) {
        // The resource id itself serves as the row id, so each distinct drawable gets its own id.
        return resIds[position];
    }

    @SuppressWarnings("deprecation")
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView iv;
        if (convertView != null) {
            iv = (ImageView) convertView;
        } else {
            iv = new ImageView(mContext);
        }
        // Decode a downsampled bitmap only when a target size was given
        if (reqWidth * reqHeight > 0) {
            // For example, 200 by 150 gives a product of 30000 and takes this branch, while 0 by
            // 150 gives 0 and falls through to setImageResource.
            Bitmap b = BitmapReader.decodeSampledBitmapFromResource(mContext.getResources(), resIds[position], reqWidth,
                    reqHeight);
            iv.setImageBitmap(b);
        } else {
            iv.setImageResource(resIds[position]);
        }
        iv.setPadding(5, 5, 5, 5);
        return iv;
    }
}
