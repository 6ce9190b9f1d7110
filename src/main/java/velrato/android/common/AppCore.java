/*
 * Static holder of the app's preferences and running application, both filled in by the
 * application's onCreate and null before then. Two helpers for platform web content use them: one
 * turns on scripts and DOM storage in a WebView, and the other turns a bare path into a full
 * address.
 */
package velrato.android.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Holder of the running application and its preferences, set when the application starts.
 */
public final class AppCore {
    public static AppPreferences prefs;
    public static VelratoAppBase instance;

    /** A web page of the platform runs its scripts and keeps its own storage. */
    @SuppressLint("SetJavaScriptEnabled")
    public static void setupWebView(Activity activity, WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    /** A link of the platform; a bare path is resolved against the base URL setting. */
    public static String prepareUrl(Context context, String url) {
        // A URL with a scheme is returned as is. Otherwise one leading slash is stripped and the
        // path is put after the base URL and a slash, so "/plans" and "plans" both become base +
        // "/plans". The context is not read, and instance must already be set.
        return Uri.parse(url).getScheme() != null ? url : instance.getBaseUrl() + "/" + url.replaceFirst("^/", "");
    }
}
