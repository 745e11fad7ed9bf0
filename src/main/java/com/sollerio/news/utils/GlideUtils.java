/*
 * Loads images into ImageViews with Glide and turns server-relative paths into full addresses from
 * the app configuration first. The URL overloads go through getUrl and use one drawable as both
 * placeholder and error image, while the resource and Uri overloads load directly. Each loader
 * does nothing when the context or the view is null.
 */
package com.sollerio.news.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.sollerio.news.ConfigManager;
import com.sollerio.news.R;
import com.sollerio.news.main.model.AppConfigBean;

/**
 * Glide加载图片；相对路径先拼上配置里的图片服务器地址
 */
public class GlideUtils {

    /**
     * 相对路径拼上 oss_url，完整地址原样返回
     */
    public static String getUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // Web addresses, file: URIs and paths that start with "/" are used as they are, and
        // anything else counts as relative to the image server.
        if (path.startsWith("http://") || path.startsWith("https://") || path.startsWith("file:")
                || path.startsWith("/")) {
            return path;
        }
        String base = "";
        AppConfigBean config = ConfigManager.getInstance().getAppConfigBean();
        if (config != null && config.getConfigVOS() != null) {
            base = config.getConfigVOS().getOss_url();
        }
        // The base is joined to the path with no separator added, and while no configuration is
        // loaded the path comes back unchanged.
        return base + path;
    }

    public static void loadUrl(Context context, String url, ImageView imageView) {
        loadUrl(context, url, R.mipmap.icon_list_img_error, imageView);
    }

    public static void loadUrl(Context context, String url, @DrawableRes int errorRes, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context).load(getUrl(url)).placeholder(errorRes).error(errorRes).into(imageView);
    }

    public static void loadUrl(Context context, @DrawableRes int res, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context).load(res).into(imageView);
    }

    public static void loadUri(Context context, Uri uri, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context).load(uri).error(R.mipmap.icon_list_img_error).into(imageView);
    }
}
