/*
 * Keeps a static, ordered list of pushed activities so that callers can finish all of them, or
 * every entry from a given index onward. The same class also holds a global double-click guard. An
 * entry stays in the list until removeActivity, clearAllActivity or finishActivityRange drops it.
 */
package com.sollerio.news.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 逐级打开的页面栈(组织架构逐级进入)，可关闭某一级之后的页面；防重复点击
 */
public class ActivityUtil {

    private static final List<Activity> activities = new ArrayList<>();
    private static final long FAST_CLICK_INTERVAL = 800;
    private static long lastClickTime;

    public static void pushActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有登记的页面
     */
    public static void clearAllActivity() {
        // Iterates over a copy, so the list can change while activities finish without breaking
        // the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * 关闭第pos个(含)之后登记的页面
     */
    public static void finishActivityRange(int pos) {
        if (pos < 0) {
            pos = 0;
        }
        // Pops from the end, newest first. With [A, B, C, D] and pos 2, it finishes D, then C, and
        // leaves A and B. A negative pos is treated as 0 and finishes every entry.
        while (activities.size() > pos) {
            Activity activity = activities.remove(activities.size() - 1);
            activity.finish();
        }
    }

    /**
     * 两次点击间隔过短
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < FAST_CLICK_INTERVAL;
        // The time updates on every call, fast or not, so a run of taps each under 800 ms after
        // the previous one all count as fast.
        lastClickTime = now;
        return fast;
    }
}
