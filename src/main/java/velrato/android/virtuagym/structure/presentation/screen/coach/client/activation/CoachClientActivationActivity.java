/*
 * Shows a client's activation code, taken from the intent, under a toolbar titled for activating a
 * client. Only the done button sets RESULT_OK before closing, so leaving any other way keeps the
 * default canceled result.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.activation;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.virtuagym.pro.coachcarleigh.R;

/**
 * Activating a client: shows the activation code the client enters in their app to link their account to the
 * coach; "Done" returns RESULT_OK, after which the plan tab syncs to see the client active.
 */
public class CoachClientActivationActivity extends BaseActivity {
    private static final String EXTRA_ACTIVATION_CODE = "extra_activation_code";

    /**
     * Callers put the activation code under this key, since onCreate reads it from there.
     */
    public static String getExtraActivationCode() {
        return EXTRA_ACTIVATION_CODE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach_client_activation);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        initToolbar(toolbar);
        setTitle(R.string.activate_client);
        ((TextView) findViewById(R.id.activation_code)).setText(getIntent().getStringExtra(EXTRA_ACTIVATION_CODE));
        findViewById(R.id.done_button).setOnClickListener(view -> {
            setResult(Activity.RESULT_OK);
            finish();
        });
    }
}
