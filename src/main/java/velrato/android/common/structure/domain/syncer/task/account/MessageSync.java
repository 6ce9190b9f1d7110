/*
 * Points SyncTask at the "messages" path and overrides none of its behaviour, leaving storing
 * entirely to it.
 */
package velrato.android.common.structure.domain.syncer.task.account;

import javax.inject.Inject;

import velrato.android.common.structure.domain.syncer.task.SyncTask;

/**
 * The user's messages, kept as they came.
 */
public class MessageSync extends SyncTask {

    @Inject
    public MessageSync() {
        super("messages");
    }
}
