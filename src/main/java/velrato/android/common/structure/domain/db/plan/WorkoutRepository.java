/*
 * Builds a plan's definition and its list of activity items from the synced plan JSON that
 * PlanDataSource finds. Each method looks the plan up again when its Single is subscribed.
 * getActivityItems pairs every activity with its definition from ActivityDefinitionRepository, and
 * ActivityItemMapper turns the two into an item.
 */
package velrato.android.common.structure.domain.db.plan;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Single;
import velrato.android.common.structure.domain.model.plan.PlanDefinition;
import velrato.android.common.structure.domain.repository.ActivityDefinitionRepository;
import velrato.android.ui.activity.presentation.screen.plan.detail.model.ActivityItem;
import velrato.android.ui.activity.presentation.screen.plan.detail.model.ActivityItemMapper;

/**
 * The synced workout plans with their activities.
 */
public class WorkoutRepository {
    private final PlanDataSource planDataSource;
    private final ActivityDefinitionRepository definitionRepository;
    private final ActivityItemMapper activityItemMapper;

    @Inject
    public WorkoutRepository(PlanDataSource planDataSource, ActivityDefinitionRepository definitionRepository,
            ActivityItemMapper activityItemMapper) {
        this.planDataSource = planDataSource;
        this.definitionRepository = definitionRepository;
        this.activityItemMapper = activityItemMapper;
    }

    /** The plan, or a placeholder while it is not synced. */
    public Single<PlanDefinition> getPlanDefinition(final long planId) {
        // fromCallable runs the lookup on subscription, not when the method is called.
        return Single.fromCallable(() -> {
            JSONObject plan = planDataSource.findPlan(planId);
            return plan == null ? PlanDefinition.placeholder(planId) : PlanDefinition.fromJson(plan);
        });
    }

    /** The plan's activities in the plan's order; none while it is not synced. */
    public Single<List<ActivityItem>> getActivityItems(final long planId) {
        return Single.fromCallable(() -> {
            List<ActivityItem> items = new ArrayList<>();
            JSONObject plan = planDataSource.findPlan(planId);
            // A missing plan and a plan without an "activities" array both end with an empty list.
            JSONArray activities = plan == null ? null : plan.optJSONArray("activities");
            for (int i = 0; activities != null && i < activities.length(); i++) {
                // getJSONObject throws JSONException for an element that is not an object;
                // fromCallable turns it into the Single's error.
                JSONObject activity = activities.getJSONObject(i);
                items.add(activityItemMapper.map(activity,
                        definitionRepository.find(activity.optLong("definition_id"))));
            }
            return items;
        });
    }
}
