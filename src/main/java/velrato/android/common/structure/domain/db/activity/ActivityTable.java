/*
 * Gives the activity table's name and its done column as strings for building queries, so SQL text
 * elsewhere does not spell them out.
 */
package velrato.android.common.structure.domain.db.activity;

/**
 * The table of the activities in the user's calendar: id (the backend's), timestamp (when it is planned, in ms),
 * done and deleted (0 or 1), plan_id (the workout plan it comes from, 0 for none).
 */
public final class ActivityTable {

    private ActivityTable() {
    }

    public static String getTableName() {
        return "activity";
    }

    public static String getDoneColumn() {
        return "done";
    }
}
