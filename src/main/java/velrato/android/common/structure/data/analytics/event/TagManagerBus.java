/*
 * Process-wide analytics bus built on one static subject: post pushes an event into it and
 * subscribe registers a receiver. Receivers get only events posted after they subscribe, and an
 * event posted with no receiver is lost.
 */
package velrato.android.common.structure.data.analytics.event;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * The app's analytics bus: screens post what the user does, subscribers receive it. It stays in the app; nothing
 * is sent anywhere. All instances share one stream.
 */
public class TagManagerBus {
    /**
     * Static, so every injected instance shares one stream. toSerialized lets events be posted
     * from several threads.
     */
    private static final Subject<TagManagerEvent, TagManagerEvent> EVENTS = PublishSubject.<TagManagerEvent>create().toSerialized();

    @Inject
    public TagManagerBus() {
    }

    public void post(TagManagerEvent event) {
        // Delivered on the posting thread to every current receiver.
        EVENTS.onNext(event);
    }

    /** Receives every event posted from now on. */
    public Subscription subscribe(Action1<? super TagManagerEvent> onEvent) {
        // The receiver stays registered until the returned Subscription is unsubscribed.
        return EVENTS.subscribe(onEvent);
    }
}
