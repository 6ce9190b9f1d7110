/*
 * Answers feature questions from one comma-separated preference string and a few boolean
 * preferences, rereading CommonApp.prefs on every call so answers follow the latest stored values.
 * Some checks are static and some need an injected instance, but all read the same shared
 * preferences.
 */
package velrato.android.common.structure.domain.model.club;

import android.text.TextUtils;

import java.util.Arrays;

import javax.inject.Inject;

import velrato.android.common.CommonApp;

/**
 * What the user's club switched on ("primary_club.features", kept by the club sync), e.g. "schedule" or "coaching".
 */
public class ClubFeatures {

    @Inject
    public ClubFeatures() {
    }

    /**
     * With "schedule,coaching" stored, has("coaching") is true and has("workouts") is false.
     * Matching is exact, so " coaching" with a leading space would not count. An empty or missing
     * value means no features.
     */
    private static boolean has(String feature) {
        String features = CommonApp.prefs.getString("primary_club.features", "");
        return !TextUtils.isEmpty(features) && Arrays.asList(features.split(",")).contains(feature);
    }

    public static boolean hasClub() {
        return CommonApp.prefs.hasPrimaryClub();
    }

    public static boolean hasSchedule() {
        return has("schedule");
    }

    public boolean hasCoaching() {
        return has("coaching");
    }

    public boolean hasWorkouts() {
        return has("workouts");
    }

    public boolean hasNutrition() {
        return has("nutrition");
    }

    public boolean hasActivities() {
        return has("activities");
    }

    public boolean hasProgress() {
        return has("progress");
    }

    public boolean hasCommunity() {
        return has("community");
    }

    public boolean isChallengesEnabled() {
        return CommonApp.prefs.getBoolean("primary_club.challenges", false);
    }

    public boolean isWorkoutPlayerEnabled() {
        return CommonApp.prefs.getBoolean("primary_club.workout_player", true);
    }

    public static boolean hidesUnits() {
        return CommonApp.prefs.getBoolean("primary_club.hide_units", false);
    }
}
