/*
 * Builds a SENDTO intent with a mailto: address taken from recipientEmail, a subject made from a
 * format string holding the app name, and the user's text as the body, all wrapped in a chooser.
 */
package velrato.android.common.structure.presentation.widget.dialog.feedback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import javax.inject.Inject;

import velrato.android.virtuagym.pro.coachcarleigh.R;

/**
 * Feedback by e-mail: the user's text goes to the recipient through the device's mail app.
 */
public class FeedbackDialogPresenter {
    /**
     * Set from outside before createEmailIntent is called; Uri.fromParts uses it as the mailto
     * address.
     */
    public String recipientEmail;

    @Inject
    public FeedbackDialogPresenter() {
    }

    public Intent createEmailIntent(Context context, String message) {
        // ACTION_SENDTO with a mailto: uri limits the offered apps to those that handle e-mail.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", recipientEmail, null));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.feedback_subject, context.getString(R.string.app_name)));
        intent.putExtra(Intent.EXTRA_TEXT, message);
        // The chooser's title is the send button's label.
        return Intent.createChooser(intent, context.getString(R.string.feedback_send));
    }
}
