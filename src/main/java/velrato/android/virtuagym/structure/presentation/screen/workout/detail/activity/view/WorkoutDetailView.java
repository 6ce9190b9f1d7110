/*
 * Defines the calls the presenter makes on the activity detail screen: its title, the instructions
 * menu item and dialog, video visibility, and the two ids it opened with.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.view;

import velrato.android.common.structure.domain.model.activityplan.ActivityPlanItem;

import java.util.List;

public interface WorkoutDetailView {
    void setToolbarTitle(String title);

    void showInstructions(List<ActivityPlanItem> planItems);

    void showInstructionsMenuItem();

    void hideInstructionsMenuItem();

    long getActivityLocalId();

    long getActivityDefinitionRemoteId();

    void showVideoPlayer();

    void hideVideoPlayer();
}
