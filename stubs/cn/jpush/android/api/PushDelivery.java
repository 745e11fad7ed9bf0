// Stand-in for the push servers behind JPush and MiPush, which cannot be reached here: the entry
// point a test or the start program uses to deliver a push to this device as the server would.
// A JPush notification is shown in the notification shade and announced to the app's
// JPushMessageReceiver (onNotifyMessageArrived); tapping it, or opened = true, announces
// onNotifyMessageOpened, and swiping it away onNotifyMessageDismiss. The Xiaomi channel goes to
// the app's PushMessageReceiver subclasses from the manifest. Broadcasts are delivered on the main
// thread (under Robolectric, when its looper runs).
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import cn.jpush.android.service.JPushMessageReceiver;

public final class PushDelivery {
    private static final String CHANNEL_ID = "jpush_stand_in";
    private static int nextNotificationId = 1;

    private PushDelivery() {
    }

    /**
     * Delivers a notification through JPush. extrasJson is the push's extras as a JSON object (the
     * app reads Route, newsId, newsType, newsTypeId from it); opened: the user taps it at once.
     */
    public static void deliver(Context context, String title, String content, String extrasJson, boolean opened) {
        int id = nextNotificationId++;
        String msgId = UUID.randomUUID().toString();
        Intent arrived = notificationIntent(context, JPushMessageReceiver.KIND_NOTIFICATION_ARRIVED, msgId, id, title, content, extrasJson);
        Intent tapped = notificationIntent(context, JPushMessageReceiver.KIND_NOTIFICATION_OPENED, msgId, id, title, content, extrasJson);
        Intent dismissed = notificationIntent(context, JPushMessageReceiver.KIND_NOTIFICATION_DISMISSED, msgId, id, title, content, extrasJson);

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "推送", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        int icon = context.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(context, 2 * id, tapped, pendingFlags()))
                .setDeleteIntent(PendingIntent.getBroadcast(context, 2 * id + 1, dismissed, pendingFlags()));
        nm.notify(id, builder.build());

        context.sendBroadcast(arrived);
        if (opened) {
            nm.cancel(id);
            context.sendBroadcast(tapped);
        }
    }

    /** Delivers a custom (pass-through) message through JPush: onMessage, nothing shown. */
    public static void deliverMessage(Context context, String title, String message, String extrasJson) {
        context.sendBroadcast(JPushMessageReceiver.newIntent(context, JPushMessageReceiver.KIND_MESSAGE)
                .putExtra(JPushMessageReceiver.EXTRA_MSG_ID, UUID.randomUUID().toString())
                .putExtra(JPushMessageReceiver.EXTRA_TITLE, title)
                .putExtra(JPushMessageReceiver.EXTRA_CONTENT, message)
                .putExtra(JPushMessageReceiver.EXTRA_EXTRA, extrasJson));
    }

    /**
     * Delivers a notification through the Xiaomi channel to every PushMessageReceiver the manifest
     * registers: onNotificationMessageArrived, then onNotificationMessageClicked when opened. The
     * extras become the MiPush message's extra map.
     */
    public static void deliverXiaomi(Context context, String title, String content, String extrasJson, boolean opened) {
        MiPushMessage message = new MiPushMessage();
        message.setMessageId(UUID.randomUUID().toString());
        message.setTitle(title);
        message.setContent(content);
        message.setExtra(toMap(extrasJson));
        sendToMiPushReceivers(context, PushMessageReceiver.KIND_NOTIFICATION_ARRIVED, message);
        if (opened) {
            sendToMiPushReceivers(context, PushMessageReceiver.KIND_NOTIFICATION_CLICKED, message);
        }
    }

    private static Intent notificationIntent(Context context, String kind, String msgId, int id,
                                             String title, String content, String extrasJson) {
        return JPushMessageReceiver.newIntent(context, kind)
                .putExtra(JPushMessageReceiver.EXTRA_MSG_ID, msgId)
                .putExtra(JPushMessageReceiver.EXTRA_NOTIFICATION_ID, id)
                .putExtra(JPushMessageReceiver.EXTRA_TITLE, title)
                .putExtra(JPushMessageReceiver.EXTRA_CONTENT, content)
                .putExtra(JPushMessageReceiver.EXTRA_EXTRA, extrasJson);
    }

    private static int pendingFlags() {
        return PendingIntent.FLAG_UPDATE_CURRENT
                | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
    }

    private static void sendToMiPushReceivers(Context context, String kind, MiPushMessage message) {
        ActivityInfo[] receivers;
        try {
            receivers = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS).receivers;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (receivers == null) {
            return;
        }
        for (ActivityInfo receiver : receivers) {
            try {
                if (!PushMessageReceiver.class.isAssignableFrom(Class.forName(receiver.name))) {
                    continue;
                }
            } catch (ClassNotFoundException e) {
                continue;
            }
            context.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                    .setComponent(new ComponentName(context.getPackageName(), receiver.name))
                    .putExtra(PushMessageReceiver.EXTRA_KIND, kind)
                    .putExtra(PushMessageReceiver.EXTRA_MESSAGE, message));
        }
    }

    private static Map<String, String> toMap(String json) {
        Map<String, String> map = new HashMap<>();
        if (json == null || json.isEmpty()) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("extras must be a JSON object: " + json, e);
        }
        return map;
    }
}
