/*
 * Two static serialized PublishSubjects carry play requests and stop requests. The static request
 * methods emit and the instance observe methods subscribe, so all injected instances share the
 * same two streams. Events are not replayed: a subscriber hears only requests made after it
 * subscribed.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.bus;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * The activity video's requests to the player: play (with the ActivityInfo shown) and stop.
 */
public class VideoViewObservable {
    private static final Subject<Object, Object> PLAY = PublishSubject.create().toSerialized();
    private static final Subject<Object, Object> STOP = PublishSubject.create().toSerialized();

    @Inject
    public VideoViewObservable() {
    }

    /**
     * The payload passes through unchanged as an Object, so subscribers must cast it.
     */
    public static void requestPlay(Object activityInfo) {
        PLAY.onNext(activityInfo);
    }

    public static void requestStop() {
        STOP.onNext(Boolean.TRUE);
    }

    public Subscription observePlayRequests(Action1<Object> action) {
        return PLAY.subscribe(action);
    }

    public Subscription observeStopRequests(Action1<Object> action) {
        return STOP.subscribe(action);
    }
}
