/*
 * Passes "bodymetric_definitions" to SyncTask's constructor and overrides nothing, so fetching and
 * storing follow SyncTask's defaults.
 */
package velrato.android.virtuagym.structure.domain.sync.task.definition;

import javax.inject.Inject;

import velrato.android.common.structure.domain.syncer.task.SyncTask;

/**
 * The body metric definitions, kept as they came.
 */
public class BodymetricDefinitionSync extends SyncTask {

    @Inject
    public BodymetricDefinitionSync() {
        super("bodymetric_definitions");
    }
}
