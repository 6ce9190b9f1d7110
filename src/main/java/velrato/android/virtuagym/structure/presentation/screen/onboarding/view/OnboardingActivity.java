/*
 * A welcome screen whose start button ends it with RESULT_OK; leaving any other way keeps the
 * default result, which Android reports as RESULT_CANCELED, so the caller can tell the two apart.
 */
package velrato.android.virtuagym.structure.presentation.screen.onboarding.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.virtuagym.pro.coachcarleigh.R;

/**
 * Welcomes a user after their first sign-in; its logo comes in from the sign-in screen as "club_branding". It ends
 * with RESULT_OK when the user starts.
 */
public class OnboardingActivity extends BaseActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, OnboardingActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        // The result must be set before finish so that it is delivered to the caller.
        findViewById(R.id.onboarding_start).setOnClickListener(view -> {
            setResult(Activity.RESULT_OK);
            finish();
        });
    }
}
