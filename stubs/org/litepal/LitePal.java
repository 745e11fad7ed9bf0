// Stand-in for the LitePal ORM (org.litepal), which the registry does not serve: it keeps the
// application context for the database that the rows are stored in.
package org.litepal;

import android.content.Context;

public final class LitePal {
    private static Context context;

    private LitePal() {
    }

    public static void initialize(Context context) {
        LitePal.context = context;
    }
}
