/*
 * Wraps Android's DatabaseUtils.longForQuery for queries on the app's database.
 */
package velrato.android.common.structure.domain.db;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

/**
 * Small helpers for queries on the app's database.
 */
public final class DbHelper {

    private DbHelper() {
    }

    /** The number in the first column of the query's first row, e.g. of "SELECT COUNT(1) ...". */
    public static long longForQuery(SQLiteDatabase db, String query, String[] selectionArgs) {
        // A query that returns no rows makes DatabaseUtils throw SQLiteDoneException instead of
        // returning 0.
        return DatabaseUtils.longForQuery(db, query, selectionArgs);
    }
}
