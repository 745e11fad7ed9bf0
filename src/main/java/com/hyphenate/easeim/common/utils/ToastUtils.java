/*
 * Shows app-wide toasts from any thread by moving the work to the main thread. Only one toast is
 * kept, and a new one cancels the previous one.
 */
package com.hyphenate.easeim.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.hyphenate.easeim.DemoApplication;

/**
 * 全局Toast，可在任意线程调用；新的提示替换正在显示的提示
 */
public class ToastUtils {

    /**
     * Durations above this many milliseconds use the long toast.
     */
    private static final int SHORT_MS = 2000;
    /**
     * Touched only on the main thread, because calls from other threads are re-posted first.
     */
    private static Toast toast;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void showToast(String message) {
        showToast(message, SHORT_MS);
    }

    public static void showToast(@StringRes int resId) {
        showToast(DemoApplication.getInstance().getString(resId));
    }

    /**
     * @param duration 显示时长(毫秒)，超过2秒按长提示显示
     */
    public static void showToast(final String message, final int duration) {
        // Empty or null text is dropped, as is any call made before the application instance
        // exists.
        if (TextUtils.isEmpty(message) || DemoApplication.getInstance() == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The same call runs again on the main thread, where it passes this check.
            handler.post(() -> showToast(message, duration));
            return;
        }
        if (toast != null) {
            // Cancels the toast still showing, so rapid calls don't queue up.
            toast.cancel();
        }
        toast = Toast.makeText(DemoApplication.getInstance(), message,
                duration > SHORT_MS ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
    }
}
