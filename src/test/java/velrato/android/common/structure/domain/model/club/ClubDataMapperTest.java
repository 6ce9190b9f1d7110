/*
 * Checks that ClubDataMapper builds the same Club fields from the API's JSON, parsed with
 * LoganSquare, and from a database row read through a cursor. This includes how colours, location
 * and opening periods are turned into values.
 */
package velrato.android.common.structure.domain.model.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import velrato.android.common.structure.domain.api.club.jsonmodel.ClubV0JsonModel;
import velrato.android.common.structure.domain.db.club.ClubColumns;

@RunWith(RobolectricTestRunner.class)
public class ClubDataMapperTest {

    @Test
    public void mapsClubsFromTheApisJson() throws Exception {
        // The colours cover each form: six digits without '#', with '#', three digits, and text
        // that is not a colour.
        String json = "[{\"club_id\": 3, \"parent_club_id\": 1, \"name\": \"North\", \"primary_color\": \"1e88e5\","
                + " \"accent_color\": \"#ff6600\", \"secondary_color\": \"abc\", \"text_color\": \"not a colour\","
                + " \"location\": {\"latitude\": 52.4, \"longitude\": 4.9}, \"features\": [\"schedule\"],"
                + " \"opening_periods\": [{\"day\": 1, \"open\": \"07:00\", \"close\": \"22:00\"}]}]";
        ClubDataMapper mapper = new ClubDataMapper();
        // mapJsonModels uses this mapper for the features list, so it is set by hand here.
        mapper.clubFeatureMapper = new ClubFeatureMapper();

        Club club = mapper.mapJsonModels(LoganSquare.parseList(json, ClubV0JsonModel.class)).get(0);

        assertEquals(3, club.clubId);
        assertEquals(1, club.parentClubId);
        assertEquals("North", club.name);
        // A colour without alpha gets a full ff alpha: "1e88e5" becomes 0xff1e88e5.
        assertEquals(0xff1e88e5, club.primaryColor);
        assertEquals(0xffff6600, club.accentColor);
        // Three digits are repeated, not doubled per digit: "abc" becomes 0xffabcabc.
        assertEquals(0xffabcabc, club.secondaryColor);
        // Text that cannot be read as a colour falls back to black.
        assertEquals(Color.BLACK, club.textColor);
        // Latitude and longitude are joined with a comma.
        assertEquals("52.4,4.9", club.location);
        assertEquals("07:00", club.openingPeriods.get(0).open);
        assertEquals("schedule", club.features.get(0));
        // The JSON has no active field, so the club comes out inactive.
        assertFalse(club.isActive);
    }

    @Test
    public void mapsAClubFromItsDatabaseRow() throws Exception {
        List<String> columns = new ArrayList<>();
        // The table's columns are read from every method ClubColumns declares, each called
        // statically; this relies on all of them being no-argument getters that return a column
        // name.
        for (Method getter : ClubColumns.class.getDeclaredMethods()) {
            columns.add((String) getter.invoke(null));
        }
        // create(null) opens an in-memory database that is gone once closed.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // The columns have no declared type, so SQLite stores each value as given.
        db.execSQL("CREATE TABLE club (" + TextUtils.join(", ", columns) + ")");
        ContentValues row = new ContentValues();
        row.put(ClubColumns.getCLUB_ID(), 1);
        row.put(ClubColumns.getNAME(), "Carleigh Fitness");
        row.put(ClubColumns.getPRIMARY_COLOR(), 0xff1e88e5);
        row.put(ClubColumns.getLOCATION(), "52.37,4.89");
        row.put(ClubColumns.getOPENING_PERIODS(), "[{\"day\": 1, \"open\": \"07:00\", \"close\": \"22:00\"}]");
        row.put(ClubColumns.getIS_ACTIVE(), 1);
        db.insert("club", null, row);
        Cursor cursor = db.rawQuery("SELECT * FROM club", null);
        cursor.moveToFirst();

        Club club = new ClubDataMapper().mapCursor(cursor);

        assertEquals(1, club.clubId);
        assertEquals("Carleigh Fitness", club.name);
        assertEquals(0xff1e88e5, club.primaryColor);
        assertEquals("52.37,4.89", club.location);
        assertEquals("22:00", club.openingPeriods.get(0).close);
        // No services were stored, so that column is null and the list comes out empty rather than
        // null.
        assertTrue(club.services.isEmpty());
        assertTrue(club.isActive);
    }
}
