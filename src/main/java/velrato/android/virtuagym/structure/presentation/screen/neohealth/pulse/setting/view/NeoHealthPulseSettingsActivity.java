/*
 * An activity that only titles itself after the base activity's setup; newIntent builds the
 * explicit intent that starts it, with no extras.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.pulse.setting.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.virtuagym.pro.coachcarleigh.R;

/** The NeoHealth Pulse's settings. */
public class NeoHealthPulseSettingsActivity extends BaseActivity {
    public static Intent newIntent(Context context) {
        return new Intent(context, NeoHealthPulseSettingsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is set after super.onCreate, so the base activity's own setup runs first.
        setTitle(R.string.title_neohealth_pulse);
    }
}
