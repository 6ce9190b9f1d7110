/*
 * Non-instantiable holder for the SyncType enum. SyncCommander ignores the type and always runs
 * the full sync.
 */
package velrato.android.common.structure.domain.sync;

/**
 * The kinds of sync a screen asks SyncCommander for.
 */
public final class SyncService {

    private SyncService() {
    }

    public enum SyncType {
        /** Asked for from the settings screens: the full sync. */
        SETTINGS_SYNC
    }
}
