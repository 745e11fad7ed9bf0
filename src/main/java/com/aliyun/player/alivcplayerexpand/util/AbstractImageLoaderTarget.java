/*
 * Callback base for image loads. Subclasses must handle the ready resource; the start, failure and
 * clear hooks do nothing by default.
 */
package com.aliyun.player.alivcplayerexpand.util;

import android.graphics.drawable.Drawable;

public abstract class AbstractImageLoaderTarget<R> {
    public void onLoadCleared(Drawable placeholder) {

    }

    public void onLoadFailed(Drawable errorDrawable) {

    }

    public void onLoadStarted() {

    }

    public abstract void  onResourceReady( R resource);

}
