/*
 * The operations the activity planner's presenter calls on its screen: title, the instructions
 * item, the plan dialog and the activity's remote id.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.planner.view;

import java.util.List;

import velrato.android.common.structure.domain.model.activityplan.ActivityPlanItem;

/**
 * The activity planner screen as its presenter sees it.
 */
public interface ActivityPlannerView {
    void setToolbarTitle(String title);

    void enableInstructions();

    void disableInstructions();

    void showPlanDialog(List<ActivityPlanItem> planItems);

    /**
     * The remote id of the activity the screen was opened for.
     */
    long getActivityRemoteId();
}
