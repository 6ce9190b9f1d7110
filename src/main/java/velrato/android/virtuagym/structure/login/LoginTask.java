/*
 * Issues GET requests over a given Network on a background thread, following redirects by hand up
 * to 10 times. params holds the URL, one extra header name and value, and the User-Agent. A 2xx
 * response ends the loop, and if any redirect along the way pointed to a URL containing "login",
 * loginRequired is set. onPostExecute passes loginRequired and any returned exception to the
 * listener.
 */
package velrato.android.virtuagym.structure.login;

import android.annotation.TargetApi;
import android.net.Network;
import android.os.AsyncTask;
import android.os.Build;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends GET requests through the given network, following up to 10 redirects, to log in automatically.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class LoginTask extends AsyncTask<String, Integer, Exception> {
    private LoginListener listener = null;
    private Network network = null;
    private boolean loginRequired = false;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LoginTask(LoginListener listener, Network network) {
        this.listener = listener;
        this.network = network;
    }

    @Override
    protected Exception doInBackground(String... params) {
        return performLogin(params);
    }

    /**
     * params needs at least four entries: 0 is the URL, 1 and 2 are the header name and value, and
     * 3 is the user agent.
     */
    private Exception performLogin(String... params) {
        int requestCount = 0;
        String url = params[0];
        boolean isRedirectedToLoginPage = false;

        HttpURLConnection urlConnection = null;
        try {
            while (requestCount < 10) {
                URL targetUrl = new URL(url);
                urlConnection = (HttpURLConnection) network.openConnection(targetUrl);
                urlConnection.setRequestMethod("GET");
                urlConnection.setRequestProperty("User-Agent", params[3]);
                urlConnection.setRequestProperty(params[1], params[2]);
                // Automatic redirects are off so that each hop's Location can be checked for
                // "login" and counted against the limit.
                urlConnection.setInstanceFollowRedirects(false);
                int responseCode = urlConnection.getResponseCode();
                switch (responseCode) {
                    case HttpURLConnection.HTTP_OK:
                    case HttpURLConnection.HTTP_CREATED:
                    case HttpURLConnection.HTTP_ACCEPTED:
                    case HttpURLConnection.HTTP_NO_CONTENT:
                        // The flag stays true once set, so a later redirect away from the login
                        // page does not clear it.
                        if (isRedirectedToLoginPage) {
                            this.loginRequired = true;
                        }
                        return null;
                    case HttpURLConnection.HTTP_MOVED_PERM:
                    case HttpURLConnection.HTTP_MOVED_TEMP:
                        String location = urlConnection.getHeaderField("Location");
                        // Resolving against the current URL turns a relative Location such as
                        // /login into an absolute URL on the same host.
                        URL nextUrl = new URL(new URL(url), location);

                        // Check if the redirect is going to the login page.
                        url = nextUrl.toExternalForm();
                        if (url.contains("login")) {
                            isRedirectedToLoginPage = true;
                        }
                        requestCount++;
                        // This hop's connection is done with; finally disconnects only the last one.
                        urlConnection.disconnect();
                        // break leaves only the switch, so the while loop sends the next request
                        // to the new url.
                        break;
                    default:
                        // Unexpected response, so exit.
                        return new Exception(String.format("Could not automatically login - response was: %s", urlConnection.getResponseMessage()));
                }
            }
        } catch (Exception e) {
            // I/O and malformed-URL errors are returned, not thrown, and reach the listener
            // through onPostExecute.
            return e;
        } finally {
            // Disconnect from HTTP connection.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        // Too many redirects
        return new Exception("Could not automatically login - more than 10 redirects.");
    }

    @Override
    protected void onPostExecute(Exception exception) {
        if (listener != null) {
            // loginRequired can be true only after a successful response, so it is always false
            // when an exception is passed.
            listener.onLoginFinished(loginRequired, exception);
        }
    }
}
