/*
 * Passes "activity_definitions" to SyncTask's constructor and overrides nothing, so fetching and
 * storing follow SyncTask's defaults.
 */
package velrato.android.virtuagym.structure.domain.sync.task.definition.activity;

import javax.inject.Inject;

import velrato.android.common.structure.domain.syncer.task.SyncTask;

/**
 * The activity definitions, kept as they came.
 */
public class ActivityDefinitionSync extends SyncTask {

    @Inject
    public ActivityDefinitionSync() {
        super("activity_definitions");
    }
}
