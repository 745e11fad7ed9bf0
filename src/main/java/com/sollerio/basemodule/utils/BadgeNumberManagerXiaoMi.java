/*
 * Sets the badge count by reading an extraNotification field from a fresh Notification through
 * reflection and calling its setMessageCount. Any failure, such as the field not being present, is
 * printed and swallowed, so callers never see an error.
 */
package com.sollerio.basemodule.utils;

import android.app.Notification;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Description :小米角标管理
 */
public class BadgeNumberManagerXiaoMi {

    public static void setBadgeNumber(int number) {
        try {
            // 通过反射修改角标
            Notification notification = new Notification();
            Field field = notification.getClass().getDeclaredField("extraNotification");
            Object extraNotification = field.get(notification);
            // getDeclaredMethod looks only at methods declared on the object's exact runtime
            // class, not inherited ones.
            Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
            method.invoke(extraNotification, number);
        } catch (Exception e) {
            // Not rethrown, so the call quietly does nothing when reflection fails.
            e.printStackTrace();
        }
    }

}
