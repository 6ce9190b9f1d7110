/*
 * Holds an activity's plan id, which may be null, and its group number.
 */
package velrato.android.common.structure.domain.model.activity;

/**
 * Where an activity stands in a workout plan: the plan and its workout group.
 */
public class WorkoutData {
    public Long planId;
    public int group;
}
