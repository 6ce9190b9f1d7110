package velrato.android.common.ui.picker;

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
                return Math.round(value / step);
            }

            @Override
            public float valueAt(int index) {
                return index * step;
            }

            @Override
            public String format(int index) {
                return String.format(Locale.getDefault(), "%.1f", valueAt(index));
            }
        };
    }
}
