/*
 * Builds an AlertDialog around a single EditText. Send hands the typed text and the activity to
 * the presenter and starts the chooser Intent it returns; cancel only closes the dialog.
 */
package velrato.android.common.structure.presentation.widget.dialog.feedback;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import velrato.android.virtuagym.pro.coachcarleigh.R;

/**
 * Asks for the feedback text and hands it to the presenter, which opens the mail app.
 */
public class FeedbackDialog extends DialogFragment {
    /**
     * Must be set before send is pressed, because it is read only inside the click handler.
     */
    public FeedbackDialogPresenter presenter;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Final, so the click handler can read the typed text at the moment send is pressed.
        final EditText message = new EditText(getActivity());
        message.setHint(R.string.feedback_hint);
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.feedback_title)
                .setView(message)
                .setPositiveButton(R.string.feedback_send, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(presenter.createEmailIntent(getActivity(), message.getText().toString()));
                    }
                })
                .setNegativeButton(R.string.dialog_button_cancel, null)
                .create();
    }
}
