/*
 * Passes "my_activity_definitions" to SyncTask's constructor and overrides nothing, so fetching
 * and storing follow SyncTask's defaults.
 */
package velrato.android.virtuagym.structure.domain.sync.task.definition.mine;

import javax.inject.Inject;

import velrato.android.common.structure.domain.syncer.task.SyncTask;

/**
 * The activity definitions the user made, kept as they came.
 */
public class ActivityDefinitionMineSync extends SyncTask {

    @Inject
    public ActivityDefinitionMineSync() {
        super("my_activity_definitions");
    }
}
