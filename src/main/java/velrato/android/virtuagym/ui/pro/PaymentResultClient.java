/*
 * Watches the pro signup payment page for its redirect address and turns it into a result. It
 * reads the success parameter, tracks the outcome, marks the user pro on success and shows a
 * dialog whose button closes the activity. Any other address loads as usual, and HTTP auth
 * challenges are answered with the app's credentials.
 */
package velrato.android.virtuagym.ui.pro;

import android.app.Dialog;
import android.net.Uri;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import velrato.android.common.AnalyticsTracker;
import velrato.android.common.AppCore;
import velrato.android.common.ui.dialog.MessageDialog;
import velrato.android.virtuagym.pro.coachcarleigh.R;

final class PaymentResultClient extends WebViewClient {

    final BecomeProPlatformActivity activity;

    PaymentResultClient(BecomeProPlatformActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if(url.startsWith(this.activity.getString(R.string.payment_redirect))) {
            Uri uri = Uri.parse(url);
            String success = uri.getQueryParameter(this.activity.getString(R.string.payment_param_success));
            // Only the exact value "1" counts; a missing parameter gives null and so a failure.
            final boolean subscribed = "1".equals(success);
            if(subscribed) {
                AnalyticsTracker.trackEvent("SignupPro", "SignupProSuccess", null);
                // The flag is only ever set here, never cleared on failure.
                AppCore.prefs.putBoolean("profile.prouser", true);
            } else {
                AnalyticsTracker.trackEvent("SignupPro", "SignupProFailed", null);
            }

            MessageDialog dialog = new MessageDialog(this.activity, subscribed?R.string.signup_pro_success:R.string.signup_pro_failed, subscribed?R.string.signup_pro_success_message:R.string.signup_pro_failed_message);
            dialog.listener = new MessageDialog.Listener() {
                public final void onButtonClicked(Dialog dialog) {
                    activity.finish();
                }
            };
            dialog.show();
            // Returning true keeps the WebView from loading the redirect page itself.
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        // The start event fires on every auth challenge, so it may be tracked more than once per
        // visit.
        AnalyticsTracker.trackEvent("SignupPro", "SignupProStart", null);
        handler.proceed(AppCore.instance.getHttpAuthUsername(), AppCore.instance.getHttpAuthPassword());
    }
}
