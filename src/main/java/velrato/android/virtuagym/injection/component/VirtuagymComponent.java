/*
 * Dagger turns this interface into a graph that fills the @Inject fields of the app's screens,
 * fragments, list holders, cards and views. Each inject method takes one concrete type. The
 * object's dependencies come from ActivityModule or from what AppComponent exposes through its
 * provision methods. A caller builds the component through builder(), handing it the AppComponent.
 * It then calls the inject overload for its own type before reading any injected field.
 */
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
import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.view.CoachClientDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.notes.CoachClientNotesFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.plan.view.ClientPlanFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.view.EditMedicalInfoActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.view.MedicalCard;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient.ActivateCoachClientCard;
import velrato.android.virtuagym.structure.presentation.screen.challenge.detail.view.ChallengeDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.challenge.overview.ChallengeOverviewActivity;
import velrato.android.virtuagym.structure.presentation.screen.challenge.detail.ChallengeRankedUserViewHolder;
import velrato.android.virtuagym.structure.presentation.widget.card.challenge.view.ChallengeCard;
import velrato.android.virtuagym.ui.settings.SettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.settings.profile.view.ProfileSettingsActivity;
import velrato.android.virtuagym.ui.message.ComposePostActivity;
import velrato.android.virtuagym.ui.pro.BecomeProPlatformActivity;
import velrato.android.virtuagym.ui.pro.BecomeProPlayStoreActivity;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.view.SocialSearchActivity;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.view.CheckInCheckInBarcodeCreateActivity;
import velrato.android.virtuagym.structure.presentation.screen.schedule.overview.view.ScheduleFragment;
import velrato.android.virtuagym.structure.presentation.screen.schedule.overview.view.day.ScheduleDayFragment;
import velrato.android.virtuagym.structure.presentation.screen.schedule.overview.view.day.ScheduleEventAdapter;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.structure.presentation.screen.home.account.view.AccountFragment;
import velrato.android.virtuagym.structure.presentation.screen.home.plan.view.PlanFragment;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view.ConnectionOverviewActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.home.view.CoachHomeActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.overview.view.CoachClientListActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.access.ui.CoachingAccessActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.registration.RegisterCoachActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.player._page.view.ActivityPlayerPageFragment;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.HeartRateMeasureActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.player.view.ActivityPlayerActivity;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.view.NeoHealthOnyxSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.view.NeoHealthOneSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.view.WorkoutDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.view.WorkoutDetailActivityActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.fragment.view.ActivityDetailFragment;

/**
 * The injection graph of one of the app's screens, on top of the application's.
 */
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface VirtuagymComponent {

    /**
     * Forwards to the builder of DaggerVirtuagymComponent, Dagger's implementation of this
     * interface, so callers need not name that class; building fails while the AppComponent is
     * unset.
     */
    static DaggerVirtuagymComponent.Builder builder() {
        return DaggerVirtuagymComponent.builder();
    }

    /**
     * Dagger injects by the parameter's declared type, so passing a subclass of this holder sets
     * only the fields declared here and in its supertypes, not the subclass's own.
     */
    void inject(NoteViewHolder holder);
    void inject(ChallengeViewHolder holder);
    /**
     * Java picks the overload from the argument's compile-time type, so a fragment held in a
     * variable of a base type would not reach this method.
     */
    void inject(ChallengeDetailFragment fragment);
    void inject(NotificationSettingsActivity activity);
    void inject(SearchGroupsFragment fragment);
    void inject(SearchGroupsItemViewHolder holder);
    /**
     * Fields are set only when this runs and keep their default null until then, so the screen
     * must call it before it uses them.
     */
    void inject(ScheduleEventDetailActivity activity);

    void inject(NeoHealthGoSettingsActivity activity);

    void inject(ActivityPlannerActivity activity);

    /**
     * Views and bars are injected too, so whoever creates them needs a built component at hand;
     * injected fields must not be private, or Dagger rejects the graph.
     */
    void inject(AchievementCardItemView view);
    void inject(HeartRateZoneBar bar);

    /**
     * Every binding the injected type asks for must be in ActivityModule or exposed by
     * AppComponent; Dagger reports a missing one when it builds the graph, not at run time.
     */
    void inject(CoachClientDetailActivity activity);
    void inject(CoachClientNotesFragment fragment);
    void inject(ClientPlanFragment fragment);
    void inject(EditMedicalInfoActivity activity);
    /**
     * Cards like this one and the next are plain objects rather than screens: each instance needs
     * its own call, and for bindings without a scope it gets its own new objects.
     */
    void inject(MedicalCard card);
    void inject(ActivateCoachClientCard card);
    void inject(ChallengeDetailActivity activity);
    void inject(ChallengeOverviewActivity activity);
    void inject(ChallengeRankedUserViewHolder holder);
    void inject(ChallengeCard card);
    void inject(SettingsActivity activity);
    void inject(ProfileSettingsActivity activity);
    /**
     * Calling inject again on the same object sets its fields again, replacing the earlier objects
     * for bindings without a scope.
     */
    void inject(ComposePostActivity activity);
    void inject(BecomeProPlatformActivity activity);
    void inject(BecomeProPlayStoreActivity activity);
    void inject(SocialSearchActivity activity);
    void inject(CheckInCheckInBarcodeCreateActivity activity);
    void inject(ScheduleFragment fragment);
    void inject(ScheduleDayFragment fragment);
    /**
     * The nested holder is named through its adapter, and each holder the adapter makes needs its
     * own call.
     */
    void inject(ScheduleEventAdapter.ScheduleEventViewHolder holder);
    void inject(HomeActivity activity);
    void inject(AccountFragment fragment);
    void inject(PlanFragment fragment);
    void inject(ConnectionOverviewActivity activity);
    /**
     * The coach screens share this graph with the member screens, so a binding changed in
     * ActivityModule reaches all of them.
     */
    void inject(CoachHomeActivity activity);
    void inject(CoachClientListActivity activity);
    void inject(CoachingAccessActivity activity);
    void inject(RegisterCoachActivity activity);
    void inject(ActivityPlayerPageFragment fragment);
    void inject(HeartRateMeasureActivity activity);
    void inject(ActivityPlayerActivity activity);
    void inject(NeoHealthOnyxSettingsActivity activity);
    void inject(NeoHealthOneSettingsActivity activity);
    /**
     * WorkoutDetailActivity and WorkoutDetailActivityActivity are separate overloads, and an
     * argument must have the exact type, or a subtype, of the one it means.
     */
    void inject(WorkoutDetailActivity activity);
    void inject(WorkoutDetailActivityActivity activity);
    void inject(ActivityDetailFragment fragment);
}
