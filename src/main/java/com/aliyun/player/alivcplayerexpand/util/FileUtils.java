package com.aliyun.player.alivcplayerexpand.util;

import android.content.Context;

import java.io.File;

/**
 * The player's storage root: the app's external files folder, or its internal files folder when
 * there is no external storage. Ends with a separator so sub-paths can be appended.
 */
public class FileUtils {

    public static String getDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
