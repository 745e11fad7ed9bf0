package com.aliyun.player.alivcplayerexpand.util;

/**
 * Result callbacks of one image request made through an AbstractImageLoader. Return true to say
 * the callback handled the result itself, so the loader does not set it on the target.
 */
public interface ImageLoaderRequestListener<R> {

    boolean onLoadFailed(String exception, boolean isFirstResource);

    boolean onResourceReady(R resource, boolean isFirstResource);
}
