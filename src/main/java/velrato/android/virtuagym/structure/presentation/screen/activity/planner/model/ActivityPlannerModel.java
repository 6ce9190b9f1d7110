/*
 * Holds what the activity planner works on: the repositories that load data, the loaded activity
 * definition, and the activity as it now stands. ResultCombiner merges two load results and writes
 * both onto the model as a side effect. Presenter callbacks later overwrite activityInfo with
 * edited versions.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.planner.model;

import javax.inject.Inject;

import rx.functions.Func2;
import velrato.android.common.structure.domain.model.activity.ActivityInfo;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.common.structure.domain.model.activityinfo.ActivityInfoRepository;
import velrato.android.common.structure.domain.repository.ActivityDefinitionRepository;

/**
 * The activity definition the planner shows, and the activity as it stands (edits included).
 */
public class ActivityPlannerModel {
    @Inject public ActivityDefinitionRepository definitionRepository;
    @Inject public ActivityInfoRepository detailsRepository;
    /**
     * Stays null until ResultCombiner has run.
     */
    public ActivityDefinition definition;
    /**
     * Written first by ResultCombiner and then replaced whenever an editor returns an edited
     * activity.
     */
    public ActivityInfo activityInfo;

    @Inject
    public ActivityPlannerModel() {
    }

    /** Keeps the loaded definition and activity, and hands on the definition. */
    public static final class ResultCombiner implements Func2<ActivityDefinition, ActivityInfo, ActivityDefinition> {
        private final ActivityPlannerModel model;

        public ResultCombiner(ActivityPlannerModel model) {
            this.model = model;
        }

        /**
         * Runs once for each pair of loaded results; it stores both on the model before returning
         * the definition, so anything downstream can already read model.activityInfo.
         */
        @Override
        public ActivityDefinition call(ActivityDefinition definition, ActivityInfo activityInfo) {
            model.definition = definition;
            model.activityInfo = activityInfo;
            return definition;
        }
    }
}
