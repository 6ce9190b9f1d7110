/*
 * Success handler of an activity load. With the loaded ActivityInfo it hides the metadata loader
 * and shows the video, then sets the metadata options before filling in the metadata. Each step
 * goes through the presenter's view as it stands when the call runs.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.fragment.presenter;

import rx.functions.Action1;
import velrato.android.common.structure.domain.model.activity.ActivityInfo;

/**
 * Shows the loaded activity: its video and its metadata, in place of the loader.
 */
final class ActivityLoadedAction implements Action1<ActivityInfo> {
    private final AddWorkoutPresenter presenter;

    ActivityLoadedAction(AddWorkoutPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(ActivityInfo activityInfo) {
        presenter.view.hideMetadataLoading();
        presenter.view.showVideo(activityInfo);
        presenter.view.setMetadataOptions();
        presenter.view.showMetadata(activityInfo);
    }
}
