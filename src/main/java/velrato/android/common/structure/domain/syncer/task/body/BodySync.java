/*
 * Points SyncTask at the "body" path and overrides none of its behaviour, leaving storing entirely
 * to it.
 */
package velrato.android.common.structure.domain.syncer.task.body;

import javax.inject.Inject;

import velrato.android.common.structure.domain.syncer.task.SyncTask;

/**
 * The user's body measurements, kept as they came.
 */
public class BodySync extends SyncTask {

    @Inject
    public BodySync() {
        super("body");
    }
}
