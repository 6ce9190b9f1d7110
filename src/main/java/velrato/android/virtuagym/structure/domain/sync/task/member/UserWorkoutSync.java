/*
 * Passes "user_workouts" to SyncTask's constructor and overrides nothing, so fetching and storing
 * follow SyncTask's defaults.
 */
package velrato.android.virtuagym.structure.domain.sync.task.member;

import javax.inject.Inject;

import velrato.android.common.structure.domain.syncer.task.SyncTask;

/**
 * The member's own workouts, kept as they came.
 */
public class UserWorkoutSync extends SyncTask {

    @Inject
    public UserWorkoutSync() {
        super("user_workouts");
    }
}
