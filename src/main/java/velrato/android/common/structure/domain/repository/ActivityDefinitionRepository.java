/*
 * Looks up synced activity definitions by remote id, handing SyncedData both the
 * "activity_definitions" and "my_activity_definitions" keys. find returns null on a miss, and
 * findByRemoteId turns that miss into a stream error.
 */
package velrato.android.common.structure.domain.repository;

import org.json.JSONObject;

import javax.inject.Inject;

import rx.Observable;
import velrato.android.common.structure.domain.db.plan.SyncedData;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;

/**
 * The synced activity definitions: the club's and the user's own.
 */
public class ActivityDefinitionRepository {

    @Inject
    public ActivityDefinitionRepository() {
    }

    /** The definition with this id, or null. */
    public ActivityDefinition find(long remoteId) {
        JSONObject json = SyncedData.find(remoteId, "activity_definitions", "my_activity_definitions");
        return json == null ? null : ActivityDefinition.fromJson(json);
    }

    /** Emits the definition, or fails when it is not synced. */
    public Observable<ActivityDefinition> findByRemoteId(final long remoteId) {
        // fromCallable defers the lookup until subscription and delivers the thrown exception
        // through onError rather than to the caller.
        return Observable.fromCallable(() -> {
            ActivityDefinition definition = find(remoteId);
            if (definition == null) {
                throw new IllegalArgumentException("No activity definition " + remoteId);
            }
            return definition;
        });
    }
}
