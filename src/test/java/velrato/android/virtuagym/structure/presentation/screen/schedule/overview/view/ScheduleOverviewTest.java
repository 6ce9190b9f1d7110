/*
 * Tests the schedule overview, which loads the club's classes through the Backend rule and shows
 * each day in a ScheduleDayFragment. One test checks that today's list shows a class added for
 * today. The other holds the request on a TestScheduler, pauses and resumes the screen, then
 * releases the request and checks that the loader is hidden. setUp routes IO work to the main
 * looper; tearDown resets the hooks.
 */
package velrato.android.virtuagym.structure.presentation.screen.schedule.overview.view;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import server.Backend;
import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.screen.schedule.overview.view.day.ScheduleDayFragment;

@RunWith(RobolectricTestRunner.class)
public class ScheduleOverviewTest {
    @Rule
    public final Backend backend = new Backend("mike@coachcarleigh.example", "secret8");

    @Before
    public void setUp() {
        // The backend's answers come on the main looper, after the screen's own start-up has run.
        RxJavaHooks.setOnIOScheduler(scheduler -> AndroidSchedulers.from(Looper.getMainLooper()));
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    @Test
    public void showsTheClubsClassesOfTheDay() {
        // A class of the seeded club today (the day pages reach 500 days around today; the seed's classes are in 2030).
        JsonObject event = new JsonObject();
        event.addProperty("guid", "ev-today");
        event.addProperty("club_id", 1);
        event.addProperty("schedule_id", 2);
        event.addProperty("title", "Evening pilates");
        // Start and end are today at 19:00 and 20:00, as epoch milliseconds.
        event.addProperty("start", Timestamp.now().withTime(19, 0, 0).getMillis());
        event.addProperty("end", Timestamp.now().withTime(20, 0, 0).getMillis());
        event.addProperty("max_participants", 10);
        event.add("participants", new JsonObject());
        // Added to the live data before the screen starts, so the first load returns it.
        backend.server.data().getAsJsonArray("events").add(event);

        ScheduleActivity activity = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
        // Runs the backend's answers, which were queued on the main looper.
        ShadowLooper.idleMainLooper();

        ScheduleDayFragment today = null;
        // Picks today's page from the fragments the manager holds, matching each page's date
        // against today.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ScheduleDayFragment && Timestamp.fromMillis(((ScheduleDayFragment) fragment).getDate()).isToday()) {
                today = (ScheduleDayFragment) fragment;
            }
        }
        RecyclerView list = today.getView().findViewById(R.id.schedule_day_list);
        // Exactly one class today, because the seeded classes fall on other days.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Evening pilates", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aScheduleArrivingAfterAPauseIsStillShown() {
        // Overrides setUp's hook: requests wait on this scheduler until triggerActions runs them.
        TestScheduler requests = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(scheduler -> requests);
        ActivityController<ScheduleActivity> controller = Robolectric.buildActivity(ScheduleActivity.class).setup();
        // The loader is visible while the request is held.
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.schedule_loader).getVisibility());

        // The screen is paused and resumed before the answer arrives; the answer released
        // afterwards must still hide the loader.
        controller.pause().resume();
        requests.triggerActions();
        assertEquals(View.GONE, controller.get().findViewById(R.id.schedule_loader).getVisibility());
    }
}
