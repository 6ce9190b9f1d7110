/*
 * The two places an activity screen can be opened from: the calendar or a workout.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser;

/**
 * Where an activity screen was opened from: a day of the calendar, or a day of a workout plan.
 */
public enum ActivityFlowType {
    CALENDAR, WORKOUT
}
