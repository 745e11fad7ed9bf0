package com.sollerio.news.push

import android.content.Context
import android.util.Log

import cn.jpush.android.service.PluginXiaomiPlatformsReceiver

import com.sollerio.basemodule.utils.LogUtils
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver

class XMPushReceiver : PushMessageReceiver() {
    private val TAG = "XMPushReceiver"

    val receiver = PluginXiaomiPlatformsReceiver()

    override fun onReceivePassThroughMessage(context: Context?, message: MiPushMessage?) {
        receiver.onReceivePassThroughMessage(context, message)
    }

    override fun onNotificationMessageClicked(context: Context?, message: MiPushMessage?) {
       receiver.onNotificationMessageClicked(context, message)
        LogUtils.e(TAG, "onNotificationMessageArrived .... ")
        Log.e("test", "小米通道extra : ${message?.extra} content : ${message?.content}")
    }

    override fun onNotificationMessageArrived(context: Context?, message: MiPushMessage?) {
        receiver.onNotificationMessageArrived(context, message)
        LogUtils.e(TAG, "onNotificationMessageArrived .... ")
        PushUtil.setJPushUnReadCount(context)
    }

    override fun onCommandResult(context: Context?, message: MiPushCommandMessage?) {
        receiver.onCommandResult(context, message)
    }

    override fun onReceiveRegisterResult(context: Context?, message: MiPushCommandMessage?) {
        receiver.onReceiveRegisterResult(context, message)
    }
}
