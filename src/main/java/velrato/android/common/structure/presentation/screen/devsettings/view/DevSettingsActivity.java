/*
 * Shows the current base URL from VelratoAppBase in a text field. Save writes the trimmed text to
 * CommonApp.prefs, or clears the setting when the text is blank, then closes the screen.
 */
package velrato.android.common.structure.presentation.screen.devsettings.view;

import android.os.Bundle;
import android.widget.EditText;

import velrato.android.common.CommonApp;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.virtuagym.pro.coachcarleigh.R;

/**
 * Developer settings: the API base URL the app talks to (the "dev.base_url" setting; empty means the built-in one).
 */
public class DevSettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dev_settings);
        final EditText baseUrl = findViewById(R.id.dev_base_url);
        baseUrl.setText(VelratoAppBase.instance.getBaseUrl());
        findViewById(R.id.dev_settings_save).setOnClickListener(view -> {
            // Trimming makes input of only spaces count as empty.
            String url = baseUrl.getText().toString().trim();
            if (url.isEmpty()) {
                // This removes every key that begins with dev.base_url, not only the exact key.
                CommonApp.prefs.removeKeysWithPrefix("dev.base_url");
            } else {
                CommonApp.prefs.putString("dev.base_url", url);
            }
            // The screen closes after either branch; going back is the only way to leave without
            // saving.
            finish();
        });
    }
}
