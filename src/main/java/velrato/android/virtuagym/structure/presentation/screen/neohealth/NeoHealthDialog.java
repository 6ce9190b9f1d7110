/*
 * A two-button dialog that is shown while settings go to the wristband and offers to track its
 * steps. The positive button runs whatever action was given to setStepsMetricAction, so that
 * action has to be set before the dialog can be answered. The negative button only dismisses.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth;

import android.app.Activity;

import javax.inject.Inject;

import rx.functions.Action1;
import velrato.android.common.ui.dialog.base.BaseDialog;
import velrato.android.virtuagym.pro.coachcarleigh.R;

/**
 * Tells that the settings are being sent to the wristband, and offers to track its steps in the progress tracker.
 */
public class NeoHealthDialog extends BaseDialog {
    private Action1<Object> stepsMetricAction;

    @Inject
    public NeoHealthDialog(Activity activity) {
        super(activity);
        setTitle(R.string.neohealth_sending_settings);
        setMessage(activity.getString(R.string.neohealth_track_steps_question));
        addButton(BUTTON_POSITIVE, R.string.neohealth_track_steps);
        addButton(BUTTON_NEGATIVE, R.string.dialog_button_cancel);
    }

    /** What tracking the steps does. */
    public void setStepsMetricAction(Action1<Object> action) {
        stepsMetricAction = action;
    }

    @Override
    protected void onButtonClicked(int which) {
        if (which == BUTTON_POSITIVE) {
            // The action gets null as its argument, and this branch doesn't dismiss the dialog;
            // closing it is left to the action.
            stepsMetricAction.call(null);
        } else {
            dismiss();
        }
    }
}
