/*
 * Lays three NumberPickers side by side for hours (0-23) and for minutes and seconds (0-59). It
 * converts between them and a total in seconds and reports the total on OK. Both buttons close the
 * dialog. showHours is read only in onCreate, so it must be set before the dialog is shown.
 */
package velrato.android.common.ui.dialog.duration;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import velrato.android.common.ui.dialog.base.BaseDialog;
import velrato.android.library.resources.R;

/**
 * Picks a duration in hours, minutes and seconds; the hours can be left out.
 */
public class DurationPickerDialog extends BaseDialog {

    public interface Listener {
        void onDurationPicked(int seconds);
    }

    public boolean showHours = true;
    private final NumberPicker hours;
    private final NumberPicker minutes;
    private final NumberPicker seconds;
    private Listener listener;

    public DurationPickerDialog(Activity activity) {
        super(activity);
        hours = picker(activity, 23);
        minutes = picker(activity, 59);
        seconds = picker(activity, 59);
        LinearLayout pickers = new LinearLayout(activity);
        pickers.addView(hours);
        pickers.addView(minutes);
        pickers.addView(seconds);
        setView(pickers);
        addButton(BUTTON_POSITIVE, R.string.dialog_button_ok);
        addButton(BUTTON_NEGATIVE, R.string.dialog_button_cancel);
    }

    /**
     * The minimum stays at NumberPicker's default of 0.
     */
    private static NumberPicker picker(Activity activity, int maxValue) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setMaxValue(maxValue);
        return picker;
    }

    /** The duration the picker opens at. */
    public void setDuration(int totalSeconds) {
        // Example: 3725 seconds gives 1 hour, 2 minutes and 5 seconds.
        hours.setValue(totalSeconds / 3600);
        minutes.setValue(totalSeconds / 60 % 60);
        seconds.setValue(totalSeconds % 60);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hours.setVisibility(showHours ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onButtonClicked(int which) {
        if (which == BUTTON_POSITIVE) {
            // A hidden hours picker still adds its value, such as whatever setDuration put there.
            // The listener must be set before OK is tapped.
            listener.onDurationPicked(hours.getValue() * 3600 + minutes.getValue() * 60 + seconds.getValue());
        }
        dismiss();
    }
}
