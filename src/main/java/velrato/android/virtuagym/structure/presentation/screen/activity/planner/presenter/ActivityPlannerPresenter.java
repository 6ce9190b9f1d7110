/*
 * Presents the loaded activity definition and tracks edits for the activity planner.
 * OnDefinitionLoaded receives the definition and drives the view. The two runnables replace the
 * model's activity when an editor hands back changes. All three reach the view and model through
 * the presenter, so its view field must be set before the definition arrives.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.planner.presenter;

import javax.inject.Inject;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;
import velrato.android.common.structure.data.analytics.event.TagManagerBus;
import velrato.android.common.structure.domain.model.activity.ActivityInfo;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.virtuagym.structure.presentation.screen.activity.planner.model.ActivityPlannerModel;
import velrato.android.virtuagym.structure.presentation.screen.activity.planner.view.ActivityPlannerView;

/**
 * Shows the loaded activity definition: its name as the title, and the instructions item when it has instructions.
 * Edits made in the editors replace the activity in the model.
 */
public class ActivityPlannerPresenter {
    /**
     * Not injected: the screen has to assign itself here before any callback runs, or
     * OnDefinitionLoaded throws on a null view.
     */
    public ActivityPlannerView view;
    @Inject public TagManagerBus tagManagerBus;
    @Inject public ActivityPlannerModel model;
    /**
     * Holds the presenter's running subscriptions so that its owner can cancel them together.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public ActivityPlannerPresenter() {
    }

    /**
     * Handles a loaded definition: the name becomes the toolbar title, and whether instructions
     * exist enables or disables the instructions item.
     */
    public static final class OnDefinitionLoaded implements Action1<ActivityDefinition> {
        private final ActivityPlannerPresenter presenter;

        public OnDefinitionLoaded(ActivityPlannerPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void call(ActivityDefinition definition) {
            presenter.view.setToolbarTitle(definition.name);
            // instructions must not be null here, because isEmpty is called on it directly.
            if (definition.instructions.isEmpty()) {
                presenter.view.disableInstructions();
            } else {
                presenter.view.enableInstructions();
            }
        }
    }

    /** A strength activity came back from its editor. */
    public static final class ActivityEditedRunnable implements Runnable {
        private final ActivityPlannerPresenter presenter;
        private final ActivityInfo activityInfo;

        public ActivityEditedRunnable(ActivityPlannerPresenter presenter, ActivityInfo activityInfo) {
            this.presenter = presenter;
            this.activityInfo = activityInfo;
        }

        @Override
        public void run() {
            // Replaces what ResultCombiner stored; the view is not refreshed from here.
            presenter.model.activityInfo = activityInfo;
        }
    }

    /** A cardio activity's values were edited. */
    public static final class CardioDataEditedRunnable implements Runnable {
        private final ActivityPlannerPresenter presenter;
        private final ActivityInfo activityInfo;

        public CardioDataEditedRunnable(ActivityPlannerPresenter presenter, ActivityInfo activityInfo) {
            this.presenter = presenter;
            this.activityInfo = activityInfo;
        }

        @Override
        public void run() {
            // Same replacement as for a strength activity; the two runnables differ only in which
            // editor creates them.
            presenter.model.activityInfo = activityInfo;
        }
    }
}
