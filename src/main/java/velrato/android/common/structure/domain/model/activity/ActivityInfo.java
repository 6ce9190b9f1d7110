package velrato.android.common.structure.domain.model.activity;

import android.text.TextUtils;

import velrato.android.common.structure.data.time.Timestamp;

/**
 * An activity with its definition, and the workout plan it belongs to, if any. Travels between screens as JSON.
 */
public class ActivityInfo {
    public ActivityData activity = new ActivityData();
    public ActivityDefinition definition;
    public WorkoutData workout;
    /** When it is planned; null when it is not in the calendar. */
    public Timestamp timestamp;

    public boolean isCardio() {
        return definition.isCardio();
    }

    public boolean isStrength() {
        return !definition.isCardio();
    }

    public boolean isUnscheduled() {
        return timestamp == null;
    }

    public boolean isInPast() {
        return timestamp != null && timestamp.getMillis() < Timestamp.now().getStartOfDay().getMillis();
    }

    public boolean isInFuture() {
        return timestamp != null && timestamp.isAfter(Timestamp.now().endOfDay());
    }

    public boolean isRecorded() {
        return activity.done;
    }

    public boolean isDeleted() {
        return activity.deleted;
    }

    public int getKcal() {
        return activity.kcal;
    }

    public boolean hasHeartRate() {
        return activity.heartRate > 0;
    }

    public String getWorkoutNote() {
        return workout == null ? null : workout.note;
    }

    public void setWorkoutNote(String note) {
        if (workout == null) {
            workout = new WorkoutData();
        }
        workout.note = note;
    }

    public String getPersonalNote() {
        return activity.note;
    }

    public void setPersonalNote(String note) {
        activity.note = note;
    }

    /** Whether the workout plan has a note on it. */
    public boolean hasNote() {
        return !TextUtils.isEmpty(getWorkoutNote());
    }
}
