/*
 * Passes "definitions" to SyncTask's constructor and overrides nothing, so fetching and storing
 * follow SyncTask's defaults.
 */
package velrato.android.virtuagym.structure.domain.sync.task;

import javax.inject.Inject;

import velrato.android.common.structure.domain.syncer.task.SyncTask;

/**
 * The definitions the user's data refers to, kept as they came.
 */
public class DefinitionSync extends SyncTask {

    @Inject
    public DefinitionSync() {
        super("definitions");
    }
}
