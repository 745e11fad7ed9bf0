package com.aliyun.player.alivcplayerexpand.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * Load image into context view(for ex:imageview/textview/layout/activity/fragments etc.) by nature built-in view path or web
 * path which start by "http" or "https"
 * if you have an image path which located by file path, put the word "file://" before your absolute/relative path.
 */
public abstract class AbstractImageLoader {

    /**
     * return a abstract image loader which can special different base context or presents (for ex:activity,fragment,applicationContext)
     * @param context for ex:Activity
     * @param path for ex: "/sdcard/demo.png","android.resources://example.vivw.main/res/id"
     * @return A AbstractImageLoader which is based special context and path
     */
    public abstract  AbstractImageLoader loadImage(Context context, String path);
    /**
     * return a abstract image loader which can special different base context or presents (for ex:activity,fragment,applicationContext)
     * @param context for ex:Activity
     * @param path for ex: "/sdcard/demo.png","android.resources://example.vivw.main/res/id"
     * @return A AbstractImageLoader which is based special context and path
     */
    public abstract AbstractImageLoader loadImage(Context context, String path, ImageLoaderOptions options);


    /**
     * Loads a drawable resource such as R.drawable.id and returns a loader for chaining into
     * into().
     */
    public abstract AbstractImageLoader loadImage(Context context, int resid);
    /**
     * return a abstract image loader which can special different base context or presents (for ex:activity,fragment,applicationContext)
     * @param context for ex:Activity
     * @param resid for ex: R.drawable.id
     * @return A AbstractImageLoader which is based special context and path
     */
    public abstract AbstractImageLoader loadImage(Context context, int resid, ImageLoaderOptions options);


    /**
     * Final step of the chain: shows the image from the preceding loadImage call in this
     * ImageView.
     */
    public abstract void into(ImageView imageview);


    /**
     * Hands the result to the target's callbacks instead of an ImageView, for views like layouts.
     */
    public abstract <T> void into(View view, AbstractImageLoaderTarget<T> target);


    /**
     * Returns a loader so the listener can be set before calling into().
     */
    public abstract  <R> AbstractImageLoader listener(ImageLoaderRequestListener<R> listener);

    public abstract void clear(Context context,ImageView imageview);

}
