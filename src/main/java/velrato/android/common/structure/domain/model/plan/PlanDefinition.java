/*
 * Immutable plan record, built either from a synced JSON object or as a placeholder carrying only
 * an id. Public fields hold the common values. The getters add the weekly layout, the progress and
 * the hours-and-minutes split of the duration.
 */
package velrato.android.common.structure.domain.model.plan;

import org.json.JSONObject;

import java.util.Locale;

/**
 * A workout plan as the sync stores it (an item of "workouts" or "user_workouts"). A placeholder stands for a plan
 * that is asked for but not (yet) synced.
 */
public class PlanDefinition {
    public final long id;
    public final String name;
    public final long durationInSeconds;
    public final PlanDifficulty difficulty;
    public final String equipment;
    public final PlanCategory category;
    private final int durationInWeeks;
    private final int daysPerWeek;
    private final int progress;
    private final boolean placeholder;

    public PlanDefinition(long id, String name, long durationInSeconds, PlanDifficulty difficulty, String equipment,
            PlanCategory category, int durationInWeeks, int daysPerWeek, int progress, boolean placeholder) {
        this.id = id;
        this.name = name;
        this.durationInSeconds = durationInSeconds;
        this.difficulty = difficulty;
        this.equipment = equipment;
        this.category = category;
        this.durationInWeeks = durationInWeeks;
        this.daysPerWeek = daysPerWeek;
        this.progress = progress;
        this.placeholder = placeholder;
    }

    /**
     * Missing keys fall back to id 0, an empty name, duration 0, null equipment, one week, one day
     * per week and progress 0. Difficulty and category stay null when absent. A present value that
     * is not an enum name after upper-casing, e.g. "expert", makes valueOf throw
     * IllegalArgumentException.
     */
    public static PlanDefinition fromJson(JSONObject json) {
        return new PlanDefinition(json.optLong("id"), json.optString("name", ""), json.optLong("duration"),
                json.has("difficulty") ? PlanDifficulty.valueOf(json.optString("difficulty").toUpperCase(Locale.ENGLISH)) : null,
                json.optString("equipment", null),
                json.has("category") ? PlanCategory.valueOf(json.optString("category").toUpperCase(Locale.ENGLISH)) : null,
                json.optInt("duration_in_weeks", 1), json.optInt("days_per_week", 1), json.optInt("progress"), false);
    }

    /**
     * The empty name, zero duration and one week of one day keep the getters usable before the
     * real plan arrives.
     */
    public static PlanDefinition placeholder(long id) {
        return new PlanDefinition(id, "", 0, null, null, null, 1, 1, 0, true);
    }

    public long getId() {
        return id;
    }

    /** Plans live in the synced data only, so the local id is the backend's. */
    public Long getLocalId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getDurationInWeeks() {
        return durationInWeeks;
    }

    public int getDaysPerWeek() {
        return daysPerWeek;
    }

    /** Percentage of the plan done. */
    public int getProgress() {
        return progress;
    }

    public boolean isPlaceholder() {
        return placeholder;
    }

    /**
     * Whole hours of the duration; 5400 seconds gives 1 here and 30 from getMinutes.
     */
    public int getHours() {
        return (int) (durationInSeconds / 3600);
    }

    public int getMinutes() {
        // Minutes left after the whole hours: 3725 seconds gives 3725 % 3600 = 125, then 125 / 60
        // = 2.
        return (int) (durationInSeconds % 3600 / 60);
    }
}
