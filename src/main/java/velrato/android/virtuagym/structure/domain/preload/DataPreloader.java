/*
 * Runs the definition sync once in the background and records the finish time under
 * "preload_timestamp"; a stored value of 0 is what marks a preload as still due.
 */
package velrato.android.virtuagym.structure.domain.preload;

import javax.inject.Inject;

import rx.schedulers.Schedulers;
import velrato.android.common.CommonApp;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.syncer.SyncProvider;

/**
 * Prepares the sync's definitions while the sign-in screens are open, once after each full sync (which resets
 * "preload_timestamp").
 */
public class DataPreloader {
    private static final String PRELOAD_TIMESTAMP = "preload_timestamp";
    private final SyncProvider syncProvider;

    @Inject
    public DataPreloader(SyncProvider syncProvider) {
        this.syncProvider = syncProvider;
    }

    public static boolean shouldPreload() {
        // Any nonzero stored time, e.g. one written by an earlier successful preload, means no
        // preload is due.
        return CommonApp.prefs.getLong(PRELOAD_TIMESTAMP) == 0;
    }

    public static boolean isPreloadNeeded() {
        return shouldPreload();
    }

    /** Runs in the background and notes when it is done. */
    public void preload() {
        // Only success writes the timestamp, so after a logged failure shouldPreload still returns
        // true; the returned subscription is not kept, so the sync runs to its end.
        syncProvider.syncDefinitions().subscribeOn(Schedulers.io()).subscribe(
                done -> CommonApp.prefs.putLong(PRELOAD_TIMESTAMP, System.currentTimeMillis()), Logger::logException);
    }
}
