/*
 * Takes one weighing from the scale and moves on to the result screen, or asks the user to step on
 * the scale when no weighing is ready. A try happens on every resume and on each tap of the
 * measure button, and both go through measure(). That method either starts the result activity and
 * finishes this one, or leaves this screen open and shows the prompt in its status text.
 */
package velrato.android.virtuagym.structure.presentation.screen.measurement.measure.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.library.neohealth.data.repository.NeoHealthRepository;
import velrato.android.library.neohealth.domain.model.onyx.device.NeoHealthProfile;
import velrato.android.library.neohealth.domain.model.onyx.measurement.NeoHealthMeasurement;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.screen.measurement.result.view.NeoHealthOnyxMeasurementActivity;

/**
 * Weighs the user on the connected Onyx scale: once someone stands on it, the measurement is shown.
 */
public class NeoHealthOnyxMeasureActivity extends BaseActivity {
    /**
     * Both objects are made with the activity; measure() hands this repository to the profile's
     * measure call.
     */
    private final NeoHealthRepository repository = new NeoHealthRepository();
    private final NeoHealthProfile scale = new NeoHealthProfile();

    public static Intent createIntent(Activity activity) {
        return new Intent(activity, NeoHealthOnyxMeasureActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neo_health_onyx_measure);
        findViewById(R.id.device_measure_now).setOnClickListener(v -> measure());
    }

    @Override
    protected void onResume() {
        super.onResume();
        measure();
    }

    private void measure() {
        NeoHealthMeasurement measurement = scale.measure(repository);
        // A null measurement means nothing was weighed yet, so the screen stays open and the
        // button or the next resume can try again.
        if (measurement != null) {
            startActivity(NeoHealthOnyxMeasurementActivity.newIntent(this, measurement));
            // Finishing takes this screen off the back stack, so pressing back on the result
            // screen doesn't return to the prompt.
            finish();
        } else {
            ((TextView) findViewById(R.id.device_setting_status)).setText(R.string.neohealth_step_on_scale);
        }
    }
}
