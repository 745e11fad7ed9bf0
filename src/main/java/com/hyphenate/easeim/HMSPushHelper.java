/*
 * Checks whether the Huawei push SDK is on the classpath before any Huawei push work, and logs and
 * returns when it is missing. A single lazily created instance is shared through getInstance.
 */
package com.hyphenate.easeim;

import android.app.Activity;

import com.hyphenate.util.EMLog;

/**
 * 华为推送：获取HMS token并上传给聊天服务器，用于离线推送
 */
public class HMSPushHelper {

    private static final String TAG = "HWHMSPush";

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static HMSPushHelper instance;

    private HMSPushHelper() {
    }

    public static HMSPushHelper getInstance() {
        if (instance == null) {
            instance = new HMSPushHelper();
        }
        return instance;
    }

    /**
     * 只在有华为移动服务的设备上获取token；本应用没有集成HMS SDK，不使用华为推送
     */
    public void getHMSToken(Activity activity) {
        try {
            // Looking the class up by name detects the SDK at run time, so the app builds and runs
            // without a compile-time dependency on it.
            Class.forName("com.huawei.hms.aaid.HmsInstanceId");
        } catch (ClassNotFoundException e) {
            EMLog.d(TAG, "no hms sdk, huawei push is not used");
            return;
        }
    }
}
