/*
 * Reads and writes the signed-in user's state in CommonApp.prefs on each call: login and role
 * flags, primary-club features under "primary_club." keys, and profile values under "profile."
 * keys. Nothing is cached, so static calls and injected instances always see the same stored
 * values. Unit choices are saved as enum names and read back with valueOf. Gender and height edits
 * also store the current time under "profile.lastmodified".
 */
package velrato.android.common.structure.domain;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.text.format.DateFormat;

import java.util.Calendar;

import javax.inject.Inject;

import velrato.android.common.AppPreferences;
import velrato.android.common.CommonApp;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.common.structure.data.unit.DistanceUnit;
import velrato.android.common.structure.data.unit.SetWeight;
import velrato.android.common.structure.data.unit.WeightUnit;
import velrato.android.library.resources.R;

/**
 * The signed-in user, read from the app's preferences. The code reaches it both through the class and through
 * injected instances, so its values are static; getClubId and isLoggedIn are also read by Kotlin through an
 * instance, and stay instance methods.
 */
public class UserDetails {

    @Inject
    public UserDetails() {
    }

    /**
     * Every accessor goes through this, so all values come from the one shared preferences object.
     */
    private static AppPreferences prefs() {
        return CommonApp.prefs;
    }

    public boolean isLoggedIn() {
        return prefs().isLoggedIn();
    }

    public int getClubId() {
        return prefs().getUserClubId();
    }

    public static boolean isGuest() {
        return !prefs().isLoggedIn();
    }

    public static long getUserId() {
        return prefs().getUserId();
    }

    /**
     * Narrows the stored long id to int; an id above Integer.MAX_VALUE keeps only its low 32 bits.
     */
    public static int getCurrentUserId() {
        return (int) prefs().getUserId();
    }

    /** Coaches are the club's employees: the profile lists the clubs they work for. */
    public static boolean isCoach() {
        // Any non-empty stored text counts, whatever it lists; a missing key or empty text means
        // not a coach.
        return !TextUtils.isEmpty(prefs().getString("profile.employee_clubs", ""));
    }

    public static boolean isClubMember() {
        return prefs().hasPrimaryClub();
    }

    public static boolean isPro() {
        return prefs().getBoolean("profile.prouser", false);
    }

    /**
     * Same answer as isPro.
     */
    public static boolean isProUser() {
        return isPro();
    }

    /** The device has no network connection. */
    public static boolean isOffline() {
        // Asks the system on each call through the application instance, so unlike NetworkDetector
        // it needs no injected Context.
        ConnectivityManager manager =
                (ConnectivityManager) VelratoAppBase.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // No active network counts as offline, the inverse of NetworkDetector.isConnected.
        return network == null || !network.isConnected();
    }

    public static boolean hasSelectedCoachClient() {
        // A selected client is a stored id above 0; 0 or a negative id means none.
        return prefs().getSelectedClientUserId() > 0;
    }

    // The club's features, stored with the primary club

    public static boolean hasHomeScreen() {
        // Defaults to true, unlike the other club features, so a club without this stored value
        // still shows the home screen.
        return prefs().getBoolean("primary_club.home_screen", true);
    }

    public static boolean hasWebSchedule() {
        return prefs().getBoolean("primary_club.web_schedule", false);
    }

    /**
     * Same answer as hasWebSchedule.
     */
    public static boolean usesScheduleWebview() {
        return hasWebSchedule();
    }

    public static boolean isEnterpriseUser() {
        return prefs().getBoolean("primary_club.enterprise", false);
    }

    public static boolean isGrantAccessEnabled() {
        return prefs().getBoolean("primary_club.grant_access", false);
    }

    public static boolean isSmartLockDisabled() {
        return prefs().getBoolean("primary_club.smartlock_disabled", false);
    }

    public static boolean shouldHideExtraSettings() {
        return prefs().getBoolean("primary_club.hide_extra_settings", false);
    }

    public static boolean isPostingRestricted() {
        return prefs().getBoolean("primary_club.posting_restricted", false);
    }

    public static boolean hasNoBodyStats() {
        return prefs().getBoolean("primary_club.no_body_stats", false);
    }

    public static String getDefaultLocation() {
        return prefs().getString("primary_club.name");
    }

    // The profile

    public static String getUserName() {
        return prefs().getString("profile.fullname");
    }

    public static String getAvatar() {
        return prefs().getString("profile.avatar");
    }

    public static String getPictureFileName() {
        return getAvatar();
    }

    public static boolean is24HourFormat() {
        // Follows the device's 12/24-hour setting, not a stored profile value.
        return DateFormat.is24HourFormat(VelratoAppBase.instance);
    }

    public static Gender getGender() {
        // Falls back to MALE when nothing is stored; stored text that names no constant makes
        // valueOf throw IllegalArgumentException.
        return Gender.valueOf(prefs().getString("profile.gender", Gender.MALE.name()));
    }

    public static void setGender(Gender gender) {
        prefs().putString("profile.gender", gender.name());
        // Each profile edit also stores the current time; setHeight does the same, but the unit
        // and weight setters do not.
        prefs().putLong("profile.lastmodified", System.currentTimeMillis());
    }

    /** Whole years since the stored birthday; 0 without one. */
    public static int getAge() {
        // Without a stored birthday the age is 0 rather than an error.
        if (!prefs().contains("profile.birthdate")) {
            return 0;
        }
        Calendar birthday = AppPreferences.getBirthDate();
        Calendar today = Calendar.getInstance();
        // Year difference first, then one less if this year's birthday is still ahead: born on day
        // 200 of 1990, on day 150 of 2024 gives 34 - 1 = 33.
        int age = today.get(Calendar.YEAR) - birthday.get(Calendar.YEAR);
        if (today.get(Calendar.DAY_OF_YEAR) < birthday.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return age;
    }

    /** The height in centimetres. */
    public static float getLengthInCm() {
        return prefs().getFloat("profile.length");
    }

    public static int getHeight() {
        // Rounds the stored float to whole centimetres, e.g. 179.6 gives 180.
        return Math.round(getLengthInCm());
    }

    public static void setHeight(int centimeters) {
        // The int is stored as a float, so getLengthInCm returns it exactly.
        prefs().putFloat("profile.length", centimeters);
        prefs().putLong("profile.lastmodified", System.currentTimeMillis());
    }

    /** The height as the user reads it: "180 cm", or feet and inches when imperial. */
    public static String getHeightString() {
        Context context = VelratoAppBase.instance;
        // Metric shows whole centimetres; otherwise the centimetres become whole inches, then
        // split into feet and inches.
        if (prefs().isMetric()) {
            return getHeight() + " " + context.getString(R.string.cm);
        }
        // e.g. 180 cm / 2.54 = 70.87, rounded to 71 inches, giving 5 feet (71 / 12) and 11 inches
        // (71 % 12).
        int inches = Math.round(getLengthInCm() / 2.54f);
        return context.getString(R.string.user_length_imperial, inches / 12, inches % 12);
    }

    public static String getLengthText() {
        return getHeightString();
    }

    /** The stored birthday, or null without one. */
    public static Timestamp getBirthday() {
        // Converts the stored birth date Calendar to a Timestamp; callers must handle null.
        return prefs().contains("profile.birthdate") ? Timestamp.fromMillis(AppPreferences.getBirthDate().getTimeInMillis()) : null;
    }

    public static WeightUnit getWeightUnit() {
        // Falls back to KG when no unit is stored.
        return WeightUnit.valueOf(prefs().getString("profile.weight_unit", WeightUnit.KG.name()));
    }

    public static void setWeightUnit(WeightUnit unit) {
        prefs().putString("profile.weight_unit", unit.name());
    }

    public static DistanceUnit getDistanceUnit() {
        // Falls back to KM when no unit is stored.
        return DistanceUnit.valueOf(prefs().getString("profile.distance_unit", DistanceUnit.KM.name()));
    }

    public static void setDistanceUnit(DistanceUnit unit) {
        prefs().putString("profile.distance_unit", unit.name());
    }

    /** The weight in the user's weight unit. */
    public static float getWeight() {
        // Not converted: the number is in whatever unit getWeightUnit returns.
        return prefs().getFloat("profile.weight");
    }

    public static float getWeightInKg() {
        // Pounds are converted with the exact factor 0.45359236, e.g. 100 lbs gives 45.359 kg;
        // kilograms pass through.
        return getWeightUnit() == WeightUnit.LBS ? getWeight() * 0.45359236f : getWeight();
    }

    /** Stores the weight with the unit it is given in, which becomes the user's weight unit. */
    public static void saveWeight(SetWeight weight) {
        // Value and unit are written together so getWeight and getWeightUnit stay in step; storing
        // one without the other would make the number read in the wrong unit.
        prefs().putFloat("profile.weight", weight.getValue());
        setWeightUnit(weight.unit);
    }
}
