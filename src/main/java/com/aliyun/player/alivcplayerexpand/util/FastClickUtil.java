package com.aliyun.player.alivcplayerexpand.util;

/**
 * Tells a second tap that follows the last one too closely, so it can be ignored.
 */
public class FastClickUtil {

    private static final long MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;

    /**
     * @return true when less than MIN_CLICK_DELAY_TIME has passed since the previous call.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_CLICK_DELAY_TIME;
        lastClickTime = now;
        return fast;
    }
}
