/*
 * Sets the app icon badge count through a vendor-specific implementation chosen once per process
 * from Build.MANUFACTURER. from() wraps a Context, and setBadgeNumber forwards it with the number
 * to the shared static Impl. Huawei and Xiaomi devices delegate to their helper classes, and every
 * other maker gets a no-op.
 */
package com.sollerio.basemodule.utils;

import android.content.Context;
import android.os.Build;

/**
 * Description :角标管理工具
 */
public class BadgeNumberManager {
    /**
     * Picked once in the static block and shared by every instance.
     */
    private static Impl IMPL;

    static {
        String manufacturer = Build.MANUFACTURER;
        // The match ignores case, so "HUAWEI" matches as well.
        if (manufacturer.equalsIgnoreCase("Huawei")) {
            IMPL = new ImplHuaWei();
        } else if (manufacturer.equalsIgnoreCase("Xiaomi")) {
            IMPL = new ImplXiaoMi();
        } else {
            IMPL = new ImplBase();
        }
    }

    private Context mContext;

    private BadgeNumberManager(Context context) {
        mContext = context;
    }

    /**
     * Each call makes a new instance that holds only the given Context.
     */
    public static BadgeNumberManager from(Context context) {
        return new BadgeNumberManager(context);
    }

    public void setBadgeNumber(int number) {
        IMPL.setBadgeNumber(mContext, number);
    }

    interface Impl {
        void setBadgeNumber(Context con, int number);
    }

    static class ImplBase implements Impl {

        @Override
        public void setBadgeNumber(Context con, int number) {
            //不支持的设备无操作
        }
    }

    static class ImplXiaoMi implements Impl {

        @Override
        public void setBadgeNumber(Context con, int number) {
            // The Xiaomi path takes no Context, so con is not passed on.
            BadgeNumberManagerXiaoMi.setBadgeNumber(number);
        }
    }

    static class ImplHuaWei implements Impl {
        @Override
        public void setBadgeNumber(Context con, int number) {
            BadgeNumberManagerHuaWei.setBadgeNumber(con, number);
        }
    }
}
