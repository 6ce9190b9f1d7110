/*
 * An SQLiteOpenHelper for a database file at schema version 1. onCreate makes the club, activity
 * and barcode tables the first time the database is opened. onUpgrade is empty, so raising the
 * version number leaves the existing tables as they are.
 */
package velrato.android.virtuagym.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's SQLite database.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        // The null factory selects the default cursor factory.
        super(context, "virtuagym.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // What the sync stores: the clubs (columns as in ClubColumns) and the calendar (as in ActivityTable).
        db.execSQL("CREATE TABLE club (club_id INTEGER PRIMARY KEY, parent_club_id INTEGER, url_id TEXT, name TEXT,"
                + " description TEXT, email TEXT, phone TEXT, website TEXT, facebook_page TEXT, domain TEXT, app_name TEXT,"
                + " primary_color INTEGER, accent_color INTEGER, secondary_color INTEGER, logo TEXT, background_image TEXT,"
                + " android_app_id TEXT, ios_app_id TEXT, opening_periods TEXT, timezone TEXT, country_code TEXT,"
                + " street_name TEXT, house_number TEXT, house_number_addition TEXT, zipcode TEXT, city TEXT, region TEXT,"
                + " location TEXT, text_color INTEGER, formatted_address TEXT, lang TEXT, currency TEXT, club_type INTEGER,"
                + " services TEXT, external_id TEXT, is_active INTEGER)");
        // Flags such as done and deleted are stored as INTEGER, since SQLite has no boolean type.
        db.execSQL("CREATE TABLE activity (id INTEGER PRIMARY KEY, timestamp INTEGER, done INTEGER, deleted INTEGER, plan_id INTEGER)");
        // The check-in barcodes the user entered (BarcodeDataMapper).
        db.execSQL("CREATE TABLE barcode (id INTEGER PRIMARY KEY AUTOINCREMENT, code TEXT, type TEXT, name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
