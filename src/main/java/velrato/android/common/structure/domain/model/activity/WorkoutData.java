package velrato.android.common.structure.domain.model.activity;

/**
 * Where an activity stands in a workout plan: the plan, its workout group and the plan's note on it.
 */
public class WorkoutData {
    public Long planId;
    public int group;
    public String note;
}
