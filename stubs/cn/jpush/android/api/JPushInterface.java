// Stand-in for the JPush client SDK (cn.jpush.android), a push service the registry does not
// serve. init gives this device a registration id, kept across starts, as the SDK does once it
// has registered with its server, and tells the app's JPushMessageReceiver (onRegister when the id
// is new, then onConnected).
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

import cn.jpush.android.service.JPushMessageReceiver;

public final class JPushInterface {
    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_ID = "registration_id";
    private static boolean debug;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.contains(KEY_ID)) {
            prefs.edit().putString(KEY_ID, UUID.randomUUID().toString().replace("-", "").substring(0, 19)).apply();
            context.sendBroadcast(JPushMessageReceiver.newIntent(context, JPushMessageReceiver.KIND_REGISTER)
                    .putExtra(JPushMessageReceiver.EXTRA_REGISTRATION_ID, prefs.getString(KEY_ID, "")));
        }
        context.sendBroadcast(JPushMessageReceiver.newIntent(context, JPushMessageReceiver.KIND_CONNECTED)
                .putExtra(JPushMessageReceiver.EXTRA_CONNECTED, true));
        if (debug) {
            Log.d("JPush", "registered: " + prefs.getString(KEY_ID, ""));
        }
    }

    /** Empty until init has registered this device. */
    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_ID, "");
    }
}
