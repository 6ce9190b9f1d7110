/*
 * Opens the Onyx settings screen and taps the gender, birthday, height and activity-level rows in
 * turn. It checks that each tap shows a dialog, and dismisses that dialog before the next tap.
 * tearDown ends the activity's lifecycle and resets the Android main-thread scheduler.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import rx.android.schedulers.AndroidSchedulers;

import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.view.NeoHealthOnyxSettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class NeoHealthOnyxSettingsActivityTest {
    /**
     * A field, so that tearDown can destroy the activity created in the test.
     */
    private ActivityController<NeoHealthOnyxSettingsActivity> screen;

    @After
    public void tearDown() {
        // closed, as the app closes it: its listeners on the devices' events end
        screen.pause().stop().destroy();
        // The main thread's scheduler is made anew for the next test, under that test's hooks.
        AndroidSchedulers.reset();
    }

    @Test
    public void eachOfTheFourPickersOpensOnTheScreen() {
        screen = Robolectric.buildActivity(NeoHealthOnyxSettingsActivity.class).setup();
        NeoHealthOnyxSettingsActivity settings = screen.get();
        for (int row : new int[] {R.id.device_setting_gender_container, R.id.device_setting_birthday_container,
                R.id.device_setting_height_container, R.id.device_setting_activity_level_container}) {
            // Runs queued main-looper work before each tap, including the handling of the previous
            // dismissal.
            shadowOf(Looper.getMainLooper()).idle();
            settings.findViewById(row).performClick();
            // If a tap opened nothing, this would still be the previous, dismissed picker, and
            // isShowing would fail.
            Dialog picker = ShadowDialog.getLatestDialog();
            assertTrue(picker.isShowing());
            picker.dismiss();
        }
    }
}
