/*
 * Shows one weighing passed in the launching intent. It reuses the measure screen's layout: the
 * status text shows the weight and the body fat on two lines, and the measure button becomes a
 * done button that closes the screen.
 */
package velrato.android.virtuagym.structure.presentation.screen.measurement.result.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.library.neohealth.domain.model.onyx.measurement.NeoHealthMeasurement;
import velrato.android.virtuagym.pro.coachcarleigh.R;

/**
 * Shows a weighing on the Onyx scale: the weight and the body fat.
 */
public class NeoHealthOnyxMeasurementActivity extends BaseActivity {
    private static final String EXTRA_MEASUREMENT = "measurement";

    public static Intent newIntent(Activity activity, NeoHealthMeasurement measurement) {
        return new Intent(activity, NeoHealthOnyxMeasurementActivity.class).putExtra(EXTRA_MEASUREMENT, measurement);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neo_health_onyx_measure);
        // This needs the Serializable extra that newIntent sets; the lines below read its weight
        // and fat fields with no null check.
        NeoHealthMeasurement measurement = (NeoHealthMeasurement) getIntent().getSerializableExtra(EXTRA_MEASUREMENT);
        ((TextView) findViewById(R.id.device_setting_status)).setText(getString(R.string.neohealth_weight,
                measurement.weight) + "\n" + getString(R.string.neohealth_fat, measurement.fat));
        // The layout's measure button is relabelled and rewired, because this screen shares that
        // layout.
        Button done = findViewById(R.id.device_measure_now);
        done.setText(R.string.neohealth_done);
        done.setOnClickListener(v -> finish());
    }
}
