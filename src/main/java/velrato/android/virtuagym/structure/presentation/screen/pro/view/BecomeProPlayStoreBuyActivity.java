/*
 * A screen with a buy button: the click asks the store to purchase one fixed product, records pro
 * status in the shared preferences when the store reports it paid, and shows a success or failure
 * dialog. Only the success dialog closes the screen when its button is tapped, so after a failure
 * the user stays here and can tap buy again.
 */
package velrato.android.virtuagym.structure.presentation.screen.pro.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import billing.PlayBilling;
import velrato.android.common.CommonApp;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.common.ui.dialog.MessageDialog;
import velrato.android.virtuagym.pro.coachcarleigh.R;

/**
 * Buys the pro subscription in the store. Pro is granted only for a purchase the store reports paid.
 */
public class BecomeProPlayStoreBuyActivity extends BaseActivity {
    /**
     * The product id sent to the store on every purchase.
     */
    static final String PRODUCT_ID = "pro_subscription";

    public static Intent createIntent(Activity activity) {
        return new Intent(activity, BecomeProPlayStoreBuyActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_become_pro_play_store_buy);
        BrandAwareToolbar toolbar = (BrandAwareToolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.signup_pro_title);
        displayBackArrow(toolbar);
        findViewById(R.id.buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buy();
            }
        });
    }

    void buy() {
        // The purchase result arrives as a plain boolean within this call, so the grant and the
        // dialog depend on it directly.
        boolean paid = PlayBilling.purchase(PRODUCT_ID);
        if (paid) {
            // A failed purchase writes nothing, so a pro flag stored earlier is never cleared
            // here.
            CommonApp.prefs.putBoolean("profile.prouser", true);
        }
        MessageDialog dialog = new MessageDialog(this, paid ? R.string.signup_pro_success : R.string.signup_pro_failed,
                paid ? R.string.signup_pro_success_message : R.string.signup_pro_failed_message);
        if (paid) {
            dialog.listener = new MessageDialog.Listener() {
                @Override
                public void onButtonClicked(android.app.Dialog shown) {
                    finish();
                }
            };
        }
        dialog.show();
    }
}
