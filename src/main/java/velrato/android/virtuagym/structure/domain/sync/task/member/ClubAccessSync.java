/*
 * Passes "club_access" to SyncTask's constructor and overrides nothing, so fetching and storing
 * follow SyncTask's defaults.
 */
package velrato.android.virtuagym.structure.domain.sync.task.member;

import javax.inject.Inject;

import velrato.android.common.structure.domain.syncer.task.SyncTask;

/**
 * The member's club access, kept as it came.
 */
public class ClubAccessSync extends SyncTask {

    @Inject
    public ClubAccessSync() {
        super("club_access");
    }
}
