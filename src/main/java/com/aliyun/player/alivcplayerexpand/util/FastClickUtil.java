package com.aliyun.player.alivcplayerexpand.util;

/**
 * Guards against double taps: isFastClick() is true when called again within MIN_CLICK_DELAY_TIME
 * of the last call that was let through.
 */
public class FastClickUtil {

    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;

    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        boolean flag = curClickTime - lastClickTime < MIN_CLICK_DELAY_TIME;
        if (!flag) {
            lastClickTime = curClickTime;
        }
        return flag;
    }
}
