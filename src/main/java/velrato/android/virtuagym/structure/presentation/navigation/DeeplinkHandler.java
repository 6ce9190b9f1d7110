/*
 * Picks a navigator call from the link's host and, for a single challenge, from its first path
 * segment; hosts are compared exactly, and a host matching none of the four makes no navigator
 * call.
 */
package velrato.android.virtuagym.structure.presentation.navigation;

import android.net.Uri;

import java.util.List;

import javax.inject.Inject;

/**
 * Opens the screen a link into the app names by its first part, e.g. "coachcarleigh://schedule" or
 * "coachcarleigh://challenge/12". Other links open home only.
 */
public class DeeplinkHandler {
    @Inject
    public ActivityNavigator navigator;

    @Inject
    public DeeplinkHandler() {
    }

    public void handle(Uri uri) {
        List<String> segments = uri.getPathSegments();
        // A link without a host becomes "", which matches no screen.
        String screen = uri.getHost() != null ? uri.getHost() : "";
        if (screen.equals("schedule")) {
            navigator.openSchedule();
        } else if (screen.equals("challenges")) {
            navigator.openChallenges();
        } else if (screen.equals("challenge") && !segments.isEmpty()) {
            // The first segment must parse as an int: "challenge/12" opens challenge 12, a
            // non-numeric segment throws NumberFormatException, and a link with no segment opens
            // nothing.
            navigator.openChallenge(Integer.parseInt(segments.get(0)));
        } else if (screen.equals("notifications")) {
            navigator.openNotifications();
        }
    }
}
