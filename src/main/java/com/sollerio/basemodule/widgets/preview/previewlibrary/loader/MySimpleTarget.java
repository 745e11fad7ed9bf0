/*
 * Result callback for an image load: success with no payload, or failure with an error Drawable.
 */
package com.sollerio.basemodule.widgets.preview.previewlibrary.loader;

import android.graphics.drawable.Drawable;

/**
 * 图片加载结果回调
 */
public interface MySimpleTarget {

    void onResourceReady();

    void onLoadFailed(Drawable errorDrawable);
}
