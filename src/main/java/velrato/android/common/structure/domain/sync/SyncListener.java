package velrato.android.common.structure.domain.sync;

/**
 * A screen's reaction to the end of a sync; subscribed through SubscriptionHelper.subscribe or SyncBus.
 */
public abstract class SyncListener {

    /** Called on the main thread each time a sync has ended. */
    public abstract void onSyncFinished();
}
