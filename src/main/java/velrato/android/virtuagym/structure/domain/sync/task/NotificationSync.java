/*
 * Passes "notifications" to SyncTask's constructor and overrides nothing, so fetching and storing
 * follow SyncTask's defaults.
 */
package velrato.android.virtuagym.structure.domain.sync.task;

import javax.inject.Inject;

import velrato.android.common.structure.domain.syncer.task.SyncTask;

/**
 * The user's notifications, kept as they came.
 */
public class NotificationSync extends SyncTask {

    @Inject
    public NotificationSync() {
        super("notifications");
    }
}
