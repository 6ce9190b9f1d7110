/*
 * Supplies the stepper that maps NumberPickerDialog positions to evenly spaced values and their
 * labels.
 */
package velrato.android.common.ui.picker;

import java.math.BigDecimal;
import java.util.Locale;

import velrato.android.common.ui.dialog.NumberPickerDialog;

/**
 * Value formatters for number pickers.
 */
public final class PickerFactory {

    private PickerFactory() {
    }

    /** Position i stands for i steps, e.g. with a step of 0.1 position 25 is 2.5. */
    public static NumberPickerDialog.ValueFormatter createStepper(final float step) {
        return new NumberPickerDialog.ValueFormatter() {
            @Override
            public int indexOf(float value) {
                // Returns the nearest position: 2.46 with step 0.1 gives 24.6, which rounds to 25.
                return Math.round(value / step);
            }

            @Override
            public float valueAt(int index) {
                // In decimal: a float product would give 4.2000003 for 42 steps of 0.1.
                return new BigDecimal(String.valueOf(step)).multiply(BigDecimal.valueOf(index)).floatValue();
            }

            @Override
            public String format(int index) {
                // Formats with one decimal in the user's locale: step 0.5 and position 3 give 1.5,
                // written with a comma where that locale uses one.
                return String.format(Locale.getDefault(), "%.1f", valueAt(index));
            }
        };
    }
}
