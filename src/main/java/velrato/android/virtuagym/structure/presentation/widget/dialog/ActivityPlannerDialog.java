/*
 * Builds an alert dialog for the injected activity but does not show it; its message numbers the
 * plan items' texts in list order.
 */
package velrato.android.virtuagym.structure.presentation.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.app.AlertDialog;

import java.util.List;

import javax.inject.Inject;

import velrato.android.common.structure.domain.model.activityplan.ActivityPlanItem;
import velrato.android.virtuagym.pro.coachcarleigh.R;

/**
 * Makes the dialog with an activity's instructions, one numbered step a line.
 */
public class ActivityPlannerDialog {
    private final Activity activity;

    @Inject
    public ActivityPlannerDialog(Activity activity) {
        this.activity = activity;
    }

    public Dialog create(List<ActivityPlanItem> planItems) {
        StringBuilder steps = new StringBuilder();
        for (int i = 0; i < planItems.size(); i++) {
            // Steps are 1-based and newline-separated with no trailing newline: items "Warm up"
            // and "Run" give "1. Warm up\n2. Run", and an empty list gives an empty message.
            steps.append(i == 0 ? "" : "\n").append(i + 1).append(". ").append(planItems.get(i).text);
        }
        // The caller shows the returned dialog; its OK button has no listener, so it only closes
        // the dialog.
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.activity_instructions)
                .setMessage(steps)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
