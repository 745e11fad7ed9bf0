package com.aliyun.player.alivcplayerexpand.util;

/**
 * Options for one AbstractImageLoader request.
 */
public class ImageLoaderOptions {
}
