package velrato.android.common.structure.domain.model.club;

import javax.inject.Inject;

import velrato.android.common.CommonApp;

/**
 * What the user's club switched on in the app, as the club settings sync stores it under "primary_club.".
 */
public class ClubFeatures {

    @Inject
    public ClubFeatures() {
    }

    public boolean isWorkoutPlayerEnabled() {
        return CommonApp.prefs.getBoolean("primary_club.workout_player", true);
    }

    public static boolean hidesUnits() {
        return CommonApp.prefs.getBoolean("primary_club.hide_units", false);
    }
}
