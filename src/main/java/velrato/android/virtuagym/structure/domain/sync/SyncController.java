/*
 * Decides which sync tasks run and in what order, and exposes them as RxJava Observables through
 * the SyncProvider methods. syncAll and syncEssentials wrap injected tasks in SyncItems, append
 * them to one ordered list and hand that list to SyncItemsOnSubscribe; the club-member flag of the
 * injected user session chooses some of the tasks. syncAll also resets several stored preferences
 * as values come through, while syncDefinitions only marks definition keys as synced. All work
 * starts inside an OnSubscribe, so nothing runs until a subscriber subscribes.
 */
package velrato.android.virtuagym.structure.domain.sync;

import velrato.android.common.CommonApp;
import velrato.android.common.structure.domain.UserDetails;
import velrato.android.common.structure.domain.sync.SyncStateHelper;
import velrato.android.common.structure.domain.syncer.SyncItem;
import velrato.android.common.structure.domain.syncer.SyncItemsOnSubscribe;
import velrato.android.common.structure.domain.syncer.SyncProvider;
import velrato.android.common.structure.domain.syncer.task.UserSync;
import velrato.android.common.structure.domain.syncer.task.food.FoodSync;
import velrato.android.common.structure.domain.syncer.task.food.MealSync;
import velrato.android.common.structure.domain.syncer.task.club.ClubSettingsSync;
import velrato.android.common.structure.domain.syncer.task.body.BodySync;
import velrato.android.common.structure.domain.syncer.task.account.CalendarSync;
import velrato.android.common.structure.domain.syncer.task.account.ClubSync;
import velrato.android.common.structure.domain.syncer.task.account.InboxSync;
import velrato.android.common.structure.domain.syncer.task.account.MembershipSync;
import velrato.android.common.structure.domain.syncer.task.account.MessageSync;
import velrato.android.common.structure.domain.syncer.task.account.ProfileSync;
import velrato.android.common.structure.domain.syncer.task.account.SettingsSync;
import velrato.android.virtuagym.structure.domain.sync.task.DefinitionSync;
import velrato.android.virtuagym.structure.domain.sync.task.NotificationSync;
import velrato.android.virtuagym.structure.domain.sync.task.ProgressSync;
import velrato.android.virtuagym.structure.domain.sync.task.training.ChallengeSync;
import velrato.android.virtuagym.structure.domain.sync.task.training.EquipmentSync;
import velrato.android.virtuagym.structure.domain.sync.task.training.ExerciseSync;
import velrato.android.virtuagym.structure.domain.sync.task.training.RecordSync;
import velrato.android.virtuagym.structure.domain.sync.task.training.TagSync;
import velrato.android.virtuagym.structure.domain.sync.task.training.TrainingSync;
import velrato.android.virtuagym.structure.domain.sync.task.definition.BodymetricDefinitionSync;
import velrato.android.virtuagym.structure.domain.sync.task.definition.activity.ActivityDefinitionSync;
import velrato.android.virtuagym.structure.domain.sync.task.definition.mine.ActivityDefinitionMineSync;
import velrato.android.virtuagym.structure.domain.sync.task.profile.ProfileImageSync;
import velrato.android.virtuagym.structure.domain.sync.task.member.ClubAccessSync;
import velrato.android.virtuagym.structure.domain.sync.task.member.CoachSync;
import velrato.android.virtuagym.structure.domain.sync.task.member.LegacySync;
import velrato.android.virtuagym.structure.domain.sync.task.member.ScheduleSync;
import velrato.android.virtuagym.structure.domain.sync.task.member.UserWorkoutSync;
import velrato.android.virtuagym.structure.domain.sync.task.member.WorkoutSync;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public final class SyncController implements SyncProvider {
    @Inject
    public BodymetricDefinitionSync bodymetricDefinitionSync;
    @Inject
    public ActivityDefinitionSync activityDefinitionSync;
    @Inject
    public ActivityDefinitionMineSync activityDefinitionMineSync;
    @Inject
    public ClubSettingsSync clubSettingsSync;
    @Inject
    public DefinitionSync definitionSync;
    /**
     * Read when syncAll or syncEssentials builds its list to pick the club-only tasks, so a change
     * of membership affects only lists built afterwards.
     */
    @Inject
    public UserDetails userSession;
    @Inject
    public ProfileSync profileSync;
    @Inject
    public MembershipSync membershipSync;
    @Inject
    public ScheduleSync scheduleSync;
    @Inject
    public InboxSync inboxSync;
    @Inject
    public WorkoutSync workoutSync;
    @Inject
    public ClubAccessSync clubAccessSync;
    @Inject
    public UserWorkoutSync userWorkoutSync;
    @Inject
    public CoachSync coachSync;
    @Inject
    public FoodSync foodSync;
    @Inject
    public RecordSync recordSync;
    @Inject
    public EquipmentSync equipmentSync;
    @Inject
    public ExerciseSync exerciseSync;
    @Inject
    public TrainingSync trainingSync;
    @Inject
    public TagSync tagSync;
    @Inject
    public MealSync mealSync;
    @Inject
    public ChallengeSync challengeSync;
    @Inject
    public ProgressSync progressSync;
    @Inject
    public NotificationSync notificationSync;
    @Inject
    public LegacySync legacySync;
    @Inject
    public MessageSync messageSync;
    @Inject
    public SettingsSync settingsSync;
    @Inject
    public CalendarSync calendarSync;
    @Inject
    public UserSync userSync;
    @Inject
    public BodySync bodySync;
    @Inject
    public ProfileImageSync profileImageSync;
    @Inject
    public ClubSync clubSync;

    @Inject
    public SyncController() {
    }

    /**
     * Builds the full list in a fixed order: account tasks, content tasks, then progress,
     * notifications and messages, then user tasks, then club definition tasks. A club member gets
     * 11+8+3=22 main items, 6 user items and 4 definition items, 32 in all; anyone else gets
     * 11+7+3+1=22, then 6 and 0, 28 in all.
     */
    @Override
    public final Observable<Number> syncAll() {
        // The intermediate lists only group items; they are flattened into syncItems, so only the
        // order of the final list matters.
        List syncItems = new ArrayList();
        List mainItems = new ArrayList();
        List accountItems = new ArrayList();
        accountItems.add(new SyncItem(this.profileSync));
        accountItems.add(new SyncItem(this.membershipSync));
        accountItems.add(new SyncItem(this.scheduleSync));
        accountItems.add(new SyncItem(this.inboxSync));
        accountItems.add(new SyncItem(this.workoutSync));
        accountItems.add(new SyncItem(this.userWorkoutSync));
        accountItems.add(new SyncItem(this.coachSync));
        accountItems.add(new SyncItem(this.clubAccessSync));
        accountItems.add(new SyncItem(this.clubSync));
        accountItems.add(new SyncItem(this.definitionSync));
        accountItems.add(new SyncItem(this.settingsSync));
        mainItems.addAll(accountItems);
        List contentItems = new ArrayList();
        contentItems.add(new SyncItem(this.foodSync));
        contentItems.add(new SyncItem(this.mealSync));
        contentItems.add(new SyncItem(this.recordSync));
        contentItems.add(new SyncItem(this.tagSync));
        contentItems.add(new SyncItem(this.trainingSync));
        contentItems.add(new SyncItem(this.equipmentSync));
        contentItems.add(new SyncItem(this.exerciseSync));
        // challengeSync is queued only for club members, at the end of the content group.
        if (this.userSession.isClubMember()) {
            contentItems.add(new SyncItem(this.challengeSync));
        }
        mainItems.addAll(contentItems);
        // These three are queued after the content group for every user, whatever the membership.
        mainItems.add(new SyncItem(this.progressSync));
        mainItems.add(new SyncItem(this.notificationSync));
        mainItems.add(new SyncItem(this.messageSync));
        // legacySync is the opposite case: it is queued only when the user is not a club member.
        if (!this.userSession.isClubMember()) {
            mainItems.add(new SyncItem(this.legacySync));
        }
        syncItems.addAll(mainItems);
        List userItems = new ArrayList();
        userItems.add(new SyncItem(this.userSync));
        userItems.add(new SyncItem(this.bodySync));
        userItems.add(new SyncItem(this.profileImageSync));
        // equipmentSync and tagSync were already queued in the content group, so each appears
        // twice in the final list, as two SyncItem wrappers around the same injected instance.
        userItems.add(new SyncItem(this.equipmentSync));
        userItems.add(new SyncItem(this.tagSync));
        userItems.add(new SyncItem(this.calendarSync));
        syncItems.addAll(userItems);
        List definitionItems = new ArrayList();
        // Club members get these four tasks last, after the user group; for anyone else the list
        // stays empty and addAll adds nothing.
        if (this.userSession.isClubMember()) {
            definitionItems.add(new SyncItem(this.bodymetricDefinitionSync));
            definitionItems.add(new SyncItem(this.activityDefinitionSync));
            definitionItems.add(new SyncItem(this.activityDefinitionMineSync));
            definitionItems.add(new SyncItem(this.clubSettingsSync));
        }
        syncItems.addAll(definitionItems);
        // The map step passes each emitted number through unchanged and writes the preferences for
        // every value, not once at the end. A sync that fails before emitting anything leaves
        // those preferences untouched.
        return toObservable(syncItems).map(new Func1<Number, Number>() {
            // After the sync, mark it done and reset the stored error and preload flags; the sign-in
            // type stays as sign-in stored it.
            @Override
            public final Number call(Number number) {
                // Only this path marks the SYNC key; syncDefinitions sets the definition keys but
                // not this one.
                SyncStateHelper.setSynced(SyncStateHelper.SyncKey.SYNC);
                CommonApp.prefs.putBoolean("acount_error", false);
                CommonApp.prefs.putString("latest_api_error", "");
                CommonApp.prefs.putLong("preload_timestamp", 0);
                CommonApp.prefs.putBoolean("dev.act_as_user", false);
                return number;
            }
        });
    }

    /**
     * Runs no sync task: Observable.create defers the body until subscription, and then only
     * SyncStateHelper flags are set. Only onNext is signalled here; onCompleted is not called.
     */
    @Override
    public final Observable<Number> syncDefinitions() {
        return Observable.create(new Observable.OnSubscribe() {
            // Marks every definition key as synced and emits 0.
            @Override
            public final void call(Object o) {
                Subscriber subscriber = (Subscriber) o;
                SyncStateHelper.setSynced(SyncStateHelper.SyncKey.BODYMETRIC_DEFINITION);
                SyncStateHelper.setSynced(SyncStateHelper.SyncKey.ACTIVITY_DEFINITION);
                SyncStateHelper.setSynced(SyncStateHelper.SyncKey.ACTIVITY_DEFINITION_MINE);
                SyncStateHelper.setSynced(SyncStateHelper.SyncKey.PLAN_DEFINITION);
                SyncStateHelper.setSynced(SyncStateHelper.SyncKey.PLAN_DEFINITION_CLUB);
                SyncStateHelper.setSynced(SyncStateHelper.SyncKey.CLUB_APP_SETTINGS);
                SyncStateHelper.setSynced(SyncStateHelper.SyncKey.ACTIVITY_DEFINITION_CLUB);
                subscriber.onNext(Integer.valueOf(0));
            }
        });
    }

    /**
     * Shorter list of tasks: for a club member it holds bodymetric definitions, membership,
     * profile image, equipment and user workouts, five items; others get the last four. Unlike
     * syncAll there is no map step, so the SYNC key and the stored preferences are left as they
     * were.
     */
    @Override
    public final Observable<Number> syncEssentials() {
        List syncItems = new ArrayList();
        List essentialItems = new ArrayList();
        if (this.userSession.isClubMember()) {
            essentialItems.add(new SyncItem(this.bodymetricDefinitionSync));
        }
        essentialItems.add(new SyncItem(this.membershipSync));
        essentialItems.add(new SyncItem(this.profileImageSync));
        essentialItems.add(new SyncItem(this.equipmentSync));
        essentialItems.add(new SyncItem(this.userWorkoutSync));
        syncItems.addAll(essentialItems);
        return toObservable(syncItems);
    }

    /**
     * Wraps the ordered list in SyncItemsOnSubscribe, which receives it in the order built by the
     * caller; because of Observable.create, the tasks start only on subscription.
     */
    private static Observable<Number> toObservable(List<SyncItem> list) {
        return Observable.create(new SyncItemsOnSubscribe(list));
    }
}
