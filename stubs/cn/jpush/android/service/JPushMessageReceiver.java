// Stand-in for the JPush client SDK (cn.jpush.android.service.JPushMessageReceiver), not served
// here: the receiver the app extends and registers for cn.jpush.android.intent.RECEIVE_MESSAGE.
// onReceive reads the broadcast the stand-in sends (JPushInterface.init, PushDelivery, the Xiaomi
// plug-in) and calls the matching callback; each callback does nothing unless overridden.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_KIND = "cn.jpush.android.KIND";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_CONTENT = "cn.jpush.android.CONTENT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_CONNECTED = "cn.jpush.android.CONNECTED";

    public static final String KIND_REGISTER = "register";
    public static final String KIND_CONNECTED = "connected";
    public static final String KIND_MESSAGE = "message";
    public static final String KIND_NOTIFICATION_ARRIVED = "notification_arrived";
    public static final String KIND_NOTIFICATION_OPENED = "notification_opened";
    public static final String KIND_NOTIFICATION_DISMISSED = "notification_dismissed";

    /** The broadcast that carries one kind of event to the app's JPushMessageReceiver. */
    public static Intent newIntent(Context context, String kind) {
        return new Intent(ACTION_RECEIVE_MESSAGE)
                .addCategory(context.getPackageName())
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_KIND, kind);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        String kind = intent.getStringExtra(EXTRA_KIND);
        if (extras == null || kind == null) {
            return;
        }
        switch (kind) {
            case KIND_REGISTER:
                onRegister(context, extras.getString(EXTRA_REGISTRATION_ID));
                break;
            case KIND_CONNECTED:
                onConnected(context, extras.getBoolean(EXTRA_CONNECTED));
                break;
            case KIND_MESSAGE:
                CustomMessage custom = new CustomMessage();
                custom.messageId = extras.getString(EXTRA_MSG_ID);
                custom.title = extras.getString(EXTRA_TITLE);
                custom.message = extras.getString(EXTRA_CONTENT);
                custom.extra = extras.getString(EXTRA_EXTRA);
                onMessage(context, custom);
                break;
            case KIND_NOTIFICATION_ARRIVED:
                onNotifyMessageArrived(context, notification(extras));
                break;
            case KIND_NOTIFICATION_OPENED:
                onNotifyMessageOpened(context, notification(extras));
                break;
            case KIND_NOTIFICATION_DISMISSED:
                onNotifyMessageDismiss(context, notification(extras));
                break;
            default:
                break;
        }
    }

    private static NotificationMessage notification(Bundle extras) {
        NotificationMessage message = new NotificationMessage();
        message.msgId = extras.getString(EXTRA_MSG_ID);
        message.notificationId = extras.getInt(EXTRA_NOTIFICATION_ID);
        message.notificationTitle = extras.getString(EXTRA_TITLE);
        message.notificationContent = extras.getString(EXTRA_CONTENT);
        message.notificationExtras = extras.getString(EXTRA_EXTRA);
        return message;
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    /** A tap on a button of a notification; the notifications here have none. */
    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    /**
     * No kind handled by onReceive reaches onCommandResult, so in this stub it is never called.
     * The JPush SDK calls it with the outcome of commands sent through the SDK. The SDK's receiver
     * also has tag and alias result callbacks, which this stub does not declare.
     */
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }
}
