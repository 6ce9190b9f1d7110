/*
 * Wraps a sync time read from the preferences, either per item of a SyncType or per
 * SyncStateHelper key. Instances are built only through the static get methods.
 */
package velrato.android.common.structure.domain.sync;

import java.util.Locale;

import velrato.android.common.CommonApp;

/**
 * When a kind of data of one item (e.g. one member's medical info) was last synced, kept in the preferences;
 * 0 when never.
 */
public final class SyncTimestamp {
    private final long timestamp;

    private SyncTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public enum SyncType {
        MEDICAL_INFO
    }

    public static SyncTimestamp get(SyncType type, long id) {
        return new SyncTimestamp(CommonApp.prefs.getLong(key(type, id)));
    }

    /** When the sync last marked the key synced (SyncStateHelper.setSynced). */
    public static SyncTimestamp get(SyncStateHelper.SyncKey key) {
        // Must build the key exactly as SyncStateHelper.setSynced does, or it reads a different
        // entry.
        return new SyncTimestamp(CommonApp.prefs.getLong("sync_timestamp." + key.name().toLowerCase(Locale.ENGLISH)));
    }

    private static String key(SyncType type, long id) {
        // MEDICAL_INFO with id 42 gives "sync_timestamp.medical_info.42"; the id suffix keeps each
        // item's time apart.
        return "sync_timestamp." + type.name().toLowerCase(Locale.ENGLISH) + "." + id;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
