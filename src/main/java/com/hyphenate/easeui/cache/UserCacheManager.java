/*
 * Keeps a nickname and avatar address per chat account in a local SQLite table, behind two static
 * calls that share one lazily opened database. save writes a whole row and get reads it back into
 * a UserCacheInfo. Both ignore an empty account id, returning false or null.
 */
package com.hyphenate.easeui.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

/**
 * 聊天用户的本地缓存（昵称和头像），按IM账号保存和读取
 */
public class UserCacheManager {
    private static final String TABLE = "user_cache";
    /**
     * Created by the first getDb call and reused by every later call for the life of the process.
     */
    private static SQLiteOpenHelper dbHelper;

    /**
     * synchronized so that two threads making the first call together cannot build two helpers.
     */
    private static synchronized SQLiteDatabase getDb(Context context) {
        if (dbHelper == null) {
            // The application context is stored instead of the caller's, so an Activity passed in
            // is not held by this static helper.
            dbHelper = new SQLiteOpenHelper(context.getApplicationContext(), "user_cache.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // Making userId the primary key is what lets save replace an existing row
                    // instead of adding a second one.
                    db.execSQL("CREATE TABLE " + TABLE + " (userId TEXT PRIMARY KEY, nickName TEXT, avatarUrl TEXT)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return dbHelper.getWritableDatabase();
    }

    /**
     * 保存或更新用户；IM账号为空时不保存
     */
    public static boolean save(String userId, String nickName, String avatarUrl, Context context) {
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("userId", userId);
        values.put("nickName", nickName);
        values.put("avatarUrl", avatarUrl);
        // CONFLICT_REPLACE swaps the whole row: save("a","Ann",x) then save("a","Bob",null) leaves
        // nickName Bob and avatarUrl null. insertWithOnConflict returns -1 on failure, which maps
        // to false.
        return getDb(context).insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    /**
     * 没有缓存时返回null
     */
    public static UserCacheInfo get(String userId, Context context) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        // The id is a bound argument, so its characters are matched as data and never parsed as
        // SQL.
        Cursor cursor = getDb(context).query(TABLE, null, "userId = ?", new String[]{userId}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            UserCacheInfo info = new UserCacheInfo();
            info.setUserId(cursor.getString(cursor.getColumnIndexOrThrow("userId")));
            info.setNickName(cursor.getString(cursor.getColumnIndexOrThrow("nickName")));
            info.setAvatarUrl(cursor.getString(cursor.getColumnIndexOrThrow("avatarUrl")));
            return info;
        } finally {
            // Runs on every path, including the early null return when no row matches.
            cursor.close();
        }
    }
}
