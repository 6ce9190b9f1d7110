/*
 * Plan difficulty levels; fromJson upper-cases the JSON string to match these names.
 */
package velrato.android.common.structure.domain.model.plan;

/**
 * How hard a workout plan is.
 */
public enum PlanDifficulty {
    BEGINNER, INTERMEDIATE, ADVANCED
}
