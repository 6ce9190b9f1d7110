/*
 * Builds a numeric choice dialog whose public fields the caller sets before showing it; onCreate
 * reads them once to build the labels, the start position and the content view. A tap on either
 * button goes through onButtonClicked. It first calls the raw button listener, then, on OK, turns
 * the picker position into a value for the Listener.
 */
package velrato.android.common.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.NumberPicker;

import velrato.android.common.ui.dialog.base.BaseDialog;
import velrato.android.library.resources.R;

/**
 * Picks one of the positions 0 to maxValue, shown through the value formatter (or as the number itself) with the
 * unit after it. A screen either sets selectedIndex and button listeners, or a value to start at and a listener
 * for the picked value. Either button closes the dialog.
 */
public class NumberPickerDialog extends BaseDialog {

    /** Maps picker positions to values and labels. */
    public interface ValueFormatter {
        /**
         * Should return a position in 0..maxValue, because the result becomes the picker's start
         * value.
         */
        int indexOf(float value);

        float valueAt(int index);

        String format(int index);
    }

    public interface Listener {
        void onNumberPicked(float value);
    }

    public CharSequence message;
    public int titleResId;
    public ValueFormatter valueFormatter;
    public int selectedIndex;
    public int maxValue;
    /**
     * The value to open at; 0 means none, and selectedIndex is used instead.
     */
    public float value;
    public String unitLabel;
    /** A text field instead of the picker. */
    public boolean useTextInput;
    public EditText textInput;
    public NumberPicker numberPicker;
    public int positiveButtonResId = R.string.dialog_button_ok;
    public DialogInterface.OnClickListener positiveListener;
    public int negativeButtonResId = R.string.dialog_button_cancel;
    public DialogInterface.OnClickListener negativeListener;
    private Listener listener;

    public NumberPickerDialog(Context context) {
        super(context);
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setStepper(ValueFormatter stepper) {
        valueFormatter = stepper;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (titleResId != 0) {
            setTitle(titleResId);
        }
        setMessage(message);
        addButton(BUTTON_POSITIVE, positiveButtonResId);
        addButton(BUTTON_NEGATIVE, negativeButtonResId);
        numberPicker = new NumberPicker(getContext());
        // There is one label per position 0..maxValue, since the picker's minimum stays at 0. For
        // example, a 0.1 stepper with unitLabel km labels position 25 as 2.5 km.
        String[] labels = new String[maxValue + 1];
        for (int i = 0; i <= maxValue; i++) {
            String label = valueFormatter != null ? valueFormatter.format(i) : String.valueOf(i);
            labels[i] = unitLabel == null ? label : label + " " + unitLabel;
        }
        // The displayed values are set before the maximum, so every position in the new range
        // already has a label.
        numberPicker.setDisplayedValues(labels);
        numberPicker.setMaxValue(maxValue);
        int start = valueFormatter != null ? valueFormatter.indexOf(value) : Math.round(value);
        // Without a formatter the value is rounded to the nearest position, e.g. 7.6 opens at 8.
        numberPicker.setValue(value != 0 ? start : selectedIndex);
        if (useTextInput) {
            textInput = new EditText(getContext());
            textInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            setView(textInput);
        } else {
            setView(numberPicker);
        }
        // Title, message, buttons and view are all set before super.onCreate, which builds the
        // AlertDialog layout from them and lets BaseDialog find the buttons.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onButtonClicked(int which) {
        if (which == BUTTON_POSITIVE) {
            if (positiveListener != null) {
                positiveListener.onClick(this, which);
            }
            if (listener != null) {
                int index = numberPicker.getValue();
                listener.onNumberPicked(valueFormatter != null ? valueFormatter.valueAt(index) : index);
            }
        } else if (negativeListener != null) {
            negativeListener.onClick(this, which);
        }
        dismiss();
    }
}
