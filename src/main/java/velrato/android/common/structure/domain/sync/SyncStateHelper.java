/*
 * Records a sync time per key in the shared preferences as epoch milliseconds.
 * SyncTimestamp.get(SyncKey) reads them back using the same key format.
 */
package velrato.android.common.structure.domain.sync;

import java.util.Locale;

import velrato.android.common.CommonApp;

/**
 * When each kind of data was last synced, kept in the preferences as "sync_timestamp." and the key's name
 * ("sync_timestamp.sync" for the full sync).
 */
public final class SyncStateHelper {

    private SyncStateHelper() {
    }

    public enum SyncKey {
        SYNC,
        BODYMETRIC_DEFINITION,
        ACTIVITY_DEFINITION,
        ACTIVITY_DEFINITION_MINE,
        PLAN_DEFINITION,
        PLAN_DEFINITION_CLUB,
        CLUB_APP_SETTINGS,
        ACTIVITY_DEFINITION_CLUB
    }

    /** Marks the key synced now. */
    public static void setSynced(SyncKey key) {
        // ACTIVITY_DEFINITION_MINE, for example, is written under
        // "sync_timestamp.activity_definition_mine". Locale.ENGLISH keeps the lower-casing
        // independent of the device language.
        CommonApp.prefs.putLong("sync_timestamp." + key.name().toLowerCase(Locale.ENGLISH), System.currentTimeMillis());
    }
}
