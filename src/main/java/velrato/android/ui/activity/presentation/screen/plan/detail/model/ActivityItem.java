/*
 * An immutable list row for one plan activity. Its adapter id is the plan-local id, and its view
 * type is the one shared by all activities. superset is what LinkedActivitiesGrouper compares to
 * link neighbouring rows.
 */
package velrato.android.ui.activity.presentation.screen.plan.detail.model;

import java.io.Serializable;
import java.util.List;

import velrato.android.common.structure.presentation.adapter.AdapterItem;
import velrato.android.ui.activity.presentation.screen.plan.detail.view.ListItemViewTypes;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemBindable;

/**
 * One activity of a workout plan: its id in the plan, its definition, its workout group, and the superset that links
 * it to its neighbours (0: none).
 */
public class ActivityItem implements AdapterItem, ActivityListItemBindable, Serializable {
    /**
     * The adapter id is this plan id rather than the definition id, so two entries of the same
     * exercise stay separate rows.
     */
    private final long workoutId;
    private final long activityId;
    private final String name;
    private final int workoutGroup;
    private final int superset;
    /**
     * Stored exactly as passed in. Serializing an item needs this list to be Serializable at
     * runtime, which its declared type does not ensure.
     */
    private final List<String> primaryMuscleGroupKeys;

    public ActivityItem(long workoutId, long activityId, String name, int workoutGroup, int superset,
            List<String> primaryMuscleGroupKeys) {
        this.workoutId = workoutId;
        this.activityId = activityId;
        this.name = name;
        this.workoutGroup = workoutGroup;
        this.superset = superset;
        this.primaryMuscleGroupKeys = primaryMuscleGroupKeys;
    }

    /** The activity's local id: its id in the plan. */
    public long getWorkoutId() {
        return workoutId;
    }

    /** The remote id of the activity's definition. */
    public long getActivityId() {
        return activityId;
    }

    @Override
    public long getId() {
        return workoutId;
    }

    @Override
    public int getViewType() {
        // Every activity row returns the same view type, which the adapter uses to pick the
        // activity delegate.
        return ListItemViewTypes.getActivityType();
    }

    @Override
    public String getTitle() {
        return name;
    }

    public int getWorkoutGroup() {
        return workoutGroup;
    }

    /**
     * Neighbouring rows with the same nonzero value are wrapped together by the grouper; 0 never
     * links.
     */
    public int getSuperset() {
        return superset;
    }

    public List<String> getPrimaryMuscleGroupKeys() {
        return primaryMuscleGroupKeys;
    }
}
