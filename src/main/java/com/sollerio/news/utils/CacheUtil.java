/*
 * Measures and clears the app's internal and external cache directories. getTotalCacheSize sums
 * file sizes recursively through getFolderSize, then turns the byte count into a K, M or G string
 * through getFormatSize. clearAllCache walks the same two roots with deleteDir. The external root
 * is used only when getExternalCacheDir returns non-null.
 */
package com.sollerio.news.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存大小与清除
 */
public class CacheUtil {

    /**
     * 内部与外部缓存目录的总大小，格式化为 "1.23M" 这样的文本
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Directories, both cache roots included, are emptied but never deleted themselves; only
     * non-directory entries are removed. The first entry that fails to delete makes its directory
     * return false, and each parent then stops its own walk as well.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    if (!deleteDir(new File(dir, child))) {
                        return false;
                    }
                }
            }
            return true;
        }
        return dir != null && dir.delete();
    }

    private static long getFolderSize(File file) {
        long size = 0;
        if (file == null) {
            return 0;
        }
        File[] files = file.listFiles();
        if (files == null) {
            // listFiles returns null for a plain file or an unreadable directory. A plain file
            // counts its length, and an unreadable directory counts as 0.
            return file.isFile() ? file.length() : 0;
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    /**
     * Steps by 1024 and rounds half-up to two decimals. Under 1024 bytes the result is 0M. 2048
     * bytes gives 2.00K. 1,572,864 bytes gives 1536 K, which is 1.5 M, shown as 1.50M.
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0M";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "G";
    }
}
