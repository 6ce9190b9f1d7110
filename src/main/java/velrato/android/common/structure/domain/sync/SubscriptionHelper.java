/*
 * Static event bus for sync state: four serialized PublishSubjects carry running flags,
 * cancellations, sync errors and API error messages, and one CompositeSubscription holds the
 * running sync work. Posting works from any thread. Every subscribe method switches delivery to
 * the main thread and returns a Subscription the caller must unsubscribe. Because all state is
 * static, SyncBus and every injected instance share the same streams.
 */
package velrato.android.common.structure.domain.sync;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;
import velrato.android.common.structure.data.api.error.HttpError;

/**
 * The sync's events for the screens: the sync code posts them, screens subscribe. Subscribers are called on the main
 * thread. Signing out ends the sync's own work (clearSubscriptions), not the screens' subscriptions.
 */
public class SubscriptionHelper {
    /**
     * A PublishSubject delivers only events posted after a subscriber joins, so a screen
     * subscribing mid-sync misses the earlier true flag.
     */
    private static final Subject<Boolean, Boolean> SYNC_RUNNING = PublishSubject.<Boolean>create().toSerialized();
    private static final Subject<Object, Object> SYNC_CANCELLED = PublishSubject.create().toSerialized();
    private static final Subject<Throwable, Throwable> SYNC_ERRORS = PublishSubject.<Throwable>create().toSerialized();
    private static final Subject<String, String> API_ERRORS = PublishSubject.<String>create().toSerialized();
    /**
     * clear() on this composite unsubscribes its members but leaves it usable for later syncs;
     * unsubscribe() would instead refuse everything added afterwards.
     */
    private static final CompositeSubscription SYNC_WORK = new CompositeSubscription();

    @Inject
    public SubscriptionHelper() {
    }

    /** The sync started (true) or ended (false). */
    public static void postSyncRunning(boolean running) {
        SYNC_RUNNING.onNext(running);
    }

    public static void postSyncCancelled() {
        // The value itself carries no meaning; subscribers only react to the emission.
        SYNC_CANCELLED.onNext(Boolean.TRUE);
    }

    public static void postSyncError(Throwable error) {
        SYNC_ERRORS.onNext(error);
    }

    /** The API refused a request; the message says why. */
    public static void postApiError(String message) {
        API_ERRORS.onNext(message);
    }

    /** Gets true when a sync starts and false when it ends. */
    public static Subscription subscribeToSyncEvents(Action1<Boolean> onSyncRunning) {
        return subscribeOnMainThread(SYNC_RUNNING, onSyncRunning);
    }

    /** Called each time a sync has ended. */
    public static Subscription observeEvent(Action1<Object> onSyncFinished) {
        // Only false flags pass. SyncCommander posts false on completion, but a failed sync posts
        // only to SYNC_ERRORS, so these subscribers are not called for it.
        return subscribeOnMainThread(SYNC_RUNNING.filter(running -> !running), onSyncFinished);
    }

    /** The listener hears each time a sync has ended. */
    public static Subscription subscribe(final SyncListener listener) {
        return observeEvent(new Action1<Object>() {
            @Override
            public void call(Object event) {
                listener.onSyncFinished();
            }
        });
    }

    public static Subscription subscribeToSyncCancelled(Action1<Object> onCancelled) {
        return subscribeOnMainThread(SYNC_CANCELLED, onCancelled);
    }

    public static Subscription subscribeToSyncError(Action1<Throwable> onError) {
        return subscribeOnMainThread(SYNC_ERRORS, onError);
    }

    /** The sync's errors that are the backend's refusals. */
    public static Subscription subscribeToHttpErrors(Action1<HttpError> onHttpError) {
        // ofType passes only HttpError instances; other sync errors reach only
        // subscribeToSyncError subscribers.
        return subscribeOnMainThread(SYNC_ERRORS.ofType(HttpError.class), onHttpError);
    }

    public static Subscription subscribeToApiErrors(Action1<? super String> onApiError) {
        return subscribeOnMainThread(API_ERRORS, onApiError);
    }

    /** Keeps a running sync, which signing out ends. */
    static void addSyncWork(Subscription sync) {
        SYNC_WORK.add(sync);
    }

    /** Ends the running syncs (on sign-out); new ones can be started afterwards. */
    public static void clearSubscriptions() {
        SYNC_WORK.clear();
    }

    private static <T> Subscription subscribeOnMainThread(Observable<? extends T> events, Action1<? super T> action) {
        return events.observeOn(AndroidSchedulers.mainThread()).subscribe(action);
    }
}
