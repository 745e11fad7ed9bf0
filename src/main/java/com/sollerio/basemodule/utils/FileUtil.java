/*
 * Static file helpers: a file name from a URL, a path from a file or content URI, a picture check
 * by extension, a cache folder choice and an existence check.
 */
package com.sollerio.basemodule.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

/**
 * 文件工具
 */
public class FileUtil {

    private static final String[] PICTURE_SUFFIX = {"jpg", "jpeg", "png", "gif", "bmp", "webp"};

    /**
     * 地址最后一段作为文件名(去掉参数)
     */
    public static String getFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            // Null or empty input is returned unchanged.
            return url;
        }
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        // lastIndexOf gives -1 when there is no slash, so +1 keeps the whole string; a/b.jpg?x=1
        // becomes b.jpg.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * uri转为文件路径
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A URI with no scheme is treated like a plain file path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String data = null;
        // Other schemes return null, and a content URI also returns null when the provider has no
        // DATA column or no row.
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    /**
     * 按后缀判断是否为图片
     */
    public static boolean isPicture(String path) {
        // A name ending in a dot gives an empty suffix, which matches no entry.
        if (TextUtils.isEmpty(path) || path.lastIndexOf('.') < 0) {
            return false;
        }
        // Locale.ROOT keeps case folding independent of the device language, so PNG matches png.
        String suffix = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        for (String s : PICTURE_SUFFIX) {
            if (s.equals(suffix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 应用缓存目录(优先外部存储)
     */
    public static String getCachePath(Context context) {
        File dir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable, so the internal
        // cache folder is the fallback.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    public static boolean fileIsExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }
}
