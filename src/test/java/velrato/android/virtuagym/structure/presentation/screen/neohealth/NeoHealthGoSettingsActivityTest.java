/*
 * Drives the Go wristband settings screen under Robolectric. One test seeds stored preferences and
 * reads the profile rows back as formatted text. It then toggles a notification row and checks
 * that a freshly started screen shows the stored choice. The other test checks the sync button
 * against a simulated band, first out of range and then in range. The preferences and the
 * Bluetooth simulation outlive a single test, so tearDown disconnects the repository and takes the
 * simulated address out of range.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Checkable;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import velrato.android.common.CommonApp;
import velrato.android.library.neohealth.bluetooth.BluetoothLink;
import velrato.android.library.neohealth.bluetooth.SimulatedDevice;
import velrato.android.library.neohealth.data.repository.NeoHealthRepository;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGo;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.view.NeoHealthGoSettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class NeoHealthGoSettingsActivityTest {
    /**
     * Address of the simulated band; the sync test stores it as the paired device, and tearDown
     * removes it from range.
     */
    private static final String MAC = "C0:FF:EE:00:00:02";

    @After
    public void tearDown() {
        // Runs after every test, so that a connection or an in-range device from one test does not
        // carry over into the next.
        new NeoHealthRepository().disconnect();
        BluetoothLink.takeOutOfRange(MAC);
    }

    /**
     * setup() takes a new activity instance through create, start and resume. Each call builds a
     * separate instance, which the first test uses to check that a choice persists.
     */
    private NeoHealthGoSettingsActivity start() {
        ActivityController<NeoHealthGoSettingsActivity> controller =
                Robolectric.buildActivity(NeoHealthGoSettingsActivity.class).setup();
        return controller.get();
    }

    /**
     * Reads the text a TextView shows; the cast throws if the id belongs to another kind of view.
     */
    private String text(NeoHealthGoSettingsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks as a user would, one at a time: the bound listeners take a click only after the last one is done. */
    private void click(NeoHealthGoSettingsActivity activity, int id) {
        // Runs work still queued on the main looper before the click, and runs what the click
        // posts after it.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean checked(NeoHealthGoSettingsActivity activity, int id) {
        return ((Checkable) activity.findViewById(id)).isChecked();
    }

    @Test
    public void showsTheProfileAndKeepsTheNotificationChoices() {
        // These values are read when the screen is created, so they must be written before
        // start().
        CommonApp.prefs.setInt("neohealth.steps_target", 9000);
        CommonApp.prefs.putString("profile.gender", "FEMALE");
        CommonApp.prefs.putFloat("profile.length", 172f);
        NeoHealthGoSettingsActivity activity = start();

        // Expected formats: the target with " steps", the gender capitalised, the height as whole
        // centimetres with " cm", and "-" for a maximum heart rate that was never stored.
        assertEquals("9000 steps", text(activity, R.id.device_setting_target_steps));
        assertEquals("Female", text(activity, R.id.device_setting_gender));
        assertEquals("172 cm", text(activity, R.id.device_setting_height));
        assertEquals("-", text(activity, R.id.device_setting_max_heart_rate));

        // The tap goes to the row's container, not the switch, and it still flips the switch.
        click(activity, R.id.device_setting_whatsapp_notifications_container);
        assertTrue(checked(activity, R.id.device_setting_whatsapp_notifications_switch));
        // Only the tapped row changes; the call notifications switch stays off.
        assertFalse(checked(activity, R.id.device_setting_call_notifications_switch));
        // A new screen shows the choice kept.
        assertTrue(checked(start(), R.id.device_setting_whatsapp_notifications_switch));
    }

    @Test
    public void syncNowSetsThePairedWristbandsClock() {
        // Stored before the screen starts, so the sync button targets this paired address.
        CommonApp.prefs.putString("neohealth.go.mac", MAC);
        NeoHealthGoSettingsActivity activity = start();

        // Out of range first: nothing is synced.
        click(activity, R.id.device_sync_now);
        // The toast is compared with the string resource, so rewording the resource does not break
        // the test.
        assertEquals(activity.getString(R.string.bluetooth_device_not_in_range), ShadowToast.getTextOfLatestToast());

        // SimulatedDevice records what it is sent; its clockSeconds is checked below.
        SimulatedDevice band = new SimulatedDevice(MAC);
        BluetoothLink.bringInRange(band);
        click(activity, R.id.device_sync_now);

        assertEquals(activity.getString(R.string.neohealth_synced), ShadowToast.getTextOfLatestToast());
        // After a successful sync, the band's clock equals the last sync time that a fresh
        // NeoHealthGo reports, so the time sent and the time kept match.
        assertEquals(new NeoHealthGo().getLastSyncTime().getSeconds(), band.clockSeconds);
    }
}
