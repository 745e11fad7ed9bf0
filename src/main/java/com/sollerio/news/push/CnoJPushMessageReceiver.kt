package com.sollerio.news.push

import android.content.Context
import android.content.Intent
import android.util.Log

import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver

class CnoJPushMessageReceiver : JPushMessageReceiver() {
    private val TAG = "PushMessageReceiver"

    /**
     * TYPE_CUSTOM 类型的自定义消息回调
     */
    override fun onMessage(context: Context?, customMessage: CustomMessage?) {
        super.onMessage(context, customMessage)
        Log.e(TAG, "[onMessage] $customMessage")
    }

    /**
     * TYPE_NOTIFICATION 类型的通知回调
     */
    override fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?) {
        Log.e(TAG, "[onNotifyMessageOpened] $message")
        val nf = message?.notificationExtras
        Log.e(TAG, "[onNotifyMessageOpened] $nf")
        //有值
        nf?.let { PushUtil.parseJsonData(context, it) }
    }

    override fun onMultiActionClicked(context: Context?, intent: Intent?) {
        super.onMultiActionClicked(context, intent)
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
    }

    override fun onNotifyMessageArrived(context: Context?, message: NotificationMessage) {
        Log.e(TAG, "[onNotifyMessageArrived] $message");
        PushUtil.setJPushUnReadCount(context)
    }

    override fun onNotifyMessageDismiss(context: Context?, message: NotificationMessage) {
        Log.e(TAG, "[onNotifyMessageDismiss] $message");
    }

    override fun onRegister(context: Context, registrationId: String) {
        Log.e(TAG, "[onRegister] $registrationId");
    }

    override fun onConnected(context: Context?, isConnected: Boolean) {
        Log.e(TAG, "[onConnected] $isConnected");
    }

    override fun onCommandResult(context: Context?, cmdMessage: CmdMessage) {
        Log.e(TAG, "[onCommandResult] $cmdMessage");
    }

}
