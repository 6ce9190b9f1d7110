/*
 * Replaces the local activity table with the calendar the backend returns. store empties every row
 * and then inserts one row per JSON object in the array. Nothing is merged, so an activity the
 * response leaves out is gone locally after the sync.
 */
package velrato.android.common.structure.domain.syncer.task.account;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import javax.inject.Inject;

import velrato.android.common.structure.domain.db.activity.ActivityTable;
import velrato.android.common.structure.domain.syncer.task.SyncTask;
import velrato.android.virtuagym.Virtuagym;

/**
 * The activities in the user's calendar: the activity table becomes what the backend has.
 */
public class CalendarSync extends SyncTask {

    @Inject
    public CalendarSync() {
        super("calendar");
    }

    @Override
    protected void store(Object result) throws JSONException {
        SQLiteDatabase db = Virtuagym.databaseHelper.getWritableDatabase();
        // The table is emptied first. getLong and getInt throw JSONException on a missing id,
        // timestamp, done or deleted, so only the rows inserted before that activity remain.
        db.delete(ActivityTable.getTableName(), null, null);
        JSONArray activities = (JSONArray) result;
        for (int i = 0; i < activities.length(); i++) {
            JSONObject activity = activities.getJSONObject(i);
            ContentValues values = new ContentValues();
            values.put("id", activity.getLong("id"));
            values.put("timestamp", activity.getLong("timestamp"));
            values.put(ActivityTable.getDoneColumn(), activity.getInt("done"));
            values.put("deleted", activity.getInt("deleted"));
            // optLong gives 0 when plan_id is absent or null, so an activity without a plan is
            // stored with plan_id 0 and does not fail.
            values.put("plan_id", activity.optLong("plan_id"));
            db.insert(ActivityTable.getTableName(), null, values);
        }
    }
}
