/*
 * Finds an activity by local id by scanning every synced plan's "activities" array, then builds an
 * ActivityInfo from that JSON. It attaches the definition through ActivityDefinitionRepository,
 * plus the plan id, group and sets. find is the plain lookup that returns null on a miss;
 * findByLocalId wraps it in a Single that fails instead.
 */
package velrato.android.common.structure.domain.repository;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Single;
import velrato.android.common.structure.data.unit.SetWeight;
import velrato.android.common.structure.data.unit.WeightUnit;
import velrato.android.common.structure.domain.db.plan.PlanDataSource;
import velrato.android.common.structure.domain.model.activity.ActivityInfo;
import velrato.android.common.structure.domain.model.activity.WorkoutData;
import velrato.android.common.structure.domain.model.activity.type.ActivityType;
import velrato.android.common.structure.domain.model.set.strength.StrengthSetModel;
import velrato.android.common.structure.domain.time.Duration;

/**
 * The activities of the synced workout plans, by their local id. A strength activity counts its sets in "reps" (the
 * plan's default) or "seconds", each set with its amount and weight in kg.
 */
public class ActivityRepository {
    private final PlanDataSource planDataSource;
    private final ActivityDefinitionRepository definitionRepository;

    @Inject
    public ActivityRepository(PlanDataSource planDataSource, ActivityDefinitionRepository definitionRepository) {
        this.planDataSource = planDataSource;
        this.definitionRepository = definitionRepository;
    }

    /** The activity with its definition and plan, or null when no plan holds it. */
    public ActivityInfo find(long localId) {
        // Plans and their activities are visited in order and the first activity whose "id"
        // matches wins, so a duplicate id in a later plan is never reached. A plan without an
        // "activities" array is passed over.
        for (JSONObject plan : planDataSource.plans()) {
            JSONArray activities = plan.optJSONArray("activities");
            for (int i = 0; activities != null && i < activities.length(); i++) {
                JSONObject activity = activities.optJSONObject(i);
                if (activity.optLong("id") == localId) {
                    ActivityInfo info = new ActivityInfo();
                    info.activity.localId = localId;
                    // Null when that definition id is not synced, so the returned ActivityInfo may
                    // have no definition.
                    info.definition = definitionRepository.find(activity.optLong("definition_id"));
                    info.workout = new WorkoutData();
                    info.workout.planId = plan.optLong("id");
                    info.workout.group = activity.optInt("group");
                    info.setWorkoutNote(activity.optString("note", null));
                    // The stored duration is in seconds; a missing value becomes a zero duration.
                    info.activity.duration = new Duration(activity.optLong("duration"), TimeUnit.SECONDS);
                    info.kcal = activity.optInt("kcal");
                    info.recorded = activity.optBoolean("done");
                    // A missing type defaults to "reps". The upper-cased string must name an
                    // ActivityType, or valueOf throws IllegalArgumentException out of find.
                    info.activity.type = ActivityType.valueOf(activity.optString("type", "reps").toUpperCase(Locale.ENGLISH));
                    JSONArray sets = activity.optJSONArray("sets");
                    for (int s = 0; sets != null && s < sets.length(); s++) {
                        // Each set takes the activity's type by name, so that name must also exist
                        // in StrengthSetModel.Type. For example, {"amount": 10, "weight": 20.5}
                        // under "reps" becomes 10 REPS at 20.5 kg, and a missing weight becomes 0
                        // kg.
                        info.sets.add(new StrengthSetModel(sets.optJSONObject(s).optInt("amount"),
                                StrengthSetModel.Type.valueOf(info.activity.type.name()),
                                new SetWeight((float) sets.optJSONObject(s).optDouble("weight", 0), WeightUnit.KG)));
                    }
                    return info;
                }
            }
        }
        return null;
    }

    /** Emits the activity, or fails when no plan holds it. */
    public Single<ActivityInfo> findByLocalId(final long localId) {
        return Single.fromCallable(() -> {
            ActivityInfo info = find(localId);
            if (info == null) {
                throw new IllegalArgumentException("No activity " + localId);
            }
            return info;
        });
    }
}
