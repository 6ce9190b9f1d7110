/*
 * Exercises the One wristband settings screen end to end against a simulated band. The send button
 * stays disabled until a name and a steps target are entered through the screen's edit dialogs.
 * The first send then delivers the full setup sequence of packets, and a later send delivers only
 * the device name. The controller is kept in a field so that tearDown can take the activity
 * through pause, stop and destroy before it disconnects and removes the band from range.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import velrato.android.common.CommonApp;
import velrato.android.library.neohealth.bluetooth.BluetoothLink;
import velrato.android.library.neohealth.bluetooth.SimulatedDevice;
import velrato.android.library.neohealth.data.repository.NeoHealthRepository;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.Packet;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.view.NeoHealthOneSettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class NeoHealthOneSettingsActivityTest {
    private static final String MAC = "C0:FF:EE:00:00:04";
    /**
     * Assigned inside the test; tearDown uses it to end the activity's lifecycle.
     */
    private ActivityController<NeoHealthOneSettingsActivity> controller;
    private NeoHealthOneSettingsActivity settings;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        new NeoHealthRepository().disconnect();
        BluetoothLink.takeOutOfRange(MAC);
    }

    /** Taps the value's row and enters the text in the dialog that opens. */
    private void enter(int value, String text) {
        ((View) settings.findViewById(value).getParent()).performClick();
        // The dialog opened by the row click is the latest one Robolectric recorded. R.id.custom
        // is the AlertDialog frame that holds the custom view, and its first child is taken as the
        // EditText.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText(text);
        // The positive button applies the text. Idling then runs whatever the handler posted, so
        // the row shows the new value before the asserts read it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    @Test
    public void aNameAndStepsTargetSetOnTheScreenLetTheSettingsBeSentAndALaterSendSendsTheName() {
        // Stored before the activity is created: the paired address, plus the birthdate and height
        // that the screen does not ask for in this test.
        CommonApp.prefs.putString("neohealth.one.mac", MAC);
        CommonApp.prefs.putString("profile.birthdate", "17-11-1990");
        CommonApp.prefs.putFloat("profile.length", 185f);
        SimulatedDevice band = new SimulatedDevice(MAC);
        // The band is in range before the screen starts.
        BluetoothLink.bringInRange(band);
        controller = Robolectric.buildActivity(NeoHealthOneSettingsActivity.class);
        settings = controller.setup().get();
        View send = settings.findViewById(R.id.device_sync_now);
        // Send is disabled at first, since no name or steps target has been entered yet.
        assertFalse(send.isEnabled());

        enter(R.id.device_setting_name, "Mike's band");
        enter(R.id.device_setting_target_steps, "9000");
        assertEquals("Mike's band", text(R.id.device_setting_name));
        assertEquals("9000 steps", text(R.id.device_setting_target_steps));
        // The status row switches to the ready text once both values are set.
        assertEquals(settings.getString(R.string.neohealth_device_ready), text(R.id.device_setting_status));
        assertTrue(send.isEnabled());

        // The first send delivers exactly this sequence, in this order, with no DEVICE_NAME packet
        // among it.
        send.performClick();
        assertEquals(Arrays.asList(Packet.TIME_FORMAT, Packet.START_SESSION, Packet.STEPS_TARGET, Packet.USER_PROFILE,
                Packet.USER_INFO, Packet.LAST_SYNC), band.taken);
        // The "9000" typed into the dialog reaches the band as the number 9000.
        assertEquals(9000, band.stepsTarget);
        ((Dialog) ShadowDialog.getLatestDialog()).dismiss();

        // Cleared so that the next assertion sees only the packets from the second send.
        band.taken.clear();
        send.performClick();
        // The second send delivers only the name, and the apostrophe typed into the dialog is gone
        // from the name the band holds.
        assertEquals(Arrays.asList(Packet.DEVICE_NAME), band.taken);
        assertEquals("Mikes band", band.name);
    }
}
