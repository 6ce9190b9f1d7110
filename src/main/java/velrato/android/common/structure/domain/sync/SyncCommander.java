/*
 * Keeps at most one full sync running per instance, tracked by its Subscription. requestSync posts
 * the start, runs syncAll on the io scheduler and registers the work so sign-out can end it. pause
 * and resume stop the sync and start it again.
 */
package velrato.android.common.structure.domain.sync;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import velrato.android.common.structure.domain.syncer.SyncProvider;

/**
 * Starts the full sync for the screens, in the background. Its start and end (SubscriptionHelper.postSyncRunning),
 * the error it fails with and its cancelling reach the screens through SubscriptionHelper.
 */
public class SyncCommander {
    private final SyncProvider syncProvider;
    private Subscription sync;
    private boolean paused;

    @Inject
    public SyncCommander(SyncProvider syncProvider) {
        this.syncProvider = syncProvider;
    }

    /** Starts a sync, unless one is running. */
    public void requestSync() {
        // RxJava marks a subscriber unsubscribed after onCompleted or onError, so a finished or
        // failed sync no longer blocks a new request.
        if (sync != null && !sync.isUnsubscribed()) {
            return;
        }
        SubscriptionHelper.postSyncRunning(true);
        sync = syncProvider.syncAll().subscribeOn(Schedulers.io()).subscribe(new Subscriber<Number>() {
            @Override
            public void onNext(Number synced) {
            }

            @Override
            public void onCompleted() {
                SubscriptionHelper.postSyncRunning(false);
            }

            // Only the error is posted and no false running flag follows, so observeEvent
            // subscribers are not called for a failed sync.
            @Override
            public void onError(Throwable error) {
                SubscriptionHelper.postSyncError(error);
            }
        });
        SubscriptionHelper.addSyncWork(sync);
    }

    /**
     * Every type starts the same full sync; the argument is ignored.
     */
    public void requestSync(SyncService.SyncType type) {
        requestSync();
    }

    /** Stops a running sync (its screen left the front); resume() starts it again. */
    public void pause() {
        if (sync != null && !sync.isUnsubscribed()) {
            sync.unsubscribe();
            paused = true;
            SubscriptionHelper.postSyncCancelled();
        }
    }

    public void resume() {
        if (paused) {
            paused = false;
            requestSync();
        }
    }
}
