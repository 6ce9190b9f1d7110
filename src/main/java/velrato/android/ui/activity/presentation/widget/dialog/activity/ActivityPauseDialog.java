/*
 * A DialogFragment whose newInstance puts the progress, name, icon address and time into its
 * arguments; onCreateDialog builds an alert from those arguments. The resume and stop buttons call
 * the public listener when one is set. The listener is a plain field, not part of the arguments,
 * so it must be set again after the fragment is recreated.
 */
package velrato.android.ui.activity.presentation.widget.dialog.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import velrato.android.virtuagym.pro.coachcarleigh.R;

/**
 * The player is paused: the activity, how far the playlist is, and the choice to go on or stop.
 */
public class ActivityPauseDialog extends DialogFragment {
    public PauseDialogListener listener;

    public interface PauseDialogListener {
        void onResumeClicked();

        void onStopClicked();
    }

    public static ActivityPauseDialog newInstance(int progress, String activityName, String activityIconUrl,
            String currentTime) {
        // Unlike fields, arguments survive the fragment being recreated, so onCreateDialog can
        // rebuild the same dialog.
        Bundle args = new Bundle();
        args.putInt("progress", progress);
        args.putString("name", activityName);
        args.putString("icon_url", activityIconUrl);
        args.putString("time", currentTime);
        ActivityPauseDialog dialog = new ActivityPauseDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // The pause message string takes the progress as its first format argument and the time as
        // its second.
        return new AlertDialog.Builder(getActivity())
                .setTitle(args.getString("name"))
                .setMessage(getString(R.string.pause_dialog_message, args.getInt("progress"), args.getString("time")))
                .setPositiveButton(R.string.pause_dialog_resume, (dialog, which) -> {
                    // A missing listener makes the button just close the dialog.
                    if (listener != null) {
                        listener.onResumeClicked();
                    }
                })
                .setNegativeButton(R.string.pause_dialog_stop, (dialog, which) -> {
                    if (listener != null) {
                        listener.onStopClicked();
                    }
                })
                .create();
    }
}
