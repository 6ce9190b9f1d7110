/*
 * Static reference to the same preferences object under another name, set by CommonApp.onCreate.
 */
package velrato.android.common;

/**
 * Holder of the user's settings store, the app's preferences, set when the application starts.
 */
public final class SettingsHolder {
    public static AppPreferences storage;
}
