package velrato.android.common.structure.domain.model.activity.type;

/**
 * What an activity counts: repetitions or seconds per set (strength), or time and distance (cardio).
 */
public enum ActivityType {
    REPS, SECONDS, CARDIO
}
