/*
 * Checks the unit converters with fixed inputs and with a screen density set by qualifier.
 */
package velrato.android.common.structure.data.unit;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import velrato.android.common.structure.domain.conversion.UnitConverter;
import velrato.android.common.structure.domain.converter.LengthConverter;
import velrato.android.common.structure.domain.dimension.DimensionConverter;
import velrato.android.common.structure.domain.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UnitConversionTest {

    @Test
    public void weightsLengthsAndDurationsConvert() {
        // 100 kg × 2.20462 = 220.462 lbs.
        assertEquals(220.462f, UnitConverter.kgToLbs(100f), 0.001f);
        // 177.8 cm ÷ 2.54 = 70 inches.
        assertEquals(70f, LengthConverter.cmToInches(177.8f), 0.001f);
        // 1079 s is 17 min 59 s; getMinutes drops the remainder.
        assertEquals(17, new Duration(1079, TimeUnit.SECONDS).getMinutes());
        assertEquals(1200, new Duration(20, TimeUnit.MINUTES).getSeconds());
        // The unit's name resource resolves to "lbs" in the test app's strings.
        assertEquals("lbs", RuntimeEnvironment.getApplication().getString(WeightUnit.LBS.getNameResId()));
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void dpBecomePixelsOfTheScreensDensity() {
        // xxhdpi is density 3, so 144 dp become 432 px.
        assertEquals(432, new DimensionConverter(RuntimeEnvironment.getApplication()).dpToPx(144f));
    }
}
