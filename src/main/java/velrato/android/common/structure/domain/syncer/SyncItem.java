/*
 * Wraps one SyncTask so SyncItemsOnSubscribe can run a list of steps. sync delegates directly and
 * lets the task's IOException or JSONException propagate.
 */
package velrato.android.common.structure.domain.syncer;

import org.json.JSONException;

import java.io.IOException;

import velrato.android.common.structure.domain.syncer.task.SyncTask;

/**
 * One step of a sync: its task.
 */
public class SyncItem {
    private final SyncTask task;

    public SyncItem(SyncTask task) {
        this.task = task;
    }

    public void sync() throws IOException, JSONException {
        task.sync();
    }
}
