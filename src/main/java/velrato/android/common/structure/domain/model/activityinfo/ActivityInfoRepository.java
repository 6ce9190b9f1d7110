/*
 * Finds an activity by its local id through ActivityRepository. When that finds nothing, it builds
 * a fresh ActivityInfo around the definition with the remote id. The lookups run when the Single
 * is subscribed.
 */
package velrato.android.common.structure.domain.model.activityinfo;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import velrato.android.common.structure.domain.model.activity.ActivityInfo;
import velrato.android.common.structure.domain.repository.ActivityDefinitionRepository;
import velrato.android.common.structure.domain.repository.ActivityRepository;

/**
 * An activity to show: the one of a plan with its local id, else the bare definition (not in a plan or calendar).
 */
public class ActivityInfoRepository {
    private final ActivityRepository activityRepository;
    private final ActivityDefinitionRepository definitionRepository;

    @Inject
    public ActivityInfoRepository(ActivityRepository activityRepository,
            ActivityDefinitionRepository definitionRepository) {
        this.activityRepository = activityRepository;
        this.definitionRepository = definitionRepository;
    }

    public Single<ActivityInfo> find(final long remoteId, final long localId) {
        return Single.fromCallable(() -> {
            ActivityInfo info = activityRepository.find(localId);
            if (info != null) {
                return info;
            }
            info = new ActivityInfo();
            info.definition = definitionRepository.find(remoteId);
            if (info.definition == null) {
                // Without a definition the Single fails with this exception rather than emitting
                // an activity that isCardio would crash on.
                throw new IllegalArgumentException("No activity definition " + remoteId);
            }
            return info;
        });
    }

    public Observable<ActivityInfo> findByRemoteId(long remoteId) {
        // -1 is passed as the local id, so the definition fallback applies whenever
        // ActivityRepository.find returns null for it.
        return find(remoteId, -1).toObservable();
    }
}
