/*
 * Confirmation dialog with OK and Cancel from TwoButtonDialog, whose listener receives the choice
 * and must close the dialog. It is built either from string resources or from a ready message, and
 * the message-only form sets no title.
 */
package velrato.android.common.ui.dialog;

import android.content.Context;

import velrato.android.common.ui.dialog.base.TwoButtonDialog;

/**
 * Asks the user to confirm.
 */
public class ConfirmationDialog extends TwoButtonDialog {

    public ConfirmationDialog(Context context, int titleResId, int messageResId) {
        super(context);
        setTitle(titleResId);
        setMessage(context.getString(messageResId));
    }

    public ConfirmationDialog(Context context, String message) {
        super(context);
        setMessage(message);
    }
}
