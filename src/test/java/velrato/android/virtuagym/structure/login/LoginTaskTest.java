/*
 * Runs LoginTask against the backend's club portal paths and records what its callback reports:
 * whether the redirect chain ended at a login page, and any error. Each login builds a Basic
 * authorization header, runs the task inline on the calling thread, then drains the main looper so
 * the callback has fired before the assertions run.
 */
package velrato.android.virtuagym.structure.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Network;
import android.os.Looper;
import android.util.Base64;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import server.Backend;
import velrato.android.common.CommonApp;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTaskTest {
    /** A network whose connections are the JVM's own: Robolectric can't open any through a real one. */
    private static final Network NETWORK = new Network(100) {
        @Override
        public URLConnection openConnection(URL url) throws IOException {
            // Opens the connection through the JVM's default handler for the URL's scheme.
            return url.openConnection();
        }
    };

    @Rule
    public final Backend backend = new Backend();
    private boolean loginRequired;
    /**
     * Written only by the task's callback; it stays null when the login succeeds.
     */
    private Exception error;

    @Test
    public void followsTheClubPortalsRedirectToItsEndAndTellsWhetherItLedToALoginPage() {
        login("/wifi/1", "mike@coachcarleigh.example:secret8");
        assertFalse(loginRequired);
        assertNull(error);

        // Credentials the portal does not accept end the redirects at a login page.
        login("/wifi/1", "olga@elsewhere.example:secret9");
        assertTrue(loginRequired);
        assertNull(error);
    }

    @Test
    public void anUnexpectedAnswerEndsTheLoginWithItsMessage() {
        // An unknown portal path ends the task with the server's status text in the message.
        login("/wifi/99", "mike@coachcarleigh.example:secret8");
        assertEquals("Could not automatically login - response was: Not Found", error.getMessage());
    }

    private void login(String path, String credentials) {
        LoginTask task = new LoginTask((required, exception) -> {
            loginRequired = required;
            error = exception;
        }, NETWORK);
        // NO_WRAP keeps the encoded credentials on one line, as a header value needs.
        String authorization = "Basic " + Base64.encodeToString(credentials.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        // Runnable::run as the executor runs the background work on this thread. The arguments are
        // the URL, the header name, the header value and a last value passed through as is.
        task.executeOnExecutor(Runnable::run,
                CommonApp.prefs.getString("dev.base_url") + path, "Authorization", authorization, "CoachCarleigh");
        // The result is posted to the main looper, and idling it runs the callback.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
