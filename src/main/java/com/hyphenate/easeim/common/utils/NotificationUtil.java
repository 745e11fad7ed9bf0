/*
 * Checks whether this app may post notifications, and opens the system page where the user can
 * change that. The page depends on the Android version.
 */
package com.hyphenate.easeim.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * 通知权限：查询是否开启，跳转到本应用的通知设置页
 */
public class NotificationUtil {

    public static boolean areNotificationsEnabled(Context context) {
        // NotificationManagerCompat also covers versions without a per-app notification switch.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 打开本应用的通知设置；context是Activity时以requestCode等待返回
     */
    public static void goNotifiSett(Context context, int requestCode) {
        Intent intent = new Intent();
        // From Android 8.0 (API 26) there is a dedicated per-app notification page, addressed by
        // the package-name extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            // Older versions open the general app details page through a "package:" URI.
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // Only an Activity can receive a result, which comes back to its onActivityResult with
        // requestCode.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            // Starting an activity from a non-Activity context needs a new task, and requestCode
            // is then unused.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
