/*
 * Passes "legacy" to SyncTask's constructor and overrides nothing, so fetching and storing follow
 * SyncTask's defaults.
 */
package velrato.android.virtuagym.structure.domain.sync.task.member;

import javax.inject.Inject;

import velrato.android.common.structure.domain.syncer.task.SyncTask;

/**
 * The data of a user without a club, kept as they came.
 */
public class LegacySync extends SyncTask {

    @Inject
    public LegacySync() {
        super("legacy");
    }
}
