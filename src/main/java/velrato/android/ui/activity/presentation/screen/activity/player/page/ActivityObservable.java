/*
 * A process-wide static bus: publish pushes an activity to every current subscriber, and subscribe
 * returns the Subscription the caller must unsubscribe to stop receiving.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.page;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;
import velrato.android.common.structure.domain.model.activity.ActivityInfo;

/**
 * Activities changed while the player shows them (an edit screen saved one): each page shows its own again.
 */
public final class ActivityObservable {
    /**
     * A PublishSubject keeps no history, so subscribers see only activities published after they
     * subscribe; toSerialized lets publish be called from several threads.
     */
    private static final Subject<ActivityInfo, ActivityInfo> EVENTS = PublishSubject.<ActivityInfo>create().toSerialized();

    private ActivityObservable() {
    }

    public static void publish(ActivityInfo activityInfo) {
        EVENTS.onNext(activityInfo);
    }

    public static Subscription subscribe(Action1<ActivityInfo> action) {
        return EVENTS.subscribe(action);
    }
}
