/*
 * Two PackageManager lookups: this app's own version name, and whether the package named in
 * WECHAT_PACKAGE is installed.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用版本与第三方应用安装检查
 */
public class AppUtils {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static String getAppVersionName(Context context) {
        try {
            // A failed lookup returns an empty string, so callers never see the exception.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isInstallWeChat(Context context) {
        try {
            // Only presence matters: the returned info is ignored, and NameNotFoundException means
            // not installed.
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
