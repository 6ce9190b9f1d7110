/*
 * Two counting modes for a strength activity's sets.
 */
package velrato.android.common.structure.domain.model.activity.type;

/**
 * How a strength activity is counted: in repetitions or in seconds.
 */
public enum ActivityType {
    REPS,
    SECONDS
}
