/*
 * Carries one activity for the screens: its definition, optional plan position and planned time,
 * status flags, energy and heart rate, strength sets and two notes. The logged values live in the
 * nested Entry, which also holds the user's personal note, while the workout note sits in a
 * private field on the outer object. The date checks compare the planned time with today, and an
 * activity without a time counts as neither past nor future.
 */
package velrato.android.common.structure.domain.model.activity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.common.structure.domain.model.activity.type.ActivityType;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.common.structure.domain.model.set.strength.StrengthSetModel;
import velrato.android.common.structure.domain.time.Duration;

/**
 * One activity of the user's day or workout: its definition, what was done (the entry) and its notes. Screens hand
 * it to each other as JSON (Gson).
 */
public class ActivityInfo {
    /**
     * Must be set before isCardio or isStrength is called, since both dereference it.
     */
    public ActivityDefinition definition;
    /** The workout plan the activity is part of; null for one that isn't. */
    public WorkoutData workout;
    /**
     * Starts as an empty Entry, so getPersonalNote and setPersonalNote never meet a null entry
     * unless the field is replaced with null.
     */
    public Entry activity = new Entry();
    /** When the activity is planned; null for one that isn't. */
    public Timestamp timestamp;
    public boolean unscheduled;
    public boolean recorded;
    public boolean deleted;
    /** Logged by another app or device, not editable here. */
    public boolean external;
    public int kcal;
    /** The average heart rate measured during the activity, 0 when none was. */
    public int heartRate;
    public List<StrengthSetModel> sets = new ArrayList<>();
    private String workoutNote;

    public boolean isCardio() {
        return definition.isCardio();
    }

    public boolean isStrength() {
        // Every non-cardio definition counts as strength.
        return !definition.isCardio();
    }

    public boolean isUnscheduled() {
        return unscheduled;
    }

    public boolean isRecorded() {
        return recorded;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isExternal() {
        return external;
    }

    public int getKcal() {
        return kcal;
    }

    public boolean hasHeartRate() {
        // Any positive value counts; 0 or a negative value means none.
        return heartRate > 0;
    }

    /** Planned for a day before today. */
    public boolean isInPast() {
        return timestamp != null && Timestamp.now().getStartOfDay().isAfter(timestamp);
    }

    /** Planned for a day after today. */
    public boolean isInFuture() {
        return timestamp != null && timestamp.isAfter(Timestamp.now().endOfDay());
    }

    /** The set at the index, or null when there is none. */
    public StrengthSetModel getSet(int index) {
        // For example, with three sets an index of 3 or -1 gives null instead of an exception.
        return index >= 0 && index < sets.size() ? sets.get(index) : null;
    }

    /** The workout note, written for the activity by the workout's author. */
    public String getWorkoutNote() {
        return workoutNote;
    }

    public void setWorkoutNote(String workoutNote) {
        this.workoutNote = workoutNote;
    }

    public boolean hasNote() {
        // An empty note counts as no note, like a null one.
        return workoutNote != null && !workoutNote.isEmpty();
    }

    /** The user's own note, kept on the entry. */
    public String getPersonalNote() {
        return activity.note;
    }

    public void setPersonalNote(String personalNote) {
        activity.note = personalNote;
    }

    /** What was done: the logged values of the activity. */
    public static class Entry {
        public Long localId;
        public ActivityType type;
        /**
         * Duration, distance and speed start at zero values rather than null, so readers can use
         * them without null checks.
         */
        public Duration duration = new Duration(0, TimeUnit.SECONDS);
        public Value distance = new Value();
        public Value speed = new Value();
        public String note;

        public boolean hasNote() {
            return note != null && !note.isEmpty();
        }
    }

    /** A measured amount in the user's unit. */
    public static class Value {
        public float value;
    }
}
