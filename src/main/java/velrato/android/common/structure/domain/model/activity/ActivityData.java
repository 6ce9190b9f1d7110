package velrato.android.common.structure.domain.model.activity;

import android.text.TextUtils;

import velrato.android.common.structure.domain.model.activity.type.ActivityType;
import velrato.android.common.structure.domain.time.Duration;

/**
 * One performance of an activity: what was or is to be done, and the user's own note on it.
 */
public class ActivityData {
    public Long localId;
    public ActivityType type;
    public Duration duration = new Duration(0, java.util.concurrent.TimeUnit.SECONDS);
    public Measure distance = new Measure();
    public Measure speed = new Measure();
    public int kcal;
    public int heartRate;
    public String note;
    public boolean done;
    public boolean deleted;

    public boolean hasNote() {
        return !TextUtils.isEmpty(note);
    }

    /** A value in the user's unit. */
    public static class Measure {
        public float value;
    }
}
