/*
 * Passes "coaches" to SyncTask's constructor and overrides nothing, so fetching and storing follow
 * SyncTask's defaults.
 */
package velrato.android.virtuagym.structure.domain.sync.task.member;

import javax.inject.Inject;

import velrato.android.common.structure.domain.syncer.task.SyncTask;

/**
 * The member's coaches, kept as they came.
 */
public class CoachSync extends SyncTask {

    @Inject
    public CoachSync() {
        super("coaches");
    }
}
