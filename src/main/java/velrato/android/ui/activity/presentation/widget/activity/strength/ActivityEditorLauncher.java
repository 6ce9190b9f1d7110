/*
 * A process-wide event stream: prepare sends one event to every current subscriber. A
 * PublishSubject keeps no events, so subscribers that join later miss earlier ones.
 */
package velrato.android.ui.activity.presentation.widget.activity.strength;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * Tells the player that the strength editor is about to open, so it pauses and the page reloads its data after.
 */
public class ActivityEditorLauncher {
    /**
     * Serialized, so prepare may be called from several threads without overlapping emissions.
     */
    private static final Subject<Object, Object> EVENTS = PublishSubject.create().toSerialized();

    @Inject
    public ActivityEditorLauncher() {
    }

    public static void prepare() {
        EVENTS.onNext(Boolean.TRUE);
    }

    public static Subscription subscribe(Action1<Object> action) {
        return EVENTS.subscribe(action);
    }

    /**
     * Delegates to the static stream, so every injected instance shares one stream.
     */
    public Subscription observe(Action1<Object> action) {
        return subscribe(action);
    }
}
