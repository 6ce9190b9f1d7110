/*
 * Dagger component for the activity player's screens. It builds on AppComponent's bindings and
 * ActivityModule, and each inject method fills the @Inject fields of one screen or view type.
 */
package velrato.android.ui.activity.injection;

import dagger.Component;
import velrato.android.common.structure.injection.AppComponent;
import velrato.android.common.structure.injection.module.ActivityModule;
import velrato.android.ui.activity.presentation.screen.activity.notes.view.ActivityNoteCard;
import velrato.android.ui.activity.presentation.screen.activity.notes.view.ActivityPlayerNotesActivity;
import velrato.android.ui.activity.presentation.widget.activity.cardio.ActivityCardioDataView;
import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthDataView;

/**
 * The injection graph of a screen of the activity player, on top of the application's.
 */
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    /**
     * There is one inject method per type, so a new screen or view needs its own entry here before
     * it can be injected.
     */
    void inject(ActivityPlayerNotesActivity activity);

    void inject(ActivityNoteCard card);

    void inject(ActivityCardioDataView view);

    void inject(ActivityStrengthDataView view);
}
