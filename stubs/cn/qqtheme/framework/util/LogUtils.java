// Stand-in for AndroidPicker 1.x as customised by the app (cn.qqtheme.framework), not served here:
// the picker library's log helper.
package cn.qqtheme.framework.util;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "AndroidPicker";

    private LogUtils() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void error(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
