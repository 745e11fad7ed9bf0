// Stand-in for the LitePal ORM (org.litepal), which the registry does not serve: it keeps the
// application context for the database that the rows are stored in, and finds and deletes rows.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.util.Arrays;
import java.util.List;

public final class LitePal {
    private static Context context;
    private static SQLiteDatabase database;

    private LitePal() {
    }

    public static void initialize(Context context) {
        LitePal.context = context;
    }

    /** The app's database, opened on first use. */
    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        return database;
    }

    /** Every row of the class's table, in the order they were saved. */
    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        return LitePalSupport.findRows(modelClass, ids);
    }

    /**
     * Deletes the rows matching conditions (a where clause with ? placeholders, then its values),
     * or every row when no condition is given. Returns the number of rows deleted.
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String where = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        return LitePalSupport.deleteRows(modelClass, where, args);
    }
}
