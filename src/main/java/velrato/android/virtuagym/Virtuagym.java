/*
 * The application class fills static fields in onCreate so any code can reach the context,
 * preferences, database helper and API client without injection. super.onCreate must run first,
 * because prefs comes from VelratoAppBase. Injector.init then runs before the workout reminder is
 * scheduled. The static URL and colour helpers rely on instance and prefs from the base class, so
 * they work only once those are set.
 */
package velrato.android.virtuagym;

import android.content.Context;
import android.graphics.Color;

import velrato.android.common.AppPreferences;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.api.client.ApiClient;
import velrato.android.common.structure.domain.color.AccentColor;
import velrato.android.virtuagym.db.DatabaseHelper;
import velrato.android.virtuagym.injection.Injector;
import velrato.android.virtuagym.reminder.WorkoutReminderScheduler;

/**
 * The app's application class: preferences (in the classes below it), database and injection graph come up here.
 */
public class Virtuagym extends VelratoAppBase {
    public static final Companion Companion = new Companion();
    public static Context context;
    public static AppPreferences preferences;
    public static AppPreferences userPrefs;
    public static DatabaseHelper databaseHelper;
    public static ApiClient apiClient;
    /** An object handed from one screen to the next. */
    public static Object transferObject;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else below, so code run later in this method can already use the
        // static context.
        context = this;
        preferences = prefs;
        // preferences and userPrefs both refer to the same object as prefs.
        userPrefs = prefs;
        databaseHelper = new DatabaseHelper(this);
        apiClient = new ApiClient();
        Injector.init(this);
        WorkoutReminderScheduler.scheduleWorkoutReminder(this);
    }

    /** The address of an image the backend serves, e.g. ("userpic/o", "a1b2.jpg"). */
    public static String getThumbUrl(String type, String fileName) {
        // Joins the parts with slashes and no encoding, so the type and file name must already be
        // path-safe.
        return instance.getBaseUrl() + "/thumb/" + type + "/" + fileName;
    }

    /**
     * This method and buildImageUrl both return exactly what getThumbUrl returns.
     */
    public static String getImageUrl(String type, String fileName) {
        return getThumbUrl(type, fileName);
    }

    public static String buildImageUrl(String type, String fileName) {
        return getThumbUrl(type, fileName);
    }

    public static String getUserName() {
        return prefs.getString("profile.fullname");
    }

    public static int getAccentColor(Context context) {
        // Builds a new AccentColor on each call.
        return new AccentColor(context).getColor();
    }

    public static int getPrimaryColor(Context context) {
        return new AccentColor(context).getPrimaryColor();
    }

    /** The primary colour, darkened for the status bar. */
    public static int getStatusBarColor(Context context) {
        float[] hsv = new float[3];
        Color.colorToHSV(getPrimaryColor(context), hsv);
        // Scales the value (brightness) by 0.8 and keeps hue and saturation. For example, a value
        // of 0.5 becomes 0.4.
        hsv[2] *= 0.8f;
        return Color.HSVToColor(hsv);
    }

    public static final class Companion {
        private Companion() {
        }

        public boolean canHandleDeeplinks() {
            // Always true.
            return true;
        }
    }
}
