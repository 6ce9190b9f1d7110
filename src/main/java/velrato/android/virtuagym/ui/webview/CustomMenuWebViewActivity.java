/*
 * Shows one platform page in a full-screen WebView, titled from the intent, at the base url plus
 * the given path with the auth method added to its query.
 */
package velrato.android.virtuagym.ui.webview;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.presentation.activity.BaseActivity;

/**
 * A page of the platform under the title the caller gives, its url relative to the base url; the navigator puts
 * "title", "url" and "auth_method" in the intent.
 */
public class CustomMenuWebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        // Setting a plain WebViewClient keeps followed links inside this view instead of handing
        // them to a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        // The url goes on with "&..." parameters of its own: the auth method opens the query.
        String url = getIntent().getStringExtra("url");
        String query = "?auth_method=" + getIntent().getStringExtra("auth_method");
        // For "list&club=3" and auth method "sso" the address becomes base +
        // "/list?auth_method=sso&club=3"; with no '&' the query goes at the end.
        int end = url.indexOf('&') < 0 ? url.length() : url.indexOf('&');
        webView.loadUrl(VelratoAppBase.instance.getBaseUrl() + "/" + url.substring(0, end) + query + url.substring(end));
    }
}
