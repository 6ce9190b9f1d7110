/*
 * Passes "progress" to SyncTask's constructor and overrides nothing, so fetching and storing
 * follow SyncTask's defaults.
 */
package velrato.android.virtuagym.structure.domain.sync.task;

import javax.inject.Inject;

import velrato.android.common.structure.domain.syncer.task.SyncTask;

/**
 * The user's progress, kept as it came.
 */
public class ProgressSync extends SyncTask {

    @Inject
    public ProgressSync() {
        super("progress");
    }
}
