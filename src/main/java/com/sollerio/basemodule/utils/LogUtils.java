/*
 * Logs at error level, passing the text "null" when the message is null.
 */
package com.sollerio.basemodule.utils;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtils {

    public static void e(String tag, String msg) {
        Log.e(tag, msg == null ? "null" : msg);
    }
}
