/*
 * Drives the activity plan detail screen. refresh() loads the plan definition and its activity
 * items for the view's plan id together, keeps the combined result, and pushes the title,
 * progress, list and status states to the view. The cached result is then read by
 * showPlanDefinition and by the nested Action1 classes, which handle tooltip, analytics and
 * navigation events. RefreshSyncListener calls refresh() again whenever a sync finishes, so the
 * screen reloads after each sync. view must be set before refresh(), and the result-reading
 * methods need at least one successful load.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.presenter;

import velrato.android.common.structure.util.ObservableUtils;
import velrato.android.common.structure.data.analytics.type.ActionType;
import velrato.android.common.structure.data.analytics.type.ScreenType;
import velrato.android.common.structure.data.analytics.event.AccessScreenEvent;
import velrato.android.common.structure.data.analytics.event.ActionEvent;
import velrato.android.common.structure.data.analytics.event.TagManagerBus;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.error.DefaultErrorAction;
import velrato.android.common.structure.data.rx.ErrorSubscriber;
import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.common.structure.domain.UserDetails;
import velrato.android.common.structure.domain.repository.ActivityRepository;
import velrato.android.common.structure.domain.db.plan.WorkoutRepository;
import velrato.android.common.structure.domain.db.plan.PlanDataSource;
import velrato.android.common.structure.domain.model.plan.PlanDefinition;
import velrato.android.common.structure.domain.sync.SubscriptionHelper;
import velrato.android.common.structure.domain.sync.SyncListener;
import velrato.android.common.structure.presentation.widget.tooltip.AnalyticsTracker;
import velrato.android.ui.activity.presentation.screen.plan.detail.model.ActivityItem;
import velrato.android.ui.activity.presentation.screen.plan.detail.model.ActivityItemMapper;
import velrato.android.ui.activity.presentation.screen.plan.detail.model.ActivityPlanMapper;
import velrato.android.ui.activity.presentation.screen.plan.detail.view.ActivityPlanView;
import velrato.android.virtuagym.structure.presentation.navigation.ActivityNavigator;

import javax.inject.Inject;

import kotlin.Unit;

import rx.Single;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public final class WorkoutDetailPresenter {
    /**
     * Each refresh() adds one subscription here, so repeated refreshes, including those triggered
     * by sync, add further entries.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public final DefaultErrorAction errorAction = new DefaultErrorAction();
    public ActivityPlanView view;
    @Inject public ActivityItemMapper activityMapper;
    @Inject public WorkoutRepository planRepository;
    @Inject public PlanDataSource planDataSource;
    @Inject public ActivityPlanMapper retrieveInteractor;
    @Inject public ActivityNavigator navigator;
    @Inject public ActivityItemMapper itemFactory;
    /**
     * Stays null until the first load succeeds. showPlanDefinition, ScreenShownAction,
     * AddWorkoutOptionAction and AddWorkoutOnDateAction all dereference it, so calling any of them
     * earlier throws a NullPointerException.
     */
    public ActivityPlanMapper.ActivityPlanItems result;
    @Inject public ActivityItemMapper itemMapper;
    @Inject public ActivityRepository itemRepository;
    @Inject public UserDetails userDetails;
    @Inject public TagManagerBus tagManagerBus;
    public AnalyticsTracker.TooltipView tooltipView;
    @Inject public AnalyticsTracker tooltipPresenter;
    @Inject public SubscriptionHelper syncStatus;

    @Inject
    public WorkoutDetailPresenter() {
    }

    public final ActivityNavigator getNavigator() {
        return navigator;
    }

    public final TagManagerBus getTagManagerBus() {
        return tagManagerBus;
    }

    public final void refresh() {
        // Errors from the load go to ErrorSubscriber, and the screen updates happen as a side
        // effect inside the map step.
        subscriptions.add(createRetrieveObservable().subscribe(new ErrorSubscriber()));
    }

    public final Single<?> createRetrieveObservable() {
        // Read when the chain is built, not when it is subscribed, so a later plan id change needs
        // another refresh().
        long planId = view.getPlanId();
        Single planDefinitionObservable = retrieveInteractor.planDefinitionRepository.getPlanDefinition(planId);
        Single activityInfoObservable = retrieveInteractor.activityItemRepository.getActivityItems(planId);
        // zip waits for both lookups by the same plan id and combines them with the mapper's
        // CreateItems. If either lookup fails, the combined load fails and the view is not
        // updated.
        Single<ActivityPlanMapper.ActivityPlanItems> itemsObservable = Single.zip(planDefinitionObservable, activityInfoObservable, retrieveInteractor.new CreateItems());
        Single<Unit> observable = ObservableUtils.applySchedulers(itemsObservable).map(new Func1<ActivityPlanMapper.ActivityPlanItems, Unit>() {
            @Override
            public Unit call(ActivityPlanMapper.ActivityPlanItems items) {
                // Cached before the view calls, so later actions see the newest plan even if one
                // of these calls throws.
                result = items;
                view.showItems(items.listItems);

                final PlanDefinition planDefinition = items.planDefinition;
                Logger.log("" + planDefinition.getId());

                String planName = planDefinition.getName();
                view.showTitle(planName);
                view.setProgress(planDefinition.getProgress());

                // A placeholder plan shows the empty state and the loading indicator together,
                // which means "no real data yet" rather than "nothing to show".
                if (planDefinition.isPlaceholder()) {
                    view.showEmptyState();
                    view.showLoading();
                }

                // The offline error is shown in addition to the loaded content, not instead of it.
                if (userDetails.isOffline()) {
                    view.showError();
                }
                // Runs on every successful load, whether the plan is a placeholder or the user is
                // offline.
                view.hideRetry();
                return Unit.INSTANCE;
            }
        });
        return ObservableUtils.applySchedulers(observable);
    }

    public final void showPlanDefinition() {
        PlanDefinition planDefinition = result.planDefinition;
        // Passes the plan name with its hours and minutes, taken from the last loaded result.
        view.showDuration(planDefinition.getName(), planDefinition.getHours(), planDefinition.getMinutes());
    }

    public final void onItemClicked(ActivityItem item) {
        // The workout and activity ids come from the clicked item, and the date comes from the
        // view's current timestamp.
        navigator.openWorkoutDetailActivity(item.getWorkoutId(), item.getActivityId(), view.getTimestamp());
    }

    // Closes the current screen and opens the detail of the given plan definition.
    public static final class PlanDefinitionCreatedAction implements Action1<PlanDefinition> {
        final WorkoutDetailPresenter presenter;

        public PlanDefinitionCreatedAction(WorkoutDetailPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void call(PlanDefinition planDefinition) {
            // Hides loading, then finishes this screen, then opens the new plan's detail. The
            // local id is a boxed Long, so a null value throws when unboxed.
            presenter.view.hideLoading();
            presenter.getNavigator().finishScreen();
            ActivityNavigator navigator = presenter.getNavigator();
            Long localId = planDefinition.getLocalId();
            navigator.openPlanDefinitionDetail(localId.longValue(), presenter.view.getTimestamp());
        }
    }

    public static final class NavigateBackAction implements Action1<Object> {
        final WorkoutDetailPresenter presenter;

        public NavigateBackAction(WorkoutDetailPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void call(Object o) {
            // Ignores the emitted value and only navigates back.
            presenter.getNavigator().navigateBack();
        }
    }

    // Shows the screen tooltip and reports the screen visit.
    public static final class ScreenShownAction implements Action1<Object> {
        final WorkoutDetailPresenter presenter;

        public ScreenShownAction(WorkoutDetailPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void call(Object o) {
            // The tooltip is keyed by the fixed string "workout_detail", and the screen event
            // carries the label from the cached result.
            presenter.tooltipPresenter.showTooltip(presenter.tooltipView, "workout_detail");
            String eventLabel = presenter.result.eventLabel;
            presenter.tagManagerBus.post(new AccessScreenEvent(ScreenType.WORKOUT_DETAIL, eventLabel));
        }
    }

    // Reports the add action and opens the matching add flow for the selected date.
    public static final class AddWorkoutOptionAction implements Action1<Integer> {
        final WorkoutDetailPresenter presenter;

        public AddWorkoutOptionAction(WorkoutDetailPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void call(Integer option) {
            // The analytics event is posted before navigating. The option value does not affect
            // which flow opens.
            presenter.getTagManagerBus().post(new ActionEvent(ActionType.WORKOUT_ADD, presenter.result.eventLabel));
            Timestamp timestamp = presenter.view.getTimestamp();
            // Only result.canSchedule decides the flow. If it is true, the schedule flow opens
            // with the view's timestamp, otherwise the add flow does.
            if (presenter.result.canSchedule) {
                presenter.getNavigator().openScheduleWorkout(timestamp, true);
                return;
            }
            presenter.getNavigator().openAddWorkout(timestamp, true);
        }
    }

    /**
     * Unlike AddWorkoutOptionAction, this uses the timestamp fixed at construction and always
     * opens the schedule flow, whatever result.canSchedule says.
     */
    public static final class AddWorkoutOnDateAction implements Action1<Object> {
        final WorkoutDetailPresenter presenter;
        final Timestamp timestamp;

        public AddWorkoutOnDateAction(WorkoutDetailPresenter presenter, Timestamp timestamp) {
            this.presenter = presenter;
            this.timestamp = timestamp;
        }

        @Override
        public final void call(Object o) {
            presenter.getTagManagerBus().post(new ActionEvent(ActionType.WORKOUT_ADD, presenter.result.eventLabel));
            presenter.getNavigator().openScheduleWorkout(timestamp, true);
        }
    }

    /**
     * Reloads the screen after each finished sync by calling refresh(), which adds another
     * subscription to the presenter's set.
     */
    public static final class RefreshSyncListener extends SyncListener {
        final WorkoutDetailPresenter presenter;

        public RefreshSyncListener(WorkoutDetailPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onSyncFinished() {
            presenter.refresh();
        }
    }
}
