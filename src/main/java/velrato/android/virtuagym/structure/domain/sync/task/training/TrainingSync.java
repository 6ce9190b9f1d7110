/*
 * Passes "trainings" to SyncTask's constructor and overrides nothing, so fetching and storing
 * follow SyncTask's defaults.
 */
package velrato.android.virtuagym.structure.domain.sync.task.training;

import javax.inject.Inject;

import velrato.android.common.structure.domain.syncer.task.SyncTask;

/**
 * The user's trainings, kept as they came.
 */
public class TrainingSync extends SyncTask {

    @Inject
    public TrainingSync() {
        super("trainings");
    }
}
