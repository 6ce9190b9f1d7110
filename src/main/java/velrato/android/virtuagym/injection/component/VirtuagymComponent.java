package velrato.android.virtuagym.injection.component;

import dagger.Component;
import velrato.android.common.structure.injection.AppComponent;
import velrato.android.common.structure.injection.module.ActivityModule;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.notes.NoteViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.challenge.detail.ChallengeDetailFragment;
import velrato.android.virtuagym.structure.presentation.screen.challenge.overview.ChallengeViewHolder;

/**
 * The injection graph of one of the app's screens, on top of the application's.
 */
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface VirtuagymComponent {

    static DaggerVirtuagymComponent.Builder builder() {
        return DaggerVirtuagymComponent.builder();
    }

    void inject(NoteViewHolder holder);
    void inject(ChallengeViewHolder holder);
    void inject(ChallengeDetailFragment fragment);
}
