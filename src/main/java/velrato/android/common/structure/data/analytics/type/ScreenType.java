/*
 * Screens whose opening can be posted, each usable as a ScreenCategory in an AccessScreenEvent.
 */
package velrato.android.common.structure.data.analytics.type;

import velrato.android.common.structure.data.analytics.screen.ScreenCategory;

/**
 * The screens whose opening is posted on the analytics bus.
 */
public enum ScreenType implements ScreenCategory {
    ACCESS,
    ACTIVITY_PREVIEW,
    CHALLENGE_DETAIL,
    CLASS_DETAIL,
    HOME,
    MESSAGE_COMPOSE,
    PLAN,
    PRO,
    PRO_CLUB,
    SCHEDULE,
    SETTINGS_ACCOUNT,
    WORKOUT_DETAIL
}
