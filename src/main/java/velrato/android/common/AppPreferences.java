/*
 * Typed reads of the signed-in user's values, each a fixed key on the shared store with a default
 * for the case where it is missing. Login state, club membership and units all come from those
 * defaults when nothing is stored. The static birthday reader goes through CommonApp.prefs, so it
 * needs the application to have started.
 */
package velrato.android.common;

import android.content.Context;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The app's preferences: the store, with the signed-in user's values read from it.
 */
public class AppPreferences extends VelratoPrefs {

    public AppPreferences(Context context) {
        super(context);
    }

    /** "authtype.basicauth", "authtype.facebook", or "authtype.none" once signed out. */
    public String getAuthType() {
        return getString("profile.authtype", "authtype.none");
    }

    public boolean isLoggedIn() {
        // Any stored value other than "authtype.none" counts as signed in; with nothing stored,
        // the default makes this false.
        return !"authtype.none".equals(getAuthType());
    }

    public long getUserId() {
        // 0 when no user id is stored.
        return getLong("profile.userid");
    }

    public String getEmail() {
        return getString("profile.email");
    }

    public boolean hasPrimaryClub() {
        // A club id of 0 or less, including the default 0 when no club is stored, means no primary
        // club.
        return getUserClubId() > 0;
    }

    public int getUserClubId() {
        return getInt("primary_club.id", 0);
    }

    /** The club the user acts for in club requests: the primary club. */
    public int getActAsClub() {
        return getUserClubId();
    }

    /** A user with no club of their own. */
    public boolean isStandaloneUser() {
        return !hasPrimaryClub();
    }

    public long getSelectedClientUserId() {
        return getLong("selected_coach_client.userid");
    }

    public boolean isMetric() {
        // Metric unless the user has stored otherwise.
        return getBoolean("usersettings.metric", true);
    }

    /** Pro is sold through the club's web platform rather than the app store. */
    public boolean usesPlatformBilling() {
        return getBoolean("primary_club.platform_billing", false);
    }

    /** The stored birthday ("dd-MM-yyyy"), or today when none is stored. */
    public static Calendar getBirthDate() {
        // The calendar starts at the current time, so a missing, empty or unparsable birthday
        // leaves it at now.
        Calendar calendar = Calendar.getInstance();
        // Reads through CommonApp.prefs rather than an instance, because the method is static.
        String birthday = CommonApp.prefs.getString("profile.birthdate");
        if (!TextUtils.isEmpty(birthday)) {
            try {
                // setTime replaces the whole date and time, so "31-12-1990" gives 31 December 1990
                // at midnight in the default time zone.
                calendar.setTime(new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(birthday));
            } catch (ParseException ignored) {
            }
        }
        return calendar;
    }
}
