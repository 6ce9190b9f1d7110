/*
 * Static reads of a named column on the cursor's current row.
 */
package velrato.android.common.structure.data.db;

import android.database.Cursor;

/**
 * Reads a column of the cursor's current row by name.
 */
public final class CursorHelper {

    private CursorHelper() {
    }

    public static String getString(Cursor cursor, String column) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the cursor has no column with
        // that name.
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    public static long getLong(Cursor cursor, String column) {
        return cursor.getLong(cursor.getColumnIndexOrThrow(column));
    }

    public static int getInt(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(column));
    }

    public static boolean getBoolean(Cursor cursor, String column) {
        // Only a stored 1 is true, so 0, 2 and a null cell that reads as 0 are all false.
        return cursor.getInt(cursor.getColumnIndexOrThrow(column)) == 1;
    }
}
