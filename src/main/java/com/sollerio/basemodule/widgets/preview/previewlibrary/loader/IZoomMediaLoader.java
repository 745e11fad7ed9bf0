/*
 * Image-loading contract for the preview: static and GIF loads report back through a
 * MySimpleTarget, and onStop and clearMemory hand the implementation a Fragment and a Context.
 */
package com.sollerio.basemodule.widgets.preview.previewlibrary.loader;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

/**
 * 图片预览所用的图片加载器
 */
public interface IZoomMediaLoader {

    void displayImage(Fragment fragment, String path, ImageView imageView, MySimpleTarget simpleTarget);

    void displayGifImage(Fragment fragment, String path, ImageView imageView, MySimpleTarget simpleTarget);

    void onStop(Fragment fragment);

    void clearMemory(Context context);
}
