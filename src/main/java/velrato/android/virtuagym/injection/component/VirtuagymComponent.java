package velrato.android.virtuagym.injection.component;

import dagger.Component;
import velrato.android.virtuagym.structure.presentation.screen.schedule.detail.view.ScheduleEventDetailActivity;
import velrato.android.common.structure.injection.AppComponent;
import velrato.android.common.structure.injection.module.ActivityModule;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.notes.NoteViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.challenge.detail.ChallengeDetailFragment;
import velrato.android.virtuagym.structure.presentation.screen.challenge.overview.ChallengeViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.view.NotificationSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.view.SearchGroupsFragment;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.view.SearchGroupsItemViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.view.NeoHealthGoSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.planner.view.ActivityPlannerActivity;
import velrato.android.virtuagym.structure.presentation.widget.card.achievement.view.AchievementCardItemView;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.HeartRateZoneBar;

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
    void inject(NotificationSettingsActivity activity);
    void inject(SearchGroupsFragment fragment);
    void inject(SearchGroupsItemViewHolder holder);
    void inject(ScheduleEventDetailActivity activity);

    void inject(NeoHealthGoSettingsActivity activity);

    void inject(ActivityPlannerActivity activity);

    void inject(AchievementCardItemView view);
    void inject(HeartRateZoneBar bar);
}
