/*
 * Wraps Glide so callers pass only an address and a view; both methods apply the same centre crop
 * and the same loading and failure images.
 */
package com.zenderen.yundaobo.manager;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenderen.yundaobo.R;

/**
 * Loads pictures by address into image views with Glide, showing the loading and failed images.
 */
public class ImageManager {
    /**
     * Context handed to Glide.with, which ties each load to that context's lifecycle.
     */
    private Context mContext;

    public ImageManager(Context context) {
        this.mContext = context;
    }

    public void loadUrlImage(String url, ImageView imageView) {
        Glide.with(mContext).load(url).centerCrop().placeholder(R.mipmap.ic_picture_loading).error(R.mipmap.ic_picture_loadfailed).into(imageView);
    }

    public void loadHeadPhotoImage(String url, ImageView imageView) {
        Glide.with(mContext).load(url).centerCrop().placeholder(R.mipmap.ic_picture_loading).error(R.mipmap.ic_picture_loadfailed).into(imageView);
    }
}
