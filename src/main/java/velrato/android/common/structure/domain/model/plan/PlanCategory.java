/*
 * Plan categories; PlanDefinition.fromJson maps upper-cased JSON strings onto these names.
 */
package velrato.android.common.structure.domain.model.plan;

/**
 * The kind of training a workout plan is for.
 */
public enum PlanCategory {
    STRENGTH, CARDIO, FLEXIBILITY, MIXED
}
