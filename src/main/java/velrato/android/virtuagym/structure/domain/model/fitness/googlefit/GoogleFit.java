/*
 * Reads two boolean preference flags, both false until something sets them. The key constants are
 * package-visible so other code in this package can use the same keys. isConnected needs an
 * instance, while hasPermissions is static.
 */
package velrato.android.virtuagym.structure.domain.model.fitness.googlefit;

import javax.inject.Inject;

import velrato.android.common.CommonApp;

/**
 * Google Fit as the app keeps it: whether the user connected it and granted its permissions (see
 * GoogleFitController, which stands in for the service).
 */
public class GoogleFit {
    static final String CONNECTED = "googlefit.connected";
    static final String PERMISSIONS = "googlefit.permissions";

    @Inject
    public GoogleFit() {
    }

    public boolean isConnected() {
        return CommonApp.prefs.getBoolean(CONNECTED, false);
    }

    public static boolean hasPermissions() {
        return CommonApp.prefs.getBoolean(PERMISSIONS, false);
    }
}
