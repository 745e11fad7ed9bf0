// Stand-in for LitePal's row base class (org.litepal.crud.LitePalSupport): a subclass is a table
// whose columns are its String, int, long and boolean fields, kept in an SQLite database.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class LitePalSupport {
    private transient long baseObjId;

    /** Inserts this object as a new row, or updates its row if it was saved before. */
    public boolean save() {
        SQLiteDatabase db = table(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(getClass())) {
                Object v = f.get(this);
                if (v == null) {
                    values.putNull(f.getName());
                } else if (v instanceof Boolean) {
                    values.put(f.getName(), (Boolean) v ? 1 : 0);
                } else if (v instanceof Number) {
                    values.put(f.getName(), ((Number) v).longValue());
                } else {
                    values.put(f.getName(), v.toString());
                }
            }
        } catch (IllegalAccessException e) {
            return false;
        }
        if (baseObjId > 0) {
            return db.update(tableName(getClass()), values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
        }
        // Only String, int, long and boolean fields (and their boxed forms) are written as columns
        // here, while LitePal also stores types such as float, double and Date.
        baseObjId = db.insert(tableName(getClass()), null, values);
        return baseObjId > 0;
    }

    public static <T> List<T> findRows(Class<T> modelClass, long... ids) {
        SQLiteDatabase db = table(modelClass);
        List<T> rows = new ArrayList<>();
        String where = null;
        String[] args = null;
        if (ids.length > 0) {
            StringBuilder sb = new StringBuilder("id in (");
            args = new String[ids.length];
            for (int i = 0; i < ids.length; i++) {
                sb.append(i == 0 ? "?" : ",?");
                args[i] = String.valueOf(ids[i]);
            }
            where = sb.append(")").toString();
        }
        try (Cursor c = db.query(tableName(modelClass), null, where, args, null, null, "id")) {
            List<Field> fields = columns(modelClass);
            while (c.moveToNext()) {
                T row = modelClass.newInstance();
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    if (i < 0 || c.isNull(i)) {
                        continue;
                    }
                    Class<?> t = f.getType();
                    if (t == int.class || t == Integer.class) {
                        f.set(row, c.getInt(i));
                    } else if (t == long.class || t == Long.class) {
                        f.set(row, c.getLong(i));
                    } else if (t == boolean.class || t == Boolean.class) {
                        f.set(row, c.getInt(i) != 0);
                    } else {
                        f.set(row, c.getString(i));
                    }
                }
                ((LitePalSupport) row).baseObjId = c.getLong(c.getColumnIndex("id"));
                rows.add(row);
            }
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return rows;
    }

    public static int deleteRows(Class<?> modelClass, String where, String[] args) {
        return table(modelClass).delete(tableName(modelClass), where, args);
    }

    private static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field f : modelClass.getDeclaredFields()) {
            int m = f.getModifiers();
            Class<?> t = f.getType();
            if (Modifier.isStatic(m) || Modifier.isTransient(m)) {
                continue;
            }
            if (t == String.class || t == int.class || t == Integer.class || t == long.class
                    || t == Long.class || t == boolean.class || t == Boolean.class) {
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    /** The database, with the class's table created if it is not there yet. */
    private static SQLiteDatabase table(Class<?> modelClass) {
        SQLiteDatabase db = LitePal.getDatabase();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(tableName(modelClass)).append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : columns(modelClass)) {
            sql.append(", ").append(f.getName()).append(f.getType() == String.class ? " TEXT" : " INTEGER");
        }
        db.execSQL(sql.append(")").toString());
        return db;
    }
}
