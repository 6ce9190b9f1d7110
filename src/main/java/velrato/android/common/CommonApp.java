/*
 * Application base that creates the single preferences store at startup and publishes it to every
 * static holder.
 */
package velrato.android.common;

import android.app.Application;

/**
 * Root of the application class chain: opens the preferences every part of the app reads.
 */
public class CommonApp extends Application {
    public static AppPreferences prefs;
    public static AppPreferences userSettings;

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = new AppPreferences(this);
        // One store goes to all holders, so a write through any of them is seen through the
        // others. Each holder stays null until this onCreate has run.
        userSettings = prefs;
        Common.prefs = prefs;
        AppCore.prefs = prefs;
        SettingsHolder.storage = prefs;
    }
}
