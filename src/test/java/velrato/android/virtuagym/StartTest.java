/*
 * Starts the app through the launcher's own sign-in screen against the Backend rule and walks
 * member and coach flows from screen to screen. Each next screen is built with Robolectric from
 * the intent the previous screen recorded. Every controller is kept so tearDown can pause, stop
 * and destroy it. started() and open() consume the recorded entry they read, so each check sees
 * only what the latest tap started. RxJava's IO scheduler is made immediate and the main looper is
 * idled after actions, so backend calls finish before the assertions run.
 */
package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.zxing.client.android.Intents;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import server.Backend;
import velrato.android.common.CommonApp;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.library.neohealth.bluetooth.BluetoothLink;
import velrato.android.library.neohealth.bluetooth.SimulatedDevice;
import velrato.android.virtuagym.structure.presentation.screen.access.view.AccessActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.planner.view.ActivityPlannerActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.player.view.ActivityPlayerActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.access.ui.CoachingAccessActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.view.CoachClientDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.overview.view.CoachClientListActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.home.view.CoachHomeActivity;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view.ConnectionOverviewActivity;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.view.WorkoutDetailActivity;
import velrato.android.virtuagym.ui.settings.SettingsActivity;

/** The app as its launcher starts it: the sign-in screen, then home for a member and coach home for a coach. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The simulated Bluetooth device's address, which is also the value expected to be stored
     * after pairing.
     */
    private static final String DEVICE = "00:11:22:33:44:55";

    @Rule
    public final Backend backend = new Backend();
    /**
     * Every controller made by start, in order, so tearDown can close them all.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void tearDown() {
        // closed, as the app closes them: their listeners on the app-wide events end
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        // The hook is reset only after the screens are destroyed, so nothing they run while
        // closing uses the test scheduler.
        RxJavaHooks.reset();
        // BluetoothLink's range is static and shared between tests, so the device is removed after
        // each one.
        BluetoothLink.takeOutOfRange(DEVICE);
    }

    /** Starts what the launcher starts, signs in there, and gives the screen that comes next. */
    private Intent signInFromTheLauncher(String email, String password) {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher must name the sign-in screen. Otherwise the cast-free start below would
        // open the wrong screen.
        assertEquals(AccessActivity.class.getName(), launch.getComponent().getClassName());
        AccessActivity activity = start(AccessActivity.class, launch);

        // Set after the sign-in screen starts and before the login click, so the sign-in request
        // runs on the calling thread.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        // not the first start: no onboarding
        CommonApp.prefs.putBoolean("onboarding.done", true);
        ((EditText) activity.findViewById(R.id.email)).setText(email);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.login_button).performClick();
        // Runs what the login posted to the main looper, including the start of the next screen.
        shadowOf(Looper.getMainLooper()).idle();
        // This is null, and fails, if signing in started no screen for a result.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    private HomeActivity signInAsMember() {
        Intent next = signInFromTheLauncher("mike@coachcarleigh.example", "secret8");
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        return start(HomeActivity.class, next);
    }

    /** Chooses home's tab with the title, and gives its page. */
    private static View chooseTab(HomeActivity home, String title) {
        AHBottomNavigation bar = home.findViewById(R.id.bottom_navigation);
        // Titles are compared with equals. If no title matches, the current tab stays selected and
        // its page is returned.
        for (int i = 0; i < bar.getItemsCount(); i++) {
            if (bar.getItem(i).getTitle(home).equals(title)) {
                bar.setCurrentItem(i);
            }
        }
        ViewPager pager = home.findViewById(R.id.pager);
        // The page is the view of the fragment the adapter gives for the current position. It is
        // null if that fragment has no view yet.
        return ((Fragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem())).getView();
    }

    /** The rows a screen shows. */
    private static View rows(Activity screen) {
        // The first child of the content frame is the screen's own layout root, which tap treats
        // as a ListView.
        return ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Taps the first row with the text. */
    private static void tap(View rows, String text) {
        ListView list = (ListView) rows;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Adapter items are compared with the text using equals, so they must be the row
            // strings themselves. The click passes no view and uses the position as the id.
            if (text.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("No row " + text);
    }

    /** The screen started last, as "Screen #request code", or "none". */
    private static String started(Activity activity) {
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // getShortClassName can keep a package prefix, so the regex cuts everything up to the last
        // dot. For example, ".ui.settings.SettingsActivity" with code -1 gives "SettingsActivity
        // #-1". Robolectric records -1 when a screen is started without asking for a result.
        return started == null ? "none" : started.intent.getComponent().getShortClassName().replaceAll(".*\\.", "")
                + " #" + started.requestCode;
    }

    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup takes the screen through create, start and resume, so its views exist and are
        // attached.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Starts the screen started last. */
    private <T extends Activity> T open(Class<T> screen, Activity from) {
        return start(screen, shadowOf(from).getNextStartedActivityForResult().intent);
    }

    /** Whether a text view in the view shows the text. */
    private static boolean shows(View view, String text) {
        // Every descendant is searched. The results are ORed, so the walk does not stop at the
        // first match.
        boolean found = view instanceof TextView && text.equals(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found |= shows(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    @Test
    public void aMembersAccountTabOpensTheSettingsTheBarcodeAndTheQrScan() {
        HomeActivity home = signInAsMember();
        View account = chooseTab(home, "Account");

        tap(account, "Settings");
        // -1: the settings are opened without a request for a result.
        assertEquals("SettingsActivity #-1", started(home));
        tap(account, "Check-in barcode");
        assertEquals("CheckInCheckInBarcodeCreateActivity #7", started(home));
        tap(account, "Scan a QR code");
        // peek leaves the entry in place so started() can still read it, and the intent is kept to
        // route the scan's result back.
        Intent scan = shadowOf(home).peekNextStartedActivityForResult().intent;
        // request 8 as it stands: started by home itself (not its tab), which hands the scan's result on
        assertEquals("QrCaptureActivity #8", started(home));
        // A successful scan result carrying the scanned text. The idle that follows runs the
        // check-in the result starts.
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, "CARLEIGH-FRONT-DESK"));
        shadowOf(Looper.getMainLooper()).idle();
        // the backend checked the member in at the code's club
        JsonArray checkIns = backend.server.data().getAsJsonArray("checkins");
        assertEquals(1, checkIns.size());
        // The ids are read as JSON elements, so numbers print without quotes, giving "8 at 1".
        assertEquals("8 at 1", checkIns.get(0).getAsJsonObject().get("user_id") + " at "
                + checkIns.get(0).getAsJsonObject().get("club_id"));
    }

    @Test
    public void theConnectionsPairEachNeoHealthDeviceWithTheOneInRangeAndOpenItsSettings() {
        HomeActivity home = signInAsMember();
        tap(chooseTab(home, "Account"), "Connections");
        ConnectionOverviewActivity connections = open(ConnectionOverviewActivity.class, home);

        // No device is in range yet, so a toast explains this and nothing is started.
        tap(rows(connections), "NeoHealth Onyx");
        assertEquals(connections.getString(R.string.bluetooth_device_not_in_range), ShadowToast.getTextOfLatestToast());
        assertEquals("none", started(connections));

        // The one simulated device answers for all three models, and each model is paired with it
        // in turn.
        BluetoothLink.bringInRange(new SimulatedDevice(DEVICE));
        tap(rows(connections), "NeoHealth One");
        assertEquals("NeoHealthOneSettingsActivity #-1", started(connections));
        // Pairing stores the device's address under the model's key.
        assertEquals(DEVICE, CommonApp.prefs.getString("neohealth.one.mac"));
        tap(rows(connections), "NeoHealth Go");
        assertEquals("NeoHealthGoSettingsActivity #-1", started(connections));
        tap(rows(connections), "NeoHealth Onyx");
        assertEquals("NeoHealthOnyxSettingsActivity #-1", started(connections));
        // paired: its settings open out of range too
        BluetoothLink.takeOutOfRange(DEVICE);
        tap(rows(connections), "NeoHealth One");
        assertEquals("NeoHealthOneSettingsActivity #-1", started(connections));
    }

    @Test
    public void aMembersPlanTabPlaysTodaysActivitiesOpensAWorkoutPlanAndPlansAnActivity() {
        // the workout plan "Full body" in today's calendar
        backend.server.data().getAsJsonObject("sync").getAsJsonArray("calendar").add(JsonParser.parseString(
                "{\"user_id\": 8, \"id\": 903, \"timestamp\": " + System.currentTimeMillis()
                        + ", \"done\": 0, \"deleted\": 0, \"plan_id\": 2}"));
        HomeActivity home = signInAsMember();
        View plan = chooseTab(home, "Plan");

        tap(plan, "Full body");
        // Each tap starts its screen from home, and open builds it from that recorded intent.
        assertEquals("Full body", open(WorkoutDetailActivity.class, home).getSupportActionBar().getTitle());
        // an activity definition
        tap(plan, "Running");
        assertEquals("Running", open(ActivityPlannerActivity.class, home).getSupportActionBar().getTitle());
        // today's second activity, before the definitions
        tap(plan, "Push-up");
        assertTrue(shows(open(ActivityPlayerActivity.class, home).getWindow().getDecorView(), "Push-up"));
    }

    @Test
    public void aCoachOpensAClientFromCoachHomesClientListAndSignsOutInSettings() {
        // The coach's credentials from the Backend rule lead to coach home instead of member home.
        Intent next = signInFromTheLauncher(Backend.COACH, Backend.COACH_PASSWORD);
        assertEquals(CoachHomeActivity.class.getName(), next.getComponent().getClassName());
        CoachHomeActivity coachHome = start(CoachHomeActivity.class, next);

        tap(rows(coachHome), "Clients");
        CoachClientListActivity clients = open(CoachClientListActivity.class, coachHome);
        tap(rows(clients), "Mike Member");
        CoachClientDetailActivity client = open(CoachClientDetailActivity.class, clients);
        // Opening the client info loads it, and the idle lets the load and its views finish before
        // the texts are checked.
        client.findViewById(R.id.client_info).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        View screen = client.getWindow().getDecorView();
        // the header, the cards, the medical info and the notes
        for (String text : new String[] {"Run a marathon", "Full body", "Spinning", "Knee",
                "Wants to run a marathon"}) {
            assertTrue(text, shows(screen, text));
        }

        // The client screens were started from other screens, so coach home's next recorded start
        // is the one this tap makes.
        tap(rows(coachHome), "Settings");
        SettingsActivity settings = open(SettingsActivity.class, coachHome);
        settings.findViewById(R.id.logout_holder).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After signing out, the settings screen starts the coaching sign-in screen with a plain
        // startActivity, so it is read with getNextStartedActivity.
        assertEquals(CoachingAccessActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
