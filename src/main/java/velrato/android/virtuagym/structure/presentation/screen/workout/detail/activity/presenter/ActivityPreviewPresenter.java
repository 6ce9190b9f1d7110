/*
 * Fills the activity preview screen. attach posts a screen-access event, reads the activity's
 * remote and local ids from the view, and looks the activity info up in the loader's repository.
 * Each result passes the loader's mapper, which keeps the result in the loader. It is then handled
 * on the main thread, where it sets the toolbar title and shows the instructions menu item and
 * video player as the definition allows. Load errors go to DefaultErrorAction.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.presenter;

import velrato.android.common.structure.data.analytics.type.ScreenType;
import velrato.android.common.structure.data.analytics.event.AccessScreenEvent;
import velrato.android.common.structure.data.analytics.event.TagManagerBus;
import velrato.android.common.structure.data.error.DefaultErrorAction;
import velrato.android.common.structure.domain.model.activity.ActivityInfo;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.model2.ActivityInfoLoader;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.view.WorkoutDetailView;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class ActivityPreviewPresenter {

    public WorkoutDetailView view;

    public CompositeSubscription subscriptions = new CompositeSubscription();
    @Inject public ActivityInfoLoader loader;
    @Inject public TagManagerBus tracker;

    @Inject
    public ActivityPreviewPresenter() {
    }

    public final void attach(WorkoutDetailView view) {
        this.view = view;
        this.tracker.post(new AccessScreenEvent(ScreenType.ACTIVITY_PREVIEW));
        long activityRemoteId = this.view.getActivityDefinitionRemoteId();
        long activityLocalId = this.view.getActivityLocalId();
        ActivityInfoLoader activityInfoLoader = this.loader;
        // The mapper is created as an inner instance of this particular loader, so it writes into
        // the same loader that owns the repository.
        Subscription subscription = activityInfoLoader.repository.find(activityRemoteId, activityLocalId)
                .map(activityInfoLoader.new ActivityInfoMapper((byte) 0)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public final void call(Object obj) {
                        ActivityInfo activityInfo = (ActivityInfo) obj;
                        ActivityPreviewPresenter presenter = ActivityPreviewPresenter.this;
                        presenter.view.setToolbarTitle(activityInfo.definition.name);
                        // The menu item is only ever shown here, never hidden, so an empty
                        // instruction list leaves it as the view already had it.
                        if (!activityInfo.definition.instructions.isEmpty()) {
                            presenter.view.showInstructionsMenuItem();
                        }
                        if (activityInfo.definition.hasVideo()) {
                            presenter.view.showVideoPlayer();
                            // The return stops the hide call below from running once the player is
                            // shown.
                            return;
                        }
                        presenter.view.hideVideoPlayer();
                    }
                }, new DefaultErrorAction());
        this.subscriptions.add(subscription);
    }
}
