/*
 * Keeps a static cache of activities by local id, shared by every instance. retrieve answers from
 * the cache when it can and otherwise loads from the repository and caches the result. put and get
 * let edit screens replace and read the shared copy directly, so later retrieves return the edited
 * object.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.page.presenter;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import velrato.android.common.structure.domain.model.activity.ActivityInfo;
import velrato.android.common.structure.domain.model.activityinfo.ActivityInfoRepository;

/**
 * The activities the player plays, by local id: loaded once from the repository, then kept with the edits made
 * while playing, which the player's pages and edit screens share.
 */
public class ActivityInfoRetriever {
    /**
     * Static, so entries outlive any single retriever and stay until the process ends; each key
     * always equals the cached activity's activity.localId.
     */
    private static final Map<Long, ActivityInfo> ACTIVITIES = new HashMap<>();
    private final ActivityInfoRepository repository;

    @Inject
    public ActivityInfoRetriever(ActivityInfoRepository repository) {
        this.repository = repository;
    }

    /**
     * Replaces any earlier entry with the same local id.
     */
    public static void put(ActivityInfo activityInfo) {
        ACTIVITIES.put(activityInfo.activity.localId, activityInfo);
    }

    public static ActivityInfo get(long localId) {
        return ACTIVITIES.get(localId);
    }

    /**
     * On a cache hit the repository is not asked, and definitionRemoteId is used only on a miss.
     */
    public Observable<ActivityInfo> retrieve(long localId, long definitionRemoteId) {
        ActivityInfo activityInfo = ACTIVITIES.get(localId);
        if (activityInfo != null) {
            return Observable.just(activityInfo);
        }
        return repository.find(definitionRemoteId, localId).toObservable().doOnNext(loaded -> {
            // The loaded activity's local id is set to the requested one before caching, so its
            // key and its own id always match the id asked for.
            loaded.activity.localId = localId;
            put(loaded);
        });
    }
}
