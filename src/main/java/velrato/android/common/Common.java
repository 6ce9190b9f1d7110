/*
 * Static reference to the app's preferences, the same object CommonApp.onCreate hands to every
 * holder; null until then.
 */
package velrato.android.common;

/**
 * Holder of the app's preferences, set when the application starts.
 */
public final class Common {
    public static AppPreferences prefs;
}
