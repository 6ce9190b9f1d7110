/*
 * Passes "records" to SyncTask's constructor and overrides nothing, so fetching and storing follow
 * SyncTask's defaults.
 */
package velrato.android.virtuagym.structure.domain.sync.task.training;

import javax.inject.Inject;

import velrato.android.common.structure.domain.syncer.task.SyncTask;

/**
 * The user's records, kept as they came.
 */
public class RecordSync extends SyncTask {

    @Inject
    public RecordSync() {
        super("records");
    }
}
