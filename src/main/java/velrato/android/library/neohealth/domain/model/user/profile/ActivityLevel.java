/*
 * Five activity levels, each with an id from 1 to 5 that is stored in prefs and sent to the scale,
 * plus a string resource for its label.
 */
package velrato.android.library.neohealth.domain.model.user.profile;

import velrato.android.library.neohealth.R;

/**
 * How active the user is in daily life; the Onyx scale takes it into its body composition.
 */
public enum ActivityLevel {
    SEDENTARY(1, R.string.activity_level_sedentary),
    LIGHT(2, R.string.activity_level_light),
    MODERATE(3, R.string.activity_level_moderate),
    ACTIVE(4, R.string.activity_level_active),
    VERY_ACTIVE(5, R.string.activity_level_very_active);

    private final int id;
    private final int activityLevelResId;

    ActivityLevel(int id, int activityLevelResId) {
        this.id = id;
        this.activityLevelResId = activityLevelResId;
    }

    public int getId() {
        return id;
    }

    public int getActivityLevelResId() {
        return activityLevelResId;
    }

    /**
     * Searches the levels by id in order. An id with no level, such as 0, maps to MODERATE instead
     * of failing.
     */
    public static ActivityLevel fromId(int id) {
        for (ActivityLevel level : values()) {
            if (level.id == id) {
                return level;
            }
        }
        return MODERATE;
    }
}
