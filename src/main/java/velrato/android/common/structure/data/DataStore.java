/*
 * Injectable RequestContext that hands out the application's shared preferences.
 */
package velrato.android.common.structure.data;

import javax.inject.Inject;

import velrato.android.common.AppPreferences;
import velrato.android.common.CommonApp;

/**
 * The app's own store: its preferences.
 */
public class DataStore implements RequestContext {

    @Inject
    public DataStore() {
    }

    @Override
    public AppPreferences getPreferences() {
        // Read on every call rather than cached, so this is null before the application has
        // started.
        return CommonApp.prefs;
    }
}
