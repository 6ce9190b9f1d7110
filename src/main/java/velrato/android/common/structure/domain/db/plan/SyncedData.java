/*
 * Parses the JSON arrays kept in the preferences under "sync_data." plus a kind into flat lists of
 * objects, and finds one by id; find parses every list again on each call.
 */
package velrato.android.common.structure.domain.db.plan;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import velrato.android.common.CommonApp;

/**
 * Reads the lists the sync keeps as they came ("sync_data." and the kind).
 */
public final class SyncedData {

    private SyncedData() {
    }

    /** The items of each kind, in order; a kind not synced yet has none. */
    public static List<JSONObject> items(String... kinds) {
        List<JSONObject> items = new ArrayList<>();
        for (String kind : kinds) {
            String stored = CommonApp.prefs.getString("sync_data." + kind);
            if (stored == null) {
                continue;
            }
            try {
                JSONArray array = new JSONArray(stored);
                for (int i = 0; i < array.length(); i++) {
                    items.add(array.getJSONObject(i));
                }
            } catch (JSONException e) {
                // Malformed JSON, or an element that is not an object, becomes an unchecked
                // IllegalStateException, so callers need no JSONException handling.
                throw new IllegalStateException(e);
            }
        }
        return items;
    }

    /** The first item of the kinds with this id, or null. */
    public static JSONObject find(long id, String... kinds) {
        for (JSONObject item : items(kinds)) {
            // An item without an id reads as 0, so a search for 0 matches the first such item.
            if (item.optLong("id") == id) {
                return item;
            }
        }
        return null;
    }
}
