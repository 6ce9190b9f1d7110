/*
 * Each instance holds the player's playing and finished item ids. Player events travel through
 * static Rx subjects that every instance shares. The setters push values into the subjects, and
 * the static subscribe methods attach listeners, each returning the Subscription to unsubscribe
 * with. The subjects are serialized, so they can be fed from more than one thread.
 */
package velrato.android.ui.activity.playlist;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;
import velrato.android.common.structure.domain.model.activity.ActivityInfo;

/**
 * The player's state and events: which item plays and which are done, the activity to show next (prepare, told again
 * to each page that subscribes later), pause requests, and the amount and index of the set being played.
 */
public class ActivityEventBus {
    /**
     * This BehaviorSubject replays the last prepared activity to each new subscriber, so a page
     * created later still sees it. The other subjects only deliver events sent after subscription.
     */
    private static final Subject<ActivityInfo, ActivityInfo> PREPARE = BehaviorSubject.<ActivityInfo>create().toSerialized();
    private static final Subject<Integer, Integer> PAUSE = PublishSubject.<Integer>create().toSerialized();
    private static final Subject<Object, Object> STOP = PublishSubject.create().toSerialized();
    private static final Subject<Integer, Integer> SET_VALUE = PublishSubject.<Integer>create().toSerialized();
    private static final Subject<Integer, Integer> SET_INDEX = PublishSubject.<Integer>create().toSerialized();

    /** The local id of the activity being played, null when none is. */
    public Long playingItemId;
    /**
     * Ids are never removed here, so an item stays finished for the life of this bus.
     */
    public final Set<Long> finishedItemIds = new HashSet<>();

    @Inject
    public ActivityEventBus() {
    }

    public void setItemPlaying(long id) {
        playingItemId = id;
    }

    public void setItemFinished(long id) {
        finishedItemIds.add(id);
        // The null check comes first because the comparison unboxes the Long, which would throw on
        // null.
        if (playingItemId != null && playingItemId == id) {
            playingItemId = null;
        }
    }

    /** The playlist has ended. */
    public void stop() {
        playingItemId = null;
        // STOP carries no data, and Boolean.TRUE serves only as a non-null marker.
        STOP.onNext(Boolean.TRUE);
    }

    public void setPlaylistItem(ActivityPlaylistItem item) {
        PREPARE.onNext(item.activityInfo);
    }

    public void setCurrentValue(int value) {
        SET_VALUE.onNext(value);
    }

    public void setSetIndex(int setIndex) {
        SET_INDEX.onNext(setIndex);
    }

    /** The user paused the player, this far (in percent) through the playlist. */
    public static void requestPause(int progress) {
        // Static like the subscribe methods, so any caller can request a pause without holding a
        // bus instance.
        PAUSE.onNext(progress);
    }

    public static Subscription subscribePrepareEvents(Action1<ActivityInfo> action) {
        return PREPARE.subscribe(action);
    }

    public static Subscription subscribePauseEvents(Action1<Integer> action) {
        return PAUSE.subscribe(action);
    }

    public static Subscription subscribeStopEvents(Action1<Object> action) {
        return STOP.subscribe(action);
    }

    public static Subscription subscribeToSetValue(Action1<Integer> action) {
        return SET_VALUE.subscribe(action);
    }

    public static Subscription subscribeToSetIndex(Action1<Integer> action) {
        return SET_INDEX.subscribe(action);
    }
}
