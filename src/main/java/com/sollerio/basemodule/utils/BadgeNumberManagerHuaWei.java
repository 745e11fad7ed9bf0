/*
 * Sets the launcher badge count by calling a launcher content provider with this package, its
 * launch activity class and the number.
 */
package com.sollerio.basemodule.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

/**
 * 华为桌面角标
 */
public class BadgeNumberManagerHuaWei {

    public static void setBadgeNumber(Context context, int number) {
        try {
            // Negative counts are clamped to 0.
            if (number < 0) number = 0;
            Bundle bundle = new Bundle();
            bundle.putString("package", context.getPackageName());
            String launchClassName = context.getPackageManager()
                    .getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName();
            bundle.putString("class", launchClassName);
            bundle.putInt("badgenumber", number);
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge", null, bundle);
        } catch (Exception e) {
            // Any exception, such as a missing launch intent or provider, is printed and
            // swallowed, so callers get no failure signal.
            e.printStackTrace();
        }
    }
}
