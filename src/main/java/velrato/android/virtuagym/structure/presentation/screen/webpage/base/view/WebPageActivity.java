/*
 * Builds the screen in code. The title extra becomes the window title, a WebView created here
 * becomes the content and loads the URL extra, and the up arrow finishes the activity.
 */
package velrato.android.virtuagym.structure.presentation.screen.webpage.base.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import velrato.android.common.structure.presentation.activity.BaseActivity;

/**
 * Shows a web page (terms, privacy statement, password reset) under its title; links open in the same view.
 */
public class WebPageActivity extends BaseActivity {
    private static final String EXTRA_URL = "extra_url";
    private static final String EXTRA_TITLE = "extra_title";

    public static Intent newIntent(Context context, String url, String title) {
        return new Intent(context, WebPageActivity.class).putExtra(EXTRA_URL, url).putExtra(EXTRA_TITLE, title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        // Guarded because the theme may provide no action bar, and then there is no up arrow.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        WebView webView = new WebView(this);
        // Without a WebViewClient, a tapped link would be handed to another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishes instead of going to a parent screen, so up returns to whichever screen opened
        // this one.
        finish();
        return true;
    }
}
