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

import rx.Subscription;
import rx.functions.Action1;
import rx.g.b_2;

/**
 * Drives the activity detail screen: it loads the activity with its plan definition, and it turns
 * a confirmed plan dialog into a plan instance.
 */
public final class AddWorkoutPresenter {

    private b_2 subscriptions = new b_2();

    public WorkoutDetailModel model = null;
    ActivityDetailView view = null;
    public TagManagerBus tracker = null;
    public ActivityNavigator navigator = null;

    /**
     * The model, tracker and navigator fields must be set before this runs, because model is null
     * until then. The subscription is kept so that detach can release it.
     */
    public final void attach(ActivityDetailView view) {
        this.view = view;
        this.view.hideMetadataLoading();
        this.view.showMetadataLoading();
        long activityId = this.view.getActivityId();
        WorkoutDetailModel workoutDetailModel = this.model;
        // Load the activity together with its plan definition
        Subscription subscription = workoutDetailModel.activityRepository.findByLocalId(activityId)
                .a(new PlanDefinitionLoader(workoutDetailModel))
                .b(new WorkoutDetailMapper(workoutDetailModel))
                .a(rx.a.b.a_2.a()).a(new ActivityLoadedAction(this), new DefaultErrorAction());
        this.subscriptions.a(subscription);
    }

    /**
     * Nothing happens until the plan definition has loaded, so a tap before then is ignored.
     */
    public final void onAddWorkoutClicked() {
        PlanDefinition planDefinition = this.model.planDefinition;
        if (planDefinition != null) {
            this.view.showPlanDialog(planDefinition, this.view.getSelectedDate());
        }
    }

    public final void detach() {
        this.subscriptions.a();
    }

    /**
     * The fragment passes the dialog's start date, end date and selected days here. On success the
     * add is tracked under the plan's name and the calendar opens at the start date.
     */
    public final void addWorkout(final Timestamp timestamp, final Timestamp timestamp2, final Set<Integer> set) {
        WorkoutDetailModel workoutDetailModel = this.model;
        workoutDetailModel.planInstanceInteractor.createPlanInstance(workoutDetailModel.planDefinition, timestamp, timestamp2, set).a(new Action1() {
            @Override
            public final void call(Object obj) {
                LoginEvent loginEvent = new LoginEvent(LoginMethod.WORKOUT_ADD, AddWorkoutPresenter.this.model.planDefinition.name);
                AddWorkoutPresenter.this.tracker.post(loginEvent);
                AddWorkoutPresenter.this.navigator.openCalendar(timestamp, true);
            }
        }, new DefaultErrorAction());
    }
}
