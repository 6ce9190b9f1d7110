/*
 * Shows a title and a message with a single OK button, which by default closes the dialog through
 * SingleButtonDialog's listener. Resource ids are resolved to strings at construction.
 */
package velrato.android.common.ui.dialog;

import android.content.Context;

import velrato.android.common.ui.dialog.base.SingleButtonDialog;

/**
 * Tells the user something; OK closes it.
 */
public class MessageDialog extends SingleButtonDialog {

    public MessageDialog(Context context, String title, String message) {
        super(context);
        setTitle(title);
        setMessage(message);
    }

    public MessageDialog(Context context, int titleResId, int messageResId) {
        this(context, context.getString(titleResId), context.getString(messageResId));
    }
}
