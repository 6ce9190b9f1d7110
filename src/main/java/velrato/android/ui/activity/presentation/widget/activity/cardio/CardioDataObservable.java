/*
 * A process-wide static bus for cardio edits that carries plain Objects. publish and subscribe
 * work without an instance, and observe gives injected callers the same stream. Each subscriber
 * has to check the payload type itself.
 */
package velrato.android.ui.activity.presentation.widget.activity.cardio;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * The bus of cardio data edits: the edited ActivityInfo, and the activity itself when an edit begins. The player
 * pauses on it and the pages show the new values.
 */
public class CardioDataObservable {
    /**
     * A PublishSubject keeps no history, so late subscribers miss earlier edits; toSerialized lets
     * publish be called from several threads.
     */
    private static final Subject<Object, Object> EVENTS = PublishSubject.create().toSerialized();

    @Inject
    public CardioDataObservable() {
    }

    public static void publish(Object activityInfo) {
        EVENTS.onNext(activityInfo);
    }

    public static Subscription subscribe(Action1<Object> action) {
        return EVENTS.subscribe(action);
    }

    /**
     * Instances add no state: every instance delegates to the one static stream.
     */
    public Subscription observe(Action1<Object> action) {
        return subscribe(action);
    }
}
