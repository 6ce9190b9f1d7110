/*
 * Opens the activity planner screen from a calendar intent and from a workout intent, using the
 * data the Backend rule serves. The tests check the screen's title, its three tabs and the muscle
 * group page, whether the instructions menu item is shown, the instructions dialog, a cancelled
 * edit result, and a definition that arrives after a pause. Before each test, setUp makes Rx IO
 * work run on the calling thread and asks for a sync, so the synced activities are in place before
 * any screen is built. tearDown undoes that hook so it does not reach other tests.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.planner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import rx.android.plugins.RxAndroidPlugins;
import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import server.Backend;
import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.common.structure.domain.sync.SyncCommander;
import velrato.android.common.structure.injection.AppComponent;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.screen.activity.planner.view.ActivityPlannerActivity;

@RunWith(RobolectricTestRunner.class)
public class ActivityPlannerActivityTest {
    @Rule
    public final Backend backend = new Backend("mike@coachcarleigh.example", "secret8");

    @Before
    public void setUp() {
        // With IO work run on the calling thread, the sync requested next and the screen's loads
        // finish before the following line, not on a background thread.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        // Syncs before any screen is built, so the activities the tests open by id are already
        // stored when the planner looks them up.
        new SyncCommander(AppComponent.instance.syncProvider()).requestSync();
    }

    @After
    public void tearDown() {
        // Restores the default schedulers, so the immediate IO scheduler does not carry into later
        // tests in the same JVM.
        RxJavaHooks.reset();
    }

    @Test
    public void thePlannerShowsItsThreeTabsAndTheInstructions() {
        // Activity 4, opened from the calendar at the current time, is the synced "Treadmill run".
        // It has both muscle groups and instructions, so every part of the screen can be checked.
        Intent intent = ActivityPlannerActivity.createCalendarIntent(RuntimeEnvironment.getApplication(), 4,
                Timestamp.now());
        ActivityPlannerActivity planner = Robolectric.buildActivity(ActivityPlannerActivity.class, intent).setup().get();

        assertEquals("Treadmill run", planner.getSupportActionBar().getTitle());
        TabLayout tabs = planner.findViewById(R.id.tablayout);
        assertEquals(3, tabs.getTabCount());
        // All three labels are joined with single spaces and compared in one assertion, so a wrong
        // order fails as well as a wrong label.
        assertEquals("Player Statistics Muscle groups", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText()
                + " " + tabs.getTabAt(2).getText());
        ViewPager pager = planner.findViewById(R.id.pager);
        ((ViewPager) pager).setCurrentItem(2);
        // Idling the main looper lets the pager build and attach its third page after
        // setCurrentItem, before that page's text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) pager.getChildAt(2)).getText().toString().contains("legs"));

        assertTrue(shadowOf(planner).getOptionsMenu().findItem(R.id.menu_item_instructions).isVisible());
        // Selects the item directly, without opening a menu. The dialog's message shows the
        // numbered steps one per line.
        planner.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_instructions));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("1. Start slowly\n2. Keep a steady pace",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void anActivityWithoutInstructionsHidesTheItem() {
        // Opened from a workout instead of the calendar. The synced "Push-up" has no instructions,
        // so the menu item must be hidden, not just left empty.
        Intent intent = ActivityPlannerActivity.createWorkoutIntent(RuntimeEnvironment.getApplication(), 5, 2, 1);
        ActivityPlannerActivity planner = Robolectric.buildActivity(ActivityPlannerActivity.class, intent).setup().get();

        assertEquals("Push-up", planner.getSupportActionBar().getTitle());
        assertFalse(shadowOf(planner).getOptionsMenu().findItem(R.id.menu_item_instructions).isVisible());
    }

    @Test
    public void aCancelledCardioEditChangesNothing() {
        Intent intent = ActivityPlannerActivity.createCalendarIntent(RuntimeEnvironment.getApplication(), 4,
                Timestamp.now());
        ActivityPlannerActivity planner = Robolectric.buildActivity(ActivityPlannerActivity.class, intent).setup().get();

        // Delivers request code 14 with a cancel result and no data, as a closed editor would. The
        // title staying "Treadmill run" shows that the cancel path copes with null data and leaves
        // the loaded activity in place.
        planner.onActivityResult(14, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Treadmill run", planner.getSupportActionBar().getTitle());
    }

    @Test
    public void aDefinitionArrivingAfterAPauseIsStillShown() {
        // the definition comes through the main looper, after the screen has paused and resumed
        RxAndroidPlugins.getInstance().reset();
        // Together with the plugin reset above, this drops any main-thread scheduler override, so
        // results are posted to the main looper and run only when it is idled.
        AndroidSchedulers.reset();
        Intent intent = ActivityPlannerActivity.createWorkoutIntent(RuntimeEnvironment.getApplication(), 5, 2, 1);
        // The controller stops resumed after a pause and a second resume. The definition posted
        // earlier is still waiting on the looper at that point.
        ActivityController<ActivityPlannerActivity> controller =
                Robolectric.buildActivity(ActivityPlannerActivity.class, intent).create().start().resume().pause().resume();
        // Running the queued work now delivers the definition to a screen that has already gone
        // through pause and resume, and the title shows it was not dropped.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Push-up", controller.get().getSupportActionBar().getTitle());
    }
}
