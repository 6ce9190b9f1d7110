/*
 * Holds the injected repositories and the loaded state for a workout detail screen, and provides
 * two RxJava functions that fill that state in two steps. PlanDefinitionLoader stores the incoming
 * ActivityInfo on the model and loads the plan definition for its workout's plan id.
 * WorkoutDetailMapper then stores that plan definition and hands back the stored ActivityInfo.
 * Both steps share the model's fields, so the loader must run before the mapper.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.model;

import velrato.android.common.structure.domain.db.plan.PlanDataSource;
import velrato.android.common.structure.domain.db.plan.WorkoutRepository;
import velrato.android.common.structure.domain.model.activity.ActivityInfo;
import velrato.android.common.structure.domain.model.activity.WorkoutData;
import velrato.android.common.structure.domain.model.plan.PlanDefinition;
import velrato.android.common.structure.domain.repository.ActivityRepository;
import velrato.android.ui.activity.presentation.screen.plan.detail.model.ActivityItemMapper;
import velrato.android.virtuagym.structure.domain.plan.PlanInstanceInteractor;

import javax.inject.Inject;

import rx.Single;
import rx.functions.Func1;

public final class WorkoutDetailModel {
    @Inject public WorkoutRepository planDefinitionRepository;
    @Inject public ActivityItemMapper activityMapper;
    public PlanDefinition planDefinition;
    /**
     * Package-private. PlanDefinitionLoader writes it and WorkoutDetailMapper reads it back, which
     * carries the activity info across the asynchronous plan lookup.
     */
    ActivityInfo workoutDetail;
    public WorkoutData workoutData;
    @Inject public PlanDataSource itemDb;
    @Inject public ActivityRepository activityRepository;
    @Inject public PlanInstanceInteractor planInstanceInteractor;

    @Inject
    public WorkoutDetailModel() {
    }

    public static final class PlanDefinitionLoader implements Func1<ActivityInfo, Single<PlanDefinition>> {
        final WorkoutDetailModel model;

        public PlanDefinitionLoader(WorkoutDetailModel model) {
            this.model = model;
        }

        @Override
        public final Single<PlanDefinition> call(ActivityInfo workoutDetail) {
            // The plan id is a boxed Long. If the workout has no plan id, unboxing it below throws
            // a NullPointerException.
            final Long planId = workoutDetail.workout.planId;
            // The input is stored before the lookup starts, so the mapper can return it once the
            // plan definition arrives.
            model.workoutDetail = workoutDetail;
            return model.planDefinitionRepository.getPlanDefinition(planId.longValue());
        }
    }

    public static final class WorkoutDetailMapper implements Func1<PlanDefinition, ActivityInfo> {
        final WorkoutDetailModel model;

        public WorkoutDetailMapper(WorkoutDetailModel model) {
            this.model = model;
        }

        @Override
        public final ActivityInfo call(PlanDefinition pDef) {
            model.planDefinition = pDef;
            // Returns whatever the loader stored last. If the loader has not run, this is null.
            return model.workoutDetail;
        }
    }
}
