/*
 * Checks that the developer settings screen shows the current base URL, stores an edited one into
 * VelratoAppBase.instance on save, and falls back to the built-in URL when an empty field is
 * saved. Saving finishes the screen, so the second round builds a new activity.
 */
package velrato.android.common.structure.presentation.screen.devsettings.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.pro.coachcarleigh.R;

@RunWith(RobolectricTestRunner.class)
public class DevSettingsActivityTest {

    @Test
    public void theBaseUrlSetHereIsTheOneTheAppUsesAndEmptyGoesBackToTheBuiltInOne() {
        DevSettingsActivity screen = Robolectric.setupActivity(DevSettingsActivity.class);
        EditText baseUrl = screen.findViewById(R.id.dev_base_url);
        // The field starts with the built-in URL because nothing has been saved yet.
        assertEquals("https://fitnessplatform.example", baseUrl.getText().toString());

        baseUrl.setText("http://127.0.0.1:8080");
        screen.findViewById(R.id.dev_settings_save).performClick();
        assertEquals("http://127.0.0.1:8080", VelratoAppBase.instance.getBaseUrl());
        assertTrue(screen.isFinishing());

        screen = Robolectric.setupActivity(DevSettingsActivity.class);
        ((EditText) screen.findViewById(R.id.dev_base_url)).setText("");
        screen.findViewById(R.id.dev_settings_save).performClick();
        // An empty field is not stored as an empty URL; the built-in one comes back.
        assertEquals("https://fitnessplatform.example", VelratoAppBase.instance.getBaseUrl());
    }
}
