package velrato.android.ui.activity.presentation.screen.activity.player.page.presenter;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import velrato.android.common.structure.domain.model.activity.ActivityInfo;

/**
 * The activities the player plays, by local id: the player puts them in, its pages and edit screens take them out.
 */
public class ActivityInfoRetriever {
    private static final Map<Long, ActivityInfo> ACTIVITIES = new HashMap<>();

    @Inject
    public ActivityInfoRetriever() {
    }

    public static void put(ActivityInfo activityInfo) {
        ACTIVITIES.put(activityInfo.activity.localId, activityInfo);
    }

    /** The activity of the local id; an error when the player doesn't hold it. */
    public Observable<ActivityInfo> retrieve(long localId, long definitionRemoteId) {
        ActivityInfo activityInfo = ACTIVITIES.get(localId);
        if (activityInfo == null || activityInfo.definition.remoteId != definitionRemoteId) {
            return Observable.error(new IllegalArgumentException("No activity " + localId + "/" + definitionRemoteId));
        }
        return Observable.just(activityInfo);
    }

    public static ActivityInfo get(long localId) {
        return ACTIVITIES.get(localId);
    }
}
