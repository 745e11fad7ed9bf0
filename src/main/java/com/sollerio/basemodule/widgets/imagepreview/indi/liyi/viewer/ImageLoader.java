/*
 * Contract the viewer uses to put an image source into an ImageView. src is passed as given, and
 * callback may be null.
 */
package com.sollerio.basemodule.widgets.imagepreview.indi.liyi.viewer;

import android.widget.ImageView;

/**
 * 大图浏览器的图片加载器
 */
public abstract class ImageLoader {

    public interface LoadCallback {
        void onLoadSucceed();
    }

    public abstract void displayImage(Object src, ImageView imageView, LoadCallback callback);
}
