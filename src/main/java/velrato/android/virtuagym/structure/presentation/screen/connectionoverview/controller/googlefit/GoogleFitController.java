package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.controller.googlefit;

import android.app.Activity;

import javax.inject.Inject;

import velrato.android.common.CommonApp;

/**
 * Stand-in for the Google Fit connection (Google's fitness service can't be reached here): the sign-in result
 * connects it with its permissions, and a sync of the app's data to it only notes when it ran
 * ("googlefit.last_sync").
 */
public class GoogleFitController {
    /** The request code of the Google Fit sign-in's result. */
    public static final int REQUEST_CONNECT = 1101;

    @Inject
    public GoogleFitController() {
    }

    public static boolean isGoogleFitRequest(int requestCode) {
        return requestCode == REQUEST_CONNECT;
    }

    public void handleResult(int resultCode) {
        boolean connected = resultCode == Activity.RESULT_OK;
        CommonApp.prefs.putBoolean("googlefit.connected", connected);
        CommonApp.prefs.putBoolean("googlefit.permissions", connected);
    }

    public void syncData() {
        CommonApp.prefs.putLong("googlefit.last_sync", System.currentTimeMillis());
    }
}
