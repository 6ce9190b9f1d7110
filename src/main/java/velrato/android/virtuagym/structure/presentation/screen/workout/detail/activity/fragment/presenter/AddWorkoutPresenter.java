/*
 * Drives the activity detail screen. On attach it loads the activity by the view's local id,
 * chains the plan definition loader and the mapper of WorkoutDetailModel, and passes the result on
 * the main thread to ActivityLoadedAction, with load errors going to DefaultErrorAction. The add
 * button handler and addWorkout both read the model's planDefinition, so the add flow does nothing
 * until that is set. attach must come before the other calls, since they use the view it stores.
 * detach drops the pending load.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.fragment.presenter;

import velrato.android.common.structure.data.analytics.type.LoginMethod;
import velrato.android.common.structure.data.analytics.event.LoginEvent;
import velrato.android.common.structure.data.analytics.event.TagManagerBus;
import velrato.android.common.structure.data.error.DefaultErrorAction;
import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.common.structure.domain.model.plan.PlanDefinition;
import velrato.android.virtuagym.structure.presentation.navigation.ActivityNavigator;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.fragment.view.ActivityDetailView;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.model.WorkoutDetailModel.PlanDefinitionLoader;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.model.WorkoutDetailModel.WorkoutDetailMapper;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.model.WorkoutDetailModel;

import java.util.Set;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class AddWorkoutPresenter {

    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject public WorkoutDetailModel model = null;
    /**
     * Set by attach and null before it; onAddWorkoutClicked uses it once a plan definition is
     * present.
     */
    ActivityDetailView view = null;
    @Inject public TagManagerBus tracker = null;
    @Inject public ActivityNavigator navigator = null;

    @Inject
    public AddWorkoutPresenter() {
    }

    public final void attach(ActivityDetailView view) {
        this.view = view;
        this.view.hideMetadataLoading();
        this.view.showMetadataLoading();
        long activityId = this.view.getActivityId();
        WorkoutDetailModel workoutDetailModel = this.model;
        // Load the activity together with its plan definition
        Subscription subscription = workoutDetailModel.activityRepository.findByLocalId(activityId)
                .flatMap(new PlanDefinitionLoader(workoutDetailModel))
                .map(new WorkoutDetailMapper(workoutDetailModel))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ActivityLoadedAction(this), new DefaultErrorAction());
        // Kept so that detach can cancel the load when the fragment's views are torn down.
        this.subscriptions.add(subscription);
    }

    public final void onAddWorkoutClicked() {
        PlanDefinition planDefinition = this.model.planDefinition;
        // The definition is still null until it has been loaded, and the click is then ignored
        // rather than opening a dialog without a plan.
        if (planDefinition != null) {
            this.view.showPlanDialog(planDefinition, this.view.getSelectedDate());
        }
    }

    public final void detach() {
        // clear unsubscribes the pending load but keeps the composite usable, so a later attach
        // can add a new load after the view is recreated.
        this.subscriptions.clear();
    }

    public final void addWorkout(final Timestamp startDate, final Timestamp endDate, final Set<Integer> selectedDays) {
        WorkoutDetailModel workoutDetailModel = this.model;
        // Gets the dates and days the plan dialog gathered. On success the event is tracked and
        // the calendar opens at the chosen start date.
        workoutDetailModel.planInstanceInteractor.createPlanInstance(workoutDetailModel.planDefinition, startDate, endDate, selectedDays).subscribe(new Action1() {
            @Override
            public final void call(Object obj) {
                // The plan name is read from the model when creation succeeds, not when the call
                // started.
                LoginEvent loginEvent = new LoginEvent(LoginMethod.WORKOUT_ADD, AddWorkoutPresenter.this.model.planDefinition.name);
                AddWorkoutPresenter.this.tracker.post(loginEvent);
                AddWorkoutPresenter.this.navigator.openCalendar(startDate, true);
            }
        }, new DefaultErrorAction());
    }
}
