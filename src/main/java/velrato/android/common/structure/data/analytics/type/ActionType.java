/*
 * Actions that can be posted on the analytics bus.
 */
package velrato.android.common.structure.data.analytics.type;

/**
 * The actions posted on the analytics bus.
 */
public enum ActionType {
    WORKOUT_ADD
}
