/*
 * Reuses WebPageActivity's intent and only swaps the target class, so the base onCreate finds the
 * URL and title under its usual keys.
 */
package velrato.android.virtuagym.structure.presentation.screen.webpage.register;

import android.content.Context;
import android.content.Intent;

import velrato.android.virtuagym.structure.presentation.screen.webpage.base.view.WebPageActivity;

/**
 * The club's registration web page, for builds that register members on the web.
 */
public class WebPageRegisterActivity extends WebPageActivity {

    public static Intent newIntent(Context context, String url, String title) {
        return WebPageActivity.newIntent(context, url, title).setClass(context, WebPageRegisterActivity.class);
    }
}
