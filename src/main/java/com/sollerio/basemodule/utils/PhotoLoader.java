/*
 * Glide-backed ImageLoader for the full-screen viewer, showing default_image when a load fails.
 */
package com.sollerio.basemodule.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sollerio.basemodule.R;
import com.sollerio.basemodule.widgets.imagepreview.indi.liyi.viewer.ImageLoader;

/**
 * 大图浏览用Glide加载图片
 */
public class PhotoLoader extends ImageLoader {

    @Override
    public void displayImage(Object src, ImageView imageView, LoadCallback callback) {
        Glide.with(imageView).load(src).error(R.mipmap.default_image).into(imageView);
        // The callback is invoked as soon as the Glide request is issued; Glide delivers the image
        // later on its own.
        if (callback != null) {
            callback.onLoadSucceed();
        }
    }
}
