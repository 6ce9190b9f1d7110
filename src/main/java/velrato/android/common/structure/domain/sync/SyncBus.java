/*
 * Instance-method aliases over the inherited static helpers, so callers get the same shared
 * streams. subscribeSyncAction takes a raw Action1 that receives a Throwable.
 */
package velrato.android.common.structure.domain.sync;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action1;

/**
 * The sync's events under the name the home and coach sign-in screens use.
 */
public class SyncBus extends SubscriptionHelper {

    @Inject
    public SyncBus() {
    }

    public Subscription subscribeSyncListener(SyncListener listener) {
        return subscribe(listener);
    }

    /** The action gets the error a sync ended with. */
    public Subscription subscribeSyncAction(Action1 onError) {
        return subscribeToSyncError(onError);
    }
}
