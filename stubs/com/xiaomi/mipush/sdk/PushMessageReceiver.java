// Stand-in for the MiPush SDK (com.xiaomi.mipush.sdk.PushMessageReceiver), not served here: the
// receiver the app extends for the Xiaomi push channel. onReceive reads the broadcast the stand-in
// sends (PushDelivery.deliverXiaomi) and calls the matching callback; each does nothing unless
// overridden.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String EXTRA_KIND = "com.xiaomi.mipush.KIND";
    public static final String EXTRA_MESSAGE = "com.xiaomi.mipush.MESSAGE";

    public static final String KIND_PASS_THROUGH = "pass_through";
    public static final String KIND_NOTIFICATION_ARRIVED = "notification_arrived";
    public static final String KIND_NOTIFICATION_CLICKED = "notification_clicked";

    @Override
    public void onReceive(Context context, Intent intent) {
        String kind = intent.getStringExtra(EXTRA_KIND);
        MiPushMessage message = (MiPushMessage) intent.getSerializableExtra(EXTRA_MESSAGE);
        if (kind == null || message == null) {
            return;
        }
        switch (kind) {
            case KIND_PASS_THROUGH:
                onReceivePassThroughMessage(context, message);
                break;
            case KIND_NOTIFICATION_ARRIVED:
                onNotificationMessageArrived(context, message);
                break;
            case KIND_NOTIFICATION_CLICKED:
                onNotificationMessageClicked(context, message);
                break;
            default:
                break;
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    /**
     * Nothing in this stub calls onCommandResult or onReceiveRegisterResult, unlike the MiPush
     * SDK, which reports command and registration results through them.
     */
    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
