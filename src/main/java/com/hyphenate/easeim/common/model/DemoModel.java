/*
 * Reads and writes the chat account, its password and a first-install flag in one private
 * SharedPreferences file. Each setter saves immediately, and each getter returns a default when
 * the key was never written.
 */
package com.hyphenate.easeim.common.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 聊天模块的本地设置：当前登录的IM账号和密码，是否首次安装
 */
public class DemoModel {
    /**
     * Every key below lives in this one preferences file.
     */
    private static final String PREFS_NAME = "demo_model";
    private static final String KEY_CURRENT_USER_NAME = "current_user_name";
    private static final String KEY_CURRENT_USER_PWD = "current_user_pwd";
    private static final String KEY_FIRST_INSTALL = "first_install";

    private final SharedPreferences preferences;

    public DemoModel(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void setCurrentUserName(String username) {
        // apply updates memory at once and writes to disk in the background, so a get right after
        // the set already sees the new value.
        preferences.edit().putString(KEY_CURRENT_USER_NAME, username).apply();
    }

    public String getCurrentUsername() {
        // Returns null until a name has been saved.
        return preferences.getString(KEY_CURRENT_USER_NAME, null);
    }

    public void setCurrentUserPwd(String pwd) {
        // The password is stored exactly as given.
        preferences.edit().putString(KEY_CURRENT_USER_PWD, pwd).apply();
    }

    public String getCurrentUserPwd() {
        return preferences.getString(KEY_CURRENT_USER_PWD, null);
    }

    public boolean isFirstInstall() {
        // Defaults to true, so it stays true until makeNotFirstInstall is called once.
        return preferences.getBoolean(KEY_FIRST_INSTALL, true);
    }

    public void makeNotFirstInstall() {
        preferences.edit().putBoolean(KEY_FIRST_INSTALL, false).apply();
    }
}
