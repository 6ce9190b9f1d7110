/*
 * An activity that reads a club id and a title from its intent, shows the title, and loads the
 * club's schedule page in a full-screen WebView. scheduleUrl is package-private so the schedule
 * fragment builds the same address.
 */
package velrato.android.virtuagym.club.ui.clubSchedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import velrato.android.virtuagym.Virtuagym;

/**
 * A club's schedule as a web page, for clubs that use the web schedule (ActivityNavigator.openScheduleOrWebview).
 */
public class ScheduleWebviewActivity extends AppCompatActivity {
    private static final String EXTRA_ID = "extra_id";
    private static final String EXTRA_TITLE = "extra_title";

    public static Intent newIntent(Activity activity, String id, String title) {
        // Both extras are Strings; onCreate reads them back under the same private keys.
        return new Intent(activity, ScheduleWebviewActivity.class).putExtra(EXTRA_ID, id).putExtra(EXTRA_TITLE, title);
    }

    /** The page of the club's schedule on the backend's site. */
    static String scheduleUrl(String id) {
        // For example, id "42" gives the base URL followed by /club/42/schedule. The id is
        // inserted as given.
        return Virtuagym.instance.getBaseUrl() + "/club/" + id + "/schedule";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        WebView webView = new WebView(this);
        // Links open inside this WebView rather than in another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        // A missing id extra puts "null" into the path, because string concatenation prints null
        // that way.
        webView.loadUrl(scheduleUrl(getIntent().getStringExtra(EXTRA_ID)));
    }
}
