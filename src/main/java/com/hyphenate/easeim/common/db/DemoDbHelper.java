/*
 * Opens one SQLite file per IM account and keeps it open in a process-wide singleton until
 * closeDb. initDb opens an account's file, and closeDb releases it and forgets the account, so a
 * later initDb for the same account opens it again.
 */
package com.hyphenate.easeim.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 当前IM用户的本地数据库（每个账号一个库），登录后打开，退出或登录失败时关闭
 */
public class DemoDbHelper {
    private static DemoDbHelper instance;
    private final Context mContext;
    private String currentUser;
    private SQLiteOpenHelper mOpenHelper;

    private DemoDbHelper(Context context) {
        // Only the application context is kept, so the static instance holds no Activity, and a
        // context passed on later getInstance calls is ignored.
        this.mContext = context.getApplicationContext();
    }

    public static DemoDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DemoDbHelper.class) {
                if (instance == null) {
                    instance = new DemoDbHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * 打开用户的数据库；换了账号时先关闭上一个
     */
    public void initDb(String user) {
        if (currentUser != null) {
            // Calling again for the account already open is a no-op, so repeated logins don't
            // reopen the file.
            if (currentUser.equals(user)) {
                return;
            }
            closeDb();
        }
        this.currentUser = user;
        // The file is named after the account, e.g. "user1" gives "user1_demo.db". At version 1
        // with empty onCreate and onUpgrade, no tables are created here.
        mOpenHelper = new SQLiteOpenHelper(mContext, user + "_demo.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // Forces the file to be created and opened now, not on first query.
        mOpenHelper.getWritableDatabase();
    }

    public void closeDb() {
        if (mOpenHelper != null) {
            mOpenHelper.close();
            mOpenHelper = null;
        }
        // Clearing the account name lets the next initDb for the same account open the file again.
        currentUser = null;
    }
}
