package velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.presenter;

import velrato.android.common.structure.data.analytics.type.ScreenType;
import velrato.android.common.structure.data.analytics.event.AccessScreenEvent;
import velrato.android.common.structure.data.analytics.event.TagManagerBus;
import velrato.android.common.structure.data.error.DefaultErrorAction;
import velrato.android.common.structure.domain.model.activity.ActivityInfo;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.model2.ActivityInfoLoader;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.view.WorkoutDetailView;

import rx.Subscription;
import rx.functions.Action1;
import rx.g.b_2;

/**
 * Loads an activity by its remote and local id, shows the activity's name, and shows the video
 * player only when the definition has a video.
 */
public final class ActivityPreviewPresenter {

    public WorkoutDetailView view;

    public b_2 subscriptions = new b_2();
    public ActivityInfoLoader loader;
    public TagManagerBus tracker;

    /**
     * The screen access event is posted on every attach, before loading starts. The load
     * subscription is kept in subscriptions.
     */
    public final void attach(WorkoutDetailView view) {
        this.view = view;
        this.tracker.post(new AccessScreenEvent(ScreenType.ACTIVITY_PREVIEW));
        long activityRemoteId = this.view.getActivityRemoteId();
        long activityLocalId = this.view.getActivityLocalId();
        ActivityInfoLoader activityInfoLoader = this.loader;
        Subscription subscription = activityInfoLoader.repository.find(activityRemoteId, activityLocalId)
                .b(activityInfoLoader.new ActivityInfoMapper((byte) 0)).a(rx.a.b.a_2.a())
                .a(new Action1() {
                    @Override
                    public final void call(Object obj) {
                        ActivityInfo activityInfo = (ActivityInfo) obj;
                        ActivityPreviewPresenter presenter = ActivityPreviewPresenter.this;
                        presenter.view.setActivityName(activityInfo.activityDefinition.name);
                        // Exactly one of showVideoPlayer and hideVideoPlayer runs for each result,
                        // so the player's state follows the most recently loaded activity.
                        if (activityInfo.activityDefinition.hasVideo()) {
                            presenter.view.showVideoPlayer();
                            return;
                        }
                        presenter.view.hideVideoPlayer();
                    }
                }, new DefaultErrorAction());
        this.subscriptions.a(subscription);
    }
}
