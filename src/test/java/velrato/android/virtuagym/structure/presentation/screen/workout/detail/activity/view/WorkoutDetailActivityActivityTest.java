/*
 * Opens the detail screen of one activity of a workout plan on data synced from the Backend rule's
 * server. The first test reaches it by tapping a row of the plan screen, and the second opens it
 * directly by intent. The first checks the layout used when there is no video. The second holds
 * main-thread deliveries on a TestScheduler so they arrive only after a pause and resume, then
 * checks that the title and name still appear.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;
import server.Backend;
import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.common.structure.domain.sync.SyncCommander;
import velrato.android.common.structure.injection.AppComponent;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.view.WorkoutDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class WorkoutDetailActivityActivityTest {
    @Rule
    public final Backend backend = new Backend("mike@coachcarleigh.example", "secret8");

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    @Test
    public void thePlayerTabOfAnActivityWithoutVideoShowsItsNameAndDataInPlaceOfThePlayer() {
        // Set inside the test rather than in a setUp. tearDown still resets it.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        new SyncCommander(AppComponent.instance.syncProvider()).requestSync();
        WorkoutDetailActivity plan = Robolectric.buildActivity(WorkoutDetailActivity.class,
                WorkoutDetailActivity.newIntent(RuntimeEnvironment.getApplication(), 2, Timestamp.now())).setup().get();
        RecyclerView list = plan.findViewById(R.id.list);
        // measure(0, 0) passes UNSPECIFIED specs, and the 1080 by 1920 layout then makes the list
        // create its rows so that getChildAt can reach one.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // the row "Push-up + Squat" opens the push-up
        list.getChildAt(4).performClick();

        WorkoutDetailActivityActivity activity = Robolectric.buildActivity(WorkoutDetailActivityActivity.class,
                shadowOf(plan).getNextStartedActivity()).setup().get();
        // Idling runs the loads posted to the main thread before the views are checked.
        ShadowLooper.idleMainLooper();

        assertEquals(View.GONE, activity.findViewById(R.id.video).getVisibility());
        TextView name = activity.findViewById(R.id.activity_name);
        assertEquals(View.VISIBLE, name.getVisibility());
        assertEquals("Push-up", name.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.data).getVisibility());
    }

    @Test
    public void anActivityArrivingAfterAPauseIsStillShown() {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        new SyncCommander(AppComponent.instance.syncProvider()).requestSync();
        // the screen's loads arrive on the main thread only when the test lets them, after a pause
        TestScheduler mainThread = new TestScheduler();
        // RxAndroidPlugins accepts a schedulers hook only once, so it is reset first.
        // AndroidSchedulers.reset below makes mainThread() pick up the new hook.
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return mainThread;
            }
        });
        AndroidSchedulers.reset();
        ActivityController<WorkoutDetailActivityActivity> controller = Robolectric.buildActivity(
                WorkoutDetailActivityActivity.class, WorkoutDetailActivityActivity.createIntent(
                        RuntimeEnvironment.getApplication(), 22, 5, Timestamp.now())).setup();
        ShadowLooper.idleMainLooper();

        // Nothing has been delivered yet. The results reach the screen only at triggerActions,
        // after it has been paused and resumed.
        controller.pause().resume();
        mainThread.triggerActions();
        assertEquals("Push-up", controller.get().getSupportActionBar().getTitle());
        assertEquals("Push-up", ((TextView) controller.get().findViewById(R.id.activity_name)).getText().toString());
    }
}
