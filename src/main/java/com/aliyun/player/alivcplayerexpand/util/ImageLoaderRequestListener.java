package com.aliyun.player.alivcplayerexpand.util;

/**
 * Hears the outcome of one AbstractImageLoader request, whose result is of type R.
 */
public interface ImageLoaderRequestListener<R> {
}
