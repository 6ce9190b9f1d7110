/*
 * Adds OK and Cancel and forwards each tap to a DatePickerListener. That listener reads the picked
 * value and must dismiss the dialog itself, since nothing here does.
 */
package velrato.android.common.ui.dialog.base;

import android.content.Context;

import velrato.android.library.resources.R;

/**
 * A picker with OK and Cancel; the listener reads the picked value and closes it.
 */
public abstract class DatePickerDialog extends BaseDialog {
    private DatePickerListener listener;

    protected DatePickerDialog(Context context) {
        super(context);
        addButton(BUTTON_POSITIVE, R.string.dialog_button_ok);
        addButton(BUTTON_NEGATIVE, R.string.dialog_button_cancel);
    }

    public void setListener(DatePickerListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onButtonClicked(int which) {
        // The listener must be set before either button is tapped, and any button other than OK
        // counts as negative.
        if (which == BUTTON_POSITIVE) {
            listener.onPositiveClick(this);
        } else {
            listener.onNegativeClick(this);
        }
    }
}
