// Stand-in for JPush's Xiaomi plug-in (cn.jpush.android.service.PluginXiaomiPlatformsReceiver),
// not served here: it takes what the Xiaomi channel delivers and hands it on to JPush, so the
// app's JPushMessageReceiver hears a tapped notification (onNotifyMessageOpened, with the MiPush
// extras as its JSON extras) and a pass-through message (onMessage). Arrivals, registrations and
// command results are only reported to the JPush server, which is not here.
package cn.jpush.android.service;

import android.content.Context;
import android.content.Intent;

import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.json.JSONObject;

public class PluginXiaomiPlatformsReceiver extends PushMessageReceiver {

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        handOn(context, JPushMessageReceiver.KIND_MESSAGE, message);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        handOn(context, JPushMessageReceiver.KIND_NOTIFICATION_OPENED, message);
    }

    private static void handOn(Context context, String kind, MiPushMessage message) {
        if (context == null || message == null) {
            return;
        }
        Intent intent = JPushMessageReceiver.newIntent(context, kind)
                .putExtra(JPushMessageReceiver.EXTRA_MSG_ID, message.getMessageId())
                .putExtra(JPushMessageReceiver.EXTRA_TITLE, message.getTitle())
                .putExtra(JPushMessageReceiver.EXTRA_CONTENT, message.getContent())
                .putExtra(JPushMessageReceiver.EXTRA_EXTRA, new JSONObject(message.getExtra()).toString());
        context.sendBroadcast(intent);
    }
}
