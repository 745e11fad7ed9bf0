/*
 * Static helpers for this app's version name, handing a downloaded APK to the system installer,
 * asking the media scanner to index a file, and resolving shared storage folders that are created
 * on first use.
 */
package com.sollerio.basemodule.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 应用信息与存储目录
 */
public class AppUtil {

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 安装下载好的apk
     */
    public static void installApk(Context context, String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the context passed in may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 a file URI handed to another app throws, so a content URI is served
            // through FileProvider; the authority must match a declared provider named by the
            // package name plus .fileProvider, or getUriForFile throws.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
            // Grants the installer read access to that one content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 通知相册有新文件
     */
    public static void refreshSdCardMediaDir(Context context, String path) {
        // The broadcast carries a file URI for the single path given.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }

    public static String sdcardDownloadDir() {
        return dir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
    }

    public static String sdDCIMDir() {
        return dir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
    }

    /**
     * 应用的附件目录，以分隔符结尾
     */
    public static String sdcarChinaPublishDir() {
        // The trailing separator lets callers append a file name directly, so the result plus
        // name.pdf is a full file path.
        return dir(new File(Environment.getExternalStorageDirectory(), "ChinaPublish")) + File.separator;
    }

    private static String dir(File dir) {
        // The result of mkdirs is ignored, so the path is returned even if the folder could not be
        // created.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
