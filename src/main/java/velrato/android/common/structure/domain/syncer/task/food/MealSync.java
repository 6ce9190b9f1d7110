/*
 * Points SyncTask at the "meals" path and overrides none of its behaviour, leaving storing
 * entirely to it.
 */
package velrato.android.common.structure.domain.syncer.task.food;

import javax.inject.Inject;

import velrato.android.common.structure.domain.syncer.task.SyncTask;

/**
 * The user's meals, kept as they came.
 */
public class MealSync extends SyncTask {

    @Inject
    public MealSync() {
        super("meals");
    }
}
