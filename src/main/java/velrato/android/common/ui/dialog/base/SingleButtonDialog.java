/*
 * Adds the OK button and hands its tap to a listener that can be replaced.
 */
package velrato.android.common.ui.dialog.base;

import android.app.Dialog;
import android.content.Context;

import velrato.android.library.resources.R;

/**
 * A dialog with an OK button only.
 */
public abstract class SingleButtonDialog extends BaseDialog {

    public interface Listener {
        void onButtonClicked(Dialog dialog);
    }

    /** Closes the dialog unless the screen sets its own. */
    public Listener listener = Dialog::dismiss;

    protected SingleButtonDialog(Context context) {
        super(context);
        addButton(BUTTON_POSITIVE, R.string.dialog_button_ok);
    }

    @Override
    protected void onButtonClicked(int which) {
        // Every button ends here, whatever which is. A replacement listener must dismiss the
        // dialog itself for it to close.
        listener.onButtonClicked(this);
    }
}
