/*
 * Sets up a branded toolbar with a back arrow, then binds one switch to the boolean preference
 * GRANT_ACCESS. The switch starts from the stored value, false by default, and every toggle writes
 * straight back to CommonApp.prefs, with no separate save step.
 */
package velrato.android.common.structure.presentation.screen.grantaccess.view;

import android.os.Bundle;
import android.widget.CompoundButton;

import velrato.android.common.CommonApp;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.widget.switchcompat.BrandAwareSwitch;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.pro.coachcarleigh.R;

/**
 * Whether the club's staff may see the user's data, kept in the user's settings.
 */
public class GrantAccessSettingsActivity extends BaseActivity {
    /**
     * Package-private, so other classes in this package can use the same preference key.
     */
    static final String GRANT_ACCESS = "usersettings.grant_access";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grant_access_settings);
        BrandAwareToolbar toolbar = (BrandAwareToolbar) findViewById(R.id.toolbar);
        // The toolbar must become the support action bar before getSupportActionBar() is called,
        // or that call returns null.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.settings_label_grant_access);
        displayBackArrow(toolbar);
        BrandAwareSwitch grantAccess = (BrandAwareSwitch) findViewById(R.id.grant_access_switch);
        // The stored state is set before the listener is attached, so restoring it doesn't write
        // the preference back.
        grantAccess.setChecked(CommonApp.prefs.getBoolean(GRANT_ACCESS, false));
        grantAccess.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                CommonApp.prefs.putBoolean(GRANT_ACCESS, isChecked);
            }
        });
    }
}
