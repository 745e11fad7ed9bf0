/*
 * Reads the device model, the OS release string, the Android ID and the screen size. Each method
 * reads the value directly, with no caching.
 */
package com.sollerio.basemodule.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

/**
 * 设备信息
 */
public class PhoneUtil {

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getPhoneVerion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Suppresses the lint warning about reading hardware identifiers.
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 屏幕分辨率，如 1080*1920
     */
    public static String getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width comes first, taken from the current display metrics in pixels.
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }
}
