/*
 * Shows a pro-membership web page inside a WebView, titled as a cancel page for pro users and as a
 * signup page for everyone else. onCreate sets the layout, injects the dependencies, binds the
 * views, sets up the toolbar and posts one analytics screen event. onResume configures the WebView
 * and reloads it every time. It loads the club's stored pro link, answering HTTP auth with the
 * app's credentials, or a signup URL built from the club id and handled by PaymentResultClient.
 * finish adds a slide-out animation.
 */
package velrato.android.virtuagym.ui.pro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import velrato.android.common.AppCore;
import velrato.android.common.structure.data.analytics.type.ScreenType;
import velrato.android.common.structure.data.analytics.event.AccessScreenEvent;
import velrato.android.common.structure.data.analytics.event.TagManagerBus;
import velrato.android.common.structure.domain.UserDetails;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.injection.Injector;
import velrato.android.virtuagym.structure.presentation.navigation.ActivityNavigator;

import io.intercom.android.sdk.R;

public class BecomeProPlatformActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    BrandAwareToolbar mToolbar;

    @BindView(velrato.android.virtuagym.pro.coachcarleigh.R.id.browser)
    WebView mWebView;

    @Inject public UserDetails sessionRepository;

    @Inject public ActivityNavigator navigator;

    @Inject public TagManagerBus dispatcher;

    /**
     * Carries no extras; everything the screen shows comes from injected user details and stored
     * preferences.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, BecomeProPlatformActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(velrato.android.virtuagym.pro.coachcarleigh.R.layout.activity_become_pro_platform);
        Injector.activityComponent(this).inject(this);
        ButterKnife.bind(this);

        // Registering the toolbar as the action bar first is what lets getSupportActionBar below
        // return it rather than null.
        setSupportActionBar(mToolbar);
        initToolbar(mToolbar);

        // Pro users get the cancel title, and all other users get the signup title.
        getSupportActionBar().setTitle(sessionRepository.isProUser()
                ? velrato.android.virtuagym.pro.coachcarleigh.R.string.cancel_pro_title
                : velrato.android.virtuagym.pro.coachcarleigh.R.string.signup_pro_title);

        // Posted in onCreate, so it fires once per activity instance, not on every return to the
        // screen.
        dispatcher.post(new AccessScreenEvent(ScreenType.PRO_CLUB));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Setup and the page load sit in onResume, so the page is loaded afresh each time the
        // activity comes back to the foreground.
        AppCore.setupWebView(this, mWebView);

        // The branch depends on whether the key exists; the null default in the read below is
        // never what selects it.
        if (AppCore.prefs.contains("primary_club.pro_link")) {
            final String url = AppCore.prepareUrl(this, AppCore.prefs.getString("primary_club.pro_link", (String)null));

            WebViewClient webclient = new WebViewClient() {
                @Override
                public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                    handler.proceed(AppCore.instance.getHttpAuthUsername(), AppCore.instance.getHttpAuthPassword());
                }
            };
            // Replaces whatever client an earlier resume installed.
            mWebView.setWebViewClient(webclient);
            mWebView.loadUrl(url);
        } else {
            // The default signup page reports the payment result through a redirect that is intercepted here.
            mWebView.setWebViewClient(new PaymentResultClient(this));
            // The signup URL resource is formatted with the current club id.
            mWebView.loadUrl(getString(velrato.android.virtuagym.pro.coachcarleigh.R.string.signup_pro_url, AppCore.instance.getClubId()));
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish so that this exit animation replaces the default one.
        overridePendingTransition(velrato.android.virtuagym.pro.coachcarleigh.R.anim.push_in_from_background_right,
                velrato.android.virtuagym.pro.coachcarleigh.R.anim.push_out_to_right);
    }

}
