/*
 * Calls the activity detail presenter makes on its screen: reading the activity id and selected
 * date, toggling the metadata loader, showing video and metadata, and opening the plan dialog.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.fragment.view;

import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.common.structure.domain.model.activity.ActivityInfo;
import velrato.android.common.structure.domain.model.plan.PlanDefinition;

public interface ActivityDetailView {
    long getActivityId();

    Timestamp getSelectedDate();

    void hideMetadataLoading();

    void setMetadataOptions();

    void showMetadata(ActivityInfo activityInfo);

    void showMetadataLoading();

    void showPlanDialog(PlanDefinition planDefinition, Timestamp startDay);

    void showVideo(ActivityInfo activityInfo);
}
