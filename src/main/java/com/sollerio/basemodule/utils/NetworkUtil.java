/*
 * Reports connectivity from the active network's NetworkInfo. Both public methods go through
 * activeNetwork, which yields null when the manager or the active network is missing, and they
 * treat that the same as being disconnected.
 */
package com.sollerio.basemodule.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkUtil {

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * 是否有可用的网络
     */
    public static boolean netWorkCheck(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * 网络类型名称，如 WIFI、MOBILE；无网络时为 NONE
     */
    public static String getNetworkTypeName(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A disconnected or absent network gives NONE, never null.
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        String name = info.getTypeName();
        // 部分环境（如 Robolectric）不给网络类型名；请求头不能为 null
        if (name == null) {
            // Any type other than Wi-Fi falls back to MOBILE, so the caller always receives a
            // non-null name.
            name = info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
        }
        return name;
    }
}
