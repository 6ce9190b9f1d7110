/*
 * Checks each route of ActivityNavigator by letting it start screens from a Robolectric activity,
 * then reading back the one intent recorded by the activity's shadow. The starts helper renders
 * that intent as a string of screen name, request code, known flags and sorted extras, and
 * compares it to the expected text. Preferences written partway through a test switch the routes
 * that follow in that test, so the order of calls inside a test matters.
 */
package velrato.android.virtuagym.structure.presentation.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import velrato.android.common.CommonApp;
import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.common.structure.domain.UserDetails;
import velrato.android.common.structure.domain.model.ranking.RankingEntry;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDevice;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneDevice;
import velrato.android.library.neohealth.domain.model.onyx.device.NeoHealthProfile;
import velrato.android.library.neohealth.domain.model.onyx.measurement.NeoHealthMeasurement;
import velrato.android.library.neohealth.domain.model.pulse.NeoHealthPulseDevice;
import velrato.android.ui.activity.presentation.screen.plan.detail.model.ActivityItem;
import velrato.android.virtuagym.structure.domain.model.client.note.ClientType;
import velrato.android.virtuagym.structure.presentation.widget.ranking.item.RankedUserItem;

/** Each route of the navigator: the screen it starts, with the request code, flags and extras it sets. */
@RunWith(RobolectricTestRunner.class)
public class ActivityNavigatorTest {
    /**
     * FLAGS and FLAG_NAMES are parallel arrays. Their order is also the order in which flag names
     * appear in expected strings.
     */
    private static final int[] FLAGS = {Intent.FLAG_ACTIVITY_NEW_TASK, Intent.FLAG_ACTIVITY_CLEAR_TOP,
            Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP, Intent.FLAG_ACTIVITY_CLEAR_TASK};
    private static final String[] FLAG_NAMES = {"NEW_TASK", "CLEAR_TOP", "PREVIOUS_IS_TOP", "CLEAR_TASK"};
    /**
     * A real activity built by Robolectric, so its shadow records every intent it starts.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ActivityNavigator navigator = new ActivityNavigator(activity, new UserDetails());
    /**
     * A day 9 milliseconds after the epoch; it shows up in extras as 9L.
     */
    private final Timestamp day = Timestamp.fromMillis(9);

    /**
     * The one screen started since the last check, as "Screen [#request code] [FLAGS] key=value...": the extras
     * sorted by key, a long's value ending in L.
     */
    private void starts(String expected) {
        // Plain startActivity calls are also recorded here, with request code -1.
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(expected, started);
        // A second entry must not exist, so each route must start exactly one screen.
        assertNull(expected, shadowOf(activity).getNextStartedActivityForResult());
        // Drops everything up to the last dot, leaving the bare class name.
        String found = started.intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
        found += started.requestCode == -1 ? "" : " #" + started.requestCode;
        int flags = started.intent.getFlags();
        for (int i = 0; i < FLAGS.length; i++) {
            found += (flags & FLAGS[i]) != 0 ? " " + FLAG_NAMES[i] : "";
            // Each recognised flag is cleared, so whatever remains is a flag the expected string
            // cannot name.
            flags &= ~FLAGS[i];
        }
        // Any unrecognised flag fails the check, with the expected string as the message.
        assertEquals(expected, 0, flags);
        assertEquals(expected, found + extras(started.intent.getExtras()));
    }

    private static String extras(Bundle extras) {
        String found = "";
        // A TreeSet sorts the keys so the order is fixed. A null bundle gives no extras.
        for (String key : extras == null ? new TreeSet<String>() : new TreeSet<>(extras.keySet())) {
            Object value = extras.get(key);
            // A nested bundle is rendered recursively in braces, as in the planner's flow data:
            // "extra_flow_data={ key=value }".
            found += " " + key + "=" + (value instanceof Bundle ? "{" + extras((Bundle) value) + " }" : value)
                    + (value instanceof Long ? "L" : "");
        }
        return found;
    }

    @Test
    public void accessAndHomeFollowTheUsersRole() {
        // Without employee clubs the user is a member, so the member access screen gets the
        // smart-lock and message extras.
        navigator.openAccess(null, false); starts("AccessActivity NEW_TASK CLEAR_TASK extra_use_google_smart_lock=false");
        navigator.openAccess("ann", true);
        starts("AccessActivity NEW_TASK CLEAR_TASK extra_logged_message=ann extra_use_google_smart_lock=true");
        navigator.openHome(); starts("HomeActivity CLEAR_TOP PREVIOUS_IS_TOP opened_from_notification=false");
        // From here on the user is an employee, so both routes lead to the coach screens, and the
        // coaching access screen gets no extras.
        CommonApp.prefs.putString("profile.employee_clubs", "[1]");
        navigator.openAccess("ann", true); starts("CoachingAccessActivity NEW_TASK CLEAR_TASK");
        navigator.openHome(); starts("CoachHomeActivity CLEAR_TOP PREVIOUS_IS_TOP");
    }

    @Test
    public void activityAndWorkoutRoutes() {
        navigator.openBrowser(day); starts("ActivityBrowserActivity #1 extra_day=9L");
        // The id is stored as a long and the type as an int.
        navigator.openBrowserById(5, 2); starts("ActivityBrowserActivity #1 extra_id=5L extra_type=2");
        String calendar = "ActivityCalendarActivity NEW_TASK CLEAR_TOP extra_auto_open_item=true extra_day=9L";
        navigator.openCalendar(day, true); starts(calendar);
        // Plan, schedule and add-workout routes all open the same calendar intent.
        navigator.openPlan(day, true); starts(calendar);
        navigator.openScheduleWorkout(day, true); starts(calendar);
        navigator.openAddWorkout(day, true); starts(calendar);
        navigator.openActivityDetail(3, 4); starts("ActivityDetailActivity extra_activity_id=3L extra_instance_id=4L");
        navigator.openDiary(day); starts("ActivityDiaryActivity CLEAR_TOP extra_day=9L extra_medical_info=false");
        navigator.openDiaryWithFlags(day, true);
        starts("ActivityDiaryActivity CLEAR_TOP extra_day=9L extra_medical_info=true");
        navigator.openPlanner(7, day);
        starts("ActivityPlannerActivity #4 extra_flow_data={ extra_activity_definition_remote_id=7L"
                + " extra_for_day_timestamp_in_millis=9L } extra_flow_type=CALENDAR");
        List<ActivityItem> items = Collections.singletonList(new ActivityItem(1, 2, "Squat", 0, 0, null));
        navigator.openPlayer(items, 0);
        starts("ActivityPlayerActivity extra_activities=" + items + " extra_position=0");
        navigator.openHeartRateMeasure(6); starts("HeartRateMeasureActivity #6 extra_activity_local_id=6L");
        navigator.startHeartRateMeasurement(6); starts("HeartRateMeasureActivity #6 extra_activity_local_id=6L");
        String workout = "WorkoutDetailActivity CLEAR_TOP extra_plan_id=8L extra_selected_date=9L";
        navigator.openWorkoutDetail(8, day); starts(workout);
        navigator.openPlanDefinitionDetail(8, day); starts(workout);
        navigator.openWorkoutEditor(8, day);
        // The editor takes the day's id instead of its millis.
        starts("WorkoutEditorActivity extra_plan_definition_day_id=" + day.getDayId()
                + " extra_plan_definition_local_id=8L");
        navigator.openWorkoutDetailActivity(1, 2, day); starts("WorkoutDetailActivityActivity"
                + " extra_activity_definition_remote_id=2L extra_activity_local_id=1L extra_selected_date=9L");
        navigator.openWorkoutOverview(day); starts("WorkoutOverviewActivity extra_day=9L extra_flag=false");
        navigator.openWorkoutOverviewClearTop(day);
        starts("WorkoutOverviewActivity CLEAR_TOP extra_day=9L extra_flag=false");
        navigator.openWorkoutHistory(); starts("WorkoutHistoryActivity");
    }

    @Test
    public void socialRoutes() {
        navigator.openChallenges(); starts("ChallengeOverviewActivity");
        navigator.openChallenge(3); starts("ChallengeDetailActivity challenge_id=3");
        navigator.openAchievement(4); starts("AchievementActivity extra_achievement_id=4");
        // Opening the achievements list sends id 0 to the single-achievement screen.
        navigator.openAchievements(); starts("AchievementActivity extra_achievement_id=0");
        RankingEntry entry = new RankingEntry();
        entry.id = 12;
        // The item shows the wrapped entry's id, turned into a long.
        navigator.openStreamItemDetail(new RankedUserItem(entry)); starts("StreamItemDetailActivity extra_item_id=12L");
        navigator.openStreamItemLikers(entry); starts("StreamItemLikersActivity extra_is_post=false extra_item_id=12L");
        // Setting isPost switches only the is_post extra.
        entry.isPost = true;
        navigator.openStreamItemLikers(entry); starts("StreamItemLikersActivity extra_is_post=true extra_item_id=12L");
        navigator.openFollowings(5); starts("UserFollowingsActivity extra_user_id=5");
        navigator.openFollowers(5); starts("UserFollowersActivity extra_user_id=5");
        navigator.openLikers(5); starts("UserLikersActivity extra_user_id=5");
        navigator.openUserProfile(5); starts("UserProfileActivity extra_user_id=5");
        // The stream routes reuse the profile and group detail screens.
        navigator.openUserStream(5); starts("UserProfileActivity extra_user_id=5");
        navigator.openGroup(6); starts("GroupDetailActivity extra_group_id=6");
        navigator.openGroupStream(6); starts("GroupDetailActivity extra_group_id=6");
        navigator.openGroups(); starts("GroupOverviewActivity");
        navigator.openConnections(); starts("ConnectionOverviewActivity");
        navigator.openNotifications(); starts("NotificationCenterActivity");
        navigator.openComposePost(); starts("ComposePostActivity #12 extra_type=OWN_USER");
        navigator.openImageZoom("a.png"); starts("ImageZoomActivity extra_image=a.png");
        String search = "SocialSearchActivity", member = " extra_social_search_type=MEMBER";
        String group = " extra_social_search_type=GROUP";
        // Only a search started for a result gets request code 11.
        navigator.openSocialSearchMember(true);
        starts(search + " #11 extra_for_result=true extra_has_search_terms=true" + member);
        navigator.openSocialSearchMember(false);
        starts(search + " extra_for_result=false extra_has_search_terms=false" + member);
        // Traced from the expected strings: the first argument becomes has_search_terms and the
        // second for_result.
        navigator.openSocialSearchGroup(false, true);
        starts(search + " #11 extra_for_result=true extra_has_search_terms=false" + group);
        navigator.openSocialSearchGroup(true, false);
        starts(search + " extra_for_result=false extra_has_search_terms=true" + group);
    }

    @Test
    public void clubRoutes() {
        navigator.openClub(); starts("ClubDetailActivity");
        navigator.openClubDetail(); starts("ClubDetailActivity");
        navigator.openClubSwitcher(); starts("ClubSwitcherActivity");
        // An absent list is sent as an empty one.
        navigator.openClubFinder(); starts("ClubFinderActivity extra_search_terms=[]");
        navigator.openClubFinderWith(new ArrayList<>(Arrays.asList("gym")));
        starts("ClubFinderActivity extra_search_terms=[gym]");
        navigator.openScheduleEvent("{}"); starts("ScheduleEventDetailActivity extra_event={}");
        navigator.openSchedule(); starts("ScheduleActivity");
        // Without the web schedule preference, the id string is parsed into a long for the native
        // screen.
        navigator.openScheduleOrWebview("7", "Yoga"); starts("ScheduleActivity extra_schedule_id=7L");
        CommonApp.prefs.putBoolean("primary_club.web_schedule", true);
        // With the preference set, the webview gets the id as a string along with the title.
        navigator.openScheduleOrWebview("7", "Yoga"); starts("ScheduleWebviewActivity extra_id=7 extra_title=Yoga");
        navigator.openCheckInBarcode(); starts("CheckInCheckInBarcodeCreateActivity #7");
        navigator.openQrCapture(); starts("QrCaptureActivity #8");
        CommonApp.prefs.putString("profile.username_url", "demo");
        CommonApp.prefs.setInt("primary_club.id", 42);
        // The services URL is built from the username_url preference. Any sub-page is appended
        // after myservices, then the primary club id as user_club.
        String services = "CustomMenuWebViewActivity auth_method=autologin title=Account Information"
                + " url=user/demo/myservices";
        navigator.openAccountServices(); starts(services + "&user_club=42");
        navigator.openAccountServicesFor("scales"); starts(services + "/scales&user_club=42");
    }

    @Test
    public void coachRoutes() {
        navigator.openClientDetail(false); starts("CoachClientDetailActivity");
        // Passing true adds CLEAR_TOP.
        navigator.openClientDetail(true); starts("CoachClientDetailActivity CLEAR_TOP");
        navigator.openClientType(ClientType.NUTRITION); starts("CoachClientTypeActivity extra_type=NUTRITION");
        navigator.openCoachClientActivation("AB12");
        starts("CoachClientActivationActivity #13 extra_activation_code=AB12");
        navigator.openCoachClientArchive(); starts("CoachClientArchiveActivity");
        navigator.openCoachClientHistory(); starts("CoachClientHistoryActivity");
        navigator.openCoachClientList(); starts("CoachClientListActivity");
        navigator.openCoachLogin("c@x.example", "pw");
        starts("RegisterCoachActivity coach_email=c@x.example coach_password=pw");
    }

    @Test
    public void settingsDeviceAndProRoutes() {
        navigator.openSettings(); starts("SettingsActivity");
        navigator.openDevSettings(); starts("DevSettingsActivity");
        // The device's type picks the settings screen, and a NeoHealthProfile goes to the Onyx
        // one.
        navigator.openNeoHealthSettings(new NeoHealthOneDevice()); starts("NeoHealthOneSettingsActivity");
        navigator.openNeoHealthSettings(new NeoHealthGoDevice()); starts("NeoHealthGoSettingsActivity");
        navigator.openNeoHealthSettings(new NeoHealthPulseDevice()); starts("NeoHealthPulseSettingsActivity");
        navigator.openNeoHealthSettings(new NeoHealthProfile()); starts("NeoHealthOnyxSettingsActivity");
        navigator.openNeoHealthOnyxSettings(); starts("NeoHealthOnyxSettingsActivity");
        NeoHealthMeasurement measurement = new NeoHealthMeasurement(70, 20, day);
        navigator.openNeoHealthOnyxMeasurement(measurement);
        starts("NeoHealthOnyxMeasurementActivity measurement=" + measurement);
        navigator.openProgressTracker(true, true);
        // With both arguments true, the tracker gets CLEAR_TOP and extra_flag=true, and the
        // summary extra stays false.
        starts("ProgressTrackerActivity CLEAR_TOP extra_flag=true extra_summary=false");
        navigator.openBodyMetrics(false, false); starts("ProgressTrackerActivity extra_flag=false extra_summary=false");
        navigator.openProgressTrackerSummary(); starts("ProgressTrackerActivity extra_flag=false extra_summary=true");
        navigator.openBecomePro(); starts("BecomeProPlayStoreActivity");
        // The platform billing preference switches the upgrade screen.
        CommonApp.prefs.putBoolean("primary_club.platform_billing", true);
        navigator.openBecomePro(); starts("BecomeProPlatformActivity");
        navigator.openTermsAndConditions();
        starts("WebPageActivity extra_title=Terms and Conditions extra_url=https://coachcarleigh.example/terms");
        navigator.openPrivacyStatement();
        starts("WebPageActivity extra_title=Privacy Statement extra_url=https://coachcarleigh.example/privacy");
        navigator.openPasswordReset();
        starts("WebPageActivity extra_title=Reset password"
                + " extra_url=https://fitnessplatform.example/user/password/reset");
    }
}
