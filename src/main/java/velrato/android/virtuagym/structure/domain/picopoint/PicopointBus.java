/*
 * Holds one process-wide PublishSubject of strings; subscribe attaches a listener that receives
 * only messages emitted after it subscribed, and unsubscribing the returned Subscription detaches
 * it.
 */
package velrato.android.virtuagym.structure.domain.picopoint;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * The messages of the automatic Wi-Fi login with the club's network, for the screen that shows them.
 */
public class PicopointBus {
    private static final PublishSubject<String> MESSAGES = PublishSubject.create();

    @Inject
    public PicopointBus() {
    }

    public static Subscription subscribe(Action1<String> listener) {
        return MESSAGES.subscribe(listener);
    }
}
