package com.aliyun.player.alivcplayerexpand.util;

import android.content.Context;

import java.io.File;

public class FileUtils {

    /**
     * The app's own files directory on external storage (internal storage when there is none),
     * ending with a separator.
     */
    public static String getDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
