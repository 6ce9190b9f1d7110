/*
 * Turns navigation requests into Android screen launches, all started from the single Activity the
 * navigator holds. Each open method builds an Intent, usually through the target screen's own
 * factory, may adjust its flags, then passes it to one of three launch helpers: a plain start, a
 * start followed by an enter/exit animation, or a start for result under a fixed request code.
 * Session and app-wide preference checks decide branches such as coach versus member screens,
 * schedule webview versus native schedule, and which upgrade screen is shown. Many later methods
 * are aliases that forward to earlier ones, so changing a target method also changes every alias
 * that calls it.
 */
package velrato.android.virtuagym.structure.presentation.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.common.structure.domain.UserDetails;
import velrato.android.common.structure.domain.repository.DataRepository;
import velrato.android.common.structure.domain.model.ranking.RankingEntry;
import velrato.android.common.structure.presentation.transition.ScreenTransition;
import velrato.android.common.structure.presentation.screen.achievement.view.AchievementActivity;
import velrato.android.common.structure.presentation.screen.devsettings.view.DevSettingsActivity;
import velrato.android.library.neohealth.domain.model.NeoHealthDevice;
import velrato.android.library.neohealth.domain.model.onyx.device.NeoHealthProfile;
import velrato.android.library.neohealth.domain.model.onyx.measurement.NeoHealthMeasurement;
import velrato.android.library.neohealth.domain.model.pulse.NeoHealthPulseDevice;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDevice;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneDevice;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.club.ui.clubFinder.ClubFinderActivity;
import velrato.android.virtuagym.club.ui.clubSchedule.ScheduleWebviewActivity;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.domain.model.client.note.ClientType;
import velrato.android.virtuagym.structure.presentation.screen.access.view.AccessActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.browser.view.ActivityBrowserActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar.view.ActivityCalendarActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.detail.view.ActivityDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.view.ActivityDiaryActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.planner.view.ActivityPlannerActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.player.view.ActivityPlayerActivity;
import velrato.android.virtuagym.structure.presentation.screen.challenge.detail.view.ChallengeDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.challenge.overview.ChallengeOverviewActivity;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.view.CheckInCheckInBarcodeCreateActivity;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.ClubDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.view.ClubSwitcherActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.access.ui.CoachingAccessActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.activation.CoachClientActivationActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.overview.view.CoachClientArchiveActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.overview.view.CoachClientHistoryActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.overview.view.CoachClientListActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.type.picker.view.CoachClientTypeActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.view.CoachClientDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.home.view.CoachHomeActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.registration.RegisterCoachActivity;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view.ConnectionOverviewActivity;
import velrato.android.virtuagym.structure.presentation.screen.followers.view.UserFollowersActivity;
import velrato.android.virtuagym.structure.presentation.screen.following.view.UserFollowingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.view.GroupDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.group.overview.view.GroupOverviewActivity;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.HeartRateMeasureActivity;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.structure.presentation.screen.imagezoom.ImageZoomActivity;
import velrato.android.virtuagym.structure.presentation.screen.likers.stream.view.StreamItemLikersActivity;
import velrato.android.virtuagym.structure.presentation.screen.likers.user.view.UserLikersActivity;
import velrato.android.virtuagym.structure.presentation.screen.measurement.result.view.NeoHealthOnyxMeasurementActivity;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.view.NeoHealthGoSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.view.NeoHealthOneSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.view.NeoHealthOnyxSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.pulse.setting.view.NeoHealthPulseSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.NotificationCenterActivity;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.UserProfileActivity;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.ProgressTrackerActivity;
import velrato.android.virtuagym.structure.presentation.screen.scanner.QrCaptureActivity;
import velrato.android.virtuagym.structure.presentation.screen.schedule.detail.view.ScheduleEventDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.schedule.overview.view.ScheduleActivity;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.model.SocialSearchType;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.view.SocialSearchActivity;
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.view.StreamItemDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.webpage.base.view.WebPageActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.view.WorkoutDetailActivityActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.view.WorkoutDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.WorkoutEditorActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.history.view.WorkoutHistoryActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.overview.view.WorkoutOverviewActivity;
import velrato.android.virtuagym.structure.presentation.widget.ranking.item.RankedUserItem;
import velrato.android.virtuagym.ui.message.ComposePostActivity;
import velrato.android.virtuagym.ui.pro.BecomeProPlatformActivity;
import velrato.android.virtuagym.ui.pro.BecomeProPlayStoreActivity;
import velrato.android.virtuagym.ui.settings.SettingsActivity;
import velrato.android.virtuagym.ui.webview.CustomMenuWebViewActivity;
import velrato.android.ui.activity.presentation.screen.plan.detail.model.ActivityItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Every launch, result and finish call goes through the held Activity, so an instance is only
 * useful while that Activity is alive and in front.
 */
public final class ActivityNavigator {

    public MedicalInfoHelper helper;
    public DataRepository repository;
    /**
     * Read in openAccess and openHome to choose between coach and member screens; it is checked at
     * call time, so a role change shows up on the next call.
     */
    public UserDetails sessionManager;

    /**
     * The screen every Intent is built from and started on; finish, setResult and animation calls
     * also act on it. It is public and mutable, so reassigning it sends all later navigation to
     * the new screen.
     */
    public Activity activity;

    /**
     * Takes the current screen and session from the injector; of the instance fields, only these
     * two are read by the navigation methods.
     */
    @Inject
    public ActivityNavigator(Activity activity, UserDetails sessionManager) {
        this.activity = activity;
        this.sessionManager = sessionManager;
    }

    /**
     * A null transition leaves the system default animation. overridePendingTransition only
     * affects a transition that has just been requested, which is why the launch helpers call this
     * right after startActivity or startActivityForResult and not before.
     */
    private void applyTransition(ScreenTransition screenTransition) {
        if (screenTransition != null) {
            activity.overridePendingTransition(screenTransition.getEnterAnim(), screenTransition.getExitAnim());
        }
    }

    /**
     * Closes the held screen without setting a result, so a caller waiting in onActivityResult
     * gets RESULT_CANCELED unless a result was set earlier.
     */
    public final void finish() {
        activity.finish();
    }

    /**
     * setResult must come before finish, because the result is handed back as the screen finishes;
     * setting it afterwards would be too late for the caller.
     */
    public final void finishWithResult() {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /**
     * Passing 0 for both animations right after finish suppresses the closing animation for this
     * one transition.
     */
    public final void finishWithoutAnimation() {
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Sends the user to the sign-in flow as the root of a fresh task. Coaches always get the
     * coaching access screen and both arguments are ignored; members get AccessActivity, prefilled
     * with the username when one is given. NEW_TASK together with CLEAR_TASK drops every existing
     * screen in the task, so back cannot return to the screens that were open before.
     */
    public final void openAccess(String username, boolean hasMissingFields) {
        if (sessionManager.isCoach()) {
            Intent intent = new Intent(activity, CoachingAccessActivity.class);
            // setFlags replaces whatever flags the Intent had; this Intent is built bare, so
            // nothing is lost.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startIntent(intent);
        } else {
            Intent intent;
            if (username == null) {
                intent = AccessActivity.newIntent(activity, hasMissingFields);
            } else {
                intent = AccessActivity.newIntentWithUsername(activity, username, hasMissingFields);
            }
            // Also setFlags, so any flags AccessActivity's factory put on the Intent are
            // overwritten by these two.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startIntent(intent);
        }
    }

    /**
     * Started for result with request code 1 and no custom animation; openBrowserById uses the
     * same code, so the result handler cannot tell the two entry points apart by code alone.
     */
    public final void openBrowser(Timestamp timestamp) {
        Intent intent = ActivityBrowserActivity.newIntent(activity, timestamp);
        startIntentForResultWithTransition(intent, 1, null);
    }

    public final void openDevSettings() {
        Intent intent = new Intent(activity, DevSettingsActivity.class);
        startIntentWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    public final void openBrowserById(long id, int type) {
        Intent intent = ActivityBrowserActivity.newIntentById(activity, id, type);
        startIntentForResultWithTransition(intent, 1, null);
    }

    /**
     * addFlags keeps any flags the calendar factory set and adds NEW_TASK and CLEAR_TOP, so
     * screens above an existing calendar in the task are closed instead of a second calendar being
     * stacked. openPlan, openScheduleWorkout and openAddWorkout all end here.
     */
    public final void openCalendar(Timestamp timestamp, boolean hasAutoOpenItem) {
        Intent intent = ActivityCalendarActivity.newIntent(activity, timestamp, hasAutoOpenItem);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startIntentWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    public final void openActivityDetail(long activityId, long instanceId) {
        Intent intent = ActivityDetailActivity.newIntent(activity, activityId, instanceId);
        startIntentWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    /**
     * Shorthand for openDiaryWithFlags with hasMedicalInfo set to false.
     */
    public final void openDiary(Timestamp timestamp) {
        openDiaryWithFlags(timestamp, false);
    }

    public final void openDiaryWithFlags(Timestamp timestamp, boolean hasMedicalInfo) {
        Intent intent = ActivityDiaryActivity.createIntent(activity, timestamp, hasMedicalInfo);
        // setFlags leaves CLEAR_TOP as the only flag, discarding any the diary factory set;
        // screens above an existing diary in the stack are closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startIntentWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    /**
     * Request code 4 and no custom animation; the planner is opened for one activity definition on
     * the given day.
     */
    public final void openPlanner(long activityDefinitionRemoteId, Timestamp timestamp) {
        Intent intent = ActivityPlannerActivity.createCalendarIntent(activity, activityDefinitionRemoteId, timestamp);
        startIntentForResultWithTransition(intent, 4, null);
    }

    public final void openPlayer(List<ActivityItem> items, int position) {
        Intent intent = ActivityPlayerActivity.newIntent(activity, items, position);
        startIntentWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    public final void openChallenges() {
        Intent intent = new Intent(activity, ChallengeOverviewActivity.class);
        startIntentWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    /**
     * The extra key comes from ChallengeDetailActivity itself, so the sender and the reader share
     * one key.
     */
    public final void openChallenge(int challengeId) {
        Intent intent = new Intent(activity, ChallengeDetailActivity.class);
        intent.putExtra(ChallengeDetailActivity.getExtraChallengeId(), challengeId);
        startIntentWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    /**
     * Request code 7 with the default animation.
     */
    public final void openCheckInBarcode() {
        Intent intent = new Intent(activity, CheckInCheckInBarcodeCreateActivity.class);
        startIntentForResultWithTransition(intent, 7, null);
    }

    /**
     * Alias of openClubDetail; both open the same screen with the same animation.
     */
    public final void openClub() {
        openClubDetail();
    }

    public final void openClubDetail() {
        Intent intent = new Intent(activity, ClubDetailActivity.class);
        startIntentWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    /**
     * Null id and title: the webview receives nulls, and the native schedule receives a null
     * schedule id.
     */
    public final void openSchedule() {
        openScheduleOrWebview(null, null);
    }

    /**
     * The branch is picked by a static UserDetails check, not by the injected session. On the
     * native path the id must be a decimal long string: "42" becomes 42L, null stays a null Long,
     * and a non-numeric id such as "abc" makes Long.parseLong throw NumberFormatException before
     * any screen starts. The title is used only on the webview path.
     */
    public final void openScheduleOrWebview(@Nullable String id, @Nullable String title) {
        Intent intent;
        if (UserDetails.usesScheduleWebview()) {
            intent = ScheduleWebviewActivity.newIntent(activity, id, title);
        } else {
            // The conditional's type is the boxed Long, so the null branch stays null and is never
            // unboxed.
            Long scheduleId = id != null ? Long.parseLong(id) : null;
            intent = ScheduleActivity.IntentFactory.createIntent(activity, scheduleId);
        }
        startIntentWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    /**
     * The event string travels under the key defined by ScheduleEventDetailActivity.
     */
    public final void openScheduleEvent(String event) {
        Intent intent = new Intent(activity, ScheduleEventDetailActivity.class);
        intent.putExtra(ScheduleEventDetailActivity.getExtraEvent(), event);
        startIntentWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    public final void openClubSwitcher() {
        Intent intent = new Intent(this.activity, ClubSwitcherActivity.class);
        this.startIntentWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    /**
     * With clearTop, setFlags makes CLEAR_TOP the only flag and the screen starts without a custom
     * animation, closing the screens above an existing client detail; otherwise a new instance
     * slides in from the right.
     */
    public final void openClientDetail(boolean clearTop) {
        Intent intent = CoachClientDetailActivity.newIntent(this.activity);
        if(clearTop) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startIntent(intent);
        } else {
            this.startIntentWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
        }

    }

    /**
     * Request code 12 with the default animation; the compose screen is created for the signed-in
     * user's own posts.
     */
    public final void openComposePost() {
        Intent intent = ComposePostActivity.createOwnUserIntent(this.activity);
        this.startIntentForResultWithTransition(intent, 12, null);
    }

    public final void openAchievement(int achievementId) {
        Intent intent = AchievementActivity.newIntent(this.activity, achievementId);
        this.startIntentWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    /**
     * Forwards to openAchievement with id 0, so it shares that method's intent factory and
     * animation.
     */
    public final void openAchievements() {
        this.openAchievement(0);
    }

    /**
     * The key "extra_type" is a literal here, so CoachClientTypeActivity must read the same key.
     * No custom animation.
     */
    public final void openClientType(@Nullable ClientType clientType) {
        Intent intent = new Intent(this.activity, CoachClientTypeActivity.class);
        intent.putExtra("extra_type", clientType);
        this.startIntent(intent);
    }

    public final void openConnections() {
        Intent intent = ConnectionOverviewActivity.newIntent(this.activity);
        this.startIntentWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    /**
     * An empty list means the club finder starts with no search terms.
     */
    public final void openClubFinder() {
        this.openClubFinderWith(new ArrayList<String>());
    }

    public final void openClubFinderWith(ArrayList<String> searchTerms) {
        Intent intent = ClubFinderActivity.newIntent(this.activity, searchTerms);
        this.startIntentWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    public final void openGroup(int groupId) {
        Intent intent = GroupDetailActivity.newIntent(this.activity, groupId);
        this.startIntentWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    public final void openGroups() {
        Intent intent = GroupOverviewActivity.newIntent(this.activity);
        this.startIntentWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    /**
     * clearTaskStack is also passed to the intent factory. When true, the search is started for
     * result under code 11; otherwise it is a plain start. Both paths use the push animation.
     */
    public final void openSocialSearchGroup(boolean hasSearchTerms, boolean clearTaskStack) {
        Intent intent = SocialSearchActivity.newIntent(this.activity, SocialSearchType.GROUP, hasSearchTerms, clearTaskStack);
        if(clearTaskStack) {
            this.startIntentForResultWithTransition(intent, 11, ScreenTransition.PUSH_IN_FROM_RIGHT);
        } else {
            this.startIntentWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
        }

    }

    /**
     * JELLY_BEAN_MR2 is API 18, so callers must check the SDK level first. The result comes back
     * under code 6.
     */
    @RequiresApi(
            api = Build.VERSION_CODES.JELLY_BEAN_MR2
    )
    public final void openHeartRateMeasure(long value) {
        Intent intent = HeartRateMeasureActivity.newIntent(this.activity, value);
        this.startIntentForResultWithTransition(intent, 6, null);
    }

    /**
     * Returns to the role's home screen: coaches go to CoachHomeActivity, everyone else to
     * HomeActivity marked as not opened from a notification. addFlags keeps the factory's flags.
     * CLEAR_TOP closes the screens above an existing home, and PREVIOUS_IS_TOP makes the screen
     * being left count as the top when Android decides how to deliver the Intent. No custom
     * animation.
     */
    public final void openHome() {
        Intent intent;
        if(this.sessionManager.isCoach()) {
            intent = CoachHomeActivity.newIntent(this.activity);
        } else {
            intent = new Intent(this.activity, HomeActivity.class);
            intent.putExtra("opened_from_notification", false);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
        this.startIntent(intent);
    }

    /**
     * entry.isPost chooses post likers or comment likers; the same id field is passed for either
     * kind.
     */
    public final void openStreamItemLikers(RankingEntry entry) {
        Intent intent;
        if(entry.isPost) {
            intent = StreamItemLikersActivity.newPostLikersIntent(this.activity, entry.id);
        } else {
            intent = StreamItemLikersActivity.newCommentLikersIntent(this.activity, entry.id);
        }

        this.startIntentWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    public final void openAccountServices() {
        this.openAccountServicesFor(null);
    }

    /**
     * Builds a relative services path and opens it in the custom webview with the "autologin" auth
     * method. An empty or null service gives the base path. Example: service "billing", stored
     * username-url "jdoe" and club id 42 give "user/jdoe/myservices/billing&user_club=42"; with no
     * service the result is "user/jdoe/myservices&user_club=42". If the username-url preference is
     * missing, its null default is formatted as the text "null".
     */
    public final void openAccountServicesFor(@Nullable String service) {
        String path;
        if(TextUtils.isEmpty(service)) {
            path = "user/%s/myservices";
        } else {
            StringBuilder pathBuilder = new StringBuilder("user/%s/myservices");
            pathBuilder.append('/');
            pathBuilder.append(service);
            path = pathBuilder.toString();
        }

        StringBuilder url = new StringBuilder();
        String formattedPath = String.format(path, Virtuagym.prefs.getString("profile.username_url", null));
        url.append(formattedPath);
        url.append("&user_club=");
        url.append(Virtuagym.prefs.getUserClubId());
        this.openCustomWebView(url.toString(), "Account Information", "autologin");
    }

    /**
     * The instanceof checks run in order and the first match wins; a device that matches none,
     * including null, opens nothing. The Onyx profile goes through openNeoHealthOnyxSettings,
     * which uses that screen's createIntent factory instead of newIntent.
     */
    public final void openNeoHealthSettings(NeoHealthDevice device) {
        Intent intent;
        if(device instanceof NeoHealthOneDevice) {
            intent = NeoHealthOneSettingsActivity.newIntent(this.activity);
            this.startIntentWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
        } else if(device instanceof NeoHealthGoDevice) {
            intent = NeoHealthGoSettingsActivity.newIntent(this.activity);
            this.startIntentWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
        } else if(device instanceof NeoHealthPulseDevice) {
            intent = NeoHealthPulseSettingsActivity.newIntent(this.activity);
            this.startIntentWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
        } else if(device instanceof NeoHealthProfile) {
            this.openNeoHealthOnyxSettings();
        }

    }

    public final void openNeoHealthOnyxSettings() {
        Intent intent = NeoHealthOnyxSettingsActivity.createIntent(this.activity);
        this.startIntentWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    /**
     * Plain start with no custom animation.
     */
    public final void openNeoHealthOnyxMeasurement(NeoHealthMeasurement measurement) {
        Intent intent = NeoHealthOnyxMeasurementActivity.newIntent(this.activity, measurement);
        this.startIntent(intent);
    }

    public final void openNotifications() {
        Intent intent = new Intent(this.activity, NotificationCenterActivity.class);
        this.startIntentWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    /**
     * Always passes false as the factory's first argument and flag as its second;
     * openProgressTrackerSummary is the variant that passes true and false. With clearTop,
     * setFlags replaces any factory flags with CLEAR_TOP alone, and the push animation still runs.
     */
    public final void openProgressTracker(boolean clearTop, boolean flag) {
        Intent intent = ProgressTrackerActivity.newIntent(this.activity, false, flag);
        if(clearTop) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        this.startIntentWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    public final void openProgressTrackerSummary() {
        Intent intent = ProgressTrackerActivity.newIntent(this.activity, true, false);
        this.startIntentWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    /**
     * Request code 8 with the default animation.
     */
    public final void openQrCapture() {
        Intent intent = QrCaptureActivity.newIntent(this.activity);
        startIntentForResultWithTransition(intent, 8, null);
    }

    public final void openSettings() {
        Intent intent = SettingsActivity.getStartIntent(this.activity);
        startIntentWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    public final void openStreamItemDetail(RankedUserItem item) {
        Intent intent = StreamItemDetailActivity.newIntent(activity, item);
        startIntentWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    public final void openFollowings(int userId) {
        Intent intent = UserFollowingsActivity.newIntent(activity, userId);
        startIntentWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    public final void openFollowers(int userId) {
        Intent intent = UserFollowersActivity.newIntent(activity, userId);
        startIntentWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    public final void openLikers(int userId) {
        Intent intent = UserLikersActivity.newIntent(activity, userId);
        startIntentWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    public final void openUserProfile(int userId) {
        Intent intent = UserProfileActivity.newIntent(activity, userId);
        startIntentWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    /**
     * searchMember is passed for both of the factory's booleans. When it is true, the search is
     * started for result under code 11, the same code as group search, so the handler must tell
     * the two apart by other means.
     */
    public final void openSocialSearchMember(boolean searchMember) {
        Intent intent = SocialSearchActivity.newIntent(activity, SocialSearchType.MEMBER, searchMember, searchMember);
        if (searchMember) {
            startIntentForResultWithTransition(intent, 11, ScreenTransition.PUSH_IN_FROM_RIGHT);
        } else {
            startIntentWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
        }
    }

    public final void openImageZoom(String image) {
        Intent intent = ImageZoomActivity.newIntent(activity, image);
        startIntentWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    /**
     * The extra keys "title", "url" and "auth_method" are literals that CustomMenuWebViewActivity
     * must read under the same names; openAccountServicesFor is one caller.
     */
    public final void openCustomWebView(String url, String title, String authMethod) {
        Intent intent = new Intent(activity, CustomMenuWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("auth_method", authMethod);
        startIntentWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    /**
     * Request code 13 with the default animation; the activation code travels under the key
     * defined by the target screen.
     */
    public final void openCoachClientActivation(String activationCode) {
        Intent intent = new Intent(activity, CoachClientActivationActivity.class);
        intent.putExtra(CoachClientActivationActivity.getExtraActivationCode(), activationCode);
        startIntentForResultWithTransition(intent, 13, null);
    }

    /**
     * setFlags makes CLEAR_TOP the only flag, so the screens above an existing workout detail in
     * the stack are closed; openPlanDefinitionDetail inherits this.
     */
    public final void openWorkoutDetail(long planId, Timestamp timestamp) {
        Intent intent = WorkoutDetailActivity.newIntent(activity, planId, timestamp);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startIntentWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    /**
     * startDay must not be null, because its day id is read after the log call; a null throws
     * NullPointerException before anything starts. The two extra keys are literals the editor must
     * read under the same names.
     */
    public final void openWorkoutEditor(long planDefinitionLocalId, Timestamp startDay) {
        Logger.log("WorkoutEditor");
        Intent intent = new Intent(activity, WorkoutEditorActivity.class);
        intent.putExtra("extra_plan_definition_local_id", planDefinitionLocalId);
        intent.putExtra("extra_plan_definition_day_id", startDay.getDayId());
        startIntentWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    public final void openWorkoutDetailActivity(long planDefinitionId, long activityId, Timestamp timestamp) {
        Intent intent = WorkoutDetailActivityActivity.createIntent(this.activity, planDefinitionId, activityId, timestamp);
        this.startIntentWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    /**
     * The coach client archive, history and list screens all start plainly, with no custom
     * animation.
     */
    public final void openCoachClientArchive() {
        Intent intent = new Intent(activity, CoachClientArchiveActivity.class);
        startIntent(intent);
    }

    /**
     * Both overview methods call the companion factory with false as its last argument.
     */
    public final void openWorkoutOverview(Timestamp timestamp) {
        Intent intent = WorkoutOverviewActivity.Companion.newIntent(activity, timestamp, false);
        startIntentWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    /**
     * Unlike openWorkoutOverview, setFlags leaves CLEAR_TOP as the only flag and no custom
     * animation runs.
     */
    public final void openWorkoutOverviewClearTop(Timestamp timestamp) {
        Intent intent = WorkoutOverviewActivity.Companion.newIntent(activity, timestamp, false);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startIntent(intent);
    }

    public final void openWorkoutHistory() {
        Intent intent = WorkoutHistoryActivity.newIntent(activity);
        startIntentWithTransition(intent, ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    public final void openCoachClientHistory() {
        Intent intent = new Intent(activity, CoachClientHistoryActivity.class);
        startIntent(intent);
    }

    public final void openCoachClientList() {
        Intent intent = new Intent(activity, CoachClientListActivity.class);
        startIntent(intent);
    }

    /**
     * Plain start with the system default animation; used for task resets and clear-top returns
     * where no slide is applied.
     */
    public final void startIntent(Intent intent) {
        activity.startActivity(intent);
    }

    /**
     * The screen is started first and the animation applied afterwards, because
     * overridePendingTransition only affects a transition that has already been requested.
     */
    public final void startIntentWithTransition(Intent intent, ScreenTransition screenTransition) {
        activity.startActivity(intent);
        applyTransition(screenTransition);
    }

    /**
     * The request code comes back in the calling activity's onActivityResult, so the codes used
     * here must stay in step with that handler: 1 browser, 4 planner, 6 heart rate, 7 check-in
     * barcode, 8 QR capture, 11 social search, 12 compose post, 13 client activation.
     */
    public final void startIntentForResultWithTransition(Intent intent, int requestCode, ScreenTransition screenTransition) {
        activity.startActivityForResult(intent, requestCode);
        applyTransition(screenTransition);
    }

    /**
     * Email and password travel as extras under keys taken from RegisterCoachActivity; plain
     * start.
     */
    public final void openCoachLogin(String email, String password) {
        Intent intent = new Intent(activity, RegisterCoachActivity.class);
        intent.putExtra(RegisterCoachActivity.getExtraEmail(), email);
        intent.putExtra(RegisterCoachActivity.getExtraPassword(), password);
        startIntent(intent);
    }

    /**
     * The URL and title come from string resources, so they follow the app's resource
     * configuration; no custom animation.
     */
    public final void openTermsAndConditions() {
        String url = activity.getString(R.string.terms_and_conditions_url);
        String title = activity.getString(R.string.terms_and_conditions_title);
        Intent intent = WebPageActivity.newIntent(activity, url, title);
        startIntent(intent);
    }

    public final void openPasswordReset() {
        // The second getString argument fills the format placeholder in the password-reset URL
        // resource.
        String url = activity.getString(R.string.password_reset_url, "fitnessplatform.example");
        String title = activity.getString(R.string.password_reset_title);
        Intent intent = WebPageActivity.newIntent(activity, url, title);
        startIntent(intent);
    }

    /**
     * A preference shared across the app chooses between the platform billing screen and the Play
     * Store purchase screen; both slide in from the right.
     */
    public final void openBecomePro() {
        if (VelratoAppBase.prefs.usesPlatformBilling()) {
            startIntentWithTransition(BecomeProPlatformActivity.newIntent(activity), ScreenTransition.PUSH_IN_FROM_RIGHT);
        } else {
            startIntentWithTransition(BecomeProPlayStoreActivity.newIntent(activity), ScreenTransition.PUSH_IN_FROM_RIGHT);
        }
    }

    public final void openPrivacyStatement() {
        String url = activity.getString(R.string.privacy_statement_url);
        String title = activity.getString(R.string.privacy_statement_title);
        startIntent(WebPageActivity.newIntent(activity, url, title));
    }

    /** The plan of a day: its calendar. */
    public final void openPlan(Timestamp timestamp, boolean hasAutoOpenItem) {
        openCalendar(timestamp, hasAutoOpenItem);
    }

    /**
     * Like openPlan and openAddWorkout, this opens the calendar with the same flags and arguments;
     * the three differ only in name.
     */
    public final void openScheduleWorkout(Timestamp timestamp, boolean hasAutoOpenItem) {
        openCalendar(timestamp, hasAutoOpenItem);
    }

    public final void openAddWorkout(Timestamp timestamp, boolean hasAutoOpenItem) {
        openCalendar(timestamp, hasAutoOpenItem);
    }

    /**
     * Forwards to openWorkoutDetail, so it gets that method's CLEAR_TOP flag.
     */
    public final void openPlanDefinitionDetail(long localId, Timestamp timestamp) {
        openWorkoutDetail(localId, timestamp);
    }

    /** Body metrics are kept in the progress tracker. */
    public final void openBodyMetrics(boolean clearTop, boolean flag) {
        openProgressTracker(clearTop, flag);
    }

    /**
     * Shows the user's profile screen; this navigator has no separate user stream screen.
     */
    public final void openUserStream(int userId) {
        openUserProfile(userId);
    }

    /**
     * Shows the group detail screen, the same screen as openGroup.
     */
    public final void openGroupStream(int groupId) {
        openGroup(groupId);
    }

    /**
     * Has no annotation of its own, but it calls the API 18 method, so the same SDK check applies.
     * The result comes back under code 6.
     */
    public final void startHeartRateMeasurement(long value) {
        openHeartRateMeasure(value);
    }

    /**
     * Generic entry point for callers that already have an Intent; a null transition keeps the
     * default animation.
     */
    public final void navigate(Intent intent, ScreenTransition screenTransition) {
        startIntentWithTransition(intent, screenTransition);
    }

    /** In the activity player: on to the playlist's next activity. */
    public final void navigateToNextActivity() {
        ((ActivityPlayerActivity) activity).showNextActivity();
    }

    /**
     * Plain finish with no result set, the same as finishScreen and finish.
     */
    public final void navigateBack() {
        finish();
    }

    public final void finishScreen() {
        finish();
    }
}
