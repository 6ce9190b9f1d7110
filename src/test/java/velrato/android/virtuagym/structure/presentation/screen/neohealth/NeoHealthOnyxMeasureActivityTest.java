/*
 * Checks the Onyx scale flow. A profile is first sent over a connected simulated scale. The
 * measure screen then asks the user to step on, and a tap on the measure button reads the
 * simulated weight, finishes the screen and starts the result screen. The result screen is built
 * from the started intent and shows the weight and body fat. The repository is a field so that
 * tearDown can disconnect it before the scale's address leaves range.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import velrato.android.common.structure.data.Gender;
import velrato.android.library.neohealth.bluetooth.BluetoothLink;
import velrato.android.library.neohealth.bluetooth.SimulatedDevice;
import velrato.android.library.neohealth.data.repository.NeoHealthRepository;
import velrato.android.library.neohealth.domain.model.onyx.device.NeoHealthProfile;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.screen.measurement.measure.view.NeoHealthOnyxMeasureActivity;
import velrato.android.virtuagym.structure.presentation.screen.measurement.result.view.NeoHealthOnyxMeasurementActivity;

@RunWith(RobolectricTestRunner.class)
public class NeoHealthOnyxMeasureActivityTest {
    private static final String MAC = "C0:FF:EE:00:00:03";
    private final NeoHealthRepository repository = new NeoHealthRepository();

    @After
    public void tearDown() {
        repository.disconnect();
        BluetoothLink.takeOutOfRange(MAC);
    }

    @Test
    public void theScaleWeighsWhoeverStandsOnItWithTheProfileItWasSent() {
        SimulatedDevice scale = new SimulatedDevice(MAC);
        BluetoothLink.bringInRange(scale);
        repository.connect(MAC);
        // Sent before the measure screen opens, with age 40 and height 180. The body-fat figure
        // expected below depends on both values.
        new NeoHealthProfile().sendProfile(repository, Gender.MALE, 40, 180);

        NeoHealthOnyxMeasureActivity measure = Robolectric.buildActivity(NeoHealthOnyxMeasureActivity.class).setup().get();
        // The screen stays open and prompts the user to step on the scale.
        assertFalse(measure.isFinishing());
        assertEquals(measure.getString(R.string.neohealth_step_on_scale),
                ((TextView) measure.findViewById(R.id.device_setting_status)).getText().toString());

        // 81 kg at the 180 cm sent above gives a BMI of 81 / 1.8² = 81 / 3.24 = 25.0, which is the
        // BMI the expected body-fat figure is based on.
        scale.standingWeight = 81f;
        measure.findViewById(R.id.device_measure_now).performClick();

        // One tap both finishes the measure screen and starts the next one.
        assertTrue(measure.isFinishing());
        // The intent the measure screen started is fed to the result screen, so the reading
        // reaches it only through that intent.
        Intent next = shadowOf(measure).getNextStartedActivity();
        NeoHealthOnyxMeasurementActivity result =
                Robolectric.buildActivity(NeoHealthOnyxMeasurementActivity.class, next).setup().get();
        // BMI 25.0 at 40 for a man: 1.2 * 25 + 0.23 * 40 - 10.8 - 5.4 = 23.0 % body fat.
        assertEquals("81.0 kg\n23.0% body fat",
                ((TextView) result.findViewById(R.id.device_setting_status)).getText().toString());
    }
}
