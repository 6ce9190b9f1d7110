/*
 * Writes app flow events to the Android log as one line each, through Logger.
 */
package velrato.android.common;

import velrato.android.common.structure.data.logging.Logger;

/**
 * Events of the app's flows (category, action, optional label); kept in the log, as no analytics service is
 * reachable here.
 */
public final class AnalyticsTracker {

    private AnalyticsTracker() {
    }

    public static void trackEvent(String category, String action, String label) {
        // A null label is dropped together with its slash, so ("access", "login", null) logs
        // "event access/login".
        Logger.log("event " + category + "/" + action + (label == null ? "" : "/" + label));
    }
}
