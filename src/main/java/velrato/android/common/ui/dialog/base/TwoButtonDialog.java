/*
 * Adds OK and Cancel and sends each tap to a Listener. Neither branch closes the dialog, so the
 * listener must dismiss it, and it must be set before the first tap.
 */
package velrato.android.common.ui.dialog.base;

import android.app.Dialog;
import android.content.Context;

import velrato.android.library.resources.R;

/**
 * A dialog with OK and Cancel; the listener closes it.
 */
public abstract class TwoButtonDialog extends BaseDialog {

    public interface Listener {
        void onPositiveClicked(Dialog dialog);

        void onNegativeClicked(Dialog dialog);
    }

    private Listener listener;

    protected TwoButtonDialog(Context context) {
        super(context);
        addButton(BUTTON_POSITIVE, R.string.dialog_button_ok);
        addButton(BUTTON_NEGATIVE, R.string.dialog_button_cancel);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onButtonClicked(int which) {
        // Any button other than OK, Cancel included, goes to onNegativeClicked.
        if (which == BUTTON_POSITIVE) {
            listener.onPositiveClicked(this);
        } else {
            listener.onNegativeClicked(this);
        }
    }
}
