/*
 * Points SyncTask at the "friends" path and overrides none of its behaviour.
 */
package velrato.android.common.structure.domain.syncer.task;

import javax.inject.Inject;

/**
 * The user's friends, kept as they came.
 */
public class UserSync extends SyncTask {

    @Inject
    public UserSync() {
        super("friends");
    }
}
