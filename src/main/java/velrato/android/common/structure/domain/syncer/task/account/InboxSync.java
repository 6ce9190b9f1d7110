/*
 * Points SyncTask at the "inbox" path and overrides none of its behaviour, leaving storing
 * entirely to it.
 */
package velrato.android.common.structure.domain.syncer.task.account;

import javax.inject.Inject;

import velrato.android.common.structure.domain.syncer.task.SyncTask;

/**
 * The user's inbox, kept as it came.
 */
public class InboxSync extends SyncTask {

    @Inject
    public InboxSync() {
        super("inbox");
    }
}
