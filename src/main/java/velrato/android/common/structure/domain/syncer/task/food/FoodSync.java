/*
 * Points SyncTask at the "foods" path and overrides none of its behaviour, leaving storing
 * entirely to it.
 */
package velrato.android.common.structure.domain.syncer.task.food;

import javax.inject.Inject;

import velrato.android.common.structure.domain.syncer.task.SyncTask;

/**
 * The user's foods, kept as they came.
 */
public class FoodSync extends SyncTask {

    @Inject
    public FoodSync() {
        super("foods");
    }
}
