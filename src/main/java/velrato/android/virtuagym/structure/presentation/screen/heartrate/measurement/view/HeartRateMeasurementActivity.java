/*
 * Lets the user type an average heart rate for one activity of the player, looked up by its local
 * id. The field is prefilled from the activity. Save parses it, writes it back and publishes the
 * activity so the player's pages see the change before the screen closes.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measurement.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import velrato.android.common.structure.domain.model.activity.ActivityInfo;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.ui.activity.presentation.screen.activity.player.page.ActivityObservable;
import velrato.android.ui.activity.presentation.screen.activity.player.page.presenter.ActivityInfoRetriever;
import velrato.android.virtuagym.pro.coachcarleigh.R;

/**
 * The average heart rate of an activity in the player, entered or corrected by hand. Saving hands the changed
 * activity to the player's pages.
 */
public class HeartRateMeasurementActivity extends BaseActivity {
    private static final String EXTRA_ACTIVITY_LOCAL_ID = "extra_activity_local_id";

    public static Intent createIntent(Activity activity, long activityLocalId) {
        return new Intent(activity, HeartRateMeasurementActivity.class).putExtra(EXTRA_ACTIVITY_LOCAL_ID, activityLocalId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heart_rate_measurement);
        BrandAwareToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setupToolbar(toolbar);
        getSupportActionBar().setTitle(R.string.heart_rate_measure_title);
        // A missing extra gives -1. When the retriever returns null the field stays empty and Save
        // just closes.
        final ActivityInfo activityInfo = ActivityInfoRetriever.get(getIntent().getLongExtra(EXTRA_ACTIVITY_LOCAL_ID, -1));
        final EditText heartRate = findViewById(R.id.heart_rate);
        // Prefilled only on a fresh start, because after recreation the EditText restores what the
        // user had typed and this would overwrite it.
        if (savedInstanceState == null && activityInfo != null && activityInfo.hasHeartRate()) {
            heartRate.setText(String.valueOf(activityInfo.heartRate));
        }
        findViewById(R.id.save).setOnClickListener(v -> {
            if (activityInfo != null) {
                try {
                    activityInfo.heartRate = Integer.parseInt(heartRate.getText().toString());
                } catch (NumberFormatException e) {
                    // Empty or non-numeric input, such as "" or "abc", sets the heart rate to 0
                    // rather than keeping the old value.
                    activityInfo.heartRate = 0;
                }
                ActivityObservable.publish(activityInfo);
            }
            finish();
        });
    }
}
