package velrato.android.common;

/**
 * Holder of the running application and its preferences, set when the application starts.
 */
public final class AppCore {
    public static AppPreferences prefs;
    public static VelratoAppBase instance;
}
